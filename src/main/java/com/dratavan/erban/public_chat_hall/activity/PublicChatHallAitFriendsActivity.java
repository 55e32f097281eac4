/*
 * Row adapters in the three tab fragments call tick, which posts an AitFriendEvent on the default
 * EventBus. This activity registers in init, collects those events into picked, and unregisters in
 * onDestroy, so ticks count only while it is alive. On confirm, picked becomes two parallel lists
 * in one event: uids and nicks, in tick order.
 */
package com.dratavan.erban.public_chat_hall.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.R;
import com.dratavan.erban.adapter.TabPagerAdapter;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.databinding.ActivityPublicChatHallAitFriendsBinding;
import com.dratavan.erban.decoration.view.widgets.DecorationSectionView;
import com.dratavan.erban.h0.event.AitFriendEvent;
import com.dratavan.erban.h0.event.PublicChatHallSelectFriendEvent;
import com.dratavan.erban.h0.fragment.PublicChatHallAttentionFragment;
import com.dratavan.erban.h0.fragment.PublicChatHallFansFragment;
import com.dratavan.erban.h0.fragment.PublicChatHallFriendFragment;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.LayoutId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The public chat hall's @-friend picker: friends, follows and fans in three tabs. A row's tick
 * comes here as an AitFriendEvent (type "add" or "remove"); 确定 hands the ticked users back as a
 * PublicChatHallSelectFriendEvent and closes.
 */
@LayoutId(R.layout.activity_public_chat_hall_ait_friends)
public class PublicChatHallAitFriendsActivity extends BaseBindingActivity<ActivityPublicChatHallAitFriendsBinding>
        implements DecorationSectionView.SectionSelectListener {

    /**
     * In onAitFriendEvent, any type other than TYPE_ADD counts as a removal.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_REMOVE = "remove";

    /** Ticked users, uid to nick, in the order they were ticked. */
    private final Map<String, String> picked = new LinkedHashMap<>();

    /** Hands a row's tick (picked or not) to the picker. */
    public static void tick(boolean isPicked, long uid, String nick) {
        // The uid is turned into a string here, so the same user always maps to the same key in
        // picked.
        EventBus.getDefault().post(new AitFriendEvent().setType(isPicked ? TYPE_ADD : TYPE_REMOVE)
                .setUid(String.valueOf(uid)).setNick(nick));
    }

    @Override
    protected void init() {
        // Registering comes first, before the tab fragments exist, so no tick from them is missed.
        EventBus.getDefault().register(this);
        initTitleBar(getString(R.string.entries_ait_friends));
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.entries_ait_confirm), Color.parseColor("#4C5AF1")) {
            @Override
            public void performAction(View view) {
                // A LinkedHashMap yields keys and values in the same order, so index i of the uids
                // pairs with index i of the names. For example, tick A, tick B, untick A, tick A
                // gives [B, A].
                EventBus.getDefault().post(new PublicChatHallSelectFriendEvent()
                        .setUids(new ArrayList<>(picked.keySet()))
                        .setUserNames(new ArrayList<>(picked.values())));
                finish();
            }
        });
        String[] titles = {getString(R.string.tab_title_friends), getString(R.string.tab_title_attentions), getString(R.string.tab_title_fans)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PublicChatHallFriendFragment.newInstance());
        fragments.add(PublicChatHallAttentionFragment.newInstance());
        fragments.add(PublicChatHallFansFragment.newInstance());
        // Tab ids run from 1 (friends 1, follows 2, fans 3), while the fragment list is indexed
        // from 0.
        List<TabInfo> tabs = new ArrayList<>(3);
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabInfo(i + 1, titles[i]));
        }
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        DecorationSectionView sectionView = new DecorationSectionView(this, tabs, 0);
        sectionView.setOnSectionSelectListener(this);
        navigator.setAdapter(sectionView);
        mBinding.magicIndicator.setNavigator(navigator);
        // All three lists stay alive, so their ticks stay while the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    @Override
    public void onTabSelected(int index) {
        // The tab index is used directly as the pager position, so titles and fragments must stay
        // in the same order.
        mBinding.viewPager.setCurrentItem(index);
    }

    @Subscribe
    public void onAitFriendEvent(AitFriendEvent event) {
        if (TYPE_ADD.equals(event.getType())) {
            // Ticking a user already picked only replaces the nick; the user keeps its place in
            // the order.
            picked.put(event.getUid(), event.getNick());
        } else {
            // Removing a user who was never picked changes nothing.
            picked.remove(event.getUid());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
