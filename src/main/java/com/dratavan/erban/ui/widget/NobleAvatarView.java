package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratavan.erban.image.ImageLoader2;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * A round avatar in a box sized for a noble's frame around it.
 */
public class NobleAvatarView extends FrameLayout {

    private final ImageView avatar;

    public NobleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The avatar's size, the frame's size and the avatar's inset from the frame's top, in dp. */
    public void setSize(float avatarSize, float frameSize, float topMargin) {
        LayoutParams params = (LayoutParams) avatar.getLayoutParams();
        params.width = params.height = ScreenUtil.dip2px(avatarSize);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = ScreenUtil.dip2px(topMargin) / 2;
        avatar.setLayoutParams(params);
        getLayoutParams().width = getLayoutParams().height = ScreenUtil.dip2px(frameSize);
        requestLayout();
    }

    /** Shows the user's avatar; nobleInfo is the user's rank (null for none). */
    public void setData(String avatarUrl, NobleInfo nobleInfo) {
        ImageLoader2.loadAvatar(avatar, avatarUrl);
    }
}
