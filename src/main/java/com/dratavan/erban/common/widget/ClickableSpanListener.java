package com.dratavan.erban.common.widget;

import android.text.style.ClickableSpan;

/**
 * A clickable span for links inside a text; the subclass says what a tap does.
 */
public abstract class ClickableSpanListener extends ClickableSpan {
}
