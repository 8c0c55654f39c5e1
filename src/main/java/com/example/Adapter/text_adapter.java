/*
 * Shows a list of font file names as rows that each render the sample text "ABC" in that font,
 * loading every font from the "font/" assets folder. Tapping a row loads the same font again,
 * applies it to the static text view of CropImage_Activity, stores it in Constants.typeface and
 * then calls CropImage_Activity.replaceSticker with the adapter's activity.
 */
package com.example.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Activity.CropImage_Activity;
import com.example.Constants.Constants;
import com.example.photoblender.R;

import java.util.ArrayList;

public class text_adapter extends RecyclerView.Adapter<text_adapter.ViewHolder>
{
    /**
     * Each entry must be a file name under assets/font/, because both bind and click prepend
     * "font/" and load it with Typeface.createFromAsset.
     */
    ArrayList<String> list;
    Activity context;
    /**
     * This is overwritten on every bind and only used within that bind, so it always holds the
     * font of the row bound most recently.
     */
    Typeface typeface1;
    public text_adapter(Activity context,ArrayList<String> list)
    {
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_raw,parent,false);
        return new text_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The position comes from getAdapterPosition rather than the position parameter, so it is
        // the row's position when this bind runs.
        typeface1=Typeface.createFromAsset(context.getAssets(),"font/"+list.get(holder.getAdapterPosition()));
        holder.textView.setText("ABC");
        holder.textView.setTypeface(typeface1);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again when the click happens, so a row that moved after
                // binding still resolves to its current entry.
                Typeface typeface=Typeface.createFromAsset(context.getAssets(),"font/"+list.get(holder.getAdapterPosition()));
                CropImage_Activity.text.setTypeface(typeface);
                Constants.typeface=typeface;
                CropImage_Activity.replaceSticker(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // The text_raw layout must contain a TextView with the id textStyle, or textView stays
            // null and binding fails.
            textView=itemView.findViewById(R.id.textStyle);

        }
    }
}
