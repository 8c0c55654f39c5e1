/*
 * Shows a row of color swatches for text. The first cell opens a color picker dialog, and every
 * other cell is filled with its color from defaultColors. A tap applies the color to
 * CropImage_Activity.text as both text color and hint color, stores it in Constants.selectedColors
 * and calls CropImage_Activity.replaceSticker. Taps do nothing unless Constants.isColor is true,
 * and that flag is read at tap time, not at bind time.
 */
package com.example.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Activity.CropImage_Activity;
import com.example.Constants.Constants;
import com.example.photoblender.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.List;

public class textBackground_adapter extends RecyclerView.Adapter<textBackground_adapter.ViewHolder> {

    Activity context;
    List<Integer> defaultColors;

    public textBackground_adapter(Activity context, List<Integer> defaultColors) {
        this.context = context;
        this.defaultColors = defaultColors;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_background_raw, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // the first item opens the color picker
        if (position == 0) {
            holder.view.setBackgroundResource(R.drawable.ic_color);
        } else {
            // Cell 0 shows the icon, so defaultColors.get(0) is never displayed or applied; a list
            // of five entries gives four usable colors.
            holder.view.setBackgroundColor(defaultColors.get(position));
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Constants.isColor) {
                    if (position == 0) {
                        // The picker applies each color as soon as it is selected in the wheel.
                        // The ok and cancel handlers are empty, so cancel does not undo a color
                        // already applied.
                        ColorPickerDialogBuilder
                                .with(context)
                                .setTitle("Choose color")
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {
                                        CropImage_Activity.text.setTextColor(selectedColor);
                                        CropImage_Activity.text.setHintTextColor(selectedColor);
                                        Constants.selectedColors = selectedColor;
                                        CropImage_Activity.replaceSticker(context);
                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })

                                .build()
                                .show();

                    } else {
                        // Non-zero cells read their color through getAdapterPosition at click
                        // time, while the zero test above uses the position captured at bind.
                        CropImage_Activity.text.setTextColor(defaultColors.get(holder.getAdapterPosition()));
                        CropImage_Activity.text.setHintTextColor(defaultColors.get(holder.getAdapterPosition()));
                        Constants.selectedColors = defaultColors.get(holder.getAdapterPosition());
                        CropImage_Activity.replaceSticker(context);
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count includes the picker cell, because that cell takes element 0 of defaultColors.
        return defaultColors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.textBAckgroundView);

        }
    }
}
