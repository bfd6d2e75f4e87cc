/*
 * Splits the spacing so every column gets the same total inset and every gap between items equals
 * spacing.
 */
package com.nortefen.kanpianzhushou.customView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing (in pixels) around the items of a grid with spanCount columns.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, so it gets no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        // With spacing 12 and 3 columns, the left/right insets are 12/4, 8/8 and 4/12. Neighbours
        // therefore sum to a 12-pixel gap, and the outer edges also get 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top spacing; each row's bottom spacing supplies the gap below
        // it.
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
