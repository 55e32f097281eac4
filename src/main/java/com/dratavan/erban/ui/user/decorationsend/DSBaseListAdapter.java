/*
 * Supplies one row layout for every send-target list and fills it from any item type through
 * abstract accessors that subclasses implement. convert pulls the nick, avatar, noble info, level
 * images, gender and description for each row. It first hides every optional image so a recycled
 * row never keeps a previous user's badge or levels. Tapping the send control goes through
 * onItemClicked to the subclass, which decides where the chosen item goes.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.ui.widget.NobleAvatarView;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

import java.util.List;

public abstract class DSBaseListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {

    DSBaseListAdapter(List<T> data) {
        // Every subclass shares R.layout.item_send, so all accessor results land in the same view
        // ids.
        super(R.layout.item_send, data);
    }

    private void onSendClicked(T data, View view) {
        onItemClicked(data);
    }

    @Override
    protected void convert(K helper, T data) {
        // A null item leaves the recycled row's views as they were, still showing whatever was
        // bound to them before.
        if(data == null) return;
        helper.setText(R.id.tv_userName, getNick(data));
        // The lambda captures this row's item, so a recycled holder sends to the user currently
        // bound rather than to an earlier one.
        helper.setOnClickListener(R.id.tv_send, v -> onSendClicked(data, v));
        NobleInfo info = getNobleInfo(data);
        NobleAvatarView avatarView = (NobleAvatarView) helper.getView(R.id.noble_avatar_view);
        // The avatar size is reapplied on every bind, so a view reused from elsewhere still gets
        // these dimensions.
        avatarView.setSize(50.0F, 65.0F, 15.0F);
        avatarView.setData(getAvatarUrl(data), info);
        ImageView ivBadge = (AppCompatImageView) helper.getView(R.id.iv_user_badge);
        // Hidden up front so a recycled row that showed a badge loses it when this user has no
        // noble info or the level gives no badge.
        ivBadge.setVisibility(View.GONE);
        if (info != null) {
            // If the lookup yields null or empty text, the badge stays hidden from the reset
            // above.
            String nobleBadge = NobleUtil.getBadgeByLevel(info.getLevel());
            if (!TextUtils.isEmpty(nobleBadge)) {
                ivBadge.setVisibility(View.VISIBLE);
                NobleUtil.loadResource(nobleBadge, ivBadge);
            }
        }

        ImageView mImgRichLevel = (AppCompatImageView) helper.getView(R.id.iv_user_level);
        ImageView mImgCharmLevel = (AppCompatImageView) helper.getView(R.id.iv_other_level);

        // Both level images are reset for the same recycling reason, and each is shown again only
        // when its URL is non-empty.
        mImgRichLevel.setVisibility(View.GONE);
        mImgCharmLevel.setVisibility(View.GONE);

        UserLevelVo levelVo = getUserLevel(data);
        // the charm level is only shown together with the wealth level
        if (levelVo != null && !TextUtils.isEmpty(levelVo.getExperUrl())) {
            mImgRichLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, levelVo.getExperUrl(), mImgRichLevel);
            if (!TextUtils.isEmpty(levelVo.getCharmUrl())) {
                mImgCharmLevel.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, levelVo.getCharmUrl(), mImgCharmLevel);
            }
        }

        AppCompatImageView ivGender = helper.getView(R.id.iv_gender);
        // gender 2 is female, anything else is shown as male
        if (getGender(data) == 2) {
            ivGender.setImageResource(R.drawable.ic_gender_female);
        } else {
            ivGender.setImageResource(R.drawable.ic_gender_male);
        }

        ((TextView) helper.getView(R.id.tv_desc)).setText(getUserDesc(data));
    }

    public abstract void onItemClicked(T data);
    public abstract String getNick(T data);
    public abstract NobleInfo getNobleInfo(T data);
    public abstract String getAvatarUrl(T data);
    public abstract UserLevelVo getUserLevel(T data);
    public abstract int getGender(T data);
    public abstract String getUserDesc(T data);
}
