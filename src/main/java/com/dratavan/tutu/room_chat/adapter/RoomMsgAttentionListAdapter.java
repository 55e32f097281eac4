/*
 * Binds each AttentionInfo of the given list into an item_room_msg_user row with its nick and
 * avatar. The tv_chat view is registered as a child click, so the owning screen's item child click
 * listener receives the tap with the row's position.
 */
package com.dratavan.tutu.room_chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * The room-chat follow list: avatar, nick and a chat button (an item child click).
 */
public class RoomMsgAttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    public RoomMsgAttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.item_room_msg_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        helper.setText(R.id.tv_nick, item.getNick())
                .addOnClickListener(R.id.tv_chat);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
