// Stands in for SuperTextView 3.x (com.coorchice.library.SuperTextView), not served: a TextView whose background
// can be filled with a solid colour (setSolid), the member the app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {

    private final GradientDrawable solid = new GradientDrawable();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the background with {@code color}. */
    public SuperTextView setSolid(int color) {
        solid.setColor(color);
        setBackground(solid);
        return this;
    }
}
