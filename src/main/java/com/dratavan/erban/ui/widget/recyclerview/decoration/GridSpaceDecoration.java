package com.dratavan.erban.ui.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space pixels between the items of a list; includeEdge adds it before the first item,
 * horizontal puts it beside the items instead of above them.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;
    private final boolean horizontal;

    public GridSpaceDecoration(int space, boolean includeEdge, boolean horizontal) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int gap = parent.getChildAdapterPosition(view) == 0 && !includeEdge ? 0 : space;
        if (horizontal) {
            outRect.left = gap;
        } else {
            outRect.top = gap;
        }
    }
}
