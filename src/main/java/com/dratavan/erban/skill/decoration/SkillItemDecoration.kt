/*
 * Adds vertical spacing to RecyclerView items from sizes given in dp and converted to pixels once,
 * at construction.
 */
package com.dratavan.erban.skill.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil

class SkillItemDecoration(context: Context, topDp: Int, bottomDp: Int) : RecyclerView.ItemDecoration() {

    private var topSpace = DensityUtil.dpToPx(context, topDp)
    private var bottomSpace = DensityUtil.dpToPx(context, bottomDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A list with only one item gets no offsets at all.
        if (count == 1) {
            return
        }
        // Every item except the last gets bottom space.
        if (pos != count-1) {
            outRect.bottom = bottomSpace
        }
        // Only adapter position 1, the second item, gets top space.
        if (pos == 1) {
            outRect.top = topSpace
        }
    }
}
