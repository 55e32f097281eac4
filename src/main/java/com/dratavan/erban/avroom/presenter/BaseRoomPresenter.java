package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.room.contribution.RoomContributionView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.helper.AtProxy;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_library.net.request.callback.ResultCallback;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The common room screen's presenter: public messages and the seats (go up and down, invite,
 * lock and mute), over the IM chat room of the current room.
 */
public class BaseRoomPresenter<V extends RoomContributionView> extends BaseMvpPresenter<V> {

    protected final HomePartyModel homePartyModel = new HomePartyModel();
    /** 2 lock, 3 mute: the seat operation the user chose last. */
    private int operateType;

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    /** Sends the text to the room's public screen; the accounts it mentions go in its extension. */
    @SuppressLint("CheckResult")
    public void sendTextMessage(String text, AtProxy atProxy) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                String.valueOf(AvRoomDataManager.get().getRoomId()), text);
        if (atProxy != null) {
            List<String> accounts = atProxy.getAitAccounts(text);
            if (!accounts.isEmpty()) {
                Map<String, Object> extension = new HashMap<>();
                extension.put("atUids", accounts);
                message.setRemoteExtension(extension);
            }
        }
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .subscribe(sent -> IMNetEaseManager.get().addMessages(sent),
                        error -> ToastUtils.show("发送失败"));
    }

    /**
     * A tap on a seat: a manager gets the seat menu, anyone else goes up to a free, unlocked
     * seat.
     */
    public void clickMicMember(int micPosition, MicMemberInfo micMemberInfo) {
        RoomQueueInfo queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        if (queueInfo == null || getMvpView() == null) {
            return;
        }
        String myAccount = String.valueOf(AuthModel.get().getCurrentUid());
        RoomMicInfo micInfo = queueInfo.mRoomMicInfo == null ? new RoomMicInfo() : queueInfo.mRoomMicInfo;
        if (AvRoomDataManager.get().isManager()) {
            getMvpView().updateMicUser(micInfo, micPosition, AuthModel.get().getCurrentUid());
        } else if (micInfo.isMicLock()) {
            ToastUtils.show("该麦位已被锁");
        } else {
            getMvpView().updateMicState(micPosition, myAccount, false);
        }
    }

    /** Seats account at micPosition; isInvite lets it take a locked seat. */
    public void upMicro(int micPosition, String account, boolean isInvite) {
        homePartyModel.upMicroPhone(micPosition, account, String.valueOf(AvRoomDataManager.get().getRoomId()),
                isInvite, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        AudioEngineManager.get().setRole(1);
                        AudioEngineManager.get().setMute(!AvRoomDataManager.get().mIsNeedOpenMic);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /** Leaves (or empties) the seat; the user's own seat also turns the microphone off. */
    @SuppressLint("CheckResult")
    public void downMicro(int micPosition, boolean isSelf) {
        homePartyModel.downMicroPhone(micPosition, String.valueOf(AvRoomDataManager.get().getRoomId()))
                .subscribe(key -> {
                    if (isSelf) {
                        AudioEngineManager.get().setRole(2);
                    }
                }, Throwable::printStackTrace);
    }

    /** Invites the user up to the seat (Integer.MIN_VALUE: any free seat). */
    @SuppressLint("CheckResult")
    public void inviteUpMicro(BaseInfo target, int micPosition) {
        int position = micPosition == Integer.MIN_VALUE ? AvRoomDataManager.get().findFreePosition() : micPosition;
        if (position == Integer.MIN_VALUE) {
            ToastUtils.show("麦上已满");
            return;
        }
        IMNetEaseManager.get().inviteMicroPhoneBySdk(target, position)
                .subscribe(message -> {
                }, error -> ToastUtils.show(error.getMessage()));
    }

    public void lockMicro(int micPosition) {
        changeMicState(homePartyModel.lockMicroPhone(micPosition, true));
    }

    public void unlockMicro(int micPosition) {
        changeMicState(homePartyModel.lockMicroPhone(micPosition, false));
    }

    public void muteMicro(int micPosition) {
        changeMicState(homePartyModel.muteMicroPhone(micPosition, true));
    }

    public void unmuteMicro(int micPosition) {
        changeMicState(homePartyModel.muteMicroPhone(micPosition, false));
    }

    @SuppressLint("CheckResult")
    private void changeMicState(io.reactivex.Single<RoomMicInfo> request) {
        request.subscribe(micInfo -> {
        }, error -> ToastUtils.show(error.getMessage()));
    }

    /** Reads the room again from its chat room; the room screens are told. */
    @SuppressLint("CheckResult")
    public void refreshRoomInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        AvRoomModel.get().startGetOnlineMemberNumberJob(roomInfo.getRoomId())
                .subscribe(chatRoomInfo -> roomInfo.onlineNum = chatRoomInfo.getOnlineUserCount(),
                        Throwable::printStackTrace);
    }

    /** A seat's member changed while the screen was away: the seats are drawn again. */
    public void updateRoomQueue(RoomQueueInfo roomQueueInfo) {
        if (getMvpView() != null) {
            getMvpView().showEmpty();
        }
    }

    /** A tap on the follow-owner tip: follows the owner, then tells the screen (or that it failed). */
    @SuppressLint("CheckResult")
    public void attentionRoomOwner(int position, long roomUid) {
        PraiseModel.get().praise(roomUid, true).subscribe(message -> {
            if (getMvpView() != null) {
                getMvpView().hideLoadingDialog();
                getMvpView().selectTab(position);
            }
        }, error -> {
            if (getMvpView() != null) {
                getMvpView().showToast(error.getMessage());
            }
        });
    }

    /** Puts the follow-owner tip on the public screen while the user does not follow the owner. */
    public void checkAttention(long ownerUid) {
        if (ownerUid != AuthModel.get().getCurrentUid() && !PraiseModel.get().isPraised(ownerUid)
                && getMvpView() != null) {
            getMvpView().refreshList();
        }
    }

    /** The public screen was closed or opened: a tip says so, also on a closed screen. */
    public void changeCloseScreen(boolean closeScreen) {
        String text = closeScreen ? "管理员已关闭公屏" : "管理员已开启公屏";
        ChatRoomMessage tip = ChatRoomMessageBuilder.createTipMessage(text);
        tip.setContent(text);
        IMNetEaseManager.get().addCloseScreenMessages(tip);
    }

    /** The room's top contributors. */
    @SuppressLint("CheckResult")
    public void loadContributeList() {
        RxNet.create(Api.class).getContributeList(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleCommon())
                .subscribe(list -> {
                    if (getMvpView() != null) {
                        getMvpView().showContributeList(list);
                    }
                }, Throwable::printStackTrace);
    }

    private interface Api {
        @GET("/room/contribute/list")
        io.reactivex.Single<ServiceResult<List<RoomContributeUserInfo>>> getContributeList(@Query("roomUid") long roomUid);
    }
}
