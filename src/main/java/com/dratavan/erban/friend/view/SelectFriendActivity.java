/*
 * Lets the user pick a friend, a followed user, a fan or, when allowed, a family group, and either
 * returns that pick to the calling screen or shares a dynamic post with it. The static starters
 * put a mode in "key_type" (4 to pick, 6 to share) and, for picking, a second operator. init reads
 * both and builds the pager pages, the tab strip and a search action from them.
 * confirmFamilyInvite and confirmSend show a confirm dialog for a chosen target. On OK, pick mode
 * sets a result and closes, while share mode goes through ShareConfirmListener to shareDynamic,
 * which sends an IM message.
 */
package com.dratavan.erban.friend.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.erban.R;
import com.dratavan.erban.adapter.TabPagerAdapter;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.databinding.ActivitySelectFriendBinding2;
import com.dratavan.erban.decoration.view.widgets.DecorationSectionView;
import com.dratavan.erban.home.fragment.AttentionListFragment;
import com.dratavan.erban.team.view.TeamFragment;
import com.dratavan.erban.ui.im.friend.FriendListFragment;
import com.dratavan.erban.ui.relation.FansListFragment;
import com.dratavan.erban.ui.search.SearchActivity;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.community.dynamic.DynamicModel;
import com.dratavan.xchat_android_core.community.im.DynamicImMsg;
import com.dratavan.xchat_android_core.community.im.WorldDynamicAttachment;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友界面
 */
@LayoutId(R.layout.activity_select_friend)
public class SelectFriendActivity extends BaseBindingActivity<ActivitySelectFriendBinding2> implements DecorationSectionView.SectionSelectListener {
    /**
     * These defaults fit the three-page layout; init raises the count to 4 and swaps in the
     * four-title array when hasFamilyTeam is set, so both must stay in step with createFragments.
     */
    private int pageCount = 3;
    private String[] titles = {"好友", "关注", "粉丝"};

    /**
     * Mode read from "key_type" in init: 4 picks a target and returns it, 6 shares a dynamic post,
     * and 0 when the extra is absent, which matches neither branch in the click handlers.
     */
    private int type;
    /**
     * Read from "KEY_SECOND_OPERATOR". 100 drops the follow page, the follow tab and the search
     * action; 101 adds the family invite slogan to the confirm dialogs; any nonzero value lets the
     * group page appear.
     */
    private int secondOperator = 0;
    private boolean hasFamilyTeam;

