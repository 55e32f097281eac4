/*
 * Gift detail screen with two tabs. It builds two UserInfoGiftFragment pages (arguments 1 and 2,
 * titled ordinary and lucky gifts), a fragment pager adapter over them, and a CommonNavigator
 * title strip inside a MagicIndicator. Tapping a title moves the ViewPager, and
 * ViewPagerHelper.bind makes swipes move the indicator, so the two stay in step. Both pages are
 * kept offscreen, and each page change asks for a fresh layout.
 */
package com.dratavan.erban.ui.user;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.user.adapter.TitleAdapter;
import com.dratavan.erban.ui.user.adapter.FragmentListPagerAdapter;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户礼物明细界面
 */
public class UserGiftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gift);
        initWhiteTitleBar("礼物");
        ViewPager viewPager = findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        // Fragments and titles are matched by index, so the first title labels the fragment
        // created with 1 and the second title labels the one created with 2.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(UserInfoGiftFragment.newInstance(1, true));
        fragments.add(UserInfoGiftFragment.newInstance(2, true));
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        List<CharSequence> titles = new ArrayList<>(2);
        titles.add("普通礼物");
        titles.add("幸运礼物");
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setTitleWrapContent(true);
        TitleAdapter pagerTitleAdapter = new TitleAdapter(context, titles);
        pagerTitleAdapter.setOnTitleClickListener((position, badgePagerTitleView) -> {
            viewPager.setCurrentItem(position);
        });
        commonNavigator.setAdapter(pagerTitleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A limit of 2 keeps both tabs' fragments alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentListPagerAdapter);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager to measure and lay out again whenever a tab becomes selected.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }
}
