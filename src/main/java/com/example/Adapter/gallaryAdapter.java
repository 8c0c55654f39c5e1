/*
 * Binds a list of image file paths to thumbnail cells loaded by Glide and reports the tapped path
 * through the OnItemClicked callback. The hosting screen supplies the list in the constructor and
 * registers itself with setOnClick. The adapter itself neither opens nor changes any image.
 */
package com.example.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.photoblender.R;

import java.util.ArrayList;

public class gallaryAdapter extends RecyclerView.Adapter<gallaryAdapter.ViewHolder> {

    Activity activity;
    ArrayList<String> imagesArrayList;
    private OnItemClicked onClick;

    /**
     * Receives the tapped cell's path string exactly as it is stored in the list.
     */
    public interface OnItemClicked {
        void onItemClick(String data);
    }

    public gallaryAdapter(Activity activity, ArrayList<String> imagesArrayList) {
        this.activity = activity;
        this.imagesArrayList = imagesArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gallary_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide loads the path string directly and shows the uCrop background color until the
        // image is ready.
        Glide.with(activity).load(imagesArrayList.get(position))
                .placeholder(com.yalantis.ucrop.R.color.backgroundColor)
                .into(holder.effectIV);

        holder.effectIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick is only assigned by setOnClick, so setOnClick must run before the first
                // tap.
                onClick.onItemClick(imagesArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesArrayList.size();
    }

    public void setOnClick(OnItemClicked onClickevents) {
        this.onClick = onClickevents;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView effectIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            effectIV = itemView.findViewById(R.id.IVGallary);
        }
    }
}
