/*
 * Runs the room screen for normal, CP, KTV and dating rooms. It reads shared room state from
 * AvRoomDataManager and PkModel, picks the mic-seat adapter, and shows or hides the dragon game
 * bar, PK board, PK countdown, treasure box and dating controls. Room events arrive in
 * handleRoomEvent, which switches on a numeric code and calls helpers that redraw views, close or
 * refresh the mic-queue and PK-queue dialogs, and cancel the user's own queue application. Clicks,
 * the bottom bar listener and PKBoardView callbacks start RxJava requests whose disposables go to
 * the fragment, a dialog or a lifecycle event. binding, microView and pkBoardView are only
 * assigned in onFindViews, and every other method depends on them.
 */
package com.dratavan.erban.avroom.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.adapter.CpMicAdapter;
import com.dratavan.erban.avroom.adapter.DatingMicAdapter;
import com.dratavan.erban.avroom.adapter.KtvMicAdapter;
import com.dratavan.erban.avroom.adapter.NormalMicAdapter;
import com.dratavan.erban.avroom.anotherroompk.RoomPkFinishDialog;
import com.dratavan.erban.avroom.anotherroompk.RoomPkForceFinishDialog;
import com.dratavan.erban.avroom.anotherroompk.RoomPkReceivedDialog;
import com.dratavan.erban.avroom.dialog.MicQueueDialog;
import com.dratavan.erban.avroom.dialog.PkInfoDialog;
import com.dratavan.erban.avroom.dialog.PkQueueDialog;
import com.dratavan.erban.avroom.dialog.PkStatusDialog;
import com.dratavan.erban.avroom.firstcharge.FirstChargePrizeDialog;
import com.dratavan.erban.avroom.ktv.KtvSongListActivity;
import com.dratavan.erban.avroom.presenter.HomePartyPresenter;
import com.dratavan.erban.avroom.widget.PKBoardView;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.databinding.FragmentAvRoomGameBinding;
import com.dratavan.erban.room.contribution.ContributionView;
import com.dratavan.erban.helper.giftvalue.GiftValueGuard;
import com.dratavan.erban.treasurebox.entry.TreasureBoxEntryHelper;
import com.dratavan.erban.ui.webview.DatingRuleWebViewActivity;
import com.dratavan.erban.ui.webview.DialogWebViewActivity;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.erban.ui.widget.DatingSelectDialog;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.event.ShareRoomEvent;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPKAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent;
import com.dratavan.xchat_android_core.room.bean.DragonBarInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.DatingSelectUserEvent;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.event.PKStateEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicEmptyEvent;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicNotEmptyEvent;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ActivityUtil;
import com.dratavan.xchat_android_library.utils.TimeUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HomePartyPresenter is the presenter type that getMvpPresenter() returns throughout this class.
 */
