package com.dratavan.erban.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.support.glide.GlideApp
import com.opensource.svgaplayer.SVGAImageView
import com.dratavan.erban.R

/*
 * The ImageLoad.kt loaders in the forms the screens call them: as ImageView / SVGAImageView extensions, and the
 * loaders with defaults.
 */

/** [loadUrl] on this view. */
fun ImageView.loadUrl(
    url: String?,
    @Dimension(unit = Dimension.DP) radius: Float = 0f,
    @DrawableRes placeholder: Int = R.drawable.default_cover
) = loadUrl(this, url, radius, placeholder)

/** A picture from [url], with the default cover as placeholder. */
fun ImageView.loadImage(url: String?) = loadUrl(this, url)

/** [loadAvatar] on this view. */
fun ImageView.loadAvatar(url: String?) = loadAvatar(this, url)

/** [loadSvgaFromAssets] on this view. */
fun SVGAImageView.loadSvgaFromAssets(name: String) = loadSvgaFromAssets(this, name)

/**
 * A picture from [url]: [defaultRes] shows while it loads, [error] when it fails or [url] is null or empty.
 * Corners are rounded to [radius] dp (0: none).
 */
fun ImageView.loadUrlWithDefaults(
    url: String?,
    @Dimension(unit = Dimension.DP) radius: Float = 0f,
    @DrawableRes defaultRes: Int = R.drawable.default_cover,
    @DrawableRes error: Int = defaultRes
) {
    if (isActivityDestroyed(context)) return

    GlideApp.with(context)
        .load(url)
        .dontAnimate()
        .placeholder(defaultRes)
        .error(error)
        .apply {
            if (radius != 0f) {
                transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(radius)))
            }
        }
        .into(this)
}

/** [ImageView.loadUrlWithDefaults] on [view]. */
fun loadUrlWithDefaults(view: ImageView, url: String?, @Dimension(unit = Dimension.DP) radius: Float) =
    view.loadUrlWithDefaults(url, radius)

/**
 * A picture from [url] as [view]'s background, sized to the view: [placeholder] shows while it loads and when it
 * fails or [url] is null. Corners are rounded to [radius] dp (0: none).
 */
fun loadBackground(
    context: Context,
    url: String?,
    @DrawableRes placeholder: Int,
    view: View,
    @Dimension(unit = Dimension.DP) radius: Float = 0f
) {
    if (isActivityDestroyed(context)) return

    GlideApp.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .apply {
            if (radius != 0f) {
                transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(radius)))
            }
        }
        .into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceLoading(placeholder: Drawable?) {
                view.background = placeholder
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.background = errorDrawable
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                view.background = placeholder
            }
        })
}
