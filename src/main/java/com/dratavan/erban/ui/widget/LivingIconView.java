/*
 * Animates by reposting a runnable every 150 ms that advances a frame counter and redraws. start
 * posts it once, stop and detaching remove it, and attaching reposts it if the view is still
 * running.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The "now singing" sign: three bars that rise and fall while started and stand still when
 * stopped.
 */
public class LivingIconView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            postDelayed(this, 150);
        }
    };

    public LivingIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4362);
    }

    public void start() {
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removed before posting, so two copies of tick never run at the same time.
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            // Each bar's height steps through sixths, offset by two frames per bar. At frame 0 the
            // bars are 1/6, 3/6 and 5/6 high, and when stopped all three stand at half height.
            float level = running ? ((frame + i * 2) % 6 + 1) / 6f : 0.5f;
            // Bars and the gaps between them are each a fifth of the width, so bars start at 0,
            // 2/5 and 4/5.
            float left = barWidth * 2 * i;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }
}