    /**
     * Each operator starter opens the screen in pick mode (type 4) and also uses the operator as
     * the request code, so the caller can tell the flows apart in its onActivityResult.
     */
    public static void startWithOperator100(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 100);
        activity.startActivityForResult(intent, 100);
    }

    public static void startWithOperator101(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 101);
        activity.startActivityForResult(intent, 101);
    }

    public static void startWithOperator102(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 102);
        activity.startActivityForResult(intent, 102);
    }

    public static void startWithOperator104(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 104);
        activity.startActivityForResult(intent, 104);
    }

    /**
     * 分享
     */
    public static void startForShare(Activity activity, DynamicImMsg data) {
        // Share mode is started without asking for a result; the post travels as a serializable
        // extra and is read back both by the search action and by confirmSend.
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 6);
        intent.putExtra("extra_dynamic_data", data);
        activity.startActivity(intent);
    }

    /**
     * Page order must match the tab order built in init: friends, then follow unless the operator
     * is 100, then fans, then the group page when hasFamilyTeam is set.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance(true, type));
        if (secondOperator != 100) {
            fragments.add(AttentionListFragment.newInstance(type));
        }
        fragments.add(FansListFragment.newInstance(type));
        if (hasFamilyTeam) {
            fragments.add(TeamFragment.newInstance(type));
        }
        return fragments;
    }

    @Override
    public void onTabSelected(int index) {
        // Tab clicks move the pager; the other direction, where pager swipes update the strip,
        // comes from the ViewPagerHelper binding at the end of init.
        mBinding.viewPager.setCurrentItem(index);
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", 0);
        initTitleBar(getString(R.string.title_select_friend));
        // Icon-only action: null text and zero for the color and the left drawable leave just the
        // search drawable showing.
        mBinding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                return null;
            }

            @Override
            public int getTextColor() {
                return 0;
            }

            @Override
            public int getTextDrawableLeft() {
                return 0;
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_send_search;
            }

            @Override
            public void performAction(View view) {
                // In pick mode the search screen gets the same operator; in share mode it needs
                // the post, and without the post the tap does nothing.
                if (type == 4) {
                    SearchActivity.startForSelect(SelectFriendActivity.this, secondOperator);
                } else if (type == 6) {
                    DynamicImMsg worldDynamicData = (DynamicImMsg) getIntent().getSerializableExtra("extra_dynamic_data");
                    if (worldDynamicData == null) return;
                    SearchActivity.startForShare(SelectFriendActivity.this, worldDynamicData);
                }
            }
        });
        // The group page needs all three: the user has a family, the screen is in pick mode, and
        // an operator was passed. For example, startWithOperator101 gives four pages for a user in
        // a family and three without one.
        hasFamilyTeam = FamilyModel.Instance().getMyFamily() != null && type == 4 && secondOperator != 0;
        if (hasFamilyTeam) {
            pageCount = 4;
            titles = new String[]{"好友", "关注", "粉丝", "群"};
        }
        // Keeping every page alive means switching tabs does not have to recreate a list fragment.
        mBinding.viewPager.setOffscreenPageLimit(pageCount);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), createFragments(), titles);
        mBinding.viewPager.setAdapter(adapter);
        // Tab ids 1 to 4 stay fixed even when the follow tab is skipped, so with operator 100 the
        // strip holds ids 1 and 3, plus 4 when there is a group.
        List<TabInfo> navigationTabs = new ArrayList<>(2);
        navigationTabs.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        if (secondOperator != 100) {
            navigationTabs.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        } else {
            // Operator 100 also takes away the search action added above.
            mBinding.titleBar.removeAllActions();
        }
        navigationTabs.add(new TabInfo(3, getString(R.string.tab_title_fans)));
        if (hasFamilyTeam) {
            navigationTabs.add(new TabInfo(4, getString(R.string.tab_title_team)));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // The section view starts on index 0 and reports clicks through onTabSelected.
        DecorationSectionView navigatorAdapter = new DecorationSectionView(this, navigationTabs, 0);
        navigatorAdapter.setOnSectionSelectListener(this);
        commonNavigator.setAdapter(navigatorAdapter);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with request code 200 that returns RESULT_OK has its data passed
        // straight to this screen's caller, so a pick made there also closes this screen.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Acts only in pick mode. On OK it returns the target uid and name with session type 2; cancel
     * leaves the screen open for another choice.
     */
    public void confirmFamilyInvite(String targetUid, String title, String targetName) {
        if (type == 4) {
            String slogan = "";
            if (101 == secondOperator) {
                slogan = getResources().getString(R.string.family_invite_friends_slogan);
            }
            getDialogManager().showOkCancelWithTitleDialog(title, targetName, slogan, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_TARGET_UID", targetUid);
                    intent.putExtra("EXTRA_TARGET_NAME", targetName);
                    intent.putExtra("EXTRA_SESSION_TYPE", 2);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Pick mode returns the target after the confirm dialog. Share mode instead asks to confirm
     * sharing to the named target and, on OK, sends through ShareConfirmListener; without the
     * intent or the post extra no dialog is shown.
     */
    public void confirmSend(String targetUid, String title, String targetName) {
        if (type == 4) {
            String slogan = "";
            if (101 == secondOperator) {
                slogan = getResources().getString(R.string.family_invite_friends_slogan);
            }
            getDialogManager().showOkCancelWithTitleDialog(title, targetName, slogan, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_TARGET_UID", targetUid);
                    intent.putExtra("EXTRA_TARGET_NAME", targetName);
                    setResult(Activity.RESULT_OK, intent);
                    intent.putExtra("EXTRA_SESSION_TYPE", 1);
                    finish();
                }
            });
        } else if (type == 6) {
            if (getIntent() == null) {
                return;
            }
            DynamicImMsg worldDynamicData = (DynamicImMsg) getIntent().getSerializableExtra("extra_dynamic_data");
            if (worldDynamicData == null) {
                return;
            }
            getDialogManager().showOkCancelDialog("确认分享给" + targetName + "？", new ShareConfirmListener(this, worldDynamicData, targetUid));
        }
    }

    /**
     * Entry point used by ShareConfirmListener once the user confirms.
     */
    public void shareDynamic(DynamicImMsg message, String targetUid) {
        sendShareMessage(message, targetUid);
    }

    /**
     * The toast and the share report run on the main thread, and the report's result and errors
     * are dropped. The screen finishes right after subscribing, not after the send completes.
     */
    private void sendShareMessage(DynamicImMsg data, String uid) {
        IMMessage message = WorldDynamicAttachment.createShareMsg(data, uid);
        IMNetEaseManager.get().sendMessage(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DontWarnObserver<Boolean>() {
                    @Override
                    public void accept(Boolean result, String error) {
                        super.accept(result, error);
                        // A non-null error text means the send failed; only a success reports the
                        // share, using the post's publisher, world and dynamic ids.
                        if (error != null) {
                            ToastUtils.show(error);
                        } else {
                            ToastUtils.show("分享成功");
                            DynamicModel.get().reportShare(data.getPublishUid(), data.getWorldId(), data.getDynamicId()).subscribe(r -> {
                            }, e -> {
                            });
                        }
                    }
                });
        finish();
    }
}
