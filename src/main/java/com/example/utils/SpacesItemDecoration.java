package com.example.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item half the space on each side, so neighbouring items stand the whole space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops an odd remainder. A space of 9 gives 4 per side, so neighbours
        // stand 8 apart and the outer edges get 4.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
