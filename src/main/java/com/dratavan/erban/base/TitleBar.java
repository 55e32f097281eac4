/*
 * Builds a title bar row from layout_title_bar: a left image, a title text and a container of
 * right-hand actions, each found once in the constructor and afterwards changed only through the
 * setters. addAction turns each action into a view, a text view or an image view depending on
 * whether the action has text, pads it and forwards the view's clicks to the action's
 * performAction. removeAllActions and getActionCount work on that same container, so the count is
 * the number of action views added since the last removal.
 */
package com.dratavan.erban.base;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dratavan.erban.R;

/**
 * A screen's title bar: a back button on the left, the title, and actions on the right.
 */
public class TitleBar extends LinearLayout {

    /**
     * A right-hand action: shown as its text (in its colour, with an optional icon left of it),
     * or as its drawable when it has no text.
     */
    public interface Action {
        String getText();

        int getDrawable();

        /**
         * A drawable resource drawn left of the text; 0 means none.
         */
        int getTextDrawableLeft();

        /**
         * A colour int, passed to setTextColor as is, not a resource id; 0 keeps the text view's
         * default colour.
         */
        int getTextColor();

        void performAction(View view);
    }

    /**
     * A text-only action; subclasses still supply performAction.
     */
    public abstract static class TextAction implements Action {
        private final String text;
        private final int textColor;

        public TextAction(String text, int textColor) {
            this.text = text;
            this.textColor = textColor;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public int getTextDrawableLeft() {
            return 0;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }
    }

    /**
     * An icon-only action: getText returns null, so addAction always builds an image view for it.
     */
    public abstract static class ImageAction implements Action {
        private final int drawable;

        public ImageAction(@DrawableRes int drawable) {
            this.drawable = drawable;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public int getTextDrawableLeft() {
            return 0;
        }

        @Override
        public int getTextColor() {
            return 0;
        }
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout actionsView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.bases_title_bar);
        // The layout is inflated into this bar itself, so the three views looked up below are its
        // direct content and must exist in that layout, or the setters will fail on null.
        inflate(context, R.layout.layout_title_bar, this);
        leftView = findViewById(R.id.iv_title_bar_left);
        titleView = findViewById(R.id.tv_title_bar_title);
        actionsView = findViewById(R.id.ll_title_bar_actions);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(@DrawableRes int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setCommonBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * An immersive bar sits under a transparent status bar, so it is padded down by its height.
     */
    public void setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            Resources resources = getResources();
            // Looks the status bar height up among the platform's own resources; if there is no
            // such dimension the id is 0 and the padding stays 0.
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
        // Only the top padding changes; setImmersive(false) sets it to 0, dropping any top padding
        // the layout had given the bar.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void addAction(Action action) {
        // The current child count as index appends after the existing actions.
        addAction(action, actionsView.getChildCount());
    }

    /** Adds the action at this place among the actions (0: first). */
    public void addAction(Action action, int index) {
        View view;
        // Null or empty text makes an image view from getDrawable, even for an action that also
        // has a drawable.
        if (!TextUtils.isEmpty(action.getText())) {
            TextView textView = new TextView(getContext());
            textView.setText(action.getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            if (action.getTextColor() != 0) {
                textView.setTextColor(action.getTextColor());
            }
            if (action.getTextDrawableLeft() != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(action.getTextDrawableLeft(), 0, 0, 0);
            }
            view = textView;
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(action.getDrawable());
            view = imageView;
        }
        // 12dp in pixels for this screen, e.g. 36px at a density of 3, applied left and right of
        // every action.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        // The tapped view itself is handed to performAction.
        view.setOnClickListener(action::performAction);
        // The LinearLayout params make each action as wide as its content and as tall as the
        // actions container.
        actionsView.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeAllActions() {
        actionsView.removeAllViews();
    }

    public int getActionCount() {
        return actionsView.getChildCount();
    }
}
