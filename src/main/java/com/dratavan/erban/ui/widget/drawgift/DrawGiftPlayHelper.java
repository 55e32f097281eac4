package com.dratavan.erban.ui.widget.drawgift;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratavan.erban.image.ImageLoadKt;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

import java.util.List;

/**
 * Plays a doodle gift someone sent: the gift's picture at each drawn point, over the activity's
 * screen, for {@link #PLAY_TIME} ms.
 */
public class DrawGiftPlayHelper {

    static final long PLAY_TIME = 3000;

    private final Activity activity;

    public DrawGiftPlayHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shows the gift at the points (each [x, y]); keep leaves the drawing on screen after the play time. */
    public void playDrawGift(int giftId, List<List<Integer>> points, boolean keep) {
        GiftInfo giftInfo = GiftModel.get().findGiftInfoById(giftId);
        if (giftInfo == null || points == null || points.isEmpty()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        for (List<Integer> point : points) {
            ImageView icon = new ImageView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DrawGiftView.SPACING, DrawGiftView.SPACING);
            params.leftMargin = point.get(0) - DrawGiftView.SPACING / 2;
            params.topMargin = point.get(1) - DrawGiftView.SPACING / 2;
            layer.addView(icon, params);
            ImageLoadKt.loadUrl(icon, giftInfo.getGiftUrl(), 0f, com.dratavan.erban.R.drawable.default_cover);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!keep) {
            layer.postDelayed(() -> content.removeView(layer), PLAY_TIME);
        }
    }
}
