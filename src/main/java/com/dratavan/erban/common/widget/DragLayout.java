/*
 * Lets the layout be dragged across its parent by changing its translation, not its layout
 * position. onInterceptTouchEvent watches each gesture from its down event and takes it over once
 * the finger has moved past the touch slop; onTouchEvent then follows the finger with raw screen
 * coordinates, clamped to the parent's bounds by moveBy.
 */
package com.dratavan.erban.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout the user drags around inside its parent. A touch that moves farther than the
 * touch slop drags the whole layout (kept inside the parent); a tap still reaches the children.
 */
public class DragLayout extends RelativeLayout {
    /**
     * How far in pixels a finger may move before a gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so small moves add up: with a slop of 8px, two
                // moves of 5px make 10px and start the drag.
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then gets a cancel
        // event.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so they stay steady while the layout itself
                // moves under the finger.
                moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                break;
            default:
                dragging = false;
                break;
        }
        return true;
    }

    /** Moves the layout by (dx, dy), no farther than the parent's edges. */
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getTranslationX() + dx;
        float y = getTranslationY() + dy;
        if (parent != null) {
            // Translation is added to the layout position, so the range from -left to parent width
            // minus right keeps the layout inside the parent: left 100 and right 300 in a 1080px
            // wide parent give -100 to 780.
            x = Math.max(-getLeft(), Math.min(x, parent.getWidth() - getRight()));
            y = Math.max(-getTop(), Math.min(y, parent.getHeight() - getBottom()));
        }
        setTranslationX(x);
        setTranslationY(y);
    }
}
