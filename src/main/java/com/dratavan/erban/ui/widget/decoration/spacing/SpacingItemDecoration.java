/*
 * Sets the item offsets of a grid so that the horizontal gaps split evenly across columns. A left
 * inset grows with the column and a right inset shrinks, so every cell gives up the same total
 * width. Rows after the first get a top gap, and the first row gets one only when includeEdge is
 * set. A layout manager that is not a grid is treated as one column.
 */
package com.dratavan.erban.ui.widget.decoration.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontal between columns, vertical between rows;
 * includeEdge also puts the vertical gap above the first row. orientation 0 is a vertical grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public SpacingItemDecoration(int orientation, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // Position modulo span count gives the column, assuming every item fills one span.
        int column = position % spanCount;
        // Worked example with 3 spans and a spacing of 30. Column 0 gets left 0 and right 20.
        // Column 1 gets left 10 and right 10. Column 2 gets left 20 and right 0. Each cell
        // therefore loses 20, and the gap between neighbours is always 30.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // The first spanCount positions make up the first row.
        if (position >= spanCount || includeEdge) {
            outRect.top = verticalSpacing;
        }
    }
}
