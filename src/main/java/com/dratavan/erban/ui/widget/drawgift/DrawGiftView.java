package com.dratavan.erban.ui.widget.drawgift;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The doodle pad of a doodle gift: a finger drawing leaves one gift every {@link #SPACING} pixels
 * along its path, up to the maximum count. It records the points; drawing the gift icons is left
 * out (no renderer here).
 */
public class DrawGiftView extends View {

    static final int SPACING = 40;

    private final List<List<Integer>> points = new ArrayList<>();
    private int maxCount = Integer.MAX_VALUE;
    private boolean drawEnabled;
    private DrawGiftListener listener;

    public DrawGiftView(Context context) {
        super(context);
    }

    void setListener(DrawGiftListener listener) {
        this.listener = listener;
    }

    void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    List<List<Integer>> getPoints() {
        return points;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN || isFarFromLast(x, y)) {
            addPoint(x, y);
        }
        return true;
    }

    private boolean isFarFromLast(int x, int y) {
        if (points.isEmpty()) return true;
        List<Integer> last = points.get(points.size() - 1);
        return Math.hypot(x - last.get(0), y - last.get(1)) >= SPACING;
    }

    /** Adds a gift at x, y unless the maximum is reached (then the listener is told). */
    void addPoint(int x, int y) {
        if (points.size() >= maxCount) {
            if (listener != null) listener.onReachMaxCount();
            return;
        }
        points.add(Arrays.asList(x, y));
        changed();
    }

    void removeLast() {
        if (points.isEmpty()) return;
        points.remove(points.size() - 1);
        changed();
    }

    void clear() {
        points.clear();
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.onDrawCountChanged(this, points.size());
    }

    public interface DrawGiftListener {
        void onClose(DrawGiftView giftView);

        void onReachMaxCount();

        void onDrawCountChanged(DrawGiftView giftView, int size);
    }
}
