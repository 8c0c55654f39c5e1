/*
 * Fills grid cells from a list of Apps. Each cell gets a themed background, title and ad-hint
 * colors, the title text, a thumbnail that Glide loads from Constants.halfUrl plus the app's
 * thumbnail name, and a blink animation on the logo. Tapping a cell opens that app's store page
 * through Constants.toGooglePlay. setData replaces the list reference and refreshes every row.
 */
package com.example.tradingapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.Constants.Constants;
import com.example.photoblender.R;

import java.util.ArrayList;

public class TradingAppAdapter extends RecyclerView.Adapter<TradingAppAdapter.ViewHolder> {

    private static final String TAG = "TradingAppAdapter";
    private LayoutInflater inflater;
    private ArrayList<Apps> data = new ArrayList<>();
    private static final int FADE_DURATION = 1000;
    private Activity activity;

    public TradingAppAdapter(Activity context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
    }

    public void setData(ArrayList<Apps> newData) {
        // The reference is stored, not copied, so later changes to the caller's list appear on the
        // next bind. A null list is accepted, because getItemCount treats it as empty.
        data = newData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trading_grid_row, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppLogo;
        TextView txtAppTitle;
        RelativeLayout main;
        LinearLayout rowbg;
        TextView txtadhint;

        ViewHolder(View itemView) {
            super(itemView);
            imgAppLogo = itemView.findViewById(R.id.imgAppLogo);
            txtAppTitle = itemView.findViewById(R.id.txtAppTitle);
            main = itemView.findViewById(R.id.main);
            rowbg = itemView.findViewById(R.id.rowbg);
            txtadhint = itemView.findViewById(R.id.txtadhint);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An exception anywhere in this block is logged with only the tag and leaves the row
        // partly bound. The click listener below is outside the try, so it is still attached.
        try {

            holder.rowbg.setBackground(activity.getResources().getDrawable(R.drawable.ic_app_bg_theme1));
            holder.txtAppTitle.setTextColor(activity.getResources().getColor(R.color.theme_color2));
            holder.txtadhint.setTextColor(activity.getResources().getColor(R.color.adTextColor));

            // The empty-string prefix turns a null title into the visible text "null" instead of
            // throwing.
            holder.txtAppTitle.setText("" + data.get(position).getTitle());
            // A TextView only scrolls a marquee while it is selected, and only when its layout
            // sets marquee ellipsizing.
            holder.txtAppTitle.setSelected(true);
            // For a thumbnail named "x.png", the loaded address is halfUrl followed by "x.png",
            // cropped to fill the logo view.
            Glide.with(activity).load(Constants.halfUrl + data.get(position).getThumbnail()).centerCrop().into(holder.imgAppLogo);

            setFadeAnimation(holder.imgAppLogo);

        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: ");
        }
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the position captured when the row was bound, not its current adapter
                // position, so it follows the order the data had at bind time.
                Constants.toGooglePlay(data.get(position).getPackage_name(), activity);
            }
        });

    }

    private void setFadeAnimation(View view) {
        // The animation restarts on every bind, so recycled cells blink again each time they
        // scroll back into view.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.blink_animation));
    }

    @Override
    public int getItemCount() {
        // A null data list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }
}
