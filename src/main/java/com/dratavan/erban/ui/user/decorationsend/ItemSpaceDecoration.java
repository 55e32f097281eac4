/*
 * Converts the dp gap to pixels once. For each item it then sets an offset on the side that faces
 * the next item, chosen by whether the layout manager scrolls horizontally.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;

/**
 * Puts a gap of the given dp after each item but the last (right in a horizontal list, below in a
 * vertical one).
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ItemSpaceDecoration(Context context, int spaceDp) {
        space = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // No offset is set when there is no adapter, when the view has no adapter position, or for
        // the last item. With 5 items, positions 0 to 3 get the gap.
        if (adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
