/*
 * Builds one full-size, centre-cropped ImageView per private photo for a rolling pager, and loads
 * that photo's URL into it. createView reads the photo at position from the dataList inherited
 * from RollPagerAdapter.
 */
package com.dratavan.erban.ui.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.ui.widget.rollviewpager.adapter.RollPagerAdapter
import com.dratavan.xchat_android_core.user.bean.UserDetailInfo.DataBean.PrivatePhotoBean

/**
 * A user's private photos in the profile header, one page each.
 */
class PrivatePhotoAdapter(photoBeans: List<PrivatePhotoBean>, context: Context) : RollPagerAdapter<PrivatePhotoBean>(photoBeans, context) {

    override fun createView(parent: ViewGroup?, position: Int): View {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each call makes and loads a new view; no view is reused here.
        ImageLoader.loadImage(context, dataList[position].photoUrl, view)
        return view
    }
}
