/*
 * Screen listing mini world topic categories as tabs over a ViewPager of FansListFragment pages.
 * onCreate fills the pager with a single page for id "0" so it is not empty. The categories later
 * delivered through the IMiniWorldView callbacks replace that page with one page per category and
 * a tab strip. An optional miniWorldCategoryId extra picks which tab opens first. Empty results
 * show a no-data view and failures show a reload view.
 */
package com.dratavan.erban.miniworld.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.adapter.CommonFragmentPagerAdapter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.miniworld.fragment.FansListFragment;
import com.dratavan.erban.miniworld.presenter.MiniWorldPresenter;
import com.dratavan.erban.mvp.view.IMiniWorldView;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;
import com.dratavan.xchat_android_core.miniworld.bean.MiniWorldCategoryInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MiniWorldPresenter.class)
public class AllTopicActivity extends BaseMvpActivity<IMiniWorldView, MiniWorldPresenter> implements IMiniWorldView {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Category to open first, or -1 when none was passed.
     */
    private int categoryId;
    private List<MiniWorldCategoryInfo> categories;
    private boolean pendingStatusHide;

    /**
     * The extra is added only for a non-null, non-zero id, so null and 0 both reach onCreate as
     * the default -1.
     */
    public static void start(Context context, Integer miniWorldCategoryId) {
        Intent intent = new Intent(context, AllTopicActivity.class);
        if (null != miniWorldCategoryId && miniWorldCategoryId != 0) {
            intent.putExtra("miniWorldCategoryId", miniWorldCategoryId);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_topic);
        initWhiteTitleBar("更多话题");
        initViews();

        // A value of -1 means no preferred category, and onGetCategoriesSuccess then keeps the
        // first tab.
        categoryId = getIntent().getIntExtra("miniWorldCategoryId", -1);

        List<Fragment> fragments = new ArrayList<>();
        // Placeholder page shown until categories arrive.
        fragments.add(FansListFragment.newInstance("0"));
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Keeps up to five pages on each side of the current one alive, so nearby tabs are not
        // recreated when switching.
        viewPager.setOffscreenPageLimit(5);

    }

    private void initViews() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void onGetCategoriesSuccess(List<MiniWorldCategoryInfo> infos) {
        if (CollectionUtils.isEmpty(infos)) {
            onGetCategoriesEmpty();
            return;
        }

        categories = infos;

        List<String> tabs = new ArrayList<>();
        List<Fragment> testDatas = new ArrayList<>();
        int defaultShowIndex = 0;
        for (int i = 0; i < infos.size(); i++) {
            MiniWorldCategoryInfo info = infos.get(i);
            // Null entries add no fragment.
            if (info == null) {
                continue;
            }
            // Example: with categoryId 7 and ids 3, 7 and 9, defaultShowIndex becomes 1; with no
            // match, or with categoryId -1, it stays 0.
            if (-1 != categoryId) {
                if (info.getId() == categoryId) {
                    defaultShowIndex = testDatas.size();
                }
            }
            tabs.add(info.getTypeName());
            testDatas.add(FansListFragment.newInstance(String.valueOf(info.getId())));
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Indicator sizes are given in dp and converted to pixels: 4 high, 18 wide, with a
                // corner radius of 2.
                indicator.setLineHeight(DensityUtil.dip2px(context, 4.0));
                indicator.setLineWidth(DensityUtil.dip2px(context, 18.0));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 2.0));
                indicator.setColors(ContextCompat.getColor(context, R.color.appColor));
                return indicator;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setBackgroundColor(0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page, and ViewPagerHelper.bind
                        // keeps the indicator following swipes.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // A new adapter replaces the placeholder page from onCreate with one page per non-null
        // category.
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), testDatas));

        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setOffscreenPageLimit(5);
        // Set after the new adapter is installed, so the chosen index refers to the category pages
        // and not the placeholder.
        viewPager.setCurrentItem(defaultShowIndex);

        if (pendingStatusHide) {
            pendingStatusHide = false;
            hideStatus();
        }
    }

    @Override
    public void onGetCategoriesEmpty() {
        showNoData("暂无数据");
    }

    @Override
    public void onGetCategoriesFail(Throwable t) {
        showReload(-1);
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        getMvpPresenter().loadCategories();
    }
}
