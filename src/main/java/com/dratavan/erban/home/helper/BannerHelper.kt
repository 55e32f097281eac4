/*
 * Shows or hides a RollPagerView banner for a list of BannerInfo, and sets the view up on first
 * use. setBanner hides the view for a null or empty list. Otherwise, the first call on a view with
 * no adapter installs a custom dot hint, a BannerPagerAdapter with item spacing and the click
 * listener, and the play timing. Every call then pushes the list into the adapter, so later calls
 * reuse that adapter and do not apply a different listener.
 */
package com.dratavan.erban.home.helper

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.home.adapter.BannerPagerAdapter
import com.dratavan.erban.ui.widget.rollviewpager.DensityUtil
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView
import com.dratavan.erban.ui.widget.rollviewpager.hintview.ColorPointHintView
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils

public class BannerHelper {

    companion object {

        fun setBanner(
            rollView: RollPagerView,
            list: List<BannerInfo>?,
            listener: BannerPagerAdapter.BannerClickListener? = null
        ) {
            if (CollectionUtils.isEmpty(list)) {
                rollView.visibility = View.GONE
                return
            } else {
                rollView.visibility = View.VISIBLE
            }
            // Setup runs only while the view has no adapter, so the hint, the spacing, the
            // listener and the timing are not rebuilt when the banner is refreshed.
            if (rollView.adapter == null) {
                rollView.setHintView(object :
                    ColorPointHintView(
                        rollView.context,
                        0xFFFFFFFF.toInt(),
                        rollView.context.resources.getColor(R.color.color_66FFFFFF)
                    ) {
                    // The focused dot is a rounded bar 9dp wide and 4dp tall with 2dp corners,
                    // wider than the 4dp square normal dots, so the current page stands out.
                    override fun makeFocusDrawable(): Drawable {
                        val gradientDrawable = GradientDrawable()
                        val color = 0xFFFFFFFF.toInt()
                        gradientDrawable.setColor(color)
                        gradientDrawable.setCornerRadius(
                            DensityUtil.dip2px(
                                getContext(),
                                2.0f
                            ).toFloat()
                        )
                        gradientDrawable.setSize(
                            DensityUtil.dip2px(getContext(), 9f),
                            DensityUtil.dip2px(getContext(), 4f)
                        )
                        return gradientDrawable
                    }

                    override fun makeNormalDrawable(): Drawable {
                        val gradientDrawable = GradientDrawable()
                        val color = rollView.context.resources.getColor(R.color.color_66FFFFFF)
                        gradientDrawable.setColor(color)
                        gradientDrawable.setCornerRadius(
                            DensityUtil.dip2px(getContext(), 2.0f).toFloat()
                        )
                        gradientDrawable.setSize(
                            DensityUtil.dip2px(getContext(), 4.0f),
                            DensityUtil.dip2px(getContext(), 4.0f)
                        )
                        return gradientDrawable
                    }
                })
                // The adapter is built with the list here and also receives it through setData
                // below, so on the first call the same list is handed over twice.
                val adapter = BannerPagerAdapter(list, rollView.context)
                adapter.setItemSpacing(ScreenUtil.dip2px(8f))
                adapter.setClickListener(listener)
                rollView.adapter = adapter
                rollView.setPlayDelay(3000)
                rollView.setAnimationDurtion(500)
            }

            // This runs on first and later calls alike, and the type check leaves any adapter of
            // another kind untouched.
            val adapter = rollView.adapter
            if (adapter is BannerPagerAdapter) {
                adapter.setData(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

}