@CreatePresenter(HomePartyPresenter.class)
public class NormalRoomFragment extends BaseRoomFragment<ContributionView, HomePartyPresenter>
        implements ContributionView, PKBoardView.OnActionListener {

    /**
     * Assigned in onFindViews from the root view. It is null before that, so every view update
     * here depends on onFindViews having run.
     */
    private FragmentAvRoomGameBinding binding;
    /**
     * Current user id, captured once in initiate. updateDragonBarVisibility reads it to decide
     * whether the user is on a mic seat.
     */
    private long currentUid;
    /**
     * Disposed and set to null in onDestroy when it is non-null.
     */
    private Disposable lifecycleDisposable;
    /**
     * Looked up in onFindViews. This fragment is registered as its action listener, so startPk,
     * showPkQueueDialog and showPkInfoDialog are driven from the board.
     */
    private PKBoardView pkBoardView;
    private Disposable countdownDisposable;

    /**
     * Replaced with a new dialog on every queue-button click when PK mode is off. It stays null
     * until the first click, which is why isQueueDialogShowing checks for null.
     */
    private MicQueueDialog micQueueDialog;

    /**
     * Replaced with a new dialog on every showPkQueueDialog call that passes the fighting check.
     * It may be null, which isPkDialogShowing handles.
     */
    private PkQueueDialog pkQueueDialog;

    /**
     * Subscribes to a request that yields a message and toasts either the success string or the
     * error's message. The disposable goes into mCompositeDisposable with the fragment's other
     * subscriptions, and subscribeResultToast exposes this to callers outside the class.
     */
    private void bindToastSubscription(Single<String> chatroomPkService) {
        chatroomPkService.subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(String s) {
                toast(s);
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }
        });
    }

    /**
     * Success handler for the cancel-dragon button after the activity stops the game. It hides the
     * bar and its cancel button and asks the presenter to reload the dragon bar state. The
     * returned string is ignored.
     */
    private void onCancelDragonClicked(String s) throws Exception {
        binding.dragonBar.setVisibility(View.INVISIBLE);
        binding.cancelDragon.setVisibility(View.INVISIBLE);
        getMvpPresenter().refreshDragonBar();
    }

    /**
     * Thin pass-through to the presenter's upMicro, used by requestEnterMic when no gift-value
     * confirmation is involved.
     */
    private void enterMicWithPresenter(int pos, String account, boolean hasFaceAuth, RoomInfo roomInfo) {
        getMvpPresenter().upMicro(pos, account, hasFaceAuth, roomInfo);
    }

    /**
     * Used as a BiConsumer for stopDragon, so it runs on success and on error. The bar and cancel
     * button are hidden whatever the outcome. The stack trace is printed only when the call
     * failed.
     */
    private void hideDragonBarOnResult(String s, Throwable throwable) throws Exception {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        binding.dragonBar.setVisibility(View.INVISIBLE);
        binding.cancelDragon.setVisibility(View.INVISIBLE);
    }

    /**
     * Success handler for startDragon. It only toggles visibility and does not read the returned
     * info.
     */
    private void showDragonBar(DragonBarInfo dragonBarInfo) throws Exception {
        binding.dragonBar.setVisibility(View.VISIBLE);
        binding.cancelDragon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an OK/Cancel dialog with the stage-specific message built in updateBlindDateButton.
     * NextStageConfirmListener gets this fragment so it can act on the choice. The clicked view is
     * not used.
     */
    private void showNextStageConfirm(String message, View v) {
        getDialogManager().showOkCancelDialog(message, true, new NextStageConfirmListener(this));
    }

    /**
     * Opens the dating rule page whose address UriProvider supplies, in a web view activity.
     */
    private void openDatingRule(View v) {
        DatingRuleWebViewActivity.start(mContext, UriProvider.getDatingRule());
    }

    /**
     * Called after updatePkBoard stops a running dragon game because PK mode is on. It hides the
     * bar and refreshes the presenter's dragon bar state, in the same way as the cancel button.
     */
    private void onDragonStopped(String s) throws Exception {
        binding.dragonBar.setVisibility(View.INVISIBLE);
        binding.cancelDragon.setVisibility(View.INVISIBLE);
        getMvpPresenter().refreshDragonBar();
    }

    /**
     * Creates the fragment with an empty argument bundle, so no start-up values are passed through
     * arguments.
     */
    public static NormalRoomFragment newInstance() {
        NormalRoomFragment fragment = new NormalRoomFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_game;
    }

    /**
     * Shows the progress dialog only while the host activity is valid, but always runs
     * cancelQueuingApplications. The seat position is received but not read here.
     */
    private void onEmbraceOnMic(int pos) {
        if (ActivityUtil.isValid(getBaseActivity()))
            ((BaseMvpActivity) getActivity()).getDialogManager().showProgressDialog(getString(R.string.embrace_on_mic), true);
        cancelQueuingApplications();
    }

    /**
     * Toggles the dragon game. Starting it needs the dynamic face list and the face whose id is
     * 40. When the game is already running, it stops the game and hides the bar whatever the
     * result. Otherwise it starts the game with that face and shows the bar on success.
     */
    @SuppressLint("CheckResult")
    private void startDragonGame() {
        List<FaceInfo> faceInfoList = DynamicFaceModel.get().getFaceInfos();
        // A null list gets a "preparing" toast and no request. An empty list falls through and
        // ends at the missing-face check below.
        if (faceInfoList == null) {
            toast("交友匹配正在准备");
            return;
        }

        FaceInfo dragonFace = null;
        // The loop does not break, so if several entries share id 40, the last one is used.
        for (FaceInfo info : faceInfoList) {
            if (info.getId() == 40)
                dragonFace = info;
        }

        // No matching face: the method returns with no toast and no request.
        if (dragonFace == null)
            return;

        // haveStartDragon is the shared running flag. It selects stop versus start, so the same
        // button acts as a toggle.
        if (AvRoomDataManager.get().haveStartDragon) {
            getMvpPresenter().stopDragon().subscribe((s, throwable) -> hideDragonBarOnResult(s, throwable));
        } else {
            getMvpPresenter().startDragon(dragonFace).subscribe((s) -> showDragonBar(s));
        }
    }

    /**
     * Maps the room's blind-date state to the next-stage button label, the stage label and the
     * confirmation text. For example, state "2" gives the button "公布心动>", the stage "心动选人" and the
     * prompt "进入公布心动环节?". A non-empty value other than "1", "2" or "3" leaves the labels unchanged
     * and uses the default prompt.
     */
    private synchronized void updateBlindDateButton() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // It returns before the visibility update when there is no current room, so the button
        // keeps whatever visibility it had.
        if (roomInfo == null)
            return;

        String text = "进入下一环节?";
        if (!TextUtils.isEmpty(roomInfo.getBlindDateState())) {
            switch (roomInfo.getBlindDateState()) {
                case "1":
                    // 进入心动选人阶段
                    binding.tvNextStage.setText("开始选择>");
                    binding.tvStage.setText("嘉宾交流");
                    text = "进入心动选人环节?";
                    break;

                case "2":
                    // 进入公布心动阶段
                    binding.tvNextStage.setText("公布心动>");
                    binding.tvStage.setText("心动选人");
                    text = "进入公布心动环节?";
                    break;

                case "3":
                    // 进入新一轮交友阶段
                    binding.tvNextStage.setText("结束本轮>");
                    binding.tvStage.setText("公布心动");
                    text = "结束本轮,同时邀请新一轮嘉宾?";
                    break;
            }

            // The lambda needs an effectively final copy of the text. The click listener is
            // rebound only when a state is present, so an empty state keeps the previous listener.
            final String v = text;
            binding.tvNextStage.setOnClickListener(view -> showNextStageConfirm(v, view));
        }

        // Visibility depends only on whether the current user presides, whatever the dating state
        // is. This keeps it in step with showDatingEntry on every updateView and
        // updateMicButtonState.
        if (AvRoomDataManager.get().isPreside(UserUtil.getCurrentUid())) {
            binding.tvNextStage.setVisibility(View.VISIBLE);
        } else {
            binding.tvNextStage.setVisibility(View.GONE);
        }
    }

    /**
     * 更新排麦对话框
     */
    private void updateQueueDialogsForAccount(final String account) {
        // An empty account is ignored. Each dialog is told about the member only if it is showing
        // and its mode is still active, so both dialogs can be updated by the same event.
        if (TextUtils.isEmpty(account))
            return;

        if (AvRoomDataManager.get().isQueuingMicro() && isQueueDialogShowing()) {
            // 用户离开更新队列界面
            micQueueDialog.onMemberLeft(account);
        }

        if (AvRoomDataManager.get().isOpenPKMode() && isPkDialogShowing()) {
            // pk排麦更新界面
            pkQueueDialog.onMemberLeft(account);
        }
    }

    /**
     * The dragon layout is shown only when the room has the dragon game, the uid captured in
     * initiate is on a mic seat, the market check is off, PK is off and the room is not a CP room.
     * Inside the layout, the bar uses INVISIBLE rather than GONE, so the layout keeps its size
     * while the game is not running.
     */
    private void updateDragonBarVisibility() {
        boolean onMic = AvRoomDataManager.get().isOnMic(currentUid);
        boolean hasDragon = AvRoomDataManager.get().hasDragonGame() && onMic && !MarketVerifyModel.get().isMarketChecking();

        // 如果是PK中，不显示飞龙游戏，如果是CP房不显示飞龙
        if (hasDragon && !AvRoomDataManager.get().isOpenPKMode()
                && !AvRoomDataManager.get().isCpRoom()) {
            binding.dragonLayout.setVisibility(View.VISIBLE);
            if (AvRoomDataManager.get().haveStartDragon) {
                binding.dragonBar.setVisibility(View.VISIBLE);
                binding.cancelDragon.setVisibility(View.VISIBLE);
            } else {
                binding.dragonBar.setVisibility(View.INVISIBLE);
                binding.cancelDragon.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.dragonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * tipShown makes this run once per entry into dating mode, and hideDatingEntry clears it.
     * Later changes to the next-stage button's visibility come from updateBlindDateButton.
     */
    private void showDatingEntry() {
        if (tipShown)
            return;

        tipShown = true;

        if (AvRoomDataManager.get().isPreside(UserUtil.getCurrentUid())) {
            binding.tvNextStage.setVisibility(View.VISIBLE);
        } else {
            binding.tvNextStage.setVisibility(View.GONE);
        }

        binding.ivDatingRule.setVisibility(View.VISIBLE);
        binding.ivDatingRule.setOnClickListener(this::openDatingRule);
    }

    /**
     * Shows the PK board while PK mode is on and hides it otherwise. PK data is loaded by room uid
     * if none is cached, then the board is refreshed. A running dragon game is stopped when PK is
     * on. It ends with updateDragonBarVisibility, which also hides the dragon layout during PK.
     */
    private void updatePkBoard() {
        if (AvRoomDataManager.get().isOpenPKMode()) {
            // The start event is posted only on the hidden-to-visible change, so repeated calls
            // while PK stays on do not post it again. The stop event below follows the same rule.
            if (pkBoardView.getVisibility() == View.GONE) {
                // 发送pk开始的事件
                PKStateEvent startPk = new PKStateEvent();
                startPk.setCreate(true);
                EventBus.getDefault().post(startPk);
            }
            pkBoardView.setVisibility(View.VISIBLE);
            // With no cached PK info, the board is refreshed only after the load succeeds. A
            // failed load shows its message and leaves the board as it was.
            if (PkModel.get().getCurPkInfo() == null) {
                PkModel.get().loadPKDataByRoomId(AvRoomDataManager.get().getRoomUid()).
                        subscribe(new SingleObserver<RoomPkData>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onSuccess(RoomPkData roomPkData) {
                                pkBoardView.refreshPkData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            } else {
                pkBoardView.refreshPkData();
            }

            // This cast requires the host to be AVRoomActivity; any other host would throw
            // ClassCastException here.
            if (AvRoomDataManager.get().haveStartDragon)
                ((AVRoomActivity) getActivity()).stopDragonGame().subscribe((onDragonStopped) -> onDragonStopped(onDragonStopped), Throwable::printStackTrace);
        } else {
            if (pkBoardView.getVisibility() == View.VISIBLE) {
                // pk关闭
                PKStateEvent startPk = new PKStateEvent();
                startPk.setCreate(false);
                EventBus.getDefault().post(startPk);
            }
            pkBoardView.setVisibility(View.GONE);
        }

        // This runs after both branches, so a super admin never sees the board. The PKStateEvent
        // posts above still happen.
        if (SuperAdminUtil.isSuperAdmin()) {
            // 在超级后台中隐藏PKBoard
            pkBoardView.setVisibility(View.GONE);
        }
        updateDragonBarVisibility();
    }

    /**
     * Recomputes the mode-dependent views after the base update. This covers the play-together
     * button, the dating entry, the extra queue button, the mic adapter, the treasure box entries
     * and the blind-date controls. Each check reads AvRoomDataManager again, so calling this after
     * any room change brings the views in line.
     */
    @Override
    public void updateView() {
        super.updateView();

        // 需要交友权限的按钮需要在这里判断
        boolean friendAuth = AvRoomDataManager.get().isAllowedToPlayTogether();
        // Play-together needs the friend permission plus admin or owner rights. It is then still
        // hidden during the market check, in KTV rooms and in CP rooms.
        boolean canPlayTogether = friendAuth && (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner());
        binding.playTogether.setVisibility(MarketVerifyModel.get().isMarketChecking()
                || !canPlayTogether
                || AvRoomDataManager.get().isOpenKTV()
                || AvRoomDataManager.get().isCpRoom() ? View.GONE : View.VISIBLE);

        if (AvRoomDataManager.get().isDatingMode()) {
            showDatingEntry();
        } else {
            hideDatingEntry();
        }

        // Non-managers in dating or PK mode get a separate queue button with a mode icon. Everyone
        // else has it hidden and relies on the bottom bar's own queue button, which is refreshed
        // here.
        boolean datingOrPk = AvRoomDataManager.get().isDatingMode() || AvRoomDataManager.get().isOpenPKMode();
        boolean notPresider = !AvRoomDataManager.get().isManager();
        if (datingOrPk && notPresider) {
            binding.ivQueuingMicro.setVisibility(View.VISIBLE);
            binding.ivQueuingMicro.setImageResource(AvRoomDataManager.get().isDatingMode() ?
                    R.drawable.ic_dating_queuing_micro : R.drawable.ic_pk_queuing_micro);
        } else {
            binding.ivQueuingMicro.setVisibility(View.GONE);
            binding.bottomView.refreshQueuingMicButton();
        }

        // 根据房间状态设置的布局(CP房，KTV房)
        String mode = microView.getAdapter() == null ? "null" : microView.getAdapter().getModeKey();
        // Priority is CP, then KTV, then dating, then normal. A new adapter is created only when
        // the current mode key differs, so repeated updates keep the adapter and just refresh it.
        if (AvRoomDataManager.get().isCpRoom()) {
            if (!mode.equals("cp")) {
                microView.bindAdapter(new CpMicAdapter(mContext));
            }
        } else if (AvRoomDataManager.get().isOpenKTV()) {
            if (!mode.equals("ktv")) {
                microView.bindAdapter(new KtvMicAdapter(mContext));
            }
        } else if (AvRoomDataManager.get().isDatingMode()) {
            if (!mode.equals("dating")) {
                microView.bindAdapter(new DatingMicAdapter(mContext));
            }
        } else {
            if (!mode.equals("normal")) {
                microView.bindAdapter(new NormalMicAdapter(mContext));
            }
        }
        if (microView.getAdapter() != null) {
            microView.getAdapter().notifyDataSetChanged();
        }
        // Treasure and blind-date updates come after the adapter switch. Both read the current
        // room info and return early when it is missing.
        updateRoomTreasure();
        updateBlindDateButton();
    }

    /**
     * Public entry that reloads the presenter's data through loadPresenterData.
     */
    public void refreshPresenterData() {
        loadPresenterData();
    }

    /**
     * Bottom bar listener that sends the queue button to the PK queue dialog when PK mode is on.
     * Otherwise it builds a fresh mic queue dialog on every click. Apply and cancel requests hand
     * their disposables to that dialog and push the returned queue list into it. Errors become
     * toasts.
     */
    private class BottomQueueListener extends RoomBottomListener {

        @Override
        public void onQueueButtonClick() {
            if (AvRoomDataManager.get().isOpenPKMode()) {
                showPkQueueDialog();
            } else {
                micQueueDialog = new MicQueueDialog(mContext);
                micQueueDialog.setMicQueueListener(new MicQueueDialog.MicQueueListener() {
                    @Override
                    public void onCancelApply(final MicQueueDialog dialog) {
                        // Cancelling asks for confirmation first. The cancel button of this
                        // confirmation does nothing, so the application stays in place.
                        getDialogManager().showOkCancelDialog("取消报名后再次报名需要重新排麦哦！\n确认取消报名吗？", true, new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(),
                                        AuthModel.get().getCurrentUid())
                                        .subscribe(new SingleObserver<RespQueuingMicListInfo>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                dialog.addDisposable(d);
                                            }

                                            @Override
                                            public void onSuccess(RespQueuingMicListInfo respQueuingMicListInfo) {
                                                dialog.updateQueue(respQueuingMicListInfo);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                toast(e.getMessage());
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onApply(final MicQueueDialog dialog, final int pos) {
                        // Users already on a mic seat are stopped locally with a toast, and no
                        // request is sent.
                        long currentUid = AuthModel.get().getCurrentUid();
                        if (AvRoomDataManager.get().isOnMic(currentUid)) {
                            toast("已经在麦上不需要报名啦~");
                            return;
                        }

                        MicQueueModel.get().applyForQueuing(AvRoomDataManager.get().getRoomUid(),
                                AuthModel.get().getCurrentUid(), pos)
                                .subscribe(new SingleObserver<RespQueuingMicListInfo>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        dialog.addDisposable(d);
                                    }

                                    @Override
                                    public void onSuccess(RespQueuingMicListInfo respQueuingMicListInfo) {
                                        dialog.updateQueue(respQueuingMicListInfo);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        toast(e.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onShare(MicQueueDialog dialog) {
                        // Sharing posts a ShareRoomEvent and leaves this dialog open, unlike the
                        // PK queue dialog's share action, which dismisses first.
                        EventBus.getDefault().post(new ShareRoomEvent());
                    }
                });
                micQueueDialog.show();
            }
        }
    }

    /**
     * Replaces the bottom bar listener set by the base class, so queue button clicks reach
     * BottomQueueListener.
     */
    @Override
    public void onSetListener() {
        super.onSetListener();
        bottomView.setBottomViewListener(new BottomQueueListener());
    }

    /**
     * 判断CP房是否有空麦位
     */
    private void syncIsomerismSeat() {
        // Only the owner of a CP room acts here. A free position above zero leads to
        // removeIsomerism. Zero or any negative result, including Integer.MIN_VALUE, leads to
        // addIsomerism, but only when the room has neither a limit type nor a password. Both
        // requests are subscribed without handlers for their results.
        if (AvRoomDataManager.get().isCpRoom() && AvRoomDataManager.get().isRoomOwner()) {
            if (AvRoomDataManager.get().findFreePosition() > 0) {
                // 房主给预留的位置置空
                AvRoomModel.get().removeIsomerism().subscribe();
            } else {
                if (TextUtils.isEmpty(AvRoomDataManager.get().mCurrentRoomInfo.getLimitType())
                        && TextUtils.isEmpty(AvRoomDataManager.get().mCurrentRoomInfo.getRoomPwd())) {
                    AvRoomModel.get().addIsomerism().subscribe();
                }
            }

        }
    }

    /**
     * 关闭对话框
     */
    private void dismissQueueDialogs() {
        // Runs only when room info is loaded. The bottom queue button is refreshed first. Then
        // each queue dialog is closed when it is showing but its mode has been switched off.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            bottomView.refreshQueuingMicButton();
            if (!AvRoomDataManager.get().isQueuingMicro() && isQueueDialogShowing()) {
                // 是否有排麦，否则关闭排麦对话框
                micQueueDialog.dismiss();
            }
            if (!AvRoomDataManager.get().isOpenPKMode() && isPkDialogShowing()) {
                // 未开启pk则关闭pk排麦对话框
                pkQueueDialog.dismiss();
            }
        }
    }

    /**
     * 房主抱他上麦之后或者自己抱自己上麦之后取消所有的排麦操作
     */
    @SuppressLint("CheckResult")
    private void cancelQueuingApplications() {
        // Each branch needs myIsInQueue, so users who never applied send no request. Both branches
        // run when both modes are on. The requests are bound to DESTROY, and their results go to
        // onQueueResult and onPkQueueResult, which update the open dialog or clear myIsInQueue.
        if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
            // 是否排麦，如果排麦取消排麦并且关闭排麦对话框
            MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(),
                    AuthModel.get().getCurrentUid())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(this::onQueueResult);

        }
        if (AvRoomDataManager.get().isOpenPKMode() && AvRoomDataManager.get().myIsInQueue) {
            // 房主抱我上麦时取消
            PkModel.get().leavePKMicQueue()
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(this::onPkQueueResult);
        }
    }

    /**
     * 更新房间宝盒的显示状态
     */
    @SuppressLint("CheckResult")
    private void updateRoomTreasure() {
        // The send-box entry depends only on isPermitRoom being 1. The treasure box icons are
        // decided by checkBoxEntryHidden only when shouldShowBoxEntry is true. When it is false,
        // both icons are hidden without a request. It finishes with updateDragonBarVisibility.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null)
            return;

        // 是否显示送宝箱入口
        if (AvRoomDataManager.get().mCurrentRoomInfo.getIsPermitRoom() == 1) {
            binding.sendBoxEntry.setVisibility(View.VISIBLE);
        } else {
            binding.sendBoxEntry.setVisibility(View.GONE);
        }

        if (TreasureBoxEntryHelper.shouldShowBoxEntry()) {
            TreasureBoxEntryHelper.checkBoxEntryHidden()
                    .subscribe(this::updateTreasureBoxState, this::onTreasureBoxError);
        } else {
            binding.ivCpTreasureBox.setVisibility(View.GONE);
            binding.ivTreasureBox.setVisibility(View.GONE);
        }
        updateDragonBarVisibility();
    }

    /**
     * The shared flag is cleared before the stop request is sent. A second event that arrives
     * before the response therefore finds it false and does not send another stop.
     */
    private void cleanDragonBar() {
        AbsNimLog.e("cleanDragonBar");
        if (AvRoomDataManager.get().haveStartDragon) {
            AvRoomDataManager.get().haveStartDragon = false;
            ((AVRoomActivity) getActivity()).stopDragonGame().subscribe((onDragonStopped) -> onCleanDragonResult(onDragonStopped), Throwable::printStackTrace);
        }
    }

    /**
     * Acts only if showDatingEntry has run, and clears tipShown so the entry can be shown again
     * later.
     */
    private void hideDatingEntry() {
        if (!tipShown)
            return;

        tipShown = false;
        binding.tvNextStage.setVisibility(View.GONE);
        binding.ivDatingRule.setVisibility(View.GONE);
    }

    /**
     * Takes a seat automatically in CP rooms for non-super-admins. Integer.MIN_VALUE from
     * findFreePosition means nothing is done. The owner always occupies position -1. A non-owner
     * occupies 0 when findFreePositionNoOwner returns 0. Otherwise the non-owner occupies -1 only
     * if findFreePosition itself returned -1. For example, freePos 2 with pos 3 does nothing.
     */
    private void applyFreeSeat() {
        if (AvRoomDataManager.get().isCpRoom()) {
            if (SuperAdminUtil.isSuperAdmin()) {
                // 超级后台不占麦
                return;
            }

            int pos = AvRoomDataManager.get().findFreePosition();
            if (pos == Integer.MIN_VALUE)
                return;

            if (AvRoomDataManager.get().isRoomOwner()) {
                getMvpPresenter().occupyMic(-1, AuthModel.get().getCurrentUid() + "", false);
            } else {
                int freePos = AvRoomDataManager.get().findFreePositionNoOwner();
                if (freePos == 0) {
                    getMvpPresenter().occupyMic(freePos, AuthModel.get().getCurrentUid() + "", false);
                } else if (pos == AvRoomDataManager.OWNER_MIC_POSITION) {
                    getMvpPresenter().occupyMic(pos, AuthModel.get().getCurrentUid() + "", false);
                }
            }
        }
    }

    /**
     * Puts the layout back to its collapsed state with the content visible and the mic switch off.
     * updateRoomTreasure runs in between, so it needs currentUid to be set already.
     */
    private void resetRoomViews() {
        binding.setExpanded(false);
        binding.contentLayout.setVisibility(View.VISIBLE);
        updateRoomTreasure();

        binding.bottomView.setMicStatus(false);
    }

    /**
     * Shows a per-second countdown to the PK begin time. A countdown that is still running blocks
     * new ones, and a later call with showBeginTime false does not hide it. The subscription ends
     * at DESTROY_VIEW.
     */
    private void startPkCountdown(boolean showBeginTime, long beginTime) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed())
            return;

        long pkBeginTime = beginTime;
        long currentTime = CurrentTimeUtils.getCurrentTime();

        // 计算cp准备时间还有几秒
        long loopTime = (pkBeginTime - currentTime) / 1000;
        if (showBeginTime && loopTime > 0) {
            binding.pkCountdownLayout.setVisibility(View.VISIBLE);
            // intervalRange emits 0 through loopTime-1, starting after one second. With loopTime
            // 95, the ticks show 95 s down to 1 s, and then completion hides the layout.
            countdownDisposable = Observable.intervalRange(0, loopTime, 1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .doOnComplete(this::hideCountdown)
                    .subscribe(second -> updateCountdownText(loopTime, second));
        } else {
            binding.pkCountdownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe: false until the first mic queue dialog has been created.
     */
    private boolean isQueueDialogShowing() {
        return micQueueDialog != null && micQueueDialog.isShowing();
    }

    /**
     * Null-safe: false until the first PK queue dialog has been created.
     */
    private boolean isPkDialogShowing() {
        return pkQueueDialog != null && pkQueueDialog.isShowing();
    }

    /**
     * While the dialog is open it shows the new queue. Otherwise the local myIsInQueue flag is
     * cleared directly, and this is the only branch that clears it.
     */
    private void onQueueResult(RespQueuingMicListInfo result) throws Exception {
        if (isQueueDialogShowing()) {
            micQueueDialog.updateQueue(result);
        } else {
            AvRoomDataManager.get().myIsInQueue = false;
        }
    }

    /**
     * Same rule as onQueueResult, for the PK queue dialog and the PK queue response.
     */
    private void onPkQueueResult(PKRespQueuingMicListInfo data) throws Exception {
        if (isPkDialogShowing()) {
            pkQueueDialog.updateQueue(data);
        } else {
            AvRoomDataManager.get().myIsInQueue = false;
        }
    }

    /**
     * Null or true hides both icons. False shows the CP icon in CP rooms and the normal icon
     * elsewhere. The normal icon is loaded with Glide from TreasureBoxEntryHelper's image, with a
     * local drawable as the fallback when loading fails.
     */
    private void updateTreasureBoxState(Boolean disabled) throws Exception {
        if (disabled == null || disabled) {
            binding.ivCpTreasureBox.setVisibility(View.GONE);
            binding.ivTreasureBox.setVisibility(View.GONE);
        } else {
            if (AvRoomDataManager.get().isCpRoom()) {
                binding.ivCpTreasureBox.setVisibility(View.VISIBLE);
                binding.ivTreasureBox.setVisibility(View.GONE);
            } else {
                binding.ivCpTreasureBox.setVisibility(View.GONE);
                binding.ivTreasureBox.setVisibility(View.VISIBLE);
                // Glide is given the application context, so this load follows the app's
                // lifecycle, not the fragment's.
                GlideApp.with(BasicConfig.INSTANCE.getAppContext())
                        .load(TreasureBoxEntryHelper.getOpenBoxIcon())
                        .error(R.drawable.icon_room_treasure_box)
                        .into(binding.ivTreasureBox);
            }
        }
    }

    /**
     * Any failure while checking the entry hides both treasure box icons.
     */
    private void onTreasureBoxError(Throwable throwable) throws Exception {
        binding.ivCpTreasureBox.setVisibility(View.GONE);
        binding.ivTreasureBox.setVisibility(View.GONE);
    }

    /**
     * Success handler after cleanDragonBar's stop request. The string is ignored and only
     * visibility is reset.
     */
    private void onCleanDragonResult(String onDragonStopped) throws Exception {
        binding.dragonBar.setVisibility(View.INVISIBLE);
        binding.cancelDragon.setVisibility(View.INVISIBLE);
    }

    /**
     * Completion hook of the countdown, so the layout is hidden right after the last tick.
     */
    private void hideCountdown() throws Exception {
        binding.pkCountdownLayout.setVisibility(View.GONE);
    }

    /**
     * i is the tick index from intervalRange. With loopTime 95, tick 0 formats 95,000 ms and tick
     * 94 formats 1,000 ms.
     */
    private void updateCountdownText(long loopTime, Long i) throws Exception {
        long act = (loopTime - i) * 1000;
        binding.tvPkCountdown.setText(TimeUtil.formatDuration(act, "min:sec"));
    }

    /**
     * This only ever shows the first-charge icon. Hiding it is left to onFirstRechargeEvent.
     */
    private void showFirstChargeEntry(UserInfo userInfo) throws Exception {
        if (userInfo.isFirstCharge()) {
            binding.ivFirstCharge.setVisibility(View.VISIBLE);
        }
    }

    private void loadPresenterData() {
        getMvpPresenter().loadData();
    }

    /**
     * Shows the banners, then requests the room activity timer. The result is discarded, and the
     * request is bound to DESTROY_VIEW.
     */
    @Override
    public void showBanners(List<BannerInfo> banners) {
        showBanner(binding.banner, banners, 11.0F);

        AvRoomModel.get().getRoomActTimer(AvRoomDataManager.get().getRoomUid())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe();
    }

    /**
     * Order matters here. currentUid and the room info are set before resetRoomViews, because
     * that path reaches updateDragonBarVisibility. Stale dialogs are closed before the PK board
     * and countdown are brought up to date. The first-charge check uses bindToLifecycle and runs
     * only when shouldShowBoxEntry is true.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initiate() {
        super.initiate();
        // Read by updateDragonBarVisibility through resetRoomViews and updatePkBoard just below,
        // so it has to be set first.
        currentUid = AuthModel.get().getCurrentUid();

        // 初始化房间视图
        binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
        resetRoomViews();

        setupSpeedyMessage(binding.speedyMessage);

        dismissQueueDialogs();
        updatePkBoard();
        startPkCountdown(AvRoomDataManager.get().showPkBeginTime, AvRoomDataManager.get().pkBeginTime);

        getMvpPresenter().loadRoomData();

        if (TreasureBoxEntryHelper.shouldShowBoxEntry()) {
            UserModel.get().getCurrentUserInfo()
                    .compose(this.bindToLifecycle())
                    .subscribe(this::showFirstChargeEntry, Throwable::printStackTrace);
        }
    }

    /**
     * Binds the inflated root, makes the fragment the binding's lifecycle owner and click handler,
     * which routes layout clicks to onClick, and starts collapsed. Play-together stays hidden
     * until updateView decides.
     */
    @Override
    public void onFindViews() {
        super.onFindViews();

        binding = DataBindingUtil.bind(mView);
        binding.setLifecycleOwner(this);
        binding.setClick(this);
        binding.setExpanded(false);
        binding.playTogether.setVisibility(View.GONE);

        microView = mView.findViewById(R.id.micro_view);
        pkBoardView = mView.findViewById(R.id.layout_pk_board);
        pkBoardView.setOnActionListener(this);
    }

    /**
     * At the dating step that asks for a pick ("2"), a seated guest's tap on another guest opens
     * the pick's confirmation (DatingSelectDialog); any other tap gets the common seat handling.
     */
    @Override
    public void onMicMemberClick(int pos, MicMemberInfo micMemberInfo) {
        long uid = UserUtil.getCurrentUid();
        int ownPosition = AvRoomDataManager.get().getMicPosition(uid);
        if (AvRoomDataManager.get().isDatingMode() && "2".equals(AvRoomDataManager.get().mCurrentRoomInfo.getBlindDateState())
                && micMemberInfo != null && pos != -1 && ownPosition != Integer.MIN_VALUE && ownPosition != -1 && ownPosition != pos) {
            new DatingSelectDialog(pos, uid, Long.parseLong(micMemberInfo.getAccount()),
                    AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()).show(mContext);
            return;
        }
        super.onMicMemberClick(pos, micMemberInfo);
    }

    /**
     * Passes the chosen user id to the presenter. The null check skips events that arrive while
     * there is no presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatingSelectUserEvent(DatingSelectUserEvent event) {
        if (getMvpPresenter() != null)
            getMvpPresenter().selectUser(event.getChosenUserId());
    }

    /**
     * The base handler runs first for shared ids. The extra queue button is sent on to the bottom
     * view, so both queue buttons behave the same.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_queuing_micro:
                binding.bottomView.onClick(v);
                break;

            case R.id.play_together:
                // Clicks are ignored while a face animation is playing. A missing play-together
                // face shows a retry toast.
                if (!DynamicFaceModel.get().isShowingFace()) {
                    FaceInfo face = DynamicFaceModel.get().getPlayTogetherFace();
                    if (face != null) {
                        DynamicFaceModel.get().sendAllFace(face);
                    } else {
                        toast("加载失败，请重试!");
                    }
                }
                break;

            // play_dragon toggles the game, while the start button below only starts it and
            // ignores clicks once the game is running.
            case R.id.play_dragon:
                startDragonGame();
                break;

            case R.id.iv_dragon_start_button:
                if (AvRoomDataManager.get().haveStartDragon) {
                    return;
                }
                startDragonGame();
                break;

            case R.id.cancel_dragon:
                ((AVRoomActivity) requireActivity()).stopDragonGame().subscribe((s) -> onCancelDragonClicked(s), Throwable::printStackTrace);
                break;

            case R.id.stv_ktv_song:
                KtvSongListActivity.start(mContext, false);
                break;

            case R.id.tv_hour_rank:
                // The hourly rank page address is built from the current room uid and opened in a
                // dialog-style web view.
                String roomHourRankUrl = UriProvider.getRoomHourRankUrl(AvRoomDataManager.get().getRoomUid());
                DialogWebViewActivity.start(mContext, roomHourRankUrl);
                break;
            default:
                break;
        }
    }

    /**
     * After the base handling, any pending queue application is withdrawn through
     * cancelQueuingApplications.
     */
    @Override
    public void embraceOnMic(int position) {
        super.embraceOnMic(position);
        cancelQueuingApplications();
    }

    /**
     * Disposes the held subscription before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (lifecycleDisposable != null) {
            lifecycleDisposable.dispose();
            lifecycleDisposable = null;
        }
        super.onDestroy();
    }

    //****************************** PK 相关 ******************************//
    @Override
    public void startPk() {
        // Only managers can start PK. For others the call returns without any dialog.
        if (!AvRoomDataManager.get().isManager()) {
            return;
        }

        String desc;
        Single<String> chatroomPkService;
        // 判断是开始还是继续
        if (PkModel.get().getCurPkInfo() != null && PkModel.get().getCurPkInfo().getPkStatus() == 3) {
            chatroomPkService = PkModel.get().toPKAgain();
            desc = "是否再次开始PK？";
        } else {
            chatroomPkService = PkModel.get().beginPK();
            desc = "当前正在准备阶段，是否确认准备开始PK？";
        }
        getDialogManager().showConfirmDialog(desc, new StartPkCallback(this, chatroomPkService));
    }

    @Override
    public void showPkQueueDialog() {
        // pk已经开始，无法排麦
        if (PkModel.get().isFighting()) {
            ToastUtils.show("PK已开始暂时无法排麦");
            return;
        }
        // A new dialog replaces the field each time. Requests made from it hand their disposables
        // to the dialog, and errors become toasts.
        pkQueueDialog = new PkQueueDialog(mContext);
        pkQueueDialog.setPkQueueListener(new PkQueueDialog.PkQueueListener() {
            @Override
            public void onApply(final PkQueueDialog dialog, int pos) {
                long currentUid = AuthModel.get().getCurrentUid();
                if (AvRoomDataManager.get().isOnMic(currentUid)) {
                    toast("已经在麦上不需要报名啦~");
                    return;
                }

                PkModel.get().joinPKMicQueue(pos)
                        .subscribe(new SingleObserver<PKRespQueuingMicListInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                dialog.addDisposable(d);
                            }

                            @Override
                            public void onSuccess(PKRespQueuingMicListInfo qInfo) {
                                dialog.updateQueue(qInfo);
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        });
            }

            @Override
            public void onShare(PkQueueDialog dialog) {
                // Sharing dismisses the PK queue dialog before posting the share event.
                dialog.dismiss();
                EventBus.getDefault().post(new ShareRoomEvent());
            }

            @Override
            public void onCancelApply(final PkQueueDialog dialog) {
                // Same confirmation as the mic queue. Only OK sends leavePKMicQueue, and the
                // returned queue refreshes the dialog.
                getDialogManager().showOkCancelDialog("取消报名后再次报名需要重新排麦哦！\n确认取消报名吗？", true, new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        PkModel.get().leavePKMicQueue()
                                .subscribe(new SingleObserver<PKRespQueuingMicListInfo>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        dialog.addDisposable(d);
                                    }

                                    @Override
                                    public void onSuccess(PKRespQueuingMicListInfo qInfo) {
                                        dialog.updateQueue(qInfo);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        toast(e.getMessage());
                                    }
                                });
                    }
                });
            }
        });
        pkQueueDialog.show();
    }

    /**
     * A completed first charge hides the first-charge icon and shows the prize dialog with the
     * product title and reward list from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstRechargeEvent(FirstChargeEvent event) {
        binding.ivFirstCharge.setVisibility(View.GONE);
        new FirstChargePrizeDialog(requireContext(), event.getChargeProdTitle(),
                event.getFirstChargeRewardList()).showSafely();
    }

    @Override
    public void showPkInfoDialog() {
        // Passes PkModel's current PK info as it stands, which may be null if no PK data has been
        // loaded.
        new PkInfoDialog(getContext(), PkModel.get().getCurPkInfo()).show();
    }

    @Override
    public void handleRoomEvent(RoomEvent roomEvent) {
        // The base class handles every event first, including a null one. The null check here only
        // guards the switch below.
        super.handleRoomEvent(roomEvent);
        if (roomEvent == null)
            return;

        switch (roomEvent.getEvent()) {
            case RoomEvent.ENTER_ROOM:
                // Claims a CP seat, tells the presenter, rebinds room info, closes queue dialogs
                // whose mode is off, updates the PK board, and restarts the countdown from the
                // stored begin time.
                applyFreeSeat();
                getMvpPresenter().onEnterRoom();
                // 显示房间信息
                binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);

                // 关闭麦上队列
                dismissQueueDialogs();
                // 显示/隐藏 PK
                updatePkBoard();
                startPkCountdown(AvRoomDataManager.get().showPkBeginTime, AvRoomDataManager.get().pkBeginTime);

                break;

            // Closes the mic queue dialog and withdraws the user's own application. Unlike
            // cancelQueuingApplications, this request is not lifecycle-bound, and myIsInQueue is
            // not changed here.
            case RoomEvent.KICK_OUT_ROOM:
                if (isQueueDialogShowing()) {
                    micQueueDialog.dismiss();
                }
                // 取消自己的排麦
                if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
                    MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(),
                            AuthModel.get().getCurrentUid()).subscribe();
                }
                break;

            // Both codes clear the dragon game state in the same way.
            case 4:
            case 58:
                cleanDragonBar();
                break;

            case RoomEvent.INVITE_UP_MIC:
                // The queue dialogs are updated only when isOwner returns false for the event's
                // account.
                if (!AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    updateQueueDialogsForAccount(roomEvent.getAccount());
                }
                break;

            case 6:
                syncIsomerismSeat();
                break;

            case RoomEvent.QUEUE_MEMBER_CHANGE:
                // The presenter is told first, then the CP seat reservation is synced. The PK
                // queue dialog is refreshed for the account only if it is showing.
                getMvpPresenter().onQueueMemberChanged(roomEvent.getMicPosition(), roomEvent.getAccount());
                syncIsomerismSeat();
                if (pkQueueDialog != null && pkQueueDialog.isShowing()) {
                    String account = roomEvent.getAccount();
                    pkQueueDialog.onMemberChanged(account);
                }
                break;

            case RoomEvent.ROOM_INFO_UPDATE:
                binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
                dismissQueueDialogs();
                updatePkBoard();
                // After rebinding and redrawing, the presenter reloads the PK state.
                getMvpPresenter().refreshPkState();
                break;

            case 11:
                binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
                updatePkBoard();
                // cancelQueuingApplications is asynchronous, so the myIsInQueue checks below still
                // see the value from before its response. The dialogs are refreshed only when that
                // flag is already false.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    cancelQueuingApplications();
                    if (AvRoomDataManager.get().isQueuingMicro() && !AvRoomDataManager.get().myIsInQueue) {
                        if (isQueueDialogShowing())
                            micQueueDialog.refreshQueue();
                    }
                    if (AvRoomDataManager.get().isOpenPKMode() && !AvRoomDataManager.get().myIsInQueue) {
                        if (isPkDialogShowing())
                            pkQueueDialog.refreshQueue();
                    }
                }
                break;

            case 12:
                binding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
                updatePkBoard();
                // Each open queue dialog reloads its list only when isOwner is true for the
                // event's account.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount()) && isQueueDialogShowing()) {
                    micQueueDialog.refreshQueue();
                }
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount()) && isPkDialogShowing()) {
                    pkQueueDialog.refreshQueue();
                }
                break;

            case 25:
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    cleanDragonBar();
                }
                break;

            case 32:
                // Redraws the seats with the current adapter without rebinding it.
                microView.getAdapter().notifyDataSetChanged();
                break;

            case 50:
                updatePkBoard();
                dismissQueueDialogs();
                break;

            case 51:
                // For isOwner accounts the user's own queue application is withdrawn. For others,
                // only the open dialogs drop that account.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    onEmbraceOnMic(roomEvent.getMicPosition());
                } else {
                    updateQueueDialogsForAccount(roomEvent.getAccount());
                }
                break;

            case 52:
                // The status dialog appears only when cached PK info exists with status 2.
                if (PkModel.get().getCurPkInfo() != null && PkModel.get().getCurPkInfo().getPkStatus() == 2) {
                    new PkStatusDialog(getContext()).show();
                }
                break;

            case 72: {
                // 接受到PK邀请处理
                RoomPKAttachment pkAttachment = (RoomPKAttachment) roomEvent.getChatRoomMessage().getAttachment();
                RoomPkBean roomPkBean = pkAttachment.getRoomPkBean();
                RoomPkReceivedDialog.create(roomPkBean).show(mContext);
            }
            break;

            case 75: {
                // 收到pk结束的消息
                RoomPKAttachment pkAttachment = (RoomPKAttachment) roomEvent.getChatRoomMessage().getAttachment();
                RoomPkBean roomPkBean = pkAttachment.getRoomPkBean();
                // The force flag on the PK data picks the forced-finish dialog over the normal
                // one.
                if (roomPkBean.isForce()) {
                    RoomPkForceFinishDialog.create(roomPkBean).show(mContext);
                } else {
                    RoomPkFinishDialog.create(roomPkBean).show(mContext);
                }
            }
            break;

            case 92: {
                RoomPKAttachment pkAttachment = (RoomPKAttachment) roomEvent.getChatRoomMessage().getAttachment();
                RoomPkBean roomPkBean = pkAttachment.getRoomPkBean();
                // 准备倒计时
                startPkCountdown(true, roomPkBean.getBeginTime());
            }
            break;

            default:
                break;
        }
    }

    //****************************** 排麦 ******************************//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayEmptyQueuingMic(QueuingMicEmptyEvent event) {
        // True marks the queue as empty for the bottom bar's button background.
        bottomView.setQueuingMicButtonBackground(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void displayNotEmptyQueuingMic(QueuingMicNotEmptyEvent event) {
        // False marks the queue as having members.
        bottomView.setQueuingMicButtonBackground(false);
    }

    @Override
    public void updateMicButtonState() {
        // The blind-date button follows mic changes, because its visibility depends on who
        // presides.
        super.updateMicButtonState();
        updateBlindDateButton();
    }

    @Override
    public void abandonMatchAndEnter(int pos, String account, boolean justEnterMic, RoomInfo roomInfo) {
        // The user must confirm that this ends the current match. Cancel does nothing.
        getDialogManager().showOkCancelDialog("你正在交友匹配中，此操作代表你放弃本局匹配展示，确定进行此操作？", false, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                ((AVRoomActivity) getActivity()).stopDragonGame().subscribe((s) -> onAbandonResult(s), Throwable::printStackTrace);
                getMvpPresenter().upMicro(pos, account, justEnterMic, roomInfo);
            }

            private void onAbandonResult(String s) throws Exception {
                getMvpPresenter().refreshDragonBar();
            }
        });
    }

    /**
     * Public entry to bindToastSubscription, so a caller can run a request and have its result or
     * error toasted.
     */
    public void subscribeResultToast(Single<String> chatroomPkService) {
        bindToastSubscription(chatroomPkService);
    }

    @Override
    public void requestEnterMicWithCheck(int pos, String account, boolean enterMic, RoomInfo roomInfo) {
        // When GiftValueGuard needs no confirmation, the user goes straight onto the mic.
        // Otherwise the guard confirms with the value 4, and EnterMicCallback holds the seat
        // arguments to use afterwards.
        if (!GiftValueGuard.get().needConfirm(GiftValueGuard.TYPE_UP_MIC)) {
            getMvpPresenter().upMicro(pos, account, enterMic, roomInfo);
            return;
        }

        GiftValueGuard.get().showConfirm(mContext, getDialogManager(), GiftValueGuard.TYPE_UP_MIC,
                new EnterMicCallback(this, pos, account, enterMic, roomInfo));
    }

    /**
     * Skips the gift-value guard and goes straight to the presenter's upMicro through
     * enterMicWithPresenter.
     */
    public void requestEnterMic(int pos, String account, boolean enterMic, RoomInfo roomInfo) {
        enterMicWithPresenter(pos, account, enterMic, roomInfo);
    }
}
