package com.dratavan.erban.public_chat_hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallAttentionItem;

import java.util.List;

/** Followed users with a tick box; a tap on the row (container) goes to the item-child listener. */
public class PublicChatHallAttentionListAdapter extends BaseQuickAdapter<PublicChatHallAttentionItem, BaseViewHolder> {

    public PublicChatHallAttentionListAdapter(List<PublicChatHallAttentionItem> data) {
        super(R.layout.item_public_chat_hall_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallAttentionItem item) {
        helper.setText(R.id.tv_nick, item.getAttentionInfo().getNick())
                .addOnClickListener(R.id.container);
        ImageLoader.loadAvatar(item.getAttentionInfo().getAvatar(), helper.getView(R.id.iv_avatar));
    }
}
