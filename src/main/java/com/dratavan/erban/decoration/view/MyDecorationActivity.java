/*
 * Hosts the user's decoration screen: a five-tab pager of owned-item fragments under a tab strip,
 * with a banner carousel above it. init reads the starting tab from the launch intent, builds the
 * tabs and pager, then requests banners of skip type "3". The activity also acts as the car
 * fragment's DecorationHost, answering shouldLoadData so the fragment's visibility-driven load is
 * let through once. It is also the tab adapter's select listener, and onTabSelected moves the pager
 * when a tab is picked.
 */
package com.dratavan.erban.decoration.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.decoration.view.widgets.DecorationTabAdapter;
import com.dratavan.erban.home.adapter.BannerPagerAdapter;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerUtil;
import com.dratavan.erban.ui.widget.rollviewpager.hintview.ColorPointHintView;
import com.dratavan.erban.databinding.ActivityMyDecorationBinding;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@LayoutId(R.layout.activity_my_decoration)
public class MyDecorationActivity extends BaseBindingActivity<ActivityMyDecorationBinding> implements
        DecorationHost,
        View.OnClickListener,
        DecorationTabAdapter.OnTabSelectListener {

    /**
     * Starts the screen on the given tab index, 0 to 4. The index travels as the "position" extra
     * that init reads back.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MyDecorationActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Each tab fragment is created once in initViews and handed out by the pager adapter by
     * position, so the same instances serve the whole activity.
     */
    private MyHeadWearFragment headWearFragment;
    private MyCarFragment carFragment;
    private MyNameplateFragment nameplateFragment;
    private MyProfileCardFragment profileCardFragment;
    private MyChatBubbleFragment chatBubbleFragment;
    private ViewPager viewPager;
    private MagicIndicator indicator;

    private int position;
    /**
     * True only until the first shouldLoadData call.
     */
    private boolean firstLoad = true;

    /**
     * Fetches banners for the given skip type; on success it filters, sizes and fills the
     * carousel, and an empty result hides it. Failures are only logged, leaving the banner as the
     * layout set it.
     */
    private void loadBanners(String skipType) {
        GameHomeModel.get()
                .getHomeBanner(skipType)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<BannerInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BannerInfo> bannerInfos) {
                        // While market checking is on, banners with skip type 2 are dropped before
                        // the empty test, so a list holding only such banners hides the carousel.
                        if (MarketVerifyModel.get().isMarketChecking()) {
                            Iterator<BannerInfo> iterator = bannerInfos.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getSkipType() == 2) {
                                    iterator.remove();
                                }
                            }
                        }
                        if (CollectionUtils.isEmpty(bannerInfos)) {
                            mBinding.banner.setVisibility(View.GONE);
                            return;
                        } else {
                            mBinding.banner.setVisibility(View.VISIBLE);
                        }
                        //获取手机屏幕的宽度来设定转播图片的显示高度
                        ViewGroup.LayoutParams params = mBinding.banner.getLayoutParams();
                        int height = 90;
                        int width = 345;
                        // Width is the screen less 40dp of margin, and height keeps a 345:90 ratio
                        // using integer division. For a 1080px screen at density 3: 1080 - 120 =
                        // 960 wide, and 960 * 90 / 345 = 250 high.
                        int screenWidth = DensityUtil.getScreenWidth(context)-DensityUtil.dp2px(context,40);
                        params.width = screenWidth;
                        params.height = screenWidth * height / width;

                        mBinding.banner.setLayoutParams(params);
                        // Custom hint dots: the selected one is a 9x4dp white bar and the others
                        // are 4x4dp dots in color_66FFFFFF, both with 2dp corners.
                        mBinding.banner.setHintView(new ColorPointHintView(context,
                                Color.WHITE, context.getResources().getColor(R.color.color_66FFFFFF)) {
                            @Override
                            public Drawable makeFocusDrawable() {
                                //  选中状态
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.WHITE);
                                gradientDrawable.setCornerRadius(RollPagerUtil.dp2px(getContext(), 2f));
                                gradientDrawable.setSize(RollPagerUtil.dp2px(getContext(), 9f), RollPagerUtil.dp2px(getContext(), 4f));
                                return gradientDrawable;
                            }

                            @Override
                            public Drawable makeNormalDrawable() {
                                //  默认
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(context.getResources().getColor(R.color.color_66FFFFFF));
                                gradientDrawable.setCornerRadius(RollPagerUtil.dp2px(getContext(), 2f));
                                gradientDrawable.setSize(RollPagerUtil.dp2px(getContext(), 4f), RollPagerUtil.dp2px(getContext(), 4f));
                                return gradientDrawable;
                            }
                        });

                        // Items sit 8dp apart, pages advance every 3000 ms, and each transition
                        // lasts 500 ms.
                        final BannerPagerAdapter adapter = new BannerPagerAdapter(bannerInfos, context);
                        adapter.setItemSpacing(ScreenUtil.dip2px(8));
                        mBinding.banner.setAdapter(adapter);
                        mBinding.banner.setPlayDelay(3000);
                        //设置轮播切换的动画时长
                        mBinding.banner.setAnimationDurtion(500);
                        mBinding.banner.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AbsNimLog.e(e.getMessage());
                    }
                });
    }

    /**
     * Reads the position field to pick the opening page, so init must set position before calling
     * this.
     */
    private void initViews() {
        viewPager = mBinding.viewPager;
        indicator = mBinding.indicator;

        // Tab order must match the getItem branches below: index 0 is head wear through index 4
        // for chat bubbles, while the TabInfo ids run 1 to 5.
        final List<TabInfo> tabs = new ArrayList<>(5);
        tabs.add(new TabInfo(1, "头饰"));
        tabs.add(new TabInfo(2, "座驾"));
        tabs.add(new TabInfo(3, "铭牌"));
        tabs.add(new TabInfo(4, "资料卡"));
        tabs.add(new TabInfo(5, "聊天气泡"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        DecorationTabAdapter decorationTabAdapter = new DecorationTabAdapter(this, tabs);
        decorationTabAdapter.setOnTabSelectListener(this);
        commonNavigator.setAdapter(decorationTabAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);


        headWearFragment = new MyHeadWearFragment();
        // Only the car fragment gets this activity as its DecorationHost; the other fragments are
        // built without one.
        carFragment = MyCarFragment.newInstance(this);
        nameplateFragment = new MyNameplateFragment();
        profileCardFragment = new MyProfileCardFragment();
        chatBubbleFragment = new MyChatBubbleFragment();

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position past 3 falls through to the chat bubble fragment.
                if (position == 0) {
                    return headWearFragment;
                } else if (position == 1) {
                    return carFragment;
                } else if (position == 2) {
                    return nameplateFragment;
                } else if (position == 3) {
                    return profileCardFragment;
                } else {
                    return chatBubbleFragment;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Showing the car page hides the garage badge inside the indicator, and nothing in
                // this class shows it again.
                if (position == 1) {
                    indicator.findViewById(R.id.car_badge_garage).setVisibility(View.GONE);
                }
            }
        });
        // Opens on the tab passed through start, 0 by default.
        viewPager.setCurrentItem(position);
    }

    /**
     * Called when a tab is picked in the indicator. Moving the pager also fires the page listener
     * above, so picking the car tab hides its badge.
     */
    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void init() {
        initWhiteTitleBar("我的装扮");
        // The store, which links back here through its own "我的装扮".
        mTitleBar.addAction(new TitleBar.TextAction("装扮商城", Color.parseColor("#999999")) {
            @Override
            public void performAction(View view) {
                DecorationStoreActivity.start(MyDecorationActivity.this, position);
            }
        });
        // Must be read before initViews, which selects this page.
        position = getIntent().getIntExtra("position", 0);
        initViews();
        loadBanners("3");
    }

    /**
     * Returns true on the first call and false on every later one, so only the first caller's load
     * is let through.
     */
    @Override
    public boolean shouldLoadData() {
        boolean shouldLoadData = firstLoad;
        firstLoad = false;
        return shouldLoadData;
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    /**
     * Makes the status bar transparent with light-mode (dark) icons, to match needSteepStateBar
     * returning true.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }
}
