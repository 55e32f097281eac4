package com.dratavan.erban.team.view;

import android.os.Bundle;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;

/**
 * The family team ("群") tab of SelectFriendActivity; teams are not served yet, so it shows the empty view.
 */
public class TeamFragment extends BaseFragment {

    public static TeamFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        TeamFragment fragment = new TeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        showNoData(R.drawable.icon_common_failure, getString(R.string.tab_title_team));
    }
}
