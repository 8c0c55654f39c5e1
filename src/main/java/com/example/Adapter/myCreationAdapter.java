/*
 * Shows saved images from a list of file paths, each cell with a delete icon and a share icon.
 * Delete asks for confirmation, removes the file and its list entry, and refreshes the grid; the
 * list is the caller's own object, so the caller sees the removal too. Tapping the card and
 * tapping the share icon do the same thing. Both set Constants.isFromMyCreation and
 * Constants.EditedBitmapPath and open saveImageActivity with an intent that has no extras, so the
 * file travels only through those statics.
 */
package com.example.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.Activity.saveImageActivity;
import com.example.Constants.Constants;
import com.example.customeView.mImageview;
import com.example.photoblender.R;

import java.io.File;
import java.util.ArrayList;

public class myCreationAdapter extends RecyclerView.Adapter<myCreationAdapter.ViewHolder> {

    Activity activity;
    ArrayList<String> fileNames;
    ArrayList<String> imagePathList;

    /**
     * imagePathList holds the full paths used for loading, deleting, opening and the item count;
     * fileNames, the bare names, is not read here.
     */
    public myCreationAdapter(Activity activity,ArrayList<String> imagePathList, ArrayList<String> fileNames) {
        this.activity = activity;
        this.imagePathList = imagePathList;
        this.fileNames = fileNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_creation_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each entry in imagePathList is loaded as a path, so it has to be one Glide can open.
        Glide.with(activity)
                .asBitmap()
                .load(imagePathList.get(position))
                .placeholder(com.yalantis.ucrop.R.color.backgroundColor)
                .into(holder.effectIV);

        // position is captured at bind time; notifyDataSetChanged after each removal rebinds every
        // cell, so later taps use the current positions.
        holder.myCreationDeleteIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are You sure Want to Delete?");
                builder.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File fdelete = new File(imagePathList.get(position));
                        // If the file is already gone, only its entry is removed.
                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_LONG).show();
                                // remove(Object) drops the first entry equal to this path string,
                                // which is the entry at position when paths are unique.
                                imagePathList.remove(imagePathList.get(position));
                                notifyDataSetChanged();
                            } else {
                                // After a failed delete the entry stays in the list, so the cell
                                // remains on screen.
                                Toast.makeText(activity, "Deleted UnSuccessfully", Toast.LENGTH_LONG).show();
                            }
                            dialog.dismiss();
                        } else {
                            imagePathList.remove(imagePathList.get(position));
                            notifyDataSetChanged();
                        }
                    }
                })
                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Both statics are written before startActivity, so they are in place when
        // saveImageActivity starts; the share icon below does exactly the same.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, saveImageActivity.class);
                Constants.isFromMyCreation = true;
                Constants.EditedBitmapPath = new File(imagePathList.get(position));
                activity.startActivity(intent);
            }
        });

        holder.myCreationShareIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, saveImageActivity.class);
                Constants.isFromMyCreation = true;
                Constants.EditedBitmapPath = new File(imagePathList.get(position));
                activity.startActivity(intent);
            }
        });
        }

    @Override
    public int getItemCount() {
        return  imagePathList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Glide's into takes an ImageView, so mImageview has to be an ImageView subtype.
         */
        private mImageview effectIV;
        private ImageView myCreationShareIMG;
        private ImageView myCreationDeleteIMG;
        private CardView layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            effectIV = itemView.findViewById(R.id.myCreationIMG);
            myCreationShareIMG = itemView.findViewById(R.id.myCreationShareIMG);
            myCreationDeleteIMG = itemView.findViewById(R.id.myCreationDeleteIMG);
            layout = itemView.findViewById(R.id.myCreationAdapter);
        }
    }
}
