package com.dratavan.erban.public_chat_hall.adapter;

import android.app.Activity;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallFriendItem;

import java.util.HashSet;
import java.util.Set;

/** IM friends with a tick box; a tap on the row flips it and hands the tick to the picker. */
public class PublicChatHallFriendListAdapter extends BaseQuickAdapter<PublicChatHallFriendItem, BaseViewHolder> {

    /** Uids of the ticked rows, so that a reused row shows its own user's tick. */
    private final Set<Long> tickedUids = new HashSet<>();

    public PublicChatHallFriendListAdapter(Activity activity) {
        super(R.layout.item_public_chat_hall_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChatHallFriendItem item) {
        helper.setText(R.id.tv_nick, item.getUserInfo().getNick());
        ImageLoader.loadAvatar(item.getUserInfo().getAvatar(), helper.getView(R.id.iv_avatar));
        CheckBox checkBox = helper.getView(R.id.cb_friend);
        checkBox.setChecked(tickedUids.contains(item.getUserInfo().getUid()));
        helper.getView(R.id.container).setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()) {
                tickedUids.add(item.getUserInfo().getUid());
            } else {
                tickedUids.remove(item.getUserInfo().getUid());
            }
            PublicChatHallAitFriendsActivity.tick(checkBox.isChecked(), item.getUserInfo().getUid(), item.getUserInfo().getNick());
        });
    }
}
