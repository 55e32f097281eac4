package com.dratavan.erban.decoration.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.decoration.headwear.bean.ChatBubbleInfo;

/** The user's chat bubbles: name and a wear / take-off button (tv_used, to the item-child listener). */
public class MyChatBubbleAdapter extends BaseQuickAdapter<ChatBubbleInfo, BaseViewHolder> {
    public MyChatBubbleAdapter() {
        super(R.layout.item_my_chat_bubble);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBubbleInfo item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_used, item.isHasUsed() ? "取消使用" : "使用")
                .addOnClickListener(R.id.tv_used);
    }
}
