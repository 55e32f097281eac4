/*
 * View binding for activity_vip_main, whose root must be a LinearLayout. Both inflate overloads
 * end in bind, which looks up 23 child views by id and passes them, with the root, to a private
 * constructor that only stores them in final fields. The binding holds no other state and exposes
 * the views for the screen to fill.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;

/** View binding of layout activity_vip_main. */
public final class ActivityVipMainBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivKeepIndicator;
    @NonNull
    public final ImageView ivMyLevel;
    /**
     * This field and ivVipIcon are SVGAImageView rather than ImageView, so bind's generic lookup
     * requires those ids to hold that class.
     */
    @NonNull
    public final SVGAImageView ivNotOpenIcon;
    @NonNull
    public final SVGAImageView ivVipIcon;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    public final LinearLayout llMyVipInfo;
    @NonNull
    public final LinearLayout llNextLevelDesc;
    @NonNull
    public final LinearLayout llNotOpen;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final LinearLayout slAuth;
    @NonNull
    public final TextView tvAuthNum;
    @NonNull
    public final TextView tvCurrLevelName;
    @NonNull
    public final TextView tvCurrValue;
    @NonNull
    public final TextView tvKeepValue;
    @NonNull
    public final TextView tvMaxLevelHint;
    @NonNull
    public final TextView tvNextLevelName;
    @NonNull
    public final TextView tvNotOpen;
    @NonNull
    public final TextView tvOpenVip;
    @NonNull
    public final TextView tvResidueTime;
    @NonNull
    public final TextView tvUpValue;
    @NonNull
    public final TextView tvUpgradeValue;

    /**
     * Parameters must stay in the same order as the arguments in bind: many share a type, so
     * swapping two TextViews would still compile but bind each field to the wrong view.
     */
    private ActivityVipMainBinding(LinearLayout rootView, ImageView ivKeepIndicator, ImageView ivMyLevel, SVGAImageView ivNotOpenIcon, SVGAImageView ivVipIcon, ImageView ivTip, LinearLayout llMyVipInfo, LinearLayout llNextLevelDesc, LinearLayout llNotOpen, MagicIndicator magicIndicator, RecyclerView recyclerView, SeekBar seekBar, LinearLayout slAuth, TextView tvAuthNum, TextView tvCurrLevelName, TextView tvCurrValue, TextView tvKeepValue, TextView tvMaxLevelHint, TextView tvNextLevelName, TextView tvNotOpen, TextView tvOpenVip, TextView tvResidueTime, TextView tvUpValue, TextView tvUpgradeValue) {
        this.rootView = rootView;
        this.ivKeepIndicator = ivKeepIndicator;
        this.ivMyLevel = ivMyLevel;
        this.ivNotOpenIcon = ivNotOpenIcon;
        this.ivVipIcon = ivVipIcon;
        this.ivTip = ivTip;
        this.llMyVipInfo = llMyVipInfo;
        this.llNextLevelDesc = llNextLevelDesc;
        this.llNotOpen = llNotOpen;
        this.magicIndicator = magicIndicator;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.slAuth = slAuth;
        this.tvAuthNum = tvAuthNum;
        this.tvCurrLevelName = tvCurrLevelName;
        this.tvCurrValue = tvCurrValue;
        this.tvKeepValue = tvKeepValue;
        this.tvMaxLevelHint = tvMaxLevelHint;
        this.tvNextLevelName = tvNextLevelName;
        this.tvNotOpen = tvNotOpen;
        this.tvOpenVip = tvOpenVip;
        this.tvResidueTime = tvResidueTime;
        this.tvUpValue = tvUpValue;
        this.tvUpgradeValue = tvUpgradeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the narrower LinearLayout type, which Java allows as a covariant override of
        // ViewBinding.getRoot.
        return rootView;
    }

    @NonNull
    public static ActivityVipMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the result is always the layout's own root, while a
        // non-null parent still supplies layout parameters; attachment, if requested, is done by
        // addView next.
        View root = inflater.inflate(R.layout.activity_vip_main, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        // bind works on any view with this layout's structure, so a root inflated elsewhere can be
        // wrapped the same way.
        return bind(root);
    }

    @NonNull
    public static ActivityVipMainBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a LinearLayout; each findViewById
        // infers its type from the constructor parameter, so a view of another class under an id
        // also throws here.
        return new ActivityVipMainBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_keep_indicator),
                rootView.findViewById(R.id.iv_my_level),
                rootView.findViewById(R.id.iv_not_open_icon),
                rootView.findViewById(R.id.iv_vip_icon),
                rootView.findViewById(R.id.iv_tip),
                rootView.findViewById(R.id.ll_my_vip_info),
                rootView.findViewById(R.id.ll_next_level_desc),
                rootView.findViewById(R.id.ll_not_open),
                rootView.findViewById(R.id.magic_indicator),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.seek_bar),
                rootView.findViewById(R.id.sl_auth),
                rootView.findViewById(R.id.tv_auth_num),
                rootView.findViewById(R.id.tv_curr_level_name),
                rootView.findViewById(R.id.tv_curr_value),
                rootView.findViewById(R.id.tv_keep_value),
                rootView.findViewById(R.id.tv_max_level_hint),
                rootView.findViewById(R.id.tv_next_level_name),
                rootView.findViewById(R.id.tv_not_open),
                rootView.findViewById(R.id.tv_open_vip),
                rootView.findViewById(R.id.tv_residue_time),
                rootView.findViewById(R.id.tv_up_value),
                rootView.findViewById(R.id.tv_upgrade_value));
    }
}
