package com.dratavan.erban.public_chat_hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallAttentionItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Followed users with a tick box; a tap on the row (container) goes to the item-child listener. */
public class PublicChatHallAttentionListAdapter extends BaseQuickAdapter<PublicChatHallAttentionItem, BaseViewHolder> {

    /** Uids of the ticked rows, so that a reused row shows its own user's tick. */
    public final Set<Long> tickedUids = new HashSet<>();

    public PublicChatHallAttentionListAdapter(List<PublicChatHallAttentionItem> data) {
        super(R.layout.item_public_chat_hall_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallAttentionItem item) {
        helper.setText(R.id.tv_nick, item.getAttentionInfo().getNick())
                .setChecked(R.id.cb_attention, tickedUids.contains(item.getAttentionInfo().getUid()))
                .addOnClickListener(R.id.container);
        ImageLoader.loadAvatar(item.getAttentionInfo().getAvatar(), helper.getView(R.id.iv_avatar));
    }
}
