/*
 * Shows private photos in a rolling pager, reusing PrivatePhotoAdapter to build each page and
 * laying an auditing badge over photos under review. The wrapped adapter is built lazily from the
 * constructor list. setList pushes each new list to both adapters, so page content and badge state
 * read the same data.
 */
package com.dratavan.erban.ui.user.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dratavan.erban.R
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil
import com.dratavan.erban.ui.widget.rollviewpager.adapter.RollPagerAdapter
import com.dratavan.xchat_android_core.user.bean.UserDetailInfo
import com.dratavan.xchat_android_core.user.bean.UserDetailInfo.DataBean.PrivatePhotoBean

class SelfPhotoAdapter(photoBeans: List<UserDetailInfo.DataBean.PrivatePhotoBean>, context: Context) : RollPagerAdapter<PrivatePhotoBean>(photoBeans, context) {
    private val origin by lazy { PrivatePhotoAdapter(photoBeans, context) }

    override fun createView(parent: ViewGroup?, position: Int): View {
        val root = origin.createView(parent, position)
        val wrapper = FrameLayout(context)
        wrapper.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        wrapper.addView(root)
        val view = ImageView(context)
        view.setImageResource(R.drawable.ic_album_auditing)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The badge is 86 by 51 dp and pinned to the right edge. It draws above the photo because
        // the photo was added to the wrapper first.
        val params = FrameLayout.LayoutParams(DensityUtil.dp2px(context, 86.0), DensityUtil.dp2px(context, 51.0))
        params.gravity = Gravity.RIGHT
        wrapper.addView(view, params)
        // getOrNull stops a position outside the list from throwing. That case, like a false or
        // null isReview, hides the badge.
        view.visibility = if (dataList.getOrNull(position)?.isReview == true) View.VISIBLE else View.GONE
        return wrapper
    }

    override fun setList(list: MutableList<PrivatePhotoBean>?) {
        super.setList(list)
        origin.setList(list)
    }
}
