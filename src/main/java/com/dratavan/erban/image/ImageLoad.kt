/*
 * Top-level helpers that load images and animations into views with Glide, SVGA and AnimView. Each
 * Glide helper first calls isActivityDestroyed, which uses unwrapContext to find the Activity
 * behind the view's context, and does nothing if that Activity is gone. loadUrl falls back to
 * loadResource for a null or empty url, so both use the same placeholder and rounding path.
 * loadAnim downloads the animation as a file before playing it, and loadSvgaFromAssets decodes an
 * asset and starts it once parsing completes.
 */
package com.dratavan.erban.image

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.support.glide.GlideApp
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.utils.LogUtils

import java.io.File
import java.net.MalformedURLException

fun unwrapContext(context: Context): Context {
    // Unwrapping happens only on the main thread and for non-Application contexts; otherwise the
    // context is returned as given.
    if (Util.isOnMainThread() && context !is Application) {
        if (context is FragmentActivity) {
            return context
        } else if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            val wrapper: ContextWrapper = context
            // The function recurses down the wrapper chain only while the base context has an
            // application context; otherwise the wrapper itself is returned.
            if (wrapper.baseContext.applicationContext != null) {
                return unwrapContext(wrapper.baseContext)
            }
        }
    }
    return context
}

/**
 * Returns `true` if the Activity has been destroyed. If we're using an application
 * context always returns false.
 */
fun isActivityDestroyed(context: Context): Boolean {
    val activity = unwrapContext(context)
    // Application contexts, and wrappers that never reach an Activity, always count as not
    // destroyed.
    return activity is Activity && activity.isDestroyed
}

/**
 * Description:通过ImageView载入一张资源图片
 */
fun loadResource(
    view: ImageView,
    @DrawableRes resId: Int,
    radius: Float = 0f,
    @DrawableRes placeholder: Int = R.drawable.default_cover
) {

    // Glide refuses to start a load for a destroyed Activity, so the load is skipped instead.
    if (isActivityDestroyed(view.context)) return

    GlideApp.with(view.context)
        .load(resId)
        .dontAnimate()
        .placeholder(placeholder)
        .error(placeholder).apply {
            // A radius of 0 leaves the ImageView's own scaling in place. CenterCrop runs first so
            // that the rounded corners are cut from the already-cropped bitmap. The radius is
            // given in dp and converted to pixels.
            if (radius != 0f) {
                transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(radius)))
            }
        }
        .into(view)
}


/**
 * Description:通过ImageView 载入一张网络图片
 */
fun loadUrl(
    view: ImageView,
    url: String?,
    @Dimension(unit = Dimension.DP) radius: Float = 0f,
    @DrawableRes placeholder: Int = R.drawable.default_cover
) {

    if (isActivityDestroyed(view.context)) return

    // Null or empty urls show the placeholder resource through loadResource. Its default radius of
    // 0 means this placeholder is never rounded.
    if (url.isNullOrEmpty()) {
        loadResource(view, placeholder)
        return
    }

    GlideApp.with(view.context)
        .load(url)
        .dontAnimate()
        .placeholder(placeholder)
        .error(placeholder)
        .apply {
            if (radius != 0f) {
                transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(radius)))
            }
        }
        .into(view)

}

fun loadAnim(view: AnimView, url: String) {

    if (isActivityDestroyed(view.context)) return

    // asFile hands over the downloaded file unchanged; dontTransform keeps Glide from applying any
    // bitmap transformation to it.
    GlideApp.with(view)
        .asFile()
        .dontTransform()
        .load(url).into(object : CustomTarget<File>() {

            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                view.setScaleType(ScaleType.CENTER_CROP)
                view.startPlay(resource)
            }

            // On failure the error is only logged and the AnimView keeps its current content.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                LogUtils.d("onLoadFailed")
            }

        })

}

/**
 * Avatars are always center-cropped and then circle-cropped. Unlike loadUrl, there is no empty-url
 * shortcut, so a null or empty url goes straight to Glide with defaultRes as its placeholder and
 * error image.
 */
fun loadAvatar(view: ImageView, url: String?, @DrawableRes defaultRes: Int = R.drawable.default_avatar) {

    if (isActivityDestroyed(view.context)) return

    GlideApp.with(view.context)
        .load(url)
        .dontAnimate()
        .placeholder(defaultRes)
        .error(defaultRes)
        .transform(CenterCrop(), CircleCrop())
        .into(view)

}

fun loadSvgaFromAssets(view: SVGAImageView, name: String) {

    try {
        // No destroyed-Activity check is made here. The decoded drawable is set and started only
        // inside onComplete.
        val parser = SVGAParser.shareParser()
        parser.decodeFromAssets(name, object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view.setImageDrawable(drawable)
                view.startAnimation()
            }

        })
    } catch (e: MalformedURLException) {
    }
}
