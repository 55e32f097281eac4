/*
 * View-binding class for layout activity_fans_team_joined. Inflate creates the view tree, then
 * bind looks up thirteen child views by id and passes them with the root to the private
 * constructor. getRoot hands back the root LinearLayout. Unlike the data-binding classes, it uses
 * neither DataBindingUtil nor a base class; it implements ViewBinding directly and keeps the root
 * private.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout activity_fans_team_joined. */
public final class ActivityFansTeamJoinedBinding implements ViewBinding {
    /**
     * The inflated layout root, which bind requires to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvFansTeamName;
    @NonNull
    public final TextView tvFansTeamFansNum;
    @NonNull
    public final ImageView ivMeAvatar;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvCurrValue;
    @NonNull
    public final ProgressBar pbValue;
    /**
     * ivRank0 through ivRank2 map to ids iv_rank_0, iv_rank_1 and iv_rank_2, in that order.
     */
    @NonNull
    public final ImageView ivRank0;
    @NonNull
    public final ImageView ivRank1;
    @NonNull
    public final ImageView ivRank2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout viewRank;
    @NonNull
    public final ImageView viewMore;

    /**
     * Private, so instances come only from bind. Parameter order must match the argument order in
     * bind, since several parameters share ImageView or TextView, and a swap would still compile.
     */
    private ActivityFansTeamJoinedBinding(LinearLayout rootView, ImageView ivAvatar, TextView tvFansTeamName, TextView tvFansTeamFansNum, ImageView ivMeAvatar, TextView tvValue, TextView tvCurrValue, ProgressBar pbValue, ImageView ivRank0, ImageView ivRank1, ImageView ivRank2, RecyclerView recyclerView, LinearLayout viewRank, ImageView viewMore) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvFansTeamName = tvFansTeamName;
        this.tvFansTeamFansNum = tvFansTeamFansNum;
        this.ivMeAvatar = ivMeAvatar;
        this.tvValue = tvValue;
        this.tvCurrValue = tvCurrValue;
        this.pbValue = pbValue;
        this.ivRank0 = ivRank0;
        this.ivRank1 = ivRank1;
        this.ivRank2 = ivRank2;
        this.recyclerView = recyclerView;
        this.viewRank = viewRank;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFansTeamJoinedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFansTeamJoinedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than parent,
        // so bind always gets the LinearLayout. Adding it to parent happens by hand on the next
        // line.
        View root = inflater.inflate(R.layout.activity_fans_team_joined, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, so callers
        // passing true must supply a parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityFansTeamJoinedBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless rootView is a LinearLayout. Each findViewById
        // takes its type from the matching constructor parameter, so a view of another class under
        // that id also fails with ClassCastException.
        return new ActivityFansTeamJoinedBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.tv_fans_team_name),
                rootView.findViewById(R.id.tv_fans_team_fans_num),
                rootView.findViewById(R.id.iv_me_avatar),
                rootView.findViewById(R.id.tv_value),
                rootView.findViewById(R.id.tv_curr_value),
                rootView.findViewById(R.id.pb_value),
                rootView.findViewById(R.id.iv_rank_0),
                rootView.findViewById(R.id.iv_rank_1),
                rootView.findViewById(R.id.iv_rank_2),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.view_rank),
                rootView.findViewById(R.id.view_more));
    }
}
