/*
 * Binds each UserInfo into the same item_room_msg_user row as the follow list, with tv_chat
 * reported as a child click. The adapter starts with no data. Avatars load with the Context given
 * to the constructor rather than the adapter's own mContext, so that Context must stay valid while
 * rows bind.
 */
package com.dratavan.tutu.room_chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * The room-chat friends list: avatar, nick and a chat button (an item child click).
 */
public class RoomMsgFriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private final Context context;

    public RoomMsgFriendListAdapter(Context context) {
        super(R.layout.item_room_msg_user);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tv_nick, item.getNick())
                .addOnClickListener(R.id.tv_chat);
        ImageLoader.loadAvatar(context, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
