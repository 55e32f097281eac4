/*
 * A bottom-sheet dialog for picking a gift from tabbed, paged grids and sending it to one target
 * user or to selected mic members. onCreate sets the layout and creates the disposable set, then
 * calls initViews, which builds the tab indicator and opens the first tab through
 * loadGiftTypeAndSelect. That method picks the tab's cached list, splits it into pages with
 * buildGiftPages and hands them to setupGiftPager. The current selection, held in selectedGiftItem
 * and currentGiftInfo, drives the send button, balance text, rank views and, on tab 4, a drawing
 * overlay. Sends go out through GiftSendListener with a callback that restores the button, and the
 * EventBus and Rx subscriptions opened in onCreate are released in onDetachedFromWindow.
 */
package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.firstcharge.FirstChargeDialog;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.radish.task.activity.TaskCenterActivity;
import com.dratavan.erban.ui.gift.dialog.GiftItem;
import com.dratavan.erban.ui.gift.dialog.PageIndicatorView;
import com.dratavan.erban.ui.pay.ChargeDialog;
import com.dratavan.erban.ui.webview.DialogWebViewActivity;
import com.dratavan.erban.ui.widget.dialog.ManualNumberDialog;
import com.dratavan.erban.ui.widget.drawgift.DrawGiftManager;
import com.dratavan.erban.ui.widget.drawgift.DrawGiftView;
import com.dratavan.erban.ui.widget.recyclerview.decoration.GridSpaceDecoration;
import com.dratavan.erban.ui.widget.magicindicator.GiftIndicator;
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;
import com.dratavan.erban.utils.TextFormatUtil;
import com.dratavan.erban.utils.SpanBuilder;
import com.dratavan.erban.vip.VipMainActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;
import com.dratavan.xchat_android_core.gift.bean.SimpleUserInfo;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.StringExtensionKt;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.adapter.CommonAdapter;
import com.dratavan.xchat_android_library.adapter.SelectableItem;
import com.dratavan.xchat_android_library.utils.NumberFormatUtil;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.erban.ui.widget.SimpleTextWatcher;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.zyyoona7.lib.EasyPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick switch serves the dialog's views and the number popup's entries; the AvatarAdapter
 * callback reprices the drawing when the chosen recipients change.
 */
public class GiftDialog extends BottomSheetDialog implements View.OnClickListener, AvatarAdapter.AvatarSelectListener {

    /**
     * The constructor's context, which later code casts to Activity, BaseActivity or
     * RxAppCompatActivity, so the dialog needs an activity context.
     */
    private Context context;
    private View rootView;
    /**
     * Count sent per recipient. The value -1 stands for "all" and is resolved to the selected
     * gift's count when sending. It starts at 1.
     */
    private int sendNumber = 1;
    /**
     * Rebuilt by setupNumberPopup on each tab load; setSendNumber dismisses it, so it must exist
     * before any number is set.
     */
    private EasyPopup numberPopup;// 数字数量选择
    /**
     * Wallet snapshot read at construction and re-read on UpdateWalletInfoEvent; when it is null,
     * showBalance leaves the gold text unchanged.
     */
    private WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
    /**
     * Chooses what the recharge text opens: 0 opens ChargeDialog and 1 opens the task center;
     * onGiftSelected and showBalance reset it to 0.
     */
    private int rechargeAction = 0;     //充值按钮弹框来源
    /**
     * 0 means no single recipient; in room mode that shows the mic-member avatar strip instead of
     * one user's header.
     */
    private long targetUid;
    /**
     * 0 opens the first tab; any other value makes initViews open the tab holding that gift with
     * the gift preselected.
     */
    private int giftId;
    /**
     * Pages of the current tab; onRecieveGiftKnapMsg lowers counts inside these items in place.
     */
    private List<List<GiftItem>> currentPageGifts;

    /**
     * Room-mode panel with no specific recipient and a gift to preselect.
     */
    public GiftDialog(Context context, int giftId) {
        this(context, 0L, true, false, true, giftId);
    }

    public GiftDialog(Context context, long targetUid, boolean isRoomMode, @Deprecated boolean isShowForFollow, @Deprecated boolean isShowForGuardHost) {
        this(context, targetUid, isRoomMode, isShowForFollow, isShowForGuardHost, 0);
    }

