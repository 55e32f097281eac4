package com.dratavan.erban.public_chat_hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallFansItem;

import java.util.List;

/** Fans with a tick box; a tap on the row (container) goes to the item-child listener. */
public class PublicChatHallFansViewAdapter extends BaseQuickAdapter<PublicChatHallFansItem, BaseViewHolder> {

    public PublicChatHallFansViewAdapter(List<PublicChatHallFansItem> data) {
        super(R.layout.item_public_chat_hall_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallFansItem item) {
        helper.setText(R.id.tv_nick, item.getFansInfo().getNick())
                .addOnClickListener(R.id.container);
        ImageLoader.loadAvatar(item.getFansInfo().getAvatar(), helper.getView(R.id.iv_avatar));
    }
}
