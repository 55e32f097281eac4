package com.dratavan.erban;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.home.dialog.NewUserHelloDialog;
import com.dratavan.erban.home.fragment.HomeFragment;
import com.dratavan.erban.splash.SplashActivity;
import com.dratavan.erban.home.fragment.MeFragment;
import com.dratavan.erban.miniworld.activity.AllTopicActivity;
import com.dratavan.erban.ui.im.recent.RecentListFragment;
import com.dratavan.xchat_android_core.channel_page.bean.NewUserHelloInfo;
import com.dratavan.xchat_android_core.channel_page.model.ChannelPageModel;
import com.dratavan.xchat_android_core.home.bean.MainTabInfo;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import java.util.function.Supplier;

/**
 * The launcher: the home screen with its bottom tabs, taken from InitialModel (the five defaults or
 * the server's bottom bar). The extra "gameTab" selects the 赛事 tab.
 */
public class MainActivity extends BaseActivity {

    public static final String KEY_GAME_TAB = "gameTab";
    /** Tab type of 赛事 (InitialModel's default list: 派对 1, 广场 2, 赛事 3, 消息 4, 我的 5). */
    private static final int TAB_TYPE_GAME = 3;
    private static final int TAB_TYPE_PARTY = 1;
    private static final int TAB_TYPE_SQUARE = 2;
    private static final int TAB_TYPE_MSG = 4;
    private static final int TAB_TYPE_ME = 5;

    private LinearLayout tabBar;
    private int selectedType;
    /** Whether the server answered on a new user's welcome; until then it is asked on each resume. */
    private boolean welcomeChecked;

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tabs);
        if (getIntent().getBooleanExtra(KEY_GAME_TAB, false)) {
            selectedType = TAB_TYPE_GAME;
        }
        InitialModel.get().getMainTabInfosLiveData().observe(this, this::showTabs);
        // The signed-in user's own info (the 我的 tab's card); the screens are told when it is in.
        UserModel.get().onlyUpdateLoginUserInfoCache();
        // The signed-in user's wallet (the 我的 tab's diamonds, the gift panel, the transfer page).
        PayModel.get().getWalletInfo().subscribe((wallet, error) -> {
        });
        if (savedInstanceState == null) {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!welcomeChecked) {
            ChannelPageModel.get().checkNewUserHello()
                    .compose(bindUntilEvent(ActivityEvent.PAUSE))
                    .subscribe(this::welcome, error -> {
                    });
        }
    }

    /** A new user is welcomed by a greeter, whose room the dialog enters. */
    private void welcome(NewUserHelloInfo info) {
        welcomeChecked = true;
        if (info.getSayHello()) {
            NewUserHelloDialog.Companion.newInstance(info).show(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(KEY_GAME_TAB, false)) {
            selectTab(TAB_TYPE_GAME);
        }
    }

    private void showTabs(List<MainTabInfo> tabs) {
        tabBar.removeAllViews();
        for (MainTabInfo tab : tabs) {
            TextView view = new TextView(this);
            view.setText(tab.getTabName());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColorStateList(R.color.main_tab_text, getTheme()));
            view.setTag(tab.getTabType());
            view.setOnClickListener(v -> selectTab((int) v.getTag()));
            tabBar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(selectedType != 0 ? selectedType : tabs.get(0).getTabType());
    }

    private void selectTab(int type) {
        if (type == TAB_TYPE_SQUARE) {
            // 广场 has no page here: it opens the square's topics.
            AllTopicActivity.start(this, null);
            return;
        }
        selectedType = type;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View view = tabBar.getChildAt(i);
            view.setSelected((int) view.getTag() == type);
        }
        if (type == TAB_TYPE_PARTY) {
            showPage("party", HomeFragment::new);
        } else if (type == TAB_TYPE_MSG) {
            showPage("msg", () -> RecentListFragment.newInstance(false));
        } else if (type == TAB_TYPE_ME) {
            showPage("me", MeFragment::new);
        } else if (type == TAB_TYPE_GAME) {
            // 赛事 has no page here: the other pages are hidden.
            showPage("game", Fragment::new);
        }
    }

    /**
     * Shows a tab's page in main_container: made the first time, then kept and shown again; the
     * other pages are hidden.
     */
    private void showPage(String tag, Supplier<Fragment> page) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (!tag.equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        Fragment shown = manager.findFragmentByTag(tag);
        if (shown == null) {
            shown = page.get();
            transaction.add(R.id.main_container, shown, tag);
        } else {
            transaction.show(shown);
        }
        transaction.commitNowAllowingStateLoss();
        // The pages reload what they show when they become visible.
        shown.setUserVisibleHint(true);
    }
}
