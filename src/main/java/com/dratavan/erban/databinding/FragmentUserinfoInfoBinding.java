/*
 * Data-binding wrapper for fragment_userinfo_info that resolves twenty-one child views by id in
 * the constructor and exposes them as final fields. They cover a gift area with a pager and its
 * indicator, hall views with id, name, member count and avatar, clan views with id, name, counts,
 * avatar and level, and a skill list. The class declares no binding variables, so nothing here
 * writes to these views. Instances come from inflate through DataBindingUtil or from bind on an
 * existing view of this layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

/** Binding of layout fragment_userinfo_info. */
public class FragmentUserinfoInfoBinding extends BaseDataBinding {
    public final TextView tvGiftDetail;
    /**
     * Paired on screen with magicIndicatorGift, but each is looked up on its own and nothing in
     * this class links them.
     */
    public final ViewPager viewPagerGift;
    public final MagicIndicator magicIndicatorGift;
    public final LinearLayout llModuleHall;
    public final TextView tvHallId;
    public final TextView tvHallName;
    public final TextView tvHallMemberNum;
    public final TextView tvHallErbanId;
    public final ImageView ivHallAvater;
    public final TextView tvApplyHall;
    public final LinearLayout llHall;
    public final ImageView ivClanArrow;
    public final TextView tvHallDetail;
    public final LinearLayout llClan;
    public final TextView tvClanId;
    public final TextView tvClanName;
    public final TextView tvClanMemberNum;
    public final TextView tvClanHallNum;
    public final ImageView ivClanAvatar;
    public final ImageView ivClanLevel;
    public final RecyclerView recyclerSkill;
    /**
     * The lookups follow field order and run before setRootTag; none depends on another, so their
     * order does not matter.
     */
    public FragmentUserinfoInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvGiftDetail = root.findViewById(R.id.tv_gift_detail);
        viewPagerGift = root.findViewById(R.id.view_pager_gift);
        magicIndicatorGift = root.findViewById(R.id.magic_indicator_gift);
        llModuleHall = root.findViewById(R.id.ll_module_hall);
        tvHallId = root.findViewById(R.id.tv_hall_id);
        tvHallName = root.findViewById(R.id.tv_hall_name);
        tvHallMemberNum = root.findViewById(R.id.tv_hall_member_num);
        tvHallErbanId = root.findViewById(R.id.tv_hall_erban_id);
        ivHallAvater = root.findViewById(R.id.iv_hall_avater);
        tvApplyHall = root.findViewById(R.id.tv_apply_hall);
        llHall = root.findViewById(R.id.ll_hall);
        ivClanArrow = root.findViewById(R.id.iv_clan_arrow);
        tvHallDetail = root.findViewById(R.id.tv_hall_detail);
        llClan = root.findViewById(R.id.ll_clan);
        tvClanId = root.findViewById(R.id.tv_clan_id);
        tvClanName = root.findViewById(R.id.tv_clan_name);
        tvClanMemberNum = root.findViewById(R.id.tv_clan_member_num);
        tvClanHallNum = root.findViewById(R.id.tv_clan_hall_num);
        ivClanAvatar = root.findViewById(R.id.iv_clan_avatar);
        ivClanLevel = root.findViewById(R.id.iv_clan_level);
        recyclerSkill = root.findViewById(R.id.recycler_skill);
        setRootTag(root);
    }

    public static FragmentUserinfoInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserinfoInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding that DataBindingUtil builds for fragment_userinfo_info, typed as
        // this class; with a null parent and attachToParent false the tree stays detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_userinfo_info, parent, attachToParent);
    }

    public static FragmentUserinfoInfoBinding bind(View view) {
        // For a view already inflated from fragment_userinfo_info; the result of the inherited
        // bind is cast to this class.
        return (FragmentUserinfoInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_userinfo_info);
    }
}
