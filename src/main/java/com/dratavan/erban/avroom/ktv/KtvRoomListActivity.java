/*
 * Shows KTV rooms in two pager tabs, each a KtvRoomListFragment given tab id 1 or 2. A decorated
 * tab strip is bound to the same pager, so swipes and tab taps move together.
 */
package com.dratavan.erban.avroom.ktv;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.decoration.view.widgets.DecorationSectionView;
import com.dratavan.erban.adapter.TabPagerAdapter;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.erban.databinding.ActivityKtvRoomListBinding;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.LayoutId;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.activity_ktv_room_list)
public class KtvRoomListActivity extends BaseBindingActivity<ActivityKtvRoomListBinding> implements DecorationSectionView.SectionSelectListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, KtvRoomListActivity.class));
    }

    @Override
    protected void init() {
        // Titles, fragments and TabInfo entries are matched by position. Adding or reordering a
        // tab means changing all three lists together.
        String[] titles = {"最新", "最热"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(KtvRoomListFragment.newInstance(1));
        fragments.add(KtvRoomListFragment.newInstance(2));
        List<TabInfo> tabs = new ArrayList<>(2);
        tabs.add(new TabInfo(1, "最新"));
        tabs.add(new TabInfo(2, "最热"));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        DecorationSectionView decorationSectionView = new DecorationSectionView(this, tabs, 0);
        decorationSectionView.setOnSectionSelectListener(this);
        navigator.setAdapter(decorationSectionView);
        mBinding.magicIndicator.setNavigator(navigator);
        // Binding makes the indicator follow swipes on the pager. Taps go the other way, through
        // onTabSelected.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
        mBinding.setClick(this);
        initTitleBar("KTV房");
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(tabPagerAdapter);
    }

    @Override
    public void onTabSelected(int index) {
        // The tapped tab's index is also the pager page, because tabs and fragments share one
        // order.
        mBinding.viewPager.setCurrentItem(index);
    }
}