    /**
     * micMembers is built here from AvRoomDataManager's mic queue, so it reflects the room when
     * the dialog is constructed, not when it is shown. isTargetOnMic compares the target uid as a
     * string, so a targetUid of 0 is checked as the account "0".
     */
    public GiftDialog(Context context, long targetUid, boolean isRoomMode, @Deprecated boolean isShowForFollow, @Deprecated boolean isShowForGuardHost, int giftId) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.targetUid = targetUid;
        this.giftId = giftId;
        this.micMembers = new ArrayList<>();
        this.micMembers.addAll(buildMicMembers(targetUid));
        this.isRoomMode = isRoomMode;
        this.isTargetOnMic = AvRoomDataManager.get().checkIsOnMicByAccount(String.valueOf(targetUid));
    }


    /**
     * Each show* method below toggles these state views so that one of pager, loading, failed or
     * empty is in front.
     */
    private View giftContainerView, sendContainer;
    private View loadingLayout;
    private View loadFailedLayout;
    private View emptyLayout;
    private View reloadView;
    private View loadingIcon;
    private View tabsLayout;

    // 画画礼物
    private View drawGiftLayout;
    /**
     * Drawing-mode controls shown only while updateDrawGiftMode keeps the overlay active; the tips
     * text carries the drawn count and cost.
     */
    private TextView drawGiftTipsText;
    private View removeLastButton;
    private View removeAllButton;
    private View drawGiftCloseButton;
    /**
     * Set true when a grid item is tapped and false on each tab load or close click;
     * updateDrawGiftMode reads it together with the current tab.
     */
    private boolean drawGiftActive;
    @Nullable
    private DrawGiftManager drawGiftManager;

    private GiftIndicator giftIndicator;
    private TextView rechargeText, goldText, nickText;
    private ImageView numberArrowView;
    private TextView numberText;
    private PageIndicatorView pageIndicator;
    private CircleImageView avatarView;
    private ImageView nobleEntryView;//贵族入口
    private View giftNumberLayout;
    private View weekInLayout;//周星申请
    private View starWeekLayout;//排行榜
    private TextView charmNickText, levelNickText;
    private ImageView charmAvatarView, levelAvatarView;
    private TextView luckyBagIntroText;
    private TextView giftValueText;//礼物总价值

    private EditText messageEdit;
    private ViewPager giftViewPager;
    private View firstRechargeView;//首冲图标
    private RecyclerView avatarListView;

    private AvatarAdapter avatarAdapter;
    private GiftInfo currentGiftInfo;
    private HorizontalScrollView tabScrollLayout;

    /**
     * Each room-scoped fetcher passes the current room uid as a string plus a fixed type code;
     * this one requests type 3.
     */
    private List<GiftInfo> getLuckyGifts() {
        return GiftModel.get().getGiftInfosByType(String.valueOf(AvRoomDataManager.get().getRoomUid()), 3);
    }

    private List<GiftInfo> getWeekStarGifts() {
        return GiftModel.get().getGiftInfosByType(String.valueOf(AvRoomDataManager.get().getRoomUid()), 8);
    }

    /**
     * Noble gifts are fetched by type 7 without a room id; loadGiftTypeAndSelect also uses this
     * list to show or hide tab 2.
     */
    private List<GiftInfo> getNobleGifts() {
        return GiftModel.get().getGiftInfoList(7);
    }

    private List<GiftInfo> getDoodleGifts() {
        return GiftModel.get().getGiftInfosByType(String.valueOf(AvRoomDataManager.get().getRoomUid()), 10);
    }

    private Button sendButton;

    /**
     * Keeps a gift unless it is a noble gift with a non-zero level. For example, a noble gift at
     * level 2 is dropped, while a noble gift at level 0 and any non-noble gift stay.
     */
    private List<GiftInfo> getNormalGifts() {
        List<GiftInfo> list = getRoomGiftList();
        List<GiftInfo> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GiftInfo giftInfo = list.get(i);
            if (!giftInfo.isNobleGift() || giftInfo.getLevel() == 0) {
                ret.add(giftInfo);
            }
        }
        return ret;
    }

    /**
     * 是否是房间的礼物面板
     */
    private boolean isRoomMode;
    private boolean isTargetOnMic;
    /**
     * Static, so it is shared by every instance; it is appended to the recharge statistic event
     * and cleared in onStop.
     */
    public static String sourceTag = "";

    /**
     * Binds views and listeners, shows the loading state with a spinning icon, chooses and loads
     * the opening tab, then sets up either the recipient strip or the single-user header. It adds
     * to disposables, so onCreate must create that set first.
     */
    @SuppressLint("CheckResult")
    private void initViews(View contentView) {

        TextView tvRecharge = contentView.findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(this);
        sendButton = contentView.findViewById(R.id.btn_send);
        emptyLayout = contentView.findViewById(R.id.layout_empty);
        loadingLayout = contentView.findViewById(R.id.layout_loading);
        loadFailedLayout = contentView.findViewById(R.id.layout_load_failed);
        reloadView = contentView.findViewById(R.id.tv_reload);
        reloadView.setOnClickListener(this);
        loadingIcon = contentView.findViewById(R.id.iv_loading);
        tabScrollLayout = contentView.findViewById(R.id.hsv_tabs);
        giftContainerView = contentView.findViewById(R.id.rl_gifts);
        tabsLayout = contentView.findViewById(R.id.ll_tabs);
        drawGiftLayout = contentView.findViewById(R.id.ll_draw_gift);
        drawGiftTipsText = contentView.findViewById(R.id.tv_draw_gift_tips);
        removeLastButton = contentView.findViewById(R.id.iv_draw_gift_remove_last);
        removeAllButton = contentView.findViewById(R.id.iv_draw_gift_remove_all);
        drawGiftCloseButton = contentView.findViewById(R.id.iv_draw_gift_close);
        drawGiftCloseButton.setOnClickListener(this);
        removeLastButton.setOnClickListener(this);
        removeAllButton.setOnClickListener(this);
        showLoading();
        startLoadingAnimation();
        sendButton.setOnClickListener(this);
        giftNumberLayout = contentView.findViewById(R.id.gift_number_layout);
        giftNumberLayout.setOnClickListener(this);

        List<GiftTab> tabs = new ArrayList<>();
        // Tab ids 0 to 5 are the type numbers that loadGiftTypeAndSelect, loadGifts and
        // scrollTabTo branch on: gifts, lucky, noble, week star, doodle and backpack.
        tabs.add(new GiftTab(0, "礼物", "礼物"));
        tabs.add(new GiftTab(1, "幸运礼物", "幸运礼物"));
        tabs.add(new GiftTab(2, "贵族", "贵族"));
        tabs.add(new GiftTab(3, "周星礼物", "周星礼物"));
        tabs.add(new GiftTab(4, "涂鸦礼物", "涂鸦礼物"));
        tabs.add(new GiftTab(5, "背包", "背包"));
        giftIndicator = contentView.findViewById(R.id.gift_indicator);
        giftIndicator.initTabs(tabs, context.getResources().getColor(R.color.color_999999), context.getResources().getColor(R.color.color_ffbc51));
        // Each tab selection first redraws from cached lists; tab 1 also refreshes from the server
        // with isFromButton false, so a failed refresh shows no error layout.
        giftIndicator.getTabSelectObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    loadGiftType(integer);
                    if (integer == 1) {
                        loadGifts(false);
                    }
                });
        // Outside room mode the lucky and doodle tabs are hidden, leaving no way to reach drawing
        // mode from the tab bar.
        if (isRoomMode) {
            giftIndicator.showTab(1);
        } else {
            giftIndicator.hideTab(1);
            giftIndicator.hideTab(4);
        }
        giftViewPager = contentView.findViewById(R.id.gridView);
        pageIndicator = contentView.findViewById(R.id.indicator);
        // Stays invisible until setupGiftPager finds more than one page.
        pageIndicator.setVisibility(View.INVISIBLE);

        goldText = contentView.findViewById(R.id.tv_text_gold);
        rechargeText = contentView.findViewById(R.id.tv_recharge);
        charmAvatarView = contentView.findViewById(R.id.iv_avatar_charm);
        levelAvatarView = contentView.findViewById(R.id.iv_avatar_level);
        charmNickText = contentView.findViewById(R.id.tv_nick_charm);
        levelNickText = contentView.findViewById(R.id.tv_nick_level);
        starWeekLayout = contentView.findViewById(R.id.ll_star_week);
        weekInLayout = contentView.findViewById(R.id.ll_week_in);
        weekInLayout.setOnClickListener(this);

        numberText = contentView.findViewById(R.id.gift_number_text);
        numberArrowView = contentView.findViewById(R.id.iv_gift_number_options);
        avatarView = contentView.findViewById(R.id.avatar);

        nickText = contentView.findViewById(R.id.nick);
        avatarListView = contentView.findViewById(R.id.avatar_list);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        avatarListView.setLayoutManager(layoutManager);
        // A horizontal strip of mic members spaced 10dp apart.
        avatarListView.addItemDecoration(new GridSpaceDecoration(DensityUtil.dip2px(context, 10.0), false, true));

        nobleEntryView = contentView.findViewById(R.id.iv_open_noble);
        messageEdit = contentView.findViewById(R.id.et_gift_message);

        nobleEntryView.setOnClickListener(this);
        sendContainer = contentView.findViewById(R.id.send_container);
        emptyLayout.setVisibility(View.GONE);
        firstRechargeView = contentView.findViewById(R.id.iv_first_recharge);
        luckyBagIntroText = contentView.findViewById(R.id.tv_lucky_bag_intro);
        giftValueText = contentView.findViewById(R.id.tv_gift_value);
        firstRechargeView.setOnClickListener(this);
        luckyBagIntroText.setOnClickListener(this);

        // Maps the preselected gift's type to a tab: 7 to tab 2, 2 to tab 0, 3 to tab 1 and 8 to
        // tab 3. Any other type, or a giftId the model cannot find, falls back to tab 0 with the
        // first item selected. For example, a type-8 gift opens the week-star tab.
        int defaultIndicatorPosition = 0;
        if (giftId == 0) {
            giftIndicator.setPosition(defaultIndicatorPosition);
            loadGiftType(giftIndicator.getCurrrentType());
        } else {
            GiftInfo selectGiftInfo = GiftModel.get().findGiftInfoById(giftId);
            int defaultPosition = 0;
            if (selectGiftInfo != null) {
                switch (selectGiftInfo.getGiftType()) {
                    case 7:
                        defaultPosition = 2;
                        break;
                    case 2:
                        defaultPosition = 0;
                        break;
                    case 3:
                        defaultPosition = 1;
                        break;
                    case 8:
                        defaultPosition = 3;
                        break;
                }
            }
            giftIndicator.setPosition(defaultPosition);
            loadGiftTypeAndSelect(giftIndicator.getCurrrentType(), selectGiftInfo);
        }
        View avatarContainerView = contentView.findViewById(R.id.desc_layout);
        // Room mode with an on-mic target or no target shows the selectable avatar strip. The
        // adapter is created only when micMembers is non-empty, so avatarAdapter may stay null and
        // sending then falls through to the no-one-on-mic message.
        if (this.isRoomMode && (this.isTargetOnMic || this.targetUid == 0)) {
            avatarListView.setVisibility(View.VISIBLE);
            avatarContainerView.setVisibility(View.GONE);
            if (micMembers != null && micMembers.size() > 0) {
                avatarAdapter = new AvatarAdapter(this.getContext());
                avatarAdapter.setMicMembers(micMembers);
                avatarAdapter.setAvatarSelectListener(this);
                avatarListView.setAdapter(avatarAdapter);
            }
        } else {
            // Otherwise a single recipient header is loaded asynchronously; with an
            // RxAppCompatActivity context the request is tied to that activity's lifecycle, so a
            // late result is dropped after it ends.
            avatarListView.setVisibility(View.INVISIBLE);
            avatarContainerView.setVisibility(View.VISIBLE);
            Single<UserInfo> singleUserInfo = UserModel.get().getUserInfo(this.targetUid);
            if (context instanceof RxAppCompatActivity) {
                singleUserInfo = singleUserInfo.compose(((RxAppCompatActivity) context).bindToLifecycle());
            }
            singleUserInfo.subscribe(this::bindUserInfo, Throwable::printStackTrace);
        }
        // More than 15 characters after trimming triggers a toast and disables send; for example,
        // 16 characters disable it.
        this.messageEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 15) {
                    ToastUtils.show(getContext().getString(R.string.tips_input_gift_message_limit));
                    sendButton.setEnabled(false);
                }
            }
        });
        // Prefetches the backpack list and discards the result; the disposable joins the set
        // released on detach.
        disposables.add(GiftModel.get().requestKnapGiftInfos().subscribe());
        // The first-charge icon appears only when the current user's info reports isFirstCharge;
        // FirstChargeEvent hides it again.
        if (isRoomMode) {
            UserModel.get().getCurrentUserInfo()
                    .compose(RxHelper.bindContext(context))
                    .subscribe(this::updateFirstChargeVisibility, Throwable::printStackTrace);
        }
    }

    /**
     * Created in onCreate before initViews; disposed and set to null in onDetachedFromWindow.
     */
    private CompositeDisposable disposables;

    /**
     * The "all" entry is offered only for the backpack, where an item has a finite count to send
     * whole. Dismissal rotates the arrow back, pairing with the turn in toggleNumberPopup.
     */
    private void setupNumberPopup(boolean isKnap) {
        numberPopup = new EasyPopup(getContext())
                .setContentView(R.layout.dialog_gift_number)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        numberPopup.getView(R.id.number_1).setOnClickListener(this);
        numberPopup.getView(R.id.number_10).setOnClickListener(this);
        numberPopup.getView(R.id.number_66).setOnClickListener(this);
        numberPopup.getView(R.id.number_99).setOnClickListener(this);
        numberPopup.getView(R.id.number_188).setOnClickListener(this);
        numberPopup.getView(R.id.number_520).setOnClickListener(this);
        numberPopup.getView(R.id.number_1314).setOnClickListener(this);
        if (isKnap) {
            numberPopup.getView(R.id.number_all).setVisibility(View.VISIBLE);
            numberPopup.getView(R.id.number_all).setOnClickListener(this);
        } else {
            numberPopup.getView(R.id.number_all).setVisibility(View.GONE);
        }
        numberPopup.getView(R.id.number_manual).setOnClickListener(this);
        numberPopup.setOnDismissListener(() -> rotateNumberArrow());
    }

    /**
     * Fills the single-recipient header with the formatted nickname and avatar.
     */
    private void bindUserInfo(UserInfo userInfo) throws Exception {
        nickText.setText(TextFormatUtil.formatNick(userInfo.getNick()));
        ImageLoader.loadAvatar(context, userInfo.getAvatar(), avatarView);
    }

    private void updateFirstChargeVisibility(UserInfo userInfo) throws Exception {
        if (userInfo.isFirstCharge()) {
            firstRechargeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rotates by a relative 180 degrees, so an open plus a dismiss returns the arrow to its start.
     */
    private void rotateNumberArrow() {
        numberArrowView.animate().rotationBy(180f).start();
    }


    /**
     * On success it redraws only if the user is still on the tab that made the request, so a late
     * reply cannot overwrite another tab. A failure shows the error layout only for requests
     * started from the reload button.
     */
    private void onGiftListLoaded(int currentType, boolean isFromButton, ServiceResult data, Throwable throwable) throws Exception {
        if (throwable == null) {
            if (currentType == giftIndicator.getCurrrentType()) {
                loadGiftType(giftIndicator.getCurrrentType());
            }
        } else {
            if (isFromButton) {
                showLoadFailed();
            }
        }
    }

    /**
     * Backpack counterpart of onGiftListLoaded, with the same stale-tab check and error rule.
     */
    private void onKnapListLoaded(int currentType, boolean isFromButton, ServiceResult result, Throwable throwable) throws Exception {
        if (throwable == null) {
            if (currentType == giftIndicator.getCurrrentType()) {
                loadGiftType(giftIndicator.getCurrrentType());
            }
        } else {
            if (isFromButton) {
                showLoadFailed();
            }
        }

    }

    /**
     * Tabs 0 to 2 scroll the tab strip fully left and tabs 3 to 5 fully right, so the chosen tab
     * is in view.
     */
    private void scrollTabTo(int type) {
        if (type < 3) {
            tabScrollLayout.fullScroll(View.FOCUS_LEFT);
        } else {
            tabScrollLayout.fullScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * In room mode it uses the room uid when it is positive and the public chat hall uid
     * otherwise; outside room mode it uses the non-room type-2 list. A null or empty result
     * becomes a new empty list, so callers can iterate without a null check.
     */
    private List<GiftInfo> getRoomGiftList() {
        String roomId = null;
        List<GiftInfo> giftInfos;
        if (isRoomMode) {
            if (AvRoomDataManager.get().getRoomUid() > 0) {
                roomId = String.valueOf(AvRoomDataManager.get().getRoomUid());
            } else {
                roomId = InitialModel.get().getPublicChatHallUid();
            }
            giftInfos = GiftModel.get().getGiftInfosByType(roomId, 2);
        } else {
            giftInfos = GiftModel.get().getGiftInfoList(2);
        }
        return CollectionUtils.isEmpty(giftInfos) ? new ArrayList<>() : giftInfos;
    }

    /**
     * Needs the dialog's context to be a BaseActivity because of the cast.
     */
    private void showToast(String text) {
        ((BaseActivity) getContext()).toast(text);
    }

    /**
     * Only chat-room events with code 36 reach the user, as a toast of the event's message.
     */
    private void onChatRoomEvent(RoomEvent roomEvent) {
        if (roomEvent.getEvent() == 36) {
            showToast(roomEvent.getMessage());
        }
    }

    /**
     * Restores the send button after a successful send. For type-10 gifts it also toasts, clears
     * the drawing and closes the dialog. The null check covers a callback that arrives before
     * initViews has bound the button.
     */
    private void onGiftSent(GiftInfo giftInfo) {
        if (sendButton == null) return;
        sendButton.setText("赠送");
        sendButton.setEnabled(true);
        if (giftInfo.getGiftType() == 10) {
            ToastUtils.show("发送涂鸦礼物：" + giftInfo.getGiftName() + "成功");
            clearDrawGift();
            dismiss();
        }
    }

    /**
     * Tabs 0 to 3 refresh the shared gift list, with a null room id outside room mode; tab 5
     * refreshes the backpack; tab 4 requests nothing. The tab type is captured at request time so
     * the handlers can detect a tab change.
     */
    private void loadGifts(boolean isFromButton) {
        if (isFromButton) {
            showLoading();
        }
        int type = giftIndicator.getCurrrentType();
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            String roomId = null;
            if (isRoomMode) {
                if (AvRoomDataManager.get().getRoomUid() > 0) {
                    roomId = String.valueOf(AvRoomDataManager.get().getRoomUid());
                } else {
                    roomId = InitialModel.get().getPublicChatHallUid();
                }
            }
            disposables.add(GiftModel.get().refreshGiftList(roomId).subscribe((d, t) -> onGiftListLoaded(type, isFromButton, d, t)));
        } else if (type == 5) {
            disposables.add(GiftModel.get().requestKnapGiftInfos().subscribe((data, t) -> onKnapListLoaded(type, isFromButton, data, t)));
        }
    }

    /**
     * A null selection only redraws the balance. For a GiftItem, consume type 1 enables send and
     * shows the balance; any other consume type disables send and shows the need-update text.
     * Items of other classes are ignored.
     */
    private void onGiftSelected(SelectableItem gift) {//选择礼物
        rechargeAction = 0;
        if (gift == null) {
            showBalance();
            return;
        }
        if (gift instanceof GiftItem) {
            GiftInfo giftInfo = ((GiftItem) gift).giftInfo;
            sendButton.setEnabled(true);
            if (giftInfo.getConsumeType() == 1) {
                showBalance();
            } else {
                sendButton.setEnabled(false);
                showNeedUpdate();
            }
        }
    }

    /**
     * Finds the page i and position j of the first selected item with a labeled break, falling
     * back to 0,0 when none is selected. For example, a selected item third on the second page
     * gives i=1 and j=2, and the pager opens on page 1.
     */
    private void setupGiftPager(List<List<GiftItem>> data) {
        if (CollectionUtils.isEmpty(data)) return;
        pageIndicator.setPageCount(data.size());
        int i = 0, j = 0;
        boolean found = false;
        outer:
        for (i = 0; i < data.size(); i++) {
            List<GiftItem> tmpList = data.get(i);
            for (j = 0; j < tmpList.size(); j++) {
                GiftItem tmp = tmpList.get(j);
                if (tmp != null && tmp.selected.get()) {
                    found = true;
                    break outer;
                }
            }
        }
        // no selected item: fall back to the first one
        if (!found) {
            i = 0;
            j = 0;
        }
        pageIndicator.setSelectedPage(i);
        emptyLayout.setVisibility(View.GONE);
        giftViewPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(data.size() > 1 ? View.VISIBLE : View.INVISIBLE);

        // Caches one RecyclerView per page position so a page the pager destroys and recreates
        // reuses its view and adapter.
        SparseArray<RecyclerView> mapViews = new SparseArray<>();
        // Reports the opening selection and stores it in selectedGiftItem, which selectItem later
        // clears when the user taps another item.
        onGiftSelected(selectedGiftItem = data.get(i).get(j));
        giftViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                RecyclerView view = mapViews.get(position);
                CommonAdapter<GiftItem> adapter = (CommonAdapter<GiftItem>) view.getAdapter();
                adapter.getItems().clear();
                container.removeView(view);
            }

            // Shows or hides the message box for the tapped gift, moves the selected flag from the
            // old item to the new one and refreshes the header views. It then sets drawGiftActive,
            // but updateDrawGiftMode enters drawing mode only on tab 4 and restores the normal
            // layout on other tabs.
            private void selectItem(GiftItem giftItem) {
                if (giftItem.giftInfo.isSendMsg()) {
                    messageEdit.setVisibility(View.VISIBLE);
                } else {
                    messageEdit.setVisibility(View.GONE);
                }
                if (selectedGiftItem != null) {
                    selectedGiftItem.selected.set(false);
                }
                giftItem.selected.set(true);
                GiftDialog.this.selectedGiftItem = giftItem;
                GiftDialog.this.currentGiftInfo = giftItem.giftInfo;
                GiftDialog.this.onGiftSelected(GiftDialog.this.selectedGiftItem);
                updateGiftExplainVisibility();
                updateRankViews();

                // 画画的礼物类型，需要更新ui
                drawGiftActive = true;
                updateDrawGiftMode();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView view;
                CommonAdapter<GiftItem> adapter;
                if (mapViews.get(position) == null) {
                    view = new RecyclerView(context);
                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    view.setLayoutManager(new GridLayoutManager(context, 4));
                    adapter = new CommonAdapter<>(14, true);
                    view.setAdapter(adapter);
                    mapViews.put(position, view);
                } else {
                    view = mapViews.get(position);
                    adapter = (CommonAdapter<GiftItem>) view.getAdapter();
                }
                adapter.reset();
                adapter.addData(data.get(position));
                adapter.setOnItemClickListener(item -> selectItem((GiftItem) item));
                container.addView(view);
                return view;
            }

        });
        // Opens the page holding the selection. Listeners are cleared before adding one because
        // this method runs on each tab load, and added listeners would otherwise pile up.
        giftViewPager.setCurrentItem(i);
        giftViewPager.clearOnPageChangeListeners();
        giftViewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (data.size() > 1) {
                    pageIndicator.setSelectedPage(position);
                }
            }
        });
    }

    /**
     * Always shows the recharge text. When wallet info is present, the gold text becomes the
     * dimmed balance label followed by the diamond count.
     */
    private void showBalance() {
        rechargeAction = 0;
        rechargeText.setVisibility(View.VISIBLE);
        rechargeText.setText(context.getText(R.string.charge));
        if (walletInfo == null) return;
        String value = getContext().getString(R.string.gold_num_text, walletInfo.getDiamondNum());
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendWithSpan(context.getText(R.string.gift_wallet_overage), new ForegroundColorSpan(context.getResources().getColor(R.color.white_transparent_50)))
                .append(value);
        goldText.setText(spanBuilder.build());

    }

    /**
     * Hides recharge and shows the need-update message for gifts this client cannot send.
     */
    private void showNeedUpdate() {
        rechargeText.setVisibility(View.GONE);
        goldText.setText(context.getText(R.string.text_need_update));
    }

    /**
     * Scrolls to the tapped avatar and reprices the drawing, because the cost scales with the
     * number of recipients.
     */
    @Override
    public void onAvatarSelected(int position) {
        avatarListView.smoothScrollToPosition(position);
        updateDrawGiftPrice();
    }

    /**
     * The drawing overlay belongs to drawGiftManager rather than this window, so it is hidden
     * explicitly after the dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (drawGiftManager != null) {
            drawGiftManager.hide();
        }
    }

    /**
     * Resets to the plain pager layout with each tab-specific extra hidden; loadGiftTypeAndSelect
     * then shows the extras that apply to the new tab.
     */
    private void showGiftPanel() {
        loadingLayout.setVisibility(View.GONE);
        loadFailedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        messageEdit.setVisibility(View.GONE);
        luckyBagIntroText.setVisibility(View.GONE);
        giftValueText.setVisibility(View.GONE);
        nobleEntryView.setVisibility(View.GONE);
        weekInLayout.setVisibility(View.GONE);
        starWeekLayout.setVisibility(View.GONE);
        giftViewPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        sendContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the arrow 180 degrees and opens the popup on the number layout, offset 11dp upward;
     * the dismiss listener turns the arrow back.
     */
    private void toggleNumberPopup() {
        numberArrowView.animate().rotationBy(180).start();
        numberPopup.showAtAnchorView(giftNumberLayout, 1, 3,
                0, -DensityUtil.dip2px(context, 11.0));
    }

    /**
     * Hides the pager behind the empty view; unlike showLoadFailed, it keeps the pager's space by
     * using INVISIBLE.
     */
    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        loadFailedLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        giftViewPager.setVisibility(View.INVISIBLE);
        messageEdit.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes the pager and indicator with GONE and shows the failed layout, whose reload text
     * calls loadGifts(true).
     */
    private void showLoadFailed() {
        loadingLayout.setVisibility(View.GONE);
        loadFailedLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        giftViewPager.setVisibility(View.GONE);
        messageEdit.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.GONE);
    }

    /**
     * Spins the loading icon around its centre once per 1000 ms, repeating without end at a linear
     * speed.
     */
    private void startLoadingAnimation() {
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(rotateAnimation);
    }

    /**
     * Brings the loading layout to the front without hiding the pager.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadFailedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }


    /**
     * Turns the room's mic queue into avatar entries. It skips slots with no member, an empty
     * account, nick or avatar, or a member for whom isOwner is true, and it marks the entry
     * matching uid as selected. In leave mode, when the current user is not the room owner and the
     * owner is not on mic, it inserts an owner entry at index 0 with the owner mic position.
     */
    private List<MicMemberInfo> buildMicMembers(long uid) {
        List<MicMemberInfo> infos = new ArrayList<>();
        SparseArray<RoomQueueInfo> micQueueMember = AvRoomDataManager.get().mMicQueueMemberMap;
        // A missing queue map is treated as empty, giving an empty list unless the leave-mode
        // owner entry is added.
        if (null == micQueueMember) {
            micQueueMember = new SparseArray<>();
        }
        int size = micQueueMember.size();
        for (int i = 0; i < size; i++) {
            MicMemberInfo micMemberInfo = new MicMemberInfo();
            RoomQueueInfo roomQueueInfo = micQueueMember.get(micQueueMember.keyAt(i));
            MicMemberInfo chatRoomMember = roomQueueInfo.mChatRoomMember;
            if (chatRoomMember == null
                    || TextUtils.isEmpty(chatRoomMember.getAccount())
                    || TextUtils.isEmpty(chatRoomMember.getNick())
                    || TextUtils.isEmpty(chatRoomMember.getAvatar())
                    || AvRoomDataManager.get().isOwner(chatRoomMember.getAccount())) {
                continue;
            }
            if (String.valueOf(uid).equals(chatRoomMember.getAccount())) {
                micMemberInfo.setSelected(true);
            }

            if (AvRoomDataManager.get().isRoomOwner(chatRoomMember.getAccount())) {
                micMemberInfo.setRoomOwnner(true);
            }
            micMemberInfo.setInPkMode(AvRoomDataManager.get().isOpenPKMode());
            micMemberInfo.setTeamId(PkModel.get().getTeamIdInPKMemberList(chatRoomMember.getAccount()));
            micMemberInfo.setNick(chatRoomMember.getNick());
            micMemberInfo.setAvatar(chatRoomMember.getAvatar());
            micMemberInfo.setMicPosition(micQueueMember.keyAt(i));
            micMemberInfo.setAccount(chatRoomMember.getAccount());
            micMemberInfo.setGender(chatRoomMember.getGender());
            infos.add(micMemberInfo);
        }

        boolean leaveMode = AvRoomDataManager.get().isLeaveMode();// 离线模式
        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner();
        boolean isRoomOwnerOnMic = AvRoomDataManager.get().isOnMic(AvRoomDataManager.get().getRoomUid());

        if (leaveMode && !isRoomOwner && !isRoomOwnerOnMic) {//添加房主，在离线模式下
            MicMemberInfo micMemberInfo = new MicMemberInfo();
            micMemberInfo.setRoomOwnner(true);
            micMemberInfo.setInPkMode(AvRoomDataManager.get().isOpenPKMode());
            micMemberInfo.setTeamId(PkModel.get().getTeamIdInPKMemberList(String.valueOf(AvRoomDataManager.get().getRoomUid())));
            micMemberInfo.setNick(AvRoomDataManager.get().nick);
            micMemberInfo.setAvatar(AvRoomDataManager.get().avatar);
            micMemberInfo.setMicPosition(AvRoomDataManager.OWNER_MIC_POSITION);
            micMemberInfo.setAccount(String.valueOf(AvRoomDataManager.get().getRoomUid()));
            micMemberInfo.setGender(AvRoomDataManager.get().gender);
            infos.add(0, micMemberInfo);
        }
        return infos;
    }

    /**
     * Filled in the constructor; an empty list makes a room send with no chosen members toast and
     * close the dialog.
     */
    private List<MicMemberInfo> micMembers;
    /**
     * When it is null, the send button resets without sending anything.
     */
    private GiftSendListener sendListener;

    /**
     * Drawing mode applies only when drawGiftActive is set, a gift is current and tab 4 is open.
     * It shows the overlay 160dp plus the status bar height from the top, loads the gift's id,
     * image and price, caps the drawing at 300, hides the grid, tabs and number picker, and dims
     * the window to 0.7. Any other case removes the dim, restores the layout and hides the
     * overlay.
     */
    private void updateDrawGiftMode() {
        if (drawGiftManager == null) {
            drawGiftManager = new DrawGiftManager((Activity) context);
        }
        if (drawGiftActive && currentGiftInfo != null && giftIndicator.getCurrrentType() == 4) {
            drawGiftManager.show(ScreenUtil.dip2px(160) + ScreenUtil.getStatusBarHeight(context), new DrawGiftView.DrawGiftListener() {
                @Override
                public void onClose(DrawGiftView giftView) {
                    dismiss();
                }

                @Override
                public void onReachMaxCount() {
                    ToastUtils.show("一次最多赠送300个涂鸦礼物!");
                }

                @Override
                public void onDrawCountChanged(DrawGiftView giftView, int size) {
                    updateDrawGiftPrice();
                }
            });
            drawGiftManager.setGift(currentGiftInfo.getGiftId(), currentGiftInfo.getGiftUrl(), currentGiftInfo.getGoldPrice());
            drawGiftManager.setMaxCount(300);
            giftContainerView.setVisibility(View.GONE);
            tabsLayout.setVisibility(View.GONE);
            giftNumberLayout.setVisibility(View.GONE);
            drawGiftLayout.setVisibility(View.VISIBLE);
            drawGiftManager.setDrawEnabled(true);
            sendButton.setEnabled(false);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Writes the window attributes only when the dim amount actually changes, which avoids
            // redundant window updates on repeated calls.
            if (attributes.dimAmount != 0.7f) {
                attributes.dimAmount = 0.7f;
                getWindow().setAttributes(attributes);
            }
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (attributes.dimAmount != 0f) {
                attributes.dimAmount = 0f;
                getWindow().setAttributes(attributes);
            }
            giftContainerView.setVisibility(View.VISIBLE);
            tabsLayout.setVisibility(View.VISIBLE);
            drawGiftLayout.setVisibility(View.GONE);
            drawGiftManager.setDrawEnabled(false);
            drawGiftManager.hide();
            boolean isPaint = giftIndicator.getCurrrentType() == 4;
            // Send stays disabled on tab 4 outside drawing mode; on other tabs it is enabled when
            // no gift is current or the gift's consume type is 1.
            sendButton.setEnabled(!isPaint && (currentGiftInfo == null || currentGiftInfo.getConsumeType() == 1));
            giftNumberLayout.setVisibility(isPaint ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * With at least 10 items drawn, the tip shows the drawn count and a cost of recipient count
     * times the manager's gift price, and send is enabled. For example, 3 selected members at a
     * price of 120 show 360. Below 10, send is disabled only on tab 4 and the tip asks for at
     * least 10.
     */
    private void updateDrawGiftPrice() {
        if (drawGiftManager == null) return;
        int size = drawGiftManager.getDrawCount();
        if (size >= 10) {
            int microCount = 0;// 麦上人数
            // An off-mic target counts as one recipient; otherwise the count of selected avatars
            // is used, and it stays 0 when none are selected.
            if (!isTargetOnMic && targetUid > 0) {
                microCount = 1;
            } else {
                if (avatarAdapter != null && avatarAdapter.getSelectedMembers().size() > 0) {
                    microCount = avatarAdapter.getSelectedMembers().size();
                }
            }
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.append("已画出")
                    .appendWithSpan(String.valueOf(drawGiftManager.getDrawCount()), new ForegroundColorSpan(Color.parseColor("#FFBC51")))
                    .append("个,花费")
                    .appendWithSpan(String.valueOf(microCount * drawGiftManager.getGiftPrice()), new ForegroundColorSpan(Color.parseColor("#FFBC51")))
                    .append("钻石");
            drawGiftTipsText.setText(spanBuilder.build());
            sendButton.setEnabled(true);
        } else {
            boolean isPaint = giftIndicator.getCurrrentType() == 4;
            sendButton.setEnabled(!isPaint);
            drawGiftTipsText.setText("至少画10个才能送出");
        }
    }

    /**
     * Loads a tab with no preselection, so the first item of the first page is selected.
     */
    private void loadGiftType(int giftType) {
        loadGiftTypeAndSelect(giftType, null);
    }

    // 当前礼物列表
    private List<GiftInfo> giftList;

    /**
     * Resets the panel, picks the list for the tab, shows or hides tab 2 based on the noble list,
     * and rebuilds the number popup. It then pages the list, updates the explain and rank views,
     * leaves drawing mode, and scrolls the tab strip after layout. An unknown type leaves giftList
     * as it was.
     */
    private void loadGiftTypeAndSelect(int giftType, @Nullable GiftInfo selectGiftInfo) {
        showGiftPanel();
        List<GiftInfo> nobolGiftList = getNobleGifts();
        if (giftType == 5) {
            giftList = GiftModel.get().getKnapList();
        } else if (giftType == 2) {
            giftList = nobolGiftList;
            nobleEntryView.setVisibility(View.VISIBLE);
        } else if (giftType == 0) {
            giftList = getNormalGifts();
        } else if (giftType == 1) {
            giftList = getLuckyGifts();
        } else if (giftType == 3) {
            giftList = getWeekStarGifts();
        } else if (giftType == 4) {
            // 涂鸦礼物
            giftList = getDoodleGifts();
        }
        if (CollectionUtils.isEmpty(nobolGiftList)) {
            giftIndicator.hideTab(2);
        } else {
            giftIndicator.showTab(2);
        }
        boolean isKnap = giftType == 5;
        setupNumberPopup(isKnap);
        // Handles an empty list by tab: the backpack shows its total and the empty view; tabs 1, 3
        // and 4 show the empty view, refresh ranks and leave drawing mode; tabs 0 and 2 show the
        // load-failed layout so the user can reload.
        if (CollectionUtils.isEmpty(giftList)) {
            currentGiftInfo = null;
            if (isKnap) {
                giftValueText.setVisibility(View.VISIBLE);
                showEmptyState();
            } else if (giftType == 1 || giftType == 3 || giftType == 4) {
                showEmptyState();
                updateRankViews();
                drawGiftActive = false;
                updateDrawGiftMode();
            } else {
                showLoadFailed();
            }
            return;
        }
        // Selects the list entry whose id matches the preselected gift, or the first entry when
        // there is no match.
        GiftInfo giftInfoToSelect = giftList.get(0);
        if (selectGiftInfo != null) {
            for (GiftInfo giftInfo : giftList) {
                if (giftInfo.getGiftId() == selectGiftInfo.getGiftId()) {
                    giftInfoToSelect = giftInfo;
                    break;
                }
            }
        }
        currentGiftInfo = giftInfoToSelect;
        if (currentGiftInfo.isSendMsg()) {
            messageEdit.setVisibility(View.VISIBLE);
        }
        // The week-star tab holds 4 gifts per page and the others 8. For example, 10 gifts make
        // pages of 8 and 2, or 4, 4 and 2 on tab 3.
        currentPageGifts = buildGiftPages(context, giftList, isKnap, giftType == 3 ? 4 : 8, selectGiftInfo);
        setupGiftPager(currentPageGifts);
        if (isKnap) {
            giftValueText.setVisibility(View.VISIBLE);
            updateTotalValue();
        } else {
            // Leaving the backpack while "all" is chosen resets the count to 1, since "all" relies
            // on a backpack count.
            if (sendNumber == -1) {
                setSendNumber(1);
            }
        }
        updateGiftExplainVisibility();
        updateRankViews();
        drawGiftActive = false;
        updateDrawGiftMode();
        // Posted so the scroll runs after the tab strip has laid out.
        giftIndicator.post(() -> scrollTabTo(giftType));
    }

    /**
     * The explain link shows when the current gift has an explain URL or is type 3, which opens a
     * rule page built from its id.
     */
    private void updateGiftExplainVisibility() {
        if (currentGiftInfo != null && (!TextUtils.isEmpty(currentGiftInfo.getGiftExplainUrl()) || currentGiftInfo.getGiftType() == 3)) {
            luckyBagIntroText.setVisibility(View.VISIBLE);
        } else {
            luckyBagIntroText.setVisibility(View.GONE);
        }
    }

    /**
     * Displays -1 as "all" and closes the number popup.
     */
    private void setSendNumber(int number) {
        sendNumber = number;
        numberText.setText(number == -1 ? "all" : ("" + sendNumber));
        numberPopup.dismiss();
    }

    /**
     * Sums count times gold price over the backpack list. Totals of 10000 or more are shown
     * divided by 10000 with a "W+" suffix, so 25000 shows format(2.5) followed by W+; smaller
     * totals are truncated to an int.
     */
    private void updateTotalValue() {
        double totalValue = 0;
        for (int i = 0; i < giftList.size(); i++) {
            totalValue += giftList.get(i).getCount() * giftList.get(i).getGoldPrice();
        }
        String totalValueToShow = totalValue >= 10000 ? NumberFormatUtil.format(totalValue / 10000) + "W+" : String.valueOf((int) totalValue);
        SpanBuilder spanBuilder = new SpanBuilder()
                .appendWithSpan("总价值: ", new ForegroundColorSpan(Color.parseColor("#7A797A")))
                .appendWithSpan(totalValueToShow + "钻石", new ForegroundColorSpan(Color.WHITE));
        giftValueText.setText(spanBuilder.build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_week_in:
                DialogWebViewActivity.start(context, UriProvider.getWeekStarUrl(), true);
                break;
            case R.id.iv_open_noble:
                VipMainActivity.start(context);
                StatisticManager.Instance().onEvent("vip_entrance_gift_click", "贵族礼物面板入口点击事件");
                break;
            // After opening recharge or the task center, the dialog closes.
            case R.id.tv_recharge:
                if (rechargeAction == 0) {
                    StatisticManager.Instance().onEvent("gift_panel_to_recharge", "礼物面板_去充值:" + sourceTag);
                    ChargeDialog.showDialog(getContext());
                } else if (rechargeAction == 1) {
                    TaskCenterActivity.start(context, "-礼物面板");
                }
                dismiss();
                break;
            case R.id.gift_number_layout:
                toggleNumberPopup();
                break;
            case R.id.number_1:
                setSendNumber(1);
                break;
            case R.id.number_10:
                setSendNumber(10);
                break;
            case R.id.number_66:
                setSendNumber(66);
                break;
            case R.id.number_99:
                setSendNumber(99);
                break;
            case R.id.number_188:
                setSendNumber(188);
                break;
            case R.id.number_520:
                setSendNumber(520);
                break;
            case R.id.number_1314:
                setSendNumber(1314);
                break;
            // Behaves like break here, since nothing follows the switch.
            case R.id.number_all:
                setSendNumber(-1);
                return;
            // Closes the number popup at once; the manual dialog's confirm applies the number and
            // closes itself.
            case R.id.number_manual:
                ManualNumberDialog dialog = new ManualNumberDialog(context);
                dialog.setOnNumberConfirmListener(new ManualNumberDialog.OnNumberConfirmListener() {
                    @Override
                    public void onConfirm(int number) {
                        GiftDialog.this.setSendNumber(number);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                numberPopup.dismiss();
                break;
            case R.id.btn_send:
                // The gift is captured before the async send, so the success callback reports the
                // gift that was sent even if the selection changes meanwhile.
                GiftInfo giftInfo = currentGiftInfo;
                // Send is disabled and relabelled before any check so repeated taps cannot start a
                // second send; each early return below restores both.
                sendButton.setEnabled(false);
                sendButton.setText("赠送中...");
                Log.e("GiftDialog", "onClick: indicator type: " + giftIndicator.getCurrrentType());
                if (!AuthModel.get().isImLogin()) {
                    ToastUtils.show("网络异常，请重试！");
                    sendButton.setText("赠送");
                    sendButton.setEnabled(true);
                    return;
                }
                if (giftInfo == null || sendListener == null) {
                    sendButton.setText("赠送");
                    sendButton.setEnabled(true);
                    return;
                }
                // Returns null for gifts without a message, placeholder text for an empty box, and
                // an empty string for whitespace-only input; only that empty string blocks the
                // send.
                String giftMsg = getGiftMessage();
                if (Objects.equals(giftMsg, "")) {
                    ToastUtils.show("请输入喊话内容");
                    sendButton.setText("赠送");
                    sendButton.setEnabled(true);
                    return;
                }
                // Outside room mode the only recipient is an entry carrying just the target
                // account, and sendToAll is false.
                if (!this.isRoomMode) {
                    ArrayList<MicMemberInfo> privateMember = new ArrayList<>();
                    MicMemberInfo user = new MicMemberInfo();
                    user.setAccount(String.valueOf(this.targetUid));
                    privateMember.add(user);
                    Log.e("GiftDialog", "onClick: indicator type: " + giftIndicator.getCurrrentType());
                    sendListener.onSendGiftBtnClick(
                            giftInfo,
                            privateMember,
                            sendNumber == -1 ? giftInfo.getCount() : sendNumber,
                            giftMsg,
                            giftIndicator.getCurrrentType() == 5,
                            false,
                            getDrawGiftPoints(),
                            new GiftSendCallback() {
                                @Override
                                public void onSendFailed() {
                                    if (sendButton == null) return;
                                    sendButton.setText("赠送");
                                    sendButton.setEnabled(true);
                                }

                                @Override
                                public void onSuccess() {
                                    onGiftSent(giftInfo);
                                }
                            }
                    );
                    messageEdit.setText("");
                    return;
                }
                // In a room, an off-mic target is sent to the same way as in a private chat,
                // bypassing the avatar strip.
                if (!isTargetOnMic && targetUid > 0) {//给旁听人送礼时
                    ArrayList<MicMemberInfo> privateMember = new ArrayList<>();
                    MicMemberInfo user = new MicMemberInfo();
                    user.setAccount(String.valueOf(this.targetUid));
                    privateMember.add(user);
                    Log.e("GiftDialog", "onClick: indicator type: " + giftIndicator.getCurrrentType());
                    sendListener.onSendGiftBtnClick(
                            giftInfo,
                            privateMember,
                            sendNumber == -1 ? giftInfo.getCount() : sendNumber,
                            giftMsg,
                            giftIndicator.getCurrrentType() == 5,
                            false,
                            getDrawGiftPoints(),
                            new GiftSendCallback() {
                                @Override
                                public void onSendFailed() {
                                    if (sendButton == null) return;
                                    sendButton.setText("赠送");
                                    sendButton.setEnabled(true);
                                }

                                @Override
                                public void onSuccess() {
                                    onGiftSent(giftInfo);
                                }
                            }
                    );
                    messageEdit.setText("");
                    return;
                }
                // Sends to the chosen mic members; sendToAll is true when the adapter's select
                // mode is 0.
                if (avatarAdapter != null && avatarAdapter.getSelectedMembers().size() > 0) {
                    ArrayList<MicMemberInfo> selectedMembers = (ArrayList) avatarAdapter.getSelectedMembers();
                    // "all" (-1) sends the whole count to each member, so it is checked as that
                    // count: 3 members × 10 needs a count of at least 30.
                    if (giftIndicator.getCurrrentType() == 5 && (sendNumber == -1 ? giftInfo.getCount() : sendNumber) * selectedMembers.size() > giftInfo.getCount()) {
                        ToastUtils.show("礼物数量不足");
                        sendButton.setText("赠送");
                        sendButton.setEnabled(true);
                        return;
                    }
                    sendListener.onSendGiftBtnClick(
                            giftInfo,
                            selectedMembers,
                            sendNumber == -1 ? giftInfo.getCount() : sendNumber,
                            giftMsg,
                            giftIndicator.getCurrrentType() == 5,
                            avatarAdapter.getSelectMode() == 0,
                            getDrawGiftPoints(),
                            new GiftSendCallback() {
                                @Override
                                public void onSendFailed() {
                                    if (sendButton == null) return;
                                    sendButton.setText("赠送");
                                    sendButton.setEnabled(true);
                                }

                                @Override
                                public void onSuccess() {
                                    onGiftSent(giftInfo);
                                }
                            }
                    );
                    messageEdit.setText("");
                    return;
                }
                // With no one on mic the dialog closes; with members present but none chosen it
                // asks the user to pick someone and stays open.
                if (micMembers.size() == 0) {
                    ToastUtils.show("暂无成员在麦上");
                    sendButton.setText("赠送");
                    sendButton.setEnabled(true);
                    this.dismiss();
                    return;
                }
                ToastUtils.show("请选择送礼物的人");
                sendButton.setText("赠送");
                sendButton.setEnabled(true);
                return;
            case R.id.tv_lucky_bag_intro:
                GiftInfo selectedGift = currentGiftInfo;
                if (selectedGift == null) return;
                // Type-3 gifts open a rule page built from the gift id; others open their own
                // explain URL.
                if (selectedGift.getGiftType() == 3) {
                    DialogWebViewActivity.start(context, UriProvider.getLuckyGiftRule(currentGiftInfo.getGiftId()), true);
                } else {
                    DialogWebViewActivity.start(context, currentGiftInfo.getGiftExplainUrl(), true);
                }
                break;
            case R.id.tv_reload:
                loadGifts(true);
                break;
            case R.id.iv_first_recharge:
                FirstChargeDialog.launch(context);
                break;
            // Undoes the last drawn item and refreshes the count and cost.
            case R.id.iv_draw_gift_remove_last:
                if (drawGiftManager != null) {
                    drawGiftManager.removeLast();
                    updateDrawGiftPrice();
                }
                break;
            case R.id.iv_draw_gift_remove_all:
                clearDrawGift();
                break;
            // Clears the drawing and leaves drawing mode, bringing the grid and tabs back.
            case R.id.iv_draw_gift_close:
                clearDrawGift();
                drawGiftActive = false;
                updateDrawGiftMode();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing resets the drawn count, so the price tip returns to the minimum-count prompt.
     */
    private void clearDrawGift() {
        if (drawGiftManager != null) {
            drawGiftManager.clear();
            updateDrawGiftPrice();
        }
    }

    @Nullable
    private List<List<Integer>> getDrawGiftPoints() {
        if (drawGiftManager == null) return null;
        return drawGiftManager.getPoints();
    }

    public void setGiftSendListener(GiftSendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * The count arrives with "all" already resolved to the gift's count, and isKnapGift is true
     * when the backpack tab is open.
     */
    public interface GiftSendListener {
        void onSendGiftBtnClick(GiftInfo selectedGiftInfo, ArrayList<MicMemberInfo> selectedUserMicList,
                                int sendNumber, String giftMsg, boolean isKnapGift, boolean sendToAll,
                                @Nullable List<List<Integer>> drawGiftPoints,  GiftSendCallback callback
        );
    }

    /**
     * For message gifts, an empty box yields the default prompt text, whitespace only yields an
     * empty string, and other input is returned trimmed. Gifts without messages return null.
     */
    private String getGiftMessage() {
        if (currentGiftInfo != null && currentGiftInfo.isSendMsg()) {
            String message = "";
            if (messageEdit.getText().toString().length() == 0) {
                message = this.getContext().getString(R.string.tips_input_gift_message);
            } else {
                if (Objects.equals(messageEdit.getText().toString().trim(), ""))
                    message = "";
                else message = messageEdit.getText().toString().trim();
            }
            return message;
        } else {
            return null;
        }
    }

    /**
     * Each send passes one of these; failure restores the button, and success goes to onGiftSent.
     */
    public interface GiftSendCallback {
        void onSuccess();

        void onSendFailed();
    }

    /**
     * Shown only on tab 3. With no current gift, the rank block turns invisible but keeps its
     * space. Each rank slot shows the top user with a nick cut to 10 characters and a tap that
     * posts a user-info event when the uid is non-zero; an empty slot shows a default avatar and
     * placeholder text, and its listener is cleared so it cannot open a previous gift's user.
     */
    private void updateRankViews() {
        if (giftIndicator.getCurrrentType() == 3) {
            weekInLayout.setVisibility(View.VISIBLE);
            starWeekLayout.setVisibility(View.VISIBLE);
            if (currentGiftInfo == null) {
                starWeekLayout.setVisibility(View.INVISIBLE);
                return;
            }
            SimpleUserInfo topCharmGifter = currentGiftInfo.getFirstCharmRankUser();
            if (topCharmGifter != null) {
                ImageLoader.loadAvatar(getContext(), topCharmGifter.getAvatar(), charmAvatarView);
                charmAvatarView.setOnClickListener(v -> {
                    if (topCharmGifter.getUid() != 0) {
                        RxBus.get().post(new ShowUserInfoDialogEvent(String.valueOf(topCharmGifter.getUid())));
                    }
                });
                charmNickText.setText(StringExtensionKt.subAndReplaceDot(topCharmGifter.getNick(), 10));
            } else {
                charmAvatarView.setOnClickListener(null);
                charmAvatarView.setImageResource(R.drawable.default_avatar);
                charmNickText.setText("虚位以待");
            }
            SimpleUserInfo topLuckGifter = currentGiftInfo.getFirstLevelRankUser();
            if (topLuckGifter != null) {
                ImageLoader.loadAvatar(getContext(), topLuckGifter.getAvatar(), levelAvatarView);
                levelAvatarView.setOnClickListener(v -> {
                    if (topLuckGifter.getUid() != 0) {
                        RxBus.get().post(new ShowUserInfoDialogEvent(String.valueOf(topLuckGifter.getUid())));
                    }
                });
                levelNickText.setText(StringExtensionKt.subAndReplaceDot(topLuckGifter.getNick(), 10));
            } else {
                levelAvatarView.setOnClickListener(null);
                levelAvatarView.setImageResource(R.drawable.default_avatar);
                levelNickText.setText("虚位以待");
            }
        } else {
            weekInLayout.setVisibility(View.GONE);
            starWeekLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Splits the list into pages of size items and marks the item whose id matches selectedGift.
     * When nothing matches, the first item of the first page is selected. For example, size 8 and
     * 10 gifts give pages holding items 0 to 7 and 8 to 9, and an empty list returns no pages
     * before any index is read.
     */
    private List<List<GiftItem>> buildGiftPages(Context context, List<GiftInfo> dataList, boolean isKnap, int size, @Nullable GiftInfo selectedGift) {
        List<List<GiftItem>> pages = new ArrayList<>();
        if (CollectionUtils.isEmpty(dataList)) return pages;
        boolean hasDefaultSelected = false;
        for (int i = 0; i < dataList.size(); i++) {
            List<GiftItem> items = null;
            // A new page starts whenever i is a multiple of size, so index 0 always creates the
            // first page before later items join it.
            if (i % size == 0) {
                items = new ArrayList<>();
                pages.add(items);
            } else {
                if (pages.size() > 0) {
                    items = pages.get(pages.size() - 1);
                }
            }
            boolean selected = false;
            if (selectedGift != null && selectedGift.getGiftId() == dataList.get(i).getGiftId()) {
                hasDefaultSelected = selected = true;
            }
            GiftItem gItem = new GiftItem(context, dataList.get(i), selected, isKnap);
            if (items != null) {
                items.add(gItem);
            }
        }
        if (!hasDefaultSelected) {
            pages.get(0).get(0).selected.set(true);
        }
        return pages;
    }

    /**
     * Registers for EventBus and sets the layout, then creates disposables before initViews, which
     * adds to it. The bottom sheet is made neither hideable nor draggable, and the window fills
     * the screen with a dim of 0, which updateDrawGiftMode raises to 0.7 while drawing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_gift);
        disposables = new CompositeDisposable();
        rootView = findViewById(R.id.ll_dialog_bottom_gift);
        initViews(rootView);
        FrameLayout bottomSheetLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            BottomSheetBehavior.from(bottomSheetLayout).setHideable(false);
            BottomSheetBehavior.from(bottomSheetLayout).setDraggable(false);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;//0 透明, 1 全黑
        getWindow().setAttributes(params);
        // Kept apart from disposables and released separately on detach.
        this.chatRoomEventSubscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(this::onChatRoomEvent);
    }

    private Disposable chatRoomEventSubscription;

    /**
     * Undoes the registrations made in onCreate; the fields are set to null so that a second
     * detach does nothing more.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (chatRoomEventSubscription != null) {
            chatRoomEventSubscription.dispose();
            chatRoomEventSubscription = null;
        }
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstRechargeEvent(FirstChargeEvent event) {
        if (null != firstRechargeView) {
            firstRechargeView.setVisibility(View.GONE);
        }
    }


    /**
     * Refreshes the backpack in the background. When the backpack tab is open, it subtracts the
     * sent count from the matching item, stopping at 0 (a count of 5 minus 8 sends gives 0), then
     * redraws that item and the total. The break exits only the inner loop, so later pages are
     * still scanned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveGiftKnapMsg(UpdateKnapEvent event) {
        //刷新背包列表.
        disposables.add(GiftModel.get().requestKnapGiftInfos().compose(RxHelper.handleSchedulers()).subscribe());
        if (giftIndicator.getCurrrentType() != 5) return;
        int giftId = event.getGiftId();
        int sendNumber = event.getSendNumber();
        if (CollectionUtils.isEmpty(currentPageGifts)) return;
        for (List<GiftItem> tmpList : currentPageGifts) {
            for (GiftItem tmp : tmpList) {
                if (tmp.giftInfo.getGiftId() == giftId) {
                    tmp.giftInfo.setCount(Math.max(tmp.giftInfo.getCount() - sendNumber, 0));
                    tmp.refresh();
                    break;
                }
            }
        }
        updateTotalValue();
    }

    /**
     * Clears the shared source tag so a later dialog does not report an earlier source.
     */
    @Override
    protected void onStop() {
        super.onStop();
        sourceTag = "";
    }

    /**
     * The item currently marked selected; setupGiftPager sets it and selectItem moves it.
     */
    private GiftItem selectedGiftItem;

    /**
     * Re-reads the wallet and re-runs selection handling, which redraws the balance for the
     * selected gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        this.walletInfo = PayModel.get().getCurrentWalletInfo();
        onGiftSelected(selectedGiftItem);
    }
}
