/*
 * Builds a marker prefix for a piece of text: an icon drawn over a one-character placeholder, then
 * a label in a fixed color, two spaces, and the original text appended unchanged.
 */
package com.dratavan.erban.text.pinned

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.dratavan.erban.R
import com.dratavan.erban.common.widget.DrawableSpan
import com.dratavan.erban.ui.widget.magicindicator.buildins.UIUtil

object PinnedTextBuilder {
    fun buildPinnedText(originText: CharSequence, context: Context): SpannableStringBuilder {
        val drawable = context.resources.getDrawable(R.drawable.topic_up_drawable)
        // A drawable loaded from resources starts with empty bounds, so its size is fixed here (10
        // by 12 dp, converted to pixels) before it is handed to the span.
        drawable.setBounds(0, 0, UIUtil.dip2px(context, 10.0), UIUtil.dip2px(context, 12.0))
        val sb = SpannableStringBuilder()
        // The leading "-" is a placeholder that the icon span covers
        sb.append("-")
        sb.append("置顶")
        // The icon span covers only index 0, the placeholder character.
        sb.setSpan(DrawableSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // At this point the builder holds only the placeholder and the label, so the color covers
        // just the label; with an exclusive end, text appended later does not take the color.
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#E84C46")),
            1,
            sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sb.append("  ")
        sb.append(originText)
        return sb
    }
}
