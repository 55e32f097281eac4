/*
 * Binds the fragment_room_charm_ranking_list layout without exposing any views or variables.
 * Callers create it by inflating the layout or by binding a root that was inflated elsewhere.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_room_charm_ranking_list. */
public class FragmentRoomCharmRankingListBinding extends BaseDataBinding {
    public FragmentRoomCharmRankingListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRoomCharmRankingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRoomCharmRankingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_room_charm_ranking_list, parent, attachToParent);
    }

    public static FragmentRoomCharmRankingListBinding bind(View view) {
        // The view passed in should be the root of a fragment_room_charm_ranking_list layout,
        // since that is the id handed to the base bind.
        return (FragmentRoomCharmRankingListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_room_charm_ranking_list);
    }
}
