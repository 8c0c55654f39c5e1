/*
 * Binds each ThumbnailItem's bitmap and filter name into a filter_raw row and keeps one selected
 * index, starting at 0, whose row gets the selected label colour. A tap on a thumbnail first hands
 * that row's filter to the listener, then moves the selection and rebinds every row.
 */
package com.example.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.photoblender.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * Strip of filter thumbnails with their names; a tap reports the row's filter and marks the row
 * chosen.
 */
public class filterListAdapter extends RecyclerView.Adapter<filterListAdapter.ViewHolder> {

    Context context;
    List<ThumbnailItem> thumbnailItemList;
    ThumbnailsAdapterListener listener;
    /**
     * Position of the highlighted row; 0 means the first row is highlighted before any tap.
     */
    private int selectedIndex = 0;

    public interface ThumbnailsAdapterListener {
        void onFilterSelected(Filter filter);
    }

    public filterListAdapter(Context context, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.context = context;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ThumbnailItem thumbnailItem = thumbnailItemList.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        holder.filterName.setText(thumbnailItem.filterName);
        // The colour is chosen on every bind, so rows rebound after a tap show the new selection
        // and the old row loses it.
        holder.filterName.setTextColor(ContextCompat.getColor(context,
                selectedIndex == position ? R.color.filter_label_selected : R.color.filter_label));
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping row 1 sends row 1's filter, sets selectedIndex to 1 and rebinds
                // all rows, so row 0's label returns to the plain colour.
                listener.onFilterSelected(thumbnailItem.filter);
                // The holder's current adapter position is read rather than the position captured
                // at bind time, which can be stale after changes; NO_POSITION (-1) would match no
                // row.
                selectedIndex = holder.getAdapterPosition();
                // A full refresh is needed because both the previously selected row and the newly
                // selected row change colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView filterName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.filterThumbnail);
            filterName = itemView.findViewById(R.id.filterName);
        }
    }
}
