package com.dratavan.erban.decoration.view;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;

/** The profile-card tab of my decorations: the user has none to show here, so it says so. */
public class MyProfileCardFragment extends BaseFragment {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_decoration_empty;
    }

    @Override
    public void initiate() {
        showNoData(R.drawable.icon_common_failure, "亲爱的用户，你还没有资料卡哦!");
    }
}
