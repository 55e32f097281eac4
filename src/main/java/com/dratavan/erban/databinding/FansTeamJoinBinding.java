/*
 * Binds the activity layout activity_fans_team_join, whose root is a LinearLayout, to sixteen
 * views. These are the team avatar, name and fan count, three rank icons, nameplate and gift
 * sections each with a title, description and image, a join logo and text, and rule and rank
 * entries. bind resolves every view by id and passes them in order to a constructor that only
 * assigns fields. inflate never lets LayoutInflater attach the tree and always passes the layout
 * root to bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout activity_fans_team_join. */
public final class FansTeamJoinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvFansTeamName;
    @NonNull
    public final TextView tvFansTeamFansNum;
    /**
     * The three rank icons are indexed from 0, matching ids iv_rank_0 to iv_rank_2.
     */
    @NonNull
    public final ImageView ivRank0;
    @NonNull
    public final ImageView ivRank1;
    @NonNull
    public final ImageView ivRank2;
    @NonNull
    public final TextView tvNameplateTitle;
    @NonNull
    public final TextView tvNameplateDesc;
    @NonNull
    public final ImageView ivFansNameplate;
    @NonNull
    public final TextView tvGiftTitle;
    @NonNull
    public final TextView tvGiftDesc;
    @NonNull
    public final ImageView ivFansGift;
    @NonNull
    public final ImageView ivJoinLogo;
    @NonNull
    public final TextView tvJoin;
    @NonNull
    public final ImageView ivFansRule;
    @NonNull
    public final TextView tvFansRank;

    /**
     * Several neighbouring parameters share a type, so a swapped argument in bind still compiles
     * but wires the wrong view. Keep bind's argument order identical to this list.
     */
    private FansTeamJoinBinding(LinearLayout rootView, ImageView ivAvatar, TextView tvFansTeamName, TextView tvFansTeamFansNum, ImageView ivRank0, ImageView ivRank1, ImageView ivRank2, TextView tvNameplateTitle, TextView tvNameplateDesc, ImageView ivFansNameplate, TextView tvGiftTitle, TextView tvGiftDesc, ImageView ivFansGift, ImageView ivJoinLogo, TextView tvJoin, ImageView ivFansRule, TextView tvFansRank) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvFansTeamName = tvFansTeamName;
        this.tvFansTeamFansNum = tvFansTeamFansNum;
        this.ivRank0 = ivRank0;
        this.ivRank1 = ivRank1;
        this.ivRank2 = ivRank2;
        this.tvNameplateTitle = tvNameplateTitle;
        this.tvNameplateDesc = tvNameplateDesc;
        this.ivFansNameplate = ivFansNameplate;
        this.tvGiftTitle = tvGiftTitle;
        this.tvGiftDesc = tvGiftDesc;
        this.ivFansGift = ivFansGift;
        this.ivJoinLogo = ivJoinLogo;
        this.tvJoin = tvJoin;
        this.ivFansRule = ivFansRule;
        this.tvFansRank = tvFansRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FansTeamJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansTeamJoinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout parameters
        // for the root without adding it yet.
        View root = inflater.inflate(R.layout.activity_fans_team_join, parent, false);
        // Requires a non-null parent when attachToParent is true; the one-argument inflate passes
        // null and false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FansTeamJoinBinding bind(@NonNull View rootView) {
        // rootView is cast to LinearLayout, which throws ClassCastException for any other root
        // type. The child lookups give null for ids the tree lacks.
        return new FansTeamJoinBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.tv_fans_team_name),
                rootView.findViewById(R.id.tv_fans_team_fans_num),
                rootView.findViewById(R.id.iv_rank_0),
                rootView.findViewById(R.id.iv_rank_1),
                rootView.findViewById(R.id.iv_rank_2),
                rootView.findViewById(R.id.tv_nameplate_title),
                rootView.findViewById(R.id.tv_nameplate_desc),
                rootView.findViewById(R.id.iv_fans_nameplate),
                rootView.findViewById(R.id.tv_gift_title),
                rootView.findViewById(R.id.tv_gift_desc),
                rootView.findViewById(R.id.iv_fans_gift),
                rootView.findViewById(R.id.iv_join_logo),
                rootView.findViewById(R.id.tv_join),
                rootView.findViewById(R.id.iv_fans_rule),
                rootView.findViewById(R.id.tv_fans_rank));
    }
}
