/*
 * Adds the same gap around every RecyclerView item through offsets alone; nothing is drawn.
 */
package com.mitario.logiccard.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space around every item: half of it on each side, so two neighbours are a whole space
 * apart whatever the layout manager (e.g. a centred FlexboxLayoutManager).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving: an odd space of 5 gives 2 on the left and top and 3 on the right and
        // bottom, so neighbours still sit exactly 5 apart.
        int half = mSpace / 2;
        outRect.set(half, half, mSpace - half, mSpace - half);
    }
}
