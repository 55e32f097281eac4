package com.dratavan.erban.common.widget

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Shows the drawable (with the bounds it has) in place of the spanned text. */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable)
