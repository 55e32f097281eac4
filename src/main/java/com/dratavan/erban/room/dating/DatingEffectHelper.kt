package com.dratavan.erban.room.dating

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dratavan.erban.image.isActivityDestroyed
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.support.glide.GlideApp
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import effect.anim.config.EffectAnimConfig

/**
 * The parts of a dating room's pick effect: the pair's avatars in the dating animation and the
 * line drawn from the picking seat to the picked one.
 */
object DatingEffectHelper {

    /** Puts the picture at [url], cut round, into the [key] slot of the animation playing in [svgaImageView]. */
    fun setDynamicImage(svgaImageView: SVGAImageView, dynamicItem: SVGADynamicEntity, url: String?, key: String) {
        if (url.isNullOrEmpty() || isActivityDestroyed(svgaImageView.context)) return
        GlideApp.with(svgaImageView).asBitmap().load(url).circleCrop().into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                dynamicItem.setDynamicImage(resource, key)
                svgaImageView.invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Draws a line growing from seat point [start] to [end] over [root] during
     * EffectAnimConfig.MIC_PATH_DURATION, then takes it away. Nothing is drawn without both points.
     */
    fun showMicPath(context: Context, root: ViewGroup, start: Point?, end: Point?) {
        if (start == null || end == null) return
        val pathView = MicPathView(context, start, end)
        root.addView(pathView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = EffectAnimConfig.MIC_PATH_DURATION
            addUpdateListener {
                pathView.progress = it.animatedValue as Float
                pathView.invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    root.removeView(pathView)
                }
            })
            start()
        }
    }

    /** The line from [start] towards [end], drawn up to [progress] (0..1) of its length. */
    private class MicPathView(context: Context, private val start: Point, private val end: Point) : View(context) {
        var progress = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF6FA8")
            strokeWidth = ScreenUtil.dip2px(3f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawLine(start.x.toFloat(), start.y.toFloat(),
                    start.x + (end.x - start.x) * progress, start.y + (end.y - start.y) * progress, paint)
        }
    }
}
