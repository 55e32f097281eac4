package com.dratavan.erban.public_chat_hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallFansItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Fans with a tick box; a tap on the row (container) goes to the item-child listener. */
public class PublicChatHallFansViewAdapter extends BaseQuickAdapter<PublicChatHallFansItem, BaseViewHolder> {

    /** Uids of the ticked rows, so that a reused row shows its own user's tick. */
    public final Set<Long> tickedUids = new HashSet<>();

    public PublicChatHallFansViewAdapter(List<PublicChatHallFansItem> data) {
        super(R.layout.item_public_chat_hall_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallFansItem item) {
        helper.setText(R.id.tv_nick, item.getFansInfo().getNick())
                .setChecked(R.id.cb_fans, tickedUids.contains(item.getFansInfo().getUid()))
                .addOnClickListener(R.id.container);
        ImageLoader.loadAvatar(item.getFansInfo().getAvatar(), helper.getView(R.id.iv_avatar));
    }
}
