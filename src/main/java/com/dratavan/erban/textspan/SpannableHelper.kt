/*
 * Builds styled text with Android spans. Colour and absolute-size helpers mark a range of a string
 * or builder, and three ready-made layouts format a two-line gift price, an approval deadline hint
 * and a grey 13dp message for ConfirmDialog. Sizes are given in dp and converted to pixels with
 * ScreenUtil.dip2px, because AbsoluteSizeSpan built this way treats its value as pixels.
 */
package com.dratavan.erban.textspan

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.common.widget.dialog.ConfirmDialog

object SpannableHelper {
    /**
     * Sets the span on the given builder in place and returns that same instance.
     */
    fun setColorSpan(text: SpannableStringBuilder, @ColorInt color: Int, start: Int, end: Int): SpannableStringBuilder {
        text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return text
    }

    fun setColorSpanText(text: String, @ColorInt color: Int, start: Int, end: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        return setColorSpan(builder, color, start, end)
    }

    fun setSizeSpan(text: SpannableStringBuilder, dp: Float, start: Int, end: Int): SpannableStringBuilder {
        // Unlike setColorSpan, this copies the input first, so the caller's builder is left
        // without the new span.
        val builder = SpannableStringBuilder(text)
        builder.setSpan(AbsoluteSizeSpan(ScreenUtil.dip2px(dp.toFloat())), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    fun setSizeSpanText(text: String, dp: Float, start: Int, end: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        return setSizeSpan(builder, dp, start, end)
    }

    fun setInviteGiftPrice(context: Context, proName: String, price: String, tv: TextView) {
        val nameSpan = AbsoluteSizeSpan(ScreenUtil.dip2px(13f))
        val priceSpan = AbsoluteSizeSpan(ScreenUtil.dip2px(10f))
        val src = context.resources.getString(R.string.invite_gift_price_text)
        val priceText = String.format(src, price)

        val builder = SpannableStringBuilder(proName + "\n" + priceText)

        // The name gets 13dp, then the "\n", and everything after it (the price line) gets 10dp.
        builder.setSpan(nameSpan, 0, proName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        builder.setSpan(priceSpan, proName.length + 1, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        tv.text = builder
    }

    fun setApprovalHint(time: String, tv: TextView) {
        // With time "10分钟", the red span covers indices 2 to 6, which is exactly the time text
        // after the two-character prefix.
        tv.text = setColorSpanText("请在$time" + "内决定，过期自动失效！", Color.parseColor("#FB466A"), 2, time.length + 2)
    }

    fun showConfirmDialog(context: Context, title: String, message: String, listener: ConfirmDialog.ConfirmListener) {
        // The grey colour and the 13dp size both cover the whole message.
        val builder = SpannableHelper.setColorSpanText(message, Color.parseColor("#999999"), 0, message.length)
        builder.setSpan(AbsoluteSizeSpan(ScreenUtil.dip2px(13f)), 0, message.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ConfirmDialog(context).show(title, builder, "确定", "取消", true, listener)
    }
}
