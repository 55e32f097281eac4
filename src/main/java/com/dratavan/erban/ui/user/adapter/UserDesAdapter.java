/*
 * Binds each profile row by its item type, reading user fields from the UserInfo given to
 * setUserInfo and row data from the item itself. setUserInfo redraws every row. setUserId and
 * setPlaying only store values that the next bind reads. The stored userId is compared with the
 * logged-in uid to choose which buttons show. Taps on the views passed to addOnClickListener reach
 * the base adapter's child-click listener.
 */
package com.dratavan.erban.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.dratavan.xchat_android_core.user.bean.JoinWorldInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.StarUtils;

import java.util.Date;
import java.util.List;

/**
 * The rows of a profile: 10 basic info (ID, constellation), 11 signature, 12 voice card, 17
 * joined worlds, 13 family, 14 hall; type 0 is a hidden row.
 */
public class UserDesAdapter extends BaseMultiItemQuickAdapter<UserInfoItem, BaseViewHolder> {

    private long userId;
    private UserInfo userInfo;
    private boolean playing;

    public UserDesAdapter(Context context, List<UserInfoItem> data) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.item_user_des_hidden);
        addItemType(10, R.layout.item_user_des_info);
        addItemType(11, R.layout.item_user_des_sign);
        addItemType(12, R.layout.item_user_des_voice);
        addItemType(13, R.layout.item_user_des_family);
        addItemType(14, R.layout.item_user_des_hall);
        addItemType(17, R.layout.item_user_des_worlds);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        // True when the shown profile is the logged-in user's own. Until setUserId is called,
        // userId is 0.
        boolean self = userId == AuthModel.get().getCurrentUid();
        switch (item.getItemType()) {
            case 10:
                // Without user info, the basic row keeps its layout's texts. getBirth is used as
                // milliseconds for Date.
                if (userInfo != null) {
                    helper.setText(R.id.tv_erban_no, mContext.getString(R.string.text_user_id, String.valueOf(userInfo.getErbanNo())))
                            .setText(R.id.tv_constellation, StarUtils.getConstellation(new Date(userInfo.getBirth())));
                }
                break;
            case 11:
                // Shows the no-signature text when there is no user info or the signature is null
                // or empty.
                helper.setText(R.id.tv_user_desc, userInfo == null || TextUtils.isEmpty(userInfo.getUserDesc())
                        ? mContext.getString(R.string.me_no_desc) : userInfo.getUserDesc());
                break;
            case 12:
                boolean hasVoice = userInfo != null && !TextUtils.isEmpty(userInfo.getUserVoice());
                // setGone shows a view when its flag is true. With a voice only the bar shows, and
                // without one only the empty bar shows. The more button shows only on one's own
                // profile. The label offers stop while playing and play otherwise.
                helper.setGone(R.id.layout_voice_bar, hasVoice)
                        .setGone(R.id.layout_voice_bar_no_data, !hasVoice)
                        .setGone(R.id.iv_voice_more, self)
                        .setText(R.id.tv_voice_state, mContext.getString(playing ? R.string.me_voice_stop : R.string.me_voice_play))
                        .addOnClickListener(R.id.layout_voice_bar, R.id.layout_voice_bar_no_data, R.id.iv_voice_more);
                break;
            case 13:
                // For type 13 the item's data must be a FamilyInfo, or the cast throws.
                helper.setText(R.id.tv_family, mContext.getString(R.string.me_family_title, ((FamilyInfo) item.getData()).getFamilyId()))
                        .addOnClickListener(R.id.tv_family);
                break;
            case 14:
                OwnerHallInfo hall = (OwnerHallInfo) item.getData();
                // A null public chat counts as not in chat. Apply-to-hall shows only on one's own
                // profile. In chat the team row shows, and otherwise the apply-to-team button
                // shows.
                boolean inChat = hall.getPublicChat() != null && hall.getPublicChat().isInChat();
                helper.setText(R.id.tv_hall_row_name, hall.getHallName())
                        .setGone(R.id.stv_apply_hall, !self)
                        .setGone(R.id.stv_apply_team, !inChat)
                        .setGone(R.id.rl_hall_team_layout, inChat)
                        .addOnClickListener(R.id.stv_apply_hall, R.id.stv_apply_team, R.id.rl_hall_team_layout);
                break;
            case 17:
                // For type 17 the data must be a List of JoinWorldInfo; the row shows how many
                // worlds were joined.
                helper.setText(R.id.tv_worlds, mContext.getString(R.string.me_joined_worlds, ((List<JoinWorldInfo>) item.getData()).size()));
                break;
            default:
                break;
        }
    }
}
