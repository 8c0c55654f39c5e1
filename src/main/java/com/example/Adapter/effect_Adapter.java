/*
 * Shows a list of bitmaps as tappable thumbnails. On tap, it applies the bitmap to a static view
 * of CropImage_Activity chosen by the type string given at construction. The type picks the row
 * layout: frame_sticker_raw for "smoke_colors" and "a", effect_raw otherwise. It also picks the
 * tap action: "smoke_white" drives IMGBackground, "smoke_color" IMGeffect, "a" IMGFrame, and
 * "smoke_colors" adds stickers to IMGsticker. For the first three types, position 0 hides its
 * target view instead of filling it.
 */
package com.example.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.Activity.CropImage_Activity;
import com.example.photoblender.R;
import com.xiaopo.flying.sticker.DrawableSticker;

import java.util.List;

public class effect_Adapter extends RecyclerView.Adapter<effect_Adapter.ViewHolder> {

    Context context;
    List<Bitmap> list;
    /**
     * Compared with equals on every create and bind, so it must not be null. Any value other than
     * the four handled strings gets a row with an empty thumbnail and no click action.
     */
    String type;

    private String tag = "effect_Adapter";
    public effect_Adapter(Context context, List<Bitmap> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // "smoke_color" without the s falls through to effect_raw here, while "smoke_colors" uses
        // frame_sticker_raw. ViewHolder repeats the same test so it looks up the matching
        // ImageView id.
        if(type.equals("smoke_colors")||type.equals("a")){
            View view = LayoutInflater.from(context).inflate(R.layout.frame_sticker_raw, parent, false);
            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.effect_raw, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // At position 0 a tap hides IMGBackground; at any other position a tap puts that row's
        // bitmap into IMGBackground and makes it visible.
        if (type.equals("smoke_white")) {
            if (position == 0) {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);

                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CropImage_Activity.IMGBackground.setVisibility(View.INVISIBLE);
                    }
                });

            } else {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                // The listener captures the bound position, so on tap list.get(position) returns
                // the bitmap this row was bound with, as long as the list is unchanged.
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CropImage_Activity.IMGBackground.setImageBitmap(list.get(position));
                        CropImage_Activity.IMGBackground.setVisibility(View.VISIBLE);
                    }
                });

            }
        } else if (type.equals("smoke_color")) {
            // Same pattern as smoke_white, with IMGeffect as the target view.
            if (position == 0) {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CropImage_Activity.IMGeffect.setVisibility(View.INVISIBLE);

                    }
                });

            } else {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CropImage_Activity.IMGeffect.setImageBitmap(list.get(position));
                        CropImage_Activity.IMGeffect.setVisibility(View.VISIBLE);
                    }
                });

            }
        } else if (type.equals("a")) {
            // Same pattern again, with IMGFrame as the target view.
            if (position == 0) {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CropImage_Activity.IMGFrame.setVisibility(View.INVISIBLE);

                    }
                });

            } else {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CropImage_Activity.IMGFrame.setImageBitmap(list.get(position));
                        CropImage_Activity.IMGFrame.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
        else if(type.equals("smoke_colors")){
            // Here position 0 behaves like every other position. Each tap wraps the bitmap in a
            // BitmapDrawable and adds it as a new DrawableSticker, so repeated taps stack more
            // stickers.
            if (position == 0) {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapDrawable drawable = new BitmapDrawable(list.get(position));
                        CropImage_Activity.IMGsticker.addSticker(new DrawableSticker(drawable), 1);
                        CropImage_Activity.IMGsticker.setConstrained(true);

                    }
                });

            } else {
                Glide.with(context).load(list.get(position))
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(holder.effectIV);
                Log.i(tag, "onBindViewHolder: " + list.get(position));
                holder.effectIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapDrawable drawable = new BitmapDrawable(list.get(position));
                        CropImage_Activity.IMGsticker.addSticker(new DrawableSticker(drawable), 1);
                        CropImage_Activity.IMGsticker.setConstrained(true);
                    }
                });

            }
        }


    }

    @Override
    public int getItemCount() {
        // The first bitmap still counts and is shown as the thumbnail of the hide entry for the
        // first three types.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView effectIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            if(type.equals("smoke_colors")||type.equals("a")){
                effectIV = itemView.findViewById(R.id.frameStickerIV);
            }
            else{
                effectIV = itemView.findViewById(R.id.effectIV);
            }

        }
    }
}
