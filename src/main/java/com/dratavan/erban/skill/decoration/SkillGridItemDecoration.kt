package com.dratavan.erban.skill.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil

/**
 * Spacing of a grid: half of horizontalDp on each side of a cell and verticalDp below it.
 */
class SkillGridItemDecoration(context: Context, horizontalDp: Int, verticalDp: Int) : RecyclerView.ItemDecoration() {

    private val halfHorizontal = DensityUtil.dpToPx(context, horizontalDp) / 2
    private val vertical = DensityUtil.dpToPx(context, verticalDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfHorizontal, 0, halfHorizontal, vertical)
    }
}
