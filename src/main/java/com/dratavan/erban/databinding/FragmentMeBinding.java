/*
 * Binds the fragment_me layout. Most of its views are public fields, while the user name and head
 * views stay private so they change only through setUserInfo. Two variables drive it: setUserInfo
 * copies the nick and avatar into those views, and setClickListener attaches one listener to a
 * fixed list of views found by id at call time. setVariable routes BR.userInfo and BR.click to
 * these setters, so data binding and direct calls end the same way. Both setters touch views at
 * once, so they must run after construction and on the main thread.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoadKt;
import com.dratavan.erban.ui.gift.dialog.PageIndicatorView;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/** Binding of layout fragment_me. */
public class FragmentMeBinding extends BaseDataBinding {
    public final RollPagerView rollView;
    public final ViewPager viewPagerGame;
    public final PageIndicatorView magicIndicatorGame;
    public final ViewPager viewPagerEntrance;
    public final PageIndicatorView magicIndicatorEntrance;
    public final ImageView ivVipIcon;
    public final FrameLayout flVipSeek;
    public final TextView tvVipDesc;
    public final TextView tvVipName;
    public final TextView tvNextVipName;
    public final SeekBar seekBarVip;
    public final LinearLayout vipEntrance;
    public final FrameLayout flNewUserCharge;
    public final TextView tvNewUserChargeEndTime;
    public final LinearLayout llSettingEntrance;
    public final LinearLayout llGame;
    public final TextView tvUserId;
    public final TextView tvConstellation;
    public final ImageView ivUserCharm;
    public final ImageView ivUserLevel;
    public final TextView tvDiamondNum;
    public final TextView tvRedDot;
    /**
     * Private, so the name text is written only by setUserInfo and stays in step with mUserInfo.
     */
    private final TextView tvUserName;
    private final ImageView ivUserHead;
    private UserInfo mUserInfo;
    private View.OnClickListener mClickListener;

    public FragmentMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        rollView = root.findViewById(R.id.roll_view);
        viewPagerGame = root.findViewById(R.id.view_pager_game);
        magicIndicatorGame = root.findViewById(R.id.magic_indicator_game);
        viewPagerEntrance = root.findViewById(R.id.view_pager_entrance);
        magicIndicatorEntrance = root.findViewById(R.id.magic_indicator_entrance);
        ivVipIcon = root.findViewById(R.id.iv_vip_icon);
        flVipSeek = root.findViewById(R.id.fl_vip_seek);
        tvVipDesc = root.findViewById(R.id.tv_vip_desc);
        tvVipName = root.findViewById(R.id.tv_vip_name);
        tvNextVipName = root.findViewById(R.id.tv_next_vip_name);
        seekBarVip = root.findViewById(R.id.seek_bar_vip);
        vipEntrance = root.findViewById(R.id.vip_entrance);
        flNewUserCharge = root.findViewById(R.id.fl_new_user_charge);
        tvNewUserChargeEndTime = root.findViewById(R.id.tv_new_user_charge_end_time);
        llSettingEntrance = root.findViewById(R.id.ll_setting_entrance);
        llGame = root.findViewById(R.id.ll_game);
        tvUserId = root.findViewById(R.id.tv_user_id);
        tvConstellation = root.findViewById(R.id.tv_constellation);
        ivUserCharm = root.findViewById(R.id.iv_user_charm);
        ivUserLevel = root.findViewById(R.id.iv_user_level);
        tvDiamondNum = root.findViewById(R.id.tv_diamond_num);
        tvRedDot = root.findViewById(R.id.tv_red_dot);
        tvUserName = root.findViewById(R.id.tv_user_name);
        ivUserHead = root.findViewById(R.id.iv_user_head);
        setRootTag(root);
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_me, parent, attachToParent);
    }

    public static FragmentMeBinding bind(View view) {
        return (FragmentMeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_me);
    }

    /** The user of the card: nick and avatar. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // A null user clears the name text instead of throwing. For example, setUserInfo(null)
        // sets the text to null and loads a null avatar.
        tvUserName.setText(userInfo == null ? null : userInfo.getNick());
        // A null user still reaches loadAvatar, with a null URL and the default_avatar resource.
        ImageLoadKt.loadAvatar(ivUserHead, userInfo == null ? null : userInfo.getAvatar(), R.drawable.default_avatar);
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /** The listener of the card, the counters, the VIP card, the new-user offer and the items. */
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        // The 14 ids are looked up again on every call rather than kept as fields, and most of
        // them have no field in this class. Each id must exist in the layout, since a null from
        // findViewById makes the loop throw NullPointerException.
        int[] ids = {R.id.fl_new_user_charge, R.id.iv_edit, R.id.me_item_setting, R.id.me_item_skill,
                R.id.me_item_vip, R.id.me_item_wallet, R.id.iv_user_head, R.id.rl_user_info,
                R.id.tv_user_attention_text, R.id.tv_user_attentions, R.id.tv_user_fan_text,
                R.id.tv_user_fans, R.id.tv_user_visitor, R.id.tv_user_history};
        for (int id : ids) {
            // Passing null sets a null listener on all 14 views, removing the click handling this
            // method installed.
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        } else if (BR.click == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
