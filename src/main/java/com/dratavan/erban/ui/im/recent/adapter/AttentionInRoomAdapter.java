package com.dratavan.erban.ui.im.recent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionItem;

/**
 * The strip of followed users who are in a room: a user (type 2, tap enters the room) or "more"
 * (type 3, tap opens the follow list).
 */
public class AttentionInRoomAdapter extends BaseMultiItemQuickAdapter<AttentionItem, BaseViewHolder> {

    public AttentionInRoomAdapter() {
        super(null);
        addItemType(2, R.layout.item_attention_in_room);
        addItemType(3, R.layout.item_attention_in_room_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItem item) {
        helper.addOnClickListener(R.id.ll_item);
        if (item.getItemType() == 2) {
            AttentionInfo info = (AttentionInfo) item.getData();
            helper.setText(R.id.tv_nick, info.getNick());
            ImageLoader.loadAvatar(mContext, info.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        }
    }
}
