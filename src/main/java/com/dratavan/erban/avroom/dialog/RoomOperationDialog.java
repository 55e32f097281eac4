/*
 * Builds a full-window bottom sheet holding a five-column grid of room shortcuts. Which shortcuts
 * appear, and their labels and icons, depend on the viewer's role and the room's current modes,
 * read from AvRoomDataManager when the dialog is created. Each add method checks its conditions
 * and appends an OperationItem that pairs an icon and label with an action. OperationAdapter
 * renders the items, and a tap runs the item's action and then dismisses the dialog. Actions
 * either open another screen or dialog, or send requests that switch room modes, refusing with a
 * toast when a conflicting mode is active.
 */
package com.dratavan.erban.avroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.utils.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tongdaxing.erban.sadmin.RoomSAdminManagerActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.CreatePKActivity;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.erban.avroom.anotherroompk.RoomPKCreateActivity;
import com.dratavan.erban.avroom.singleroompk.SingleRoomPKCreateActivity;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.helper.giftvalue.GiftValueGuard;
import com.dratavan.erban.ui.widget.decoration.spacing.SpacingItemDecoration;
import com.dratavan.erban.ui.widget.marqueeview.DpUtils;
import com.dratavan.erban.ui.widget.recyclerview.layoutmanager.FullyGridLayoutManager;
import com.dratavan.erban.vip.VipBroadcastDialog;
import com.dratavan.tutu.room_chat.activity.RoomInviteFansActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.redpackage.RedPackageModel;
import com.dratavan.xchat_android_core.room.anotherroompk.SingleRoomPKModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.queuing_mic.event.HasAnimationEffect;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RoomOperationDialog extends BottomSheetDialog {
    @BindView(R.id.rv_opt_list)
    RecyclerView rvOPtList;
    private OperationAdapter adapter;
    /**
     * Constructor context, used for system services, resources, confirm dialogs and starting
     * activities; the adapter also gets it for text colours.
     */
    private Context context;
    /**
     * Set by the host to handle the red envelope item; cleared in onStop, so later clicks on that
     * item do nothing.
     */
    private RedPacketListener redPacketListener;
    /**
     * Holds the view binding made in onCreate; released in onStop.
     */
    private Unbinder unbinder;

    public RoomOperationDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
    }

    public void setRedPacketListener(RedPacketListener redPacketListener) {
        this.redPacketListener = redPacketListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_room_operation);
        // ButterKnife.bind(this) binds through this generated class (the butterknife artifact is not on
        // the build, only its runtime).
        unbinder = new RoomOperationDialog_ViewBinding(this, getWindow().getDecorView());

        // 设置 窗口为全屏
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // Both dimensions are set to MATCH_PARENT, so the window covers the whole display rather
        // than only the sheet's height.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes(); //获取对话框当前的参数值
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);

        init();
    }

    /**
     * The order of the add calls below is the order of cells in the grid, filled left to right,
     * five per row. Every item is decided once, here, from the state at creation time.
     */
    private void init() {
        rvOPtList.addItemDecoration(new SpacingItemDecoration(0, DpUtils.dp2px(getContext(), 10.0F), DpUtils.dp2px(getContext(), 20.0F), true));
        rvOPtList.setLayoutManager(new FullyGridLayoutManager(getContext(), 5));
        // The adapter starts with no data and each add method appends to it. It must be assigned
        // before the add calls, because addInviteFansItem and addRedPacketSwitchItem use this
        // field rather than a parameter.
        adapter = new OperationAdapter(context, null);
        addBlindDateItem(adapter); // 相亲模式
        addPkItem(adapter);
        addAnotherPkItem(adapter);
        addSinglePkItem(adapter);
        addBroadcastItem(adapter);
        addInviteFansItem();
        addVipBroadcastItem(adapter);
        addRedEnvelopeItem(adapter);
        addRoomSettingItem(adapter);
        addGiftEffectItem(adapter);
        addPublicScreenItem(adapter);
        addRedPacketSwitchItem();
        addCleanScreenItem(adapter);
        addRoomLimitItem(adapter); // 进房限制
        addGiftValueItem(adapter);
        addSuperAdminItem(adapter);
        rvOPtList.setAdapter(adapter);
    }

    /**
     * Shown only to the room owner, and only in a CP room.
     */
    private void addRoomLimitItem(OperationAdapter adapter) {
        if (!AvRoomDataManager.get().isRoomOwner()) {
            return;
        }
        if (!AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.icon_room_limit, "进房限制", this::showRoomLimit));
    }

    private void showRoomLimit() {
        new RoomLimitDialog(context).show();
    }

    private void addCleanScreenItem(OperationAdapter adapter) {
        // The room info is captured now, so the confirm dialog later acts on the room that was
        // current when the sheet was built.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.icon_room_clean_screen, "清空公屏",
                () -> confirmCleanScreen(roomInfo)));
    }

    /**
     * Unlike most items this has no role check, so every viewer can switch gift effects for
     * themselves. The label and icon show the opposite of the current state; for example, with
     * effects on, the item offers close_my_effect.
     */
    private void addGiftEffectItem(OperationAdapter adapter) {
        boolean isNeedEffect = AvRoomDataManager.get().mIsNeedGiftEffect;
        String s = isNeedEffect
                ? context.getResources().getString(R.string.close_my_effect)
                : context.getResources().getString(R.string.open_my_effect);
        int icon = isNeedEffect ? R.drawable.icon_close_my_effect : R.drawable.icon_open_my_effect;
        adapter.addData(new OperationItem(icon, s, () -> {
            // The click flips the shared flag in AvRoomDataManager, marks it as changed by the
            // user, and posts HasAnimationEffect on EventBus so subscribers can react to the new
            // setting.
            AvRoomDataManager.get().haveSelfChange = true;
            AvRoomDataManager.get().mIsNeedGiftEffect = !AvRoomDataManager.get().mIsNeedGiftEffect;
            ToastUtils.show(AvRoomDataManager.get().mIsNeedGiftEffect ? "礼物特效已开启" : "礼物特效已关闭");
            EventBus.getDefault().post(new HasAnimationEffect());
        }));
    }

    /**
     * Shown to managers who are not super admins, outside CP rooms and KTV mode. The label offers
     * the opposite of the current gift value state.
     */
    private void addGiftValueItem(OperationAdapter adapter) {
        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        if (AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }
        if (AvRoomDataManager.get().isOpenKTV()) {
            return;
        }
        boolean showGiftValue = AvRoomDataManager.get().isShowGiftValue();
        adapter.addData(new OperationItem(showGiftValue ? R.drawable.icon_close_gift_value : R.drawable.icon_open_gift_value,
                getContext().getResources().getString(showGiftValue ? R.string.close_gift_value_text : R.string.open_gift_value_text),
                this::onGiftValueClick));
    }

    private void addInviteFansItem() {
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.ic_room_invite_fans, "邀请粉丝", this::openInviteFans));
    }

    private void openInviteFans() {
        RoomInviteFansActivity.start(context);
    }

    /**
     * Shown only to super admins. It is the only item built with enabled true, which colours its
     * label with appColor instead of semi-transparent white.
     */
    private void addSuperAdminItem(OperationAdapter adapter) {
        if (!SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.icon_room_super_admin, getContext().getResources().getString(R.string.sa_label_room_super_a_manager), true, this::openSuperAdminManager));
    }

    /**
     * Available to every viewer while room info exists.
     */
    private void addVipBroadcastItem(OperationAdapter adapter) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.icon_room_vip_send_broadcast, "房间小喇叭", this::openVipBroadcast));
    }

    /**
     * Room settings are offered to managers who are not super admins.
     */
    private void addRoomSettingItem(OperationAdapter adapter) {
        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.icon_room_setting, getContext().getResources().getString(R.string.room_setting),
                this::openRoomSetting));
    }

    /**
     * Shown only to the room owner, in a room whose getIsPermitRoom() is not 1 and which is not a
     * single room. Sending also needs someone on the mic, which sendBroadcast checks when tapped.
     */
    private void addBroadcastItem(OperationAdapter adapter) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null
                && roomInfo.getIsPermitRoom() != 1
                && AvRoomDataManager.get().isRoomOwner()
                && !AvRoomDataManager.get().isSingleRoom()) {
            adapter.addData(new OperationItem(R.drawable.icon_room_send_broadcast, "发布广播", this::sendBroadcast));
        }
    }

    /**
     * Shown only in a single room, to its owner, outside CP rooms and game mode, and never to
     * super admins.
     */
    private void addSinglePkItem(OperationAdapter adapter) {

        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        if (AvRoomDataManager.get().isOpenGame()) {
            return;
        }
        if (!AvRoomDataManager.get().isSingleRoom()) {
            return;
        }

        // This is a snapshot of the current PK, taken once. The click lambda uses this same bean,
        // even if the live data changes while the sheet is open.
        RoomPkBean bean = AvRoomDataManager.get().roomPkLiveData.getValue();

        if (AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isCpRoom()) {
            String text = AvRoomDataManager.get().isOpenAnotherPKMode() ? "主播PK中" : "主播PK";
            // 结束条件
            if (bean != null
                    && bean.getPkState() == 2
                    && (bean.getWinUid() == 0
                    || bean.getWinUid() == AuthModel.get().getCurrentUid()
                    || bean.getPenaltyEndTime() < CurrentTimeUtils.getCurrentTime())) {
                text = "结束PK";
            }
            // A copy is needed because text may be reassigned above, and the lambda can only
            // capture an effectively final variable.
            String finalText = text;
            adapter.addData(new OperationItem(AvRoomDataManager.get().isOpenAnotherPKMode() ? R.drawable.ic_room_opt_single_pk_open
                    : R.drawable.ic_room_opt_single_pk_in,
                    text, () -> singleRoomPk(bean, finalText)));
        }
    }

    /**
     * Shown to managers outside single rooms. The label offers the opposite of isOpenRedPackage().
     */
    @SuppressLint("CheckResult")
    private void addRedPacketSwitchItem() {
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }
        if (AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        boolean isShowRedPackage = AvRoomDataManager.get().isOpenRedPackage();
        LogUtils.e("getIsShowRedPackage:" + isShowRedPackage);
        String s = isShowRedPackage ? context.getResources().getString(R.string.close_redpackage_notice)
                : context.getResources().getString(R.string.open_redpackage_notice);
        int icon = isShowRedPackage ? R.drawable.ic_room_open_redpackage : R.drawable.ic_room_close_redpackage;
        adapter.addData(new OperationItem(icon, s, () -> {
            // Room info is read again at click time; the click is ignored if the user is no longer
            // in a room.
            RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
            if (info == null) {
                return;
            }
            // The server returns the new switch value. It is stored on the room info and then
            // passed to IMNetEaseManager.closeOpenRedPackage, and the toast reports that value
            // rather than the value expected when the sheet was built.
            RedPackageModel.INSTANCE.setRedPackageSwitch(AvRoomDataManager.get().getRoomUid())
                    .subscribe(enable -> {
                        info.setServerRedEnvelopeSwitch(enable);
                        IMNetEaseManager.get().closeOpenRedPackage(info.getRoomId(), info);
                        ToastUtils.show(enable ? "全服红包通知已开启" : "全服红包通知已关闭");
                    });
        }));
    }

    /**
     * Shown whenever red envelopes are enabled for the room. The click is forwarded to
     * redPacketListener, so a host that sets no listener gets an item that does nothing.
     */
    private void addRedEnvelopeItem(OperationAdapter adapter) {
        if (!AvRoomDataManager.get().isRedEnvelopeOpen()) {
            return;
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        adapter.addData(new OperationItem(R.drawable.ic_room_opt_red_package, "红包", this::triggerRedPacket));
    }

    private void addPublicScreenItem(OperationAdapter adapter) {
        // Proceeds only for super admins or managers; everyone else returns here.
        if (SuperAdminUtil.isSuperAdmin() || AvRoomDataManager.get().isManager()) {
        } else {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        // isOpen is true while the screen is closed, so the item offers open_public_screen.
        // togglePublicScreen receives this value and derives the new state from it.
        boolean isOpen = roomInfo.isCloseScreen();
        String s = isOpen ? context.getResources().getString(R.string.open_public_screen)
                : context.getResources().getString(R.string.close_public_screen);
        int icon = isOpen ? R.drawable.icon_open_public_screen : R.drawable.icon_close_public_screen;
        adapter.addData(new OperationItem(icon, s, () -> togglePublicScreen(isOpen, roomInfo)));
    }

    private void triggerRedPacket() {
        if (redPacketListener != null) {
            redPacketListener.onRedPacketClick();
        }
    }

    private void sendBroadcast() {
        // Broadcasting needs at least one user on the mic; with zero, only a toast is shown.
        if (AvRoomDataManager.get().getOnMicUserCount() > 0) {
            SendBroadcastDialog.create().show(context);
        } else {
            ToastUtils.show("当前房间麦上没有用户，暂不支持发布广播");
        }
    }

    private void openRoomSetting() {
        RoomSettingActivity.start(getContext());
    }

    /**
     * Cross-room PK is offered outside single rooms, CP rooms and game mode, and only in a room
     * whose getIsPermitRoom() is 1. The viewer must be the owner or pass AvRoomDataManager's super
     * admin check, but super admins as judged by SuperAdminUtil are already excluded by the first
     * return.
     */
    private void addAnotherPkItem(OperationAdapter adapter) {
        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        if (AvRoomDataManager.get().isOpenGame()) {
            return;
        }
        if (AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null && roomInfo.getIsPermitRoom() == 1
                && (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isSuperAdmin())) {
            if (!AvRoomDataManager.get().isCpRoom()) {
                adapter.addData(new OperationItem(AvRoomDataManager.get().isOpenAnotherPKMode()
                        ? R.drawable.ic_room_opt_another_pk_in : R.drawable.ic_room_opt_another_pk_open,
                        AvRoomDataManager.get().isOpenAnotherPKMode() ? "跨房PK中" : "跨房PK", this::openAnotherRoomPk));
            }
        }
    }

    /**
     * Shown to managers outside single rooms, CP rooms and game mode, and never to super admins.
     * The label and icon show whether PK mode is already on.
     */
    private void addPkItem(OperationAdapter adapter) {
        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        if (AvRoomDataManager.get().isOpenGame()) {
            return;
        }
        if (AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        if (!AvRoomDataManager.get().isManager() || AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        String text = AvRoomDataManager.get().isOpenPKMode()
                ? getContext().getResources().getString(R.string.room_was_in_PK)
                : getContext().getResources().getString(R.string.room_PK_mode);
        adapter.addData(new OperationItem(AvRoomDataManager.get().isOpenPKMode() ? R.drawable.ic_room_opt_op_pk : R.drawable.ic_room_opt_in_pk, text, this::openPkMode));
    }

    /**
     * Uses the same gates as PK mode, plus the room's isCanOpenBlindDate() flag.
     */
    private void addBlindDateItem(OperationAdapter adapter) {
        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        if (AvRoomDataManager.get().isOpenGame()) {
            return;
        }
        if (AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        if (!AvRoomDataManager.get().isManager() || AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        if (!currentRoomInfo.isCanOpenBlindDate()) {
            return;
        }
        String name = AvRoomDataManager.get().isDatingMode() ? "相亲中..." : "相亲模式";
        int imgId = AvRoomDataManager.get().isDatingMode() ? R.drawable.ic_room_opt_op_dating : R.drawable.ic_room_opt_in_dating;
        adapter.addData(new OperationItem(imgId, name, () -> confirmDatingMode(currentRoomInfo)));
    }

    /**
     * Dating mode cannot be switched while in-room PK or cross-room PK is running. Otherwise a
     * confirm dialog asks to open or close it, depending on the current dating state, and on
     * confirm DatingConfirmListener calls back through toggleDating.
     */
    private void confirmDatingMode(RoomInfo currentRoomInfo) {
        if (AvRoomDataManager.get().isOpenPKMode()) {
            ToastUtils.show("PK中不可以开启相亲模式!");
            return;
        }

        if (AvRoomDataManager.get().isOpenAnotherPKMode()) {
            ToastUtils.show("跨房PK中不可以开启相亲模式!");
            return;
        }

        new ConfirmDialog(context).showConfirmDialogWithOkText(
                AvRoomDataManager.get().isDatingMode() ? "关闭相亲模式?" : "开启相亲模式?开启同时现有礼物值将被清空",
                AvRoomDataManager.get().isDatingMode() ? "关闭" : "开启",
                new DatingConfirmListener(this, currentRoomInfo));
    }

    /**
     * Public entry point so the confirm listener can reach the private toggle.
     */
    public void toggleDating(RoomInfo roomInfo) {
        toggleDatingMode(roomInfo);
    }

    /**
     * Whether to open or close is decided from the dating state at confirm time, not from the
     * label shown in the sheet. Failures only show a toast, and the empty subscriber callbacks
     * start the request.
     */
    private void toggleDatingMode(RoomInfo roomInfo) {
        HomePartyModel homePartyModel = new HomePartyModel();
        if (!AvRoomDataManager.get().isDatingMode()) {
            homePartyModel.datingOpen(roomInfo.getUid())
                    .compose(RxHelper.bindContext(context))
                    .doOnError(throwable -> {
                        ToastUtils.show(throwable.getMessage());
                    }).subscribe(response -> { }, throwable -> { });
        } else {
            homePartyModel.datingClose(roomInfo.getUid())
                    .compose(RxHelper.bindContext(context))
                    .doOnError(throwable -> {
                        ToastUtils.show(throwable.getMessage());
                    })
                    .subscribe(response -> { }, throwable -> { });
        }
    }

    /**
     * PK mode is refused while dating mode or cross-room PK is active. Otherwise the PK creation
     * screen opens.
     */
    private void openPkMode() {
        if (AvRoomDataManager.get().isDatingMode()) {
            ToastUtils.show("相亲中不可以开启PK模式!");
            return;
        }

        if (AvRoomDataManager.get().isOpenAnotherPKMode()) {
            ToastUtils.show("跨房PK中不可以开启PK模式!");
            return;
        }

        CreatePKActivity.start(getContext());
    }

    /**
     * Refused while dating mode or in-room PK is active, or while a cross-room PK is already
     * running.
     */
    private void openAnotherRoomPk() {

        if (AvRoomDataManager.get().isDatingMode()) {
            ToastUtils.show("相亲中不可以开启跨房PK!");
            return;
        }

        if (AvRoomDataManager.get().isOpenPKMode()) {
            ToastUtils.show("PK中不可以开启跨房PK!");
            return;
        }

        if (AvRoomDataManager.get().isOpenAnotherPKMode()) {
            ToastUtils.show("正在跨房PK中...");
            return;
        }

        RoomPKCreateActivity.start(getContext());
    }

    /**
     * Ending a PK needs both the snapshot bean and the "结束PK" label, and it ends the round given
     * by bean.getRoundId(). Any other label opens single-room PK creation, unless a PK with
     * another host is already running.
     */
    private void singleRoomPk(RoomPkBean bean, String text) {

        if (bean != null && "结束PK".equals(text)) {
            SingleRoomPKModel.INSTANCE.endSingleRoomPk(bean.getRoundId())
                    .doOnSuccess(response -> {
                        ToastUtils.show("结束PK成功!");
                    })
                    .doOnError(throwable -> {
                        ToastUtils.show(throwable.getMessage());
                    }).subscribe(response -> { }, throwable -> { });
            return;
        }

        if (AvRoomDataManager.get().isOpenAnotherPKMode()) {
            ToastUtils.show("正在和主播PK中...");
            return;
        }

        SingleRoomPKCreateActivity.start(getContext());
    }

    private void openSuperAdminManager() {
        RoomSAdminManagerActivity.start(context);
    }

    private void openVipBroadcast() {
        VipBroadcastDialog.newInstance().show(context);
    }

    /**
     * Sends two independent requests. The roomOperate call uses 10 when isOpen is true and 9
     * otherwise, and its result is ignored. The closeScreen call asks for the state !isOpen; for
     * example, with the screen closed (isOpen true), it sends false. Its response is then relayed
     * through IMNetEaseManager.closeOpenScreen, and the final result is observed on the main
     * thread.
     */
    private void togglePublicScreen(boolean isOpen, RoomInfo roomInfo) {
        SuperAdminModel superAdminModel = new SuperAdminModel();
        if (isOpen) {
            superAdminModel.roomOperate(10).subscribe(response -> { }, throwable -> { });
        } else {
            superAdminModel.roomOperate(9).subscribe(response -> { }, throwable -> { });
        }
        AvRoomModel.get()
                .closeScreen(roomInfo.getRoomId(), !isOpen)
                .compose(RxHelper.bindContext(context))
                .flatMap(response -> IMNetEaseManager.get().closeOpenScreen(response.getRoomId(), response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, throwable -> { });
    }

    private void confirmCleanScreen(RoomInfo roomInfo) {
        new ConfirmDialog(context).showConfirmDialog("确定要清空公屏消息吗(清空后不可恢复哦~)", new CleanScreenConfirmListener((roomInfo)));
    }

    /**
     * The CP-room and KTV checks repeat those made when the item was built. Dating mode blocks
     * both directions, because dating needs gift values on. Turning gift values on happens at
     * once. Turning them off happens at once only if GiftValueGuard needs no confirmation;
     * otherwise its confirm dialog receives this dialog through GiftValueCallback.
     */
    private void onGiftValueClick() {
        if (AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (AvRoomDataManager.get().isDatingMode()) {
            ToastUtils.show("相亲模式需开启礼物值");
            return;
        }
        if (AvRoomDataManager.get().isOpenKTV()) {
            ToastUtils.showRes(R.string.before_open_gift_value_should_close_ktv_model);
            return;
        }

        if (!AvRoomDataManager.get().isShowGiftValue()) {
            toggleGiftValue();
        } else if (!GiftValueGuard.get().needConfirm(GiftValueGuard.TYPE_CLOSE)) {
            toggleGiftValue();
        } else {
            GiftValueGuard.get().showConfirm(context, null, GiftValueGuard.TYPE_CLOSE,
                    new GiftValueCallback(this));
        }
    }

    /**
     * The new state is the inverse of the state at call time. The statistic event records that new
     * state, and it is sent only when errorMsg is null.
     */
    private void toggleGiftValue() {
        boolean open = !AvRoomDataManager.get().isShowGiftValue();
        GiftValueModel.get()
                .openGiftValue(open)
                .compose(RxHelper.bindContext(context))
                .subscribe(new DontWarnObserver<String>() {
                    @Override
                    public void accept(String giftValue, String errorMsg) {
                        if (errorMsg != null) {
                            ToastUtils.show(errorMsg);
                        } else {
                            // 此处打点区分开启和关闭
                            StatisticManager.Instance().onEvent("room_giftValue_switch", "礼物值开关，区分状态:" + open);
                        }
                    }
                });
    }

    /**
     * Static entry point that lets code outside this class run the private toggle on a given
     * dialog.
     */
    public static void refreshGiftValue(RoomOperationDialog dialog) {
        dialog.toggleGiftValue();
    }

    /**
     * After this the bound views are released and red envelope clicks are ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unbinder.unbind();
        redPacketListener = null;
    }

    /**
     * Immutable description of one grid cell. enabled only changes the label colour.
     */
    static class OperationItem {
        private String text;
        private int iconRes;
        private boolean enabled;
        private ItemAction action;

        public OperationItem(int iconRes, String text, ItemAction action) {
            this(iconRes, text, false, action);
        }

        public OperationItem(int iconRes, String text, boolean enabled, ItemAction action) {
            this.iconRes = iconRes;
            this.text = text;
            this.enabled = enabled;
            this.action = action;
        }

        interface ItemAction {
            void run();
        }
    }

    /**
     * An inner class rather than a static one, so onItemClick can call the dialog's dismiss().
     */
    private class OperationAdapter extends BaseQuickAdapter<OperationItem, BaseViewHolder> {
        private final Context context;

        OperationAdapter(Context context, @Nullable List<OperationItem> data) {
            super(R.layout.item_room_opt_dialog, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OperationItem item) {
            helper.setText(R.id.tv_name, item.text)
                    .setImageResource(R.id.iv_icon, item.iconRes)
                    .setTextColor(R.id.tv_name, context.getResources().getColor(item.enabled
                            ? R.color.appColor : R.color.white_transparent_50));

            // The listener is set again on every bind, so a recycled view always runs the action
            // of the item now bound to it.
            helper.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        /**
         * The action runs before the sheet is dismissed, so actions that show a dialog or toast do
         * so while this sheet is still showing.
         */
        private void onItemClick(OperationItem item, View v) {
            item.action.run();
            dismiss();
        }
    }

    public interface RedPacketListener {
        void onRedPacketClick();
    }
}
