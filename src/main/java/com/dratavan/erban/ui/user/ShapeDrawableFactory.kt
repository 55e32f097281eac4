/*
 * Builds a solid-colour GradientDrawable whose corner radius, given in pixels, is applied to all
 * corners, for use as a view background.
 */
package com.dratavan.erban.ui.user

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object ShapeDrawableFactory {
    fun createRoundedDrawable(radius: Int, color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = radius.toFloat()
        drawable.setColor(color)
        return drawable
    }

}
