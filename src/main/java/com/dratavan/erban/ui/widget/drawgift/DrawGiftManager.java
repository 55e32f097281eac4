package com.dratavan.erban.ui.widget.drawgift;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Puts the doodle pad over the activity's screen for the gift being drawn and reports what was
 * drawn: the points, their count and their price.
 */
public class DrawGiftManager {

    private final Activity activity;
    private final DrawGiftView drawGiftView;
    private double price;

    public DrawGiftManager(Activity activity) {
        this.activity = activity;
        this.drawGiftView = new DrawGiftView(activity);
    }

    /** Shows the pad from top pixels down to the bottom of the screen. */
    public void show(int top, DrawGiftView.DrawGiftListener listener) {
        drawGiftView.setListener(listener);
        if (drawGiftView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = top;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(drawGiftView, params);
        }
        drawGiftView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        drawGiftView.setVisibility(View.GONE);
    }

    /** The gift drawn: its id, picture and unit price. */
    public void setGift(int giftId, String giftUrl, double price) {
        this.price = price;
    }

    public void setMaxCount(int maxCount) {
        drawGiftView.setMaxCount(maxCount);
    }

    public void setDrawEnabled(boolean drawEnabled) {
        drawGiftView.setDrawEnabled(drawEnabled);
    }

    public void removeLast() {
        drawGiftView.removeLast();
    }

    public void clear() {
        drawGiftView.clear();
    }

    /** The drawn points, each [x, y]. */
    public List<List<Integer>> getPoints() {
        return drawGiftView.getPoints();
    }

    public int getDrawCount() {
        return drawGiftView.getPoints().size();
    }

    /** The price of all drawn gifts for one receiver. */
    public long getGiftPrice() {
        return Math.round(getDrawCount() * price);
    }
}
