/*
 * Hosts three tabbed lists of friends, followed users and fans, from which the user picks who
 * receives a car or headwear passed in through the intent. init reads the send type and the
 * decoration objects, adds a search action to the title bar, builds the pager of list fragments
 * and binds the tab indicator to it. Each list fragment calls sendDecoration with the chosen user,
 * which opens a confirmation dialog built for the current type. A result that comes back with
 * request code 200 and RESULT_OK is passed on to this activity's caller before it closes.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.R;
import com.dratavan.erban.adapter.TabPagerAdapter;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.databinding.ActivityDecorationSendBinding;
import com.dratavan.erban.decoration.view.widgets.DecorationSectionView;
import com.dratavan.erban.ui.search.SearchActivity;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.erban.widget.dialog.SendDecorationDialog;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.LayoutId;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.activity_decoration_send)
public class DecorationSendActivity extends BaseBindingActivity<ActivityDecorationSendBinding> implements DecorationSectionView.SectionSelectListener{
    /**
     * These titles go to TabPagerAdapter; the visible tab labels come from the string resources
     * placed into tabInfos in init.
     */
    private String[] tabTitles = new String[]{"好友", "关注", "粉丝"};
    // 1 sends a car, 2 sends a headwear
    private int sendType;
    /**
     * Read from the "carInfo" extra; sendDecoration does nothing for type 1 when it is absent.
     */
    private CarInfo carInfo;
    /**
     * Read from the "wearInfo" extra; when it is null, sends of type 2 do nothing.
     */
    private HeadWearInfo headWearInfo;

    /** Opens the picker of who is given this car (type 1) or head wear (type 2). */
    public static void start(Context context, int type, CarInfo carInfo, HeadWearInfo wearInfo) {
        context.startActivity(new Intent(context, DecorationSendActivity.class)
                .putExtra("key_type", type).putExtra("carInfo", carInfo).putExtra("wearInfo", wearInfo));
    }

    /**
     * The order here must match the TabInfo order built in init, because a section index selects
     * the pager page at the same position.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance());
        fragments.add(AttentionListFragment.newInstance());
        fragments.add(FansListFragment.newInstance());
        return fragments;
    }

    @Override
    public void onTabSelected(int position) {
        // Keeps the pager in step when a section in DecorationSectionView is picked directly.
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    public void init() {
        // A missing extra falls back to 1, the car path.
        sendType = getIntent().getIntExtra("key_type", 1);
        if(sendType != 1 && sendType != 2) {
            finish();
        }

        carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
        headWearInfo = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");

        initTitleBar(getString(R.string.title_select_friend));
        mBinding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                return null;
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_send_search;
            }

            @Override
            public int getTextDrawableLeft() {
                return 0;
            }

            @Override
            public int getTextColor() {
                return 0;
            }

            @Override
            public void performAction(View view) {
                // Search is started with the same decoration as this screen, so the receiver can
                // be picked there instead; any other type does nothing.
                switch (sendType) {
                    case 2:
                        SearchActivity.startForHeadWear(DecorationSendActivity.this, headWearInfo);
                        break;
                    case 1:
                        SearchActivity.startForCar(DecorationSendActivity.this, carInfo);
                        break;
                }
            }
        });
        // A limit of 3 keeps all three list fragments alive while the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), createFragments(), tabTitles));
        List<TabInfo> tabInfos = new ArrayList<>(2);
        tabInfos.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        tabInfos.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        tabInfos.add(new TabInfo(3, getString(R.string.tab_title_fans)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        DecorationSectionView numIndicatorAdapter = new DecorationSectionView(this, tabInfos, 0);
        numIndicatorAdapter.setOnSectionSelectListener(this);
        commonNavigator.setAdapter(numIndicatorAdapter);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager so that swiping pages also moves the indicator.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 200) {
            if(resultCode == RESULT_OK) {
                // Passes the returned intent on unchanged, so this activity's caller sees the same
                // result.
                setResult(RESULT_OK, data);
                finish();
            }
        }

    }

    /**
     * Called by the list fragments with the tapped user's uid and nick. It picks the car or
     * headwear dialog by sendType and returns without showing anything when the matching
     * decoration extra was missing.
     */
    public void sendDecoration(long uid, String userName) {
        switch (sendType) {
            case 1:
                if(carInfo == null) return;
                SendDecorationDialog.Params carParams = new SendDecorationDialog.Builder()
                        .setType(4)
                        .setNick(userName)
                        .setCarInfo(carInfo)
                        .setTargetUid(uid)
                        .build();
                new SendDecorationDialog(context, getDialogManager(), carParams).show();
                break;
            case 2:
                if(headWearInfo == null) return;
                SendDecorationDialog.Params headParams = new SendDecorationDialog.Builder()
                        .setType(3)
                        .setNick(userName)
                        .setHeadWearInfo(headWearInfo)
                        .setTargetUid(uid)
                        .build();
                new SendDecorationDialog(context, getDialogManager(), headParams).show();
                break;
        }
    }
}
