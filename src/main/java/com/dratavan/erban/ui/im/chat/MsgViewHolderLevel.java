/*
 * Renders a level-up notice inside a chat message. The attachment's second-level type picks either
 * a user-level or a charm-level icon and congratulation text, and both variants open the
 * user-level web page on tap. The base holder calls getContentResId to choose the layout, then
 * inflateContentView to look up the three views, then bindContentView for each message, so the
 * view fields are set before any bind reads them.
 */
package com.dratavan.erban.ui.im.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;

public class MsgViewHolderLevel extends MsgViewHolderBase {


    private ImageView avatar;
    private LinearLayout container;
    private TextView giftName;


    public MsgViewHolderLevel(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast throws ClassCastException if the message carries any other attachment type.
        final LevelUpAttachment attachment = (LevelUpAttachment) message.getAttachment();
        // 241: user level up, 242: charm level up
        if (attachment.getSecond() == 241) {
            avatar.setImageResource(R.drawable.ic_chat_user_level);
            giftName.setText("恭喜!您的等级已到达" + attachment.levelName);
            container.setOnClickListener(view -> CommonWebViewActivity.start(context, UriProvider.getUserLevelUrl()));
        } else if (attachment.getSecond() == 242) {
            avatar.setImageResource(R.drawable.ic_chat_charm_level);
            giftName.setText("恭喜!您的魅力等级已到达" + attachment.levelName);
            container.setOnClickListener(view -> CommonWebViewActivity.start(context, UriProvider.getUserLevelUrl()));
        }
    }


    @Override
    protected void inflateContentView() {
        avatar = (ImageView) findViewById(R.id.avatar);
        container = (LinearLayout) findViewById(R.id.layout_container);
        giftName = findViewById(R.id.gift_name);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_level;
    }
}
