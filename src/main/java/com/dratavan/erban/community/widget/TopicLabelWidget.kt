/*
 * Shows a row of small label images: setLabels replaces all children with one ImageView per
 * string, bounded to 28 by 14 dp and spaced 4 dp apart, and hands each view and its string to
 * ImageLoader2.loadImage.
 */
package com.dratavan.erban.community.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil

class TopicLabelWidget(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val labelSpacing: Int = DensityUtil.dip2px(context, 4f)

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun setLabels(labels: List<String>) {
        if(childCount != 0) removeAllViews()

        val maxW = DensityUtil.dip2px(context, 28.0)
        val maxH = DensityUtil.dip2px(context, 14.0)
        var index = 0
        labels.forEach {
            val imageView = ImageView(context)
            val layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
            imageView.apply {
                // The first label gets no left margin; for three labels the margins are 0, 4 dp
                // and 4 dp.
                if(index != 0) layoutParams.leftMargin = labelSpacing
                maxWidth = maxW
                maxHeight = maxH
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setLayoutParams(layoutParams)
            }
            addView(imageView)
            ImageLoader2.loadImage(imageView, it)
            ++index
        }
    }

    /**
     * addView sends the MarginLayoutParams from setLabels here because LinearLayout only accepts
     * its own LayoutParams; the MarginLayoutParams branch copies them so leftMargin survives, and
     * LinearLayout params are copied whole, keeping weight and gravity, on KitKat and later.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LayoutParams {
        return when {
            p is LayoutParams && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                LayoutParams(p)
            }
            p is MarginLayoutParams -> {
                LayoutParams(p)
            }
            else -> super.generateLayoutParams(p)
        }
    }

}
