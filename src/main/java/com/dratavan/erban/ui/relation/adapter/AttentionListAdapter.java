/*
 * Binds followed users to rows and routes taps to an ItemActionListener. setType decides what a
 * row tap means: types 4 and 6 call onSelect, and any other type calls onUserClick. When a
 * listener is set, the avatar and the room button call onAvatarClick and onRoomClick. Without a
 * listener the rows are still bound, but no click handlers are attached.
 */
package com.dratavan.erban.ui.relation.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader2;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * Followed users: avatar, nick, signature and, while they are in a room, a "find them" button.
 * In a picker (type 4 select, 6 share) a tap on the row picks the user; elsewhere it opens them.
 */
public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    /**
     * Read at bind time, so a change reaches only rows bound after it, unless the list is
     * refreshed.
     */
    private int type;
    private ItemActionListener itemActionListener;

    public AttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.item_attention, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        ImageLoader2.loadAvatar((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        // Gender 1 shows the male icon, and any other value shows the female icon. The find button
        // is visible only while getUserInRoom is non-null and gone otherwise.
        helper.setText(R.id.tv_nick, item.getNick())
                .setText(R.id.tv_desc, item.getUserDesc())
                .setImageResource(R.id.iv_gender, item.getGender() == 1 ? R.drawable.ic_gender_male : R.drawable.ic_gender_female)
                .setGone(R.id.tv_find_him, item.getUserInRoom() != null);
        if (itemActionListener == null) {
            return;
        }
        // Worked out on each bind, so the row's click lambda captures the type in force when that
        // row was bound.
        boolean picker = type == 4 || type == 6;
        helper.getView(R.id.iv_avatar).setOnClickListener(v -> itemActionListener.onAvatarClick(item));
        helper.getView(R.id.tv_find_him).setOnClickListener(v -> itemActionListener.onRoomClick(item));
        helper.itemView.setOnClickListener(v -> {
            if (picker) {
                itemActionListener.onSelect(item);
            } else {
                itemActionListener.onUserClick(item);
            }
        });
    }

    /** What a row's parts do; each defaults to nothing. */
    public interface ItemActionListener {
        default void onCancelAttention(AttentionInfo attentionInfo) {
        }

        default void onUserClick(AttentionInfo attentionInfo) {
        }

        default void onSelect(AttentionInfo attentionInfo) {
        }

        default void onAvatarClick(AttentionInfo attentionInfo) {
        }

        default void onRoomClick(AttentionInfo attentionInfo) {
        }
    }
}
