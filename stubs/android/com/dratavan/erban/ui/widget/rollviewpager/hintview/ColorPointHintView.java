// Stands in for RollViewPager's ColorPointHintView (the app's own copy, not served): a row of dots, the
// current page's drawn with the focus drawable, the others with the normal one; callers may override both.
package com.dratavan.erban.ui.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratavan.erban.ui.widget.rollviewpager.DensityUtil;

public class ColorPointHintView extends LinearLayout {

    private final int focusColor;
    private final int normalColor;
    private Drawable focusDrawable;
    private Drawable normalDrawable;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    public Drawable makeFocusDrawable() {
        return dot(focusColor);
    }

    public Drawable makeNormalDrawable() {
        return dot(normalColor);
    }

    /** One dot per page. */
    public void initView(int length) {
        removeAllViews();
        focusDrawable = makeFocusDrawable();
        normalDrawable = makeNormalDrawable();
        int margin = DensityUtil.dip2px(getContext(), 2f);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin * 2, margin, margin * 2);
            addView(dot, params);
        }
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == current ? focusDrawable : normalDrawable);
        }
    }

    private Drawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        int size = DensityUtil.dip2px(getContext(), 6f);
        drawable.setSize(size, size);
        return drawable;
    }
}
