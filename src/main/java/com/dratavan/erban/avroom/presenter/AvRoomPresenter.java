/*
 * Drives entering, staying in and leaving a voice room, keeping all room state in the shared
 * AvRoomDataManager singleton. enterRoom copies the chosen room into that manager and enters the
 * chat room. onEnterChatRoomResult rebuilds the seat map from the chat room extension,
 * parseMicQueueMembers and fetchQueueMembers fill in who sits on each seat, and joinRoomAudio then
 * starts audio and reports success. Any failure is turned into a code string that
 * handleEnterRoomError maps to a view callback. A poll started in onCreatePresenter keeps the
 * online count fresh until onDestroyPresenter disposes it, and the other public methods load side
 * data for the view.
 */
package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.room.contribution.AvRoomView;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.channel_page.bean.HelloMessageInfo;
import com.dratavan.xchat_android_core.channel_page.model.ChannelPageModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.miniworld.event.AudioPartyOpenEvent;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminInfo;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.monsterhunting.model.MonsterHuntingModel;
import com.dratavan.xchat_android_core.patriarch.exception.PmRoomLimitException;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_core.room.anotherroompk.RoomPKModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.event.QueuingMicNotEmptyEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.super_admin.SuperAdminDataMrg;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.LogUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.executor.ExecutorProvider;
import com.dratavan.xchat_android_library.network.http.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.NumberParser;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AvRoomPresenter extends BaseMvpPresenter<AvRoomView> {
    private final AvRoomModel avRoomModel = AvRoomModel.get();
    /**
     * Shared parser for the JSON strings in the chat room extension and in each seat entry.
     */
    private final Gson gson = new Gson();
    /**
     * Handle to the polling stream, set in its onSubscribe. It is cleared on destroy, so it is
     * null whenever no poll is running.
     */
    private Disposable onlineNumberDisposable;

    /**
     * Last step of enterRoom, reached only after the seat map has been rebuilt. It starts the RTC
     * engine for the current uid with the room's audio SDK type and tells the view that entry
     * succeeded before the server room-in call is made.
     */
    private void joinRoomAudio(@NonNull RoomInfo roomInfo, int type, String password, SparseArray<RoomQueueInfo> map) throws Exception {
        long uid = AuthModel.get().getCurrentUid();
        AudioEngineManager.get().startRtcEngine(uid, roomInfo.getAudioSdkType());

        if (getMvpView() != null) {
            getMvpView().onEnterRoomSuccess();
        }

        // The type maps to a flag: type 8 sends 1 and every other type sends 0. When the room-in
        // call emits, an AudioPartyOpenEvent is posted on the EventBus.
        avRoomModel.userRoomIn(String.valueOf(uid), roomInfo.getUid(), type == 8 ? 1 : 0, password)
                .subscribe(result -> EventBus.getDefault().post(new AudioPartyOpenEvent()), Throwable::printStackTrace);
        // Uses the clearScreenTime that enterRoom stored from the room info.
        avRoomModel.loadMessageHistory(AvRoomDataManager.get().clearScreenTime);
        IMNetEaseManager.get().joinAvRoom();
    }

    /**
     * Three outcomes. A throwable is only printed and the view is not told. Success with null data
     * shows nothing. A non-success result passes its error text to the view.
     */
    private void onMonsterListLoaded(ServiceResult<MonsterInfo> serviceResult, Throwable throwable) throws Exception {
        if (throwable != null) {
            throwable.printStackTrace();
        } else if (serviceResult.isSuccess()) {
            MonsterInfo data = serviceResult.getData();
            if (data != null) {
                getMvpView().showMonsterInfo(data);
            }
        } else if (!serviceResult.isSuccess()) {
            getMvpView().showMonsterError(serviceResult.getError());
        }
    }

    /**
     * Only a PmRoomLimitException reaches the view; any other error from the limit check is
     * dropped.
     */
    private void handleRoomLimitError(Throwable throwable) throws Exception {
        if (throwable instanceof PmRoomLimitException) {
            if (getMvpView() == null) {
                return;
            }
            getMvpView().showRoomLimit(throwable);
        }
    }

    /**
     * Error path of loadRoomResult: the raw failure goes to the view when one is attached.
     */
    private void showRequestError(Throwable throwable) throws Exception {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().onRequestRoomFail(throwable);
    }

    /**
     * A null result is reported as a network error. A successful result whose data is null, has
     * roomId 0 or is not valid counts as not found, and roomUid is parsed as a number, so "12345"
     * reports 12345.
     */
    private void onRoomResult(String roomUid, RoomResult roomResult) throws Exception {
        if (roomResult == null) {
            if (getMvpView() != null) {
                getMvpView().onRequestRoomFail(new Throwable("网络错误"));
            }
        } else if (roomResult.isSuccess()) { // 请求成功
            RoomInfo data = roomResult.getData();
            if (data == null || data.getRoomId() == 0 || !data.isValid()) { // 房间信息是空的
                if (getMvpView() != null) {
                    getMvpView().onRoomNotFound(NumberParser.parseLong(roomUid));
                }
            } else { // 房间信息是正常的
                // For a queuing-mic room, the queue is requested for the owner uid with arguments
                // 1 and 20. A non-empty queue posts QueuingMicNotEmptyEvent. This runs alongside
                // the success callback below and is not awaited.
                if (AvRoomDataManager.get().isRoomInQueuingMicMode(data)) {  // 是等待排麦房间
                    MicQueueModel.get().loadMicQueueList(data.getUid(), 1, 20).subscribe((queuingMicListInfo, error) -> {
                        if (error == null) {
                            // 如果排麦列表不为空发通知显示排麦列表
                            RespQueuingMicListInfo queuingMicListInfos = queuingMicListInfo;
                            List<QueuingMicMemeberInfo> queuingMicMemeberInfoList = queuingMicListInfos.getQueue();
                            if (queuingMicMemeberInfoList != null && queuingMicMemeberInfoList.size() > 0) {
                                EventBus.getDefault().post(new QueuingMicNotEmptyEvent());
                            }
                        }
                    });
                }

                // Success is reported whatever the queue request later returns.
                if (getMvpView() != null) {
                    getMvpView().onRequestRoomSuccess(data);
                }
            }
        } else if (getMvpView() != null) {
            getMvpView().onRequestRoomFail(RxHelper.createThrowable(roomResult));
        }
    }

    /**
     * The timer is built with 1 and 10 seconds on the shared executor, so it fires first after 1
     * second and then every 10 seconds. Its own completion and errors are ignored.
     */
    private void startOnlineNumberPolling() {
        Observable.interval(1, 10, TimeUnit.SECONDS, Schedulers.from(ExecutorProvider.getInstance().getExecutor())).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks while no room is current do nothing, so the timer runs for the whole
                // presenter life but only queries while in a room.
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo == null) {
                    return;
                }
                Log.d(AvRoomPresenter.class.getSimpleName(), "onNext: roomInfo in startGetOnlineMemberNumberJob: " + roomInfo);
                Log.d(AvRoomPresenter.class.getSimpleName(), "onNext: has login in IM: " + AuthModel.get().isImLogin());
                // Each tick starts a new request whose result is handled on the main thread and
                // dropped once the presenter is destroyed.
                avRoomModel.startGetOnlineMemberNumberJob(roomInfo.getRoomId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(PresenterEvent.DESTROY))
                        .subscribe(new Consumer<ChatRoomInfo>() {
                            @Override
                            public void accept(ChatRoomInfo chatRoomInfo) throws Exception {
                                if (chatRoomInfo == null) {
                                    return;
                                }
                                int onlineNum = chatRoomInfo.getOnlineUserCount();
                                // Small rooms hide super admins from the count, clamped at zero.
                                // With 8 online and 3 admins the count is 5; with 2 online and 5
                                // admins it is 0. A count of 15 is left as it is.
                                if (onlineNum <= 10) {
                                    onlineNum = onlineNum - SuperAdminDataMrg.get().getSAdminList().size();
                                    onlineNum = onlineNum < 0 ? 0 : onlineNum;
                                }
                                // Checked again because the room may have been left between the
                                // tick and the response.
                                if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                                    AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = onlineNum;
                                }

                                if (getMvpView() != null) {
                                    getMvpView().updateOnlineNum(onlineNum);
                                }

                                // The adjusted count, not the raw one, is passed on.
                                SuperAdminDataMrg.get().updateList(onlineNum);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onDestroyPresenter can stop the ticks.
                onlineNumberDisposable = disposable;
            }
        });
    }

    /**
     * Maps the error message to a view callback. The message is a server or IM code, or "-1101"
     * created inside this class when the chat room result is missing.
     */
    private void handleEnterRoomError(Throwable throwable) {
        throwable.printStackTrace();
        String uid = AvRoomDataManager.get().mCurrentRoomInfo == null ?
                "" : String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid());
        String message = throwable.getMessage() == null ? "" : throwable.getMessage();
        // "500" is silent. "403" and "414" give fixed failure texts. "404" and "13002" report the
        // current room uid as not found. "13003" means entry was refused, and "13001" signals an
        // IM connection state error.
        switch (message) {
            case "500":
                break;
            case "403":
                if (getMvpView() != null) {
                    getMvpView().onEnterRoomFail(-1, "无权限");
                }
                break;
            case "404":
                if (getMvpView() != null) {
                    getMvpView().onRoomNotFound(AvRoomDataManager.get().getRoomUid());
                }
                break;
            case "414":
                if (getMvpView() != null) {
                    getMvpView().onEnterRoomFail(-1, "参数错误");
                }
                break;
            case "13003":
                if (getMvpView() != null) {
                    getMvpView().onEnterRoomRefused();
                }
                break;
            case "13002":
                if (getMvpView() != null) {
                    getMvpView().onRoomNotFound(AvRoomDataManager.get().getRoomUid());
                }
                break;
            // Besides showing a network message, this code also leaves the half-entered room.
            case "-1101":
                exitRoom();
                if (getMvpView() != null) {
                    getMvpView().onEnterRoomFail(-1, "网络异常");
                }
                break;
            case "13001":
                if (getMvpView() != null) {
                    getMvpView().onEnterRoomFail(-1, "IM主连接状态异常");
                }
                break;
            // Any unlisted code gets the same generic network message.
            default:
                if (getMvpView() != null) {
                    getMvpView().onEnterRoomFail(-1, "网络异常");
                }
                break;
        }
        // RoomEvent 20 is posted for every code, including the silent "500".
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(20));
    }

    /**
     * With no accounts the current seat map is emitted at once, without any IM call. Otherwise the
     * members are fetched, each one's extension is merged into the map, and that same map instance
     * is emitted on the main thread.
     */
    private Observable<SparseArray<RoomQueueInfo>> fetchQueueMembers(List<String> accounts) {
        if (CollectionUtils.isEmpty(accounts)) {
            return Observable.just(AvRoomDataManager.get().mMicQueueMemberMap);
        }

        return IMNetEaseManager.get().fetchRoomMembersByIds(accounts)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(roomMembers -> {
                    for (ChatRoomMember roomMember : roomMembers) {
                        AvRoomDataManager.get().updateQueueChatRoomMemberExtension(roomMember);
                    }
                    return Single.just(AvRoomDataManager.get().mMicQueueMemberMap);
                })
                .toObservable();
    }

    /**
     * Each entry key is a seat index as a decimal string and each value is a member JSON object.
     * Only seats already created by onEnterChatRoomResult are filled, and accounts come back in
     * entry order with duplicates kept. A non-numeric key makes parseInt throw, which fails the
     * whole entry stream.
     */
    private List<String> parseMicQueueMembers(List<Entry<String, String>> entries) {
        List<String> accounts = new ArrayList<>();

        if (!CollectionUtils.isEmpty(entries)) {
            JsonParser parser = new JsonParser();
            for (Entry<String, String> entry : entries) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.key));
                if (roomQueueInfo != null) {
                    JsonElement jsonElement = parser.parse(entry.value);
                    JsonObject asJsonObject = jsonElement.getAsJsonObject();
                    if (asJsonObject != null) {
                        // The parsed member replaces the seat's member, which
                        // onEnterChatRoomResult had left null.
                        MicMemberInfo micMemberInfo = gson.fromJson(asJsonObject, MicMemberInfo.class);
                        accounts.add(micMemberInfo.getAccount());
                        roomQueueInfo.mChatRoomMember = micMemberInfo;
                    }

                    AvRoomDataManager.get().mMicQueueMemberMap.put(Integer.valueOf(entry.key), roomQueueInfo);
                }
            }
        }

        return accounts;
    }

    /**
     * Stores the raw result first, even when it is null. A null result or null room info fails
     * with "-1101". So does a null extension or an empty "micQueue", meaning a room without seat
     * data cannot be entered.
     */
    @Nullable
    private ObservableSource<List<Entry<String, String>>> onEnterChatRoomResult(EnterChatRoomResultData enterChatRoomResultData) {
        AvRoomDataManager.get().mEnterChatRoomResultData = enterChatRoomResultData;

        if (enterChatRoomResultData == null) {
            return Observable.error(new Throwable("-1101"));
        }

        ChatRoomInfo roomInfo = enterChatRoomResultData.getRoomInfo();
        if (roomInfo == null) {
            return Observable.error(new Throwable("-1101"));
        }
        // Assumes enterRoom already set mCurrentRoomInfo; this method is only reached from that
        // pipeline.
        AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = roomInfo.getOnlineUserCount();
        Map<String, Object> extension = roomInfo.getExtension();
        if (extension != null) {
            // When the extension carries room JSON, it replaces the current room, but keeps the
            // chat room id, the server red-envelope switch and the online count just set.
            String roomInfoJson = (String) extension.get("roomInfo");
            if (!TextUtils.isEmpty(roomInfoJson)) {
                RoomInfo extensionRoomInfo = gson.fromJson(roomInfoJson, RoomInfo.class);
                // The chat room id arrives as a string; a non-numeric id throws here and fails the
                // entry.
                extensionRoomInfo.setRoomId(Long.parseLong(roomInfo.getRoomId()));
                extensionRoomInfo.setServerRedEnvelopeSwitch(AvRoomDataManager.get().mCurrentRoomInfo.serverRedEnvelopeSwitch);
                extensionRoomInfo.onlineNum = AvRoomDataManager.get().mCurrentRoomInfo.onlineNum;
                AvRoomDataManager.get().mCurrentRoomInfo = extensionRoomInfo;
            }

            String micQueueJson = (String) extension.get("micQueue");
            LogUtils.d(micQueueJson);
            if (!TextUtils.isEmpty(micQueueJson)) {
                // Gift-value observers are cleared before the seats are rebuilt.
                GiftValueMrg.get().clearObsever();
                Map<String, String> micMap = gson.fromJson(micQueueJson,
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                // Keys such as "0" and "1" become seat indexes 0 and 1. Each seat gets its mic
                // info and no member until parseMicQueueMembers fills it.
                for (Map.Entry<String, String> entry : micMap.entrySet()) {
                    AvRoomDataManager.get().mMicQueueMemberMap
                            .put(Integer.valueOf(entry.getKey()),
                                    new RoomQueueInfo(gson.fromJson(entry.getValue(), RoomMicInfo.class), null));
                }

                // The seat query result feeds parseMicQueueMembers as key/value entries.
                return avRoomModel.queryRoomMicInfo(roomInfo.getRoomId());
            }
        }

        return Observable.error(new Throwable("-1101"));
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        // Each presenter creation starts exactly one poll.
        super.onCreatePresenter(savedInstanceState);

        // 启动获取在线人数的轮询循环
        startOnlineNumberPolling();
    }

    @Override
    public void onDestroyPresenter() {
        // Disposal stops new ticks. Requests already in flight are ended by their own DESTROY
        // binding.
        super.onDestroyPresenter();

        if (onlineNumberDisposable != null) {
            onlineNumberDisposable.dispose();
            onlineNumberDisposable = null;
        }
    }

    /**
     * Runs only in cross-room PK mode; the result is pushed into roomPkLiveData for observers.
     */
    @SuppressLint("CheckResult")
    private void loadRoomPkData() {
        if (AvRoomDataManager.get().isOpenAnotherPKMode()) {
            RoomPKModel.INSTANCE.getRoomPKData(AvRoomDataManager.get().getRoomUid())
                    .compose(bindToLifecycle())
                    .subscribe((roomPkBean) -> {
                        AvRoomDataManager.get().roomPkLiveData.setValue(roomPkBean);
                    }, Throwable::printStackTrace);
        }
    }

    private void onHelloMessage(HelloMessageInfo helloMessageInfo) throws Exception {
        // Shown only when the info asks for a popup.
        if (getMvpView() != null && helloMessageInfo.getRoomPopup())
            getMvpView().showHelloMessage(helloMessageInfo);
    }

    private void onNewUserGift(GiftInfo giftInfo) throws Exception {
        // The flag is cleared before any check, so the gift is offered once even if the view is
        // gone or the URL is empty.
        DemoCache.saveNewUserGift(false);
        if (getMvpView() != null) {
            if (!TextUtils.isEmpty(giftInfo.getGiftUrl())) {
                getMvpView().showNewUserGift(giftInfo);
            }
        }
    }

    /**
     * An empty id is ignored. Failures go to showRequestError and results go to onRoomResult, and
     * both stop on destroy.
     */
    @SuppressLint("CheckResult")
    public void loadRoomResult(String roomUid) {
        if (TextUtils.isEmpty(roomUid)) {
            return;
        }
        avRoomModel.requestRoomResult(roomUid, 0)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doOnError(throwable -> showRequestError(throwable))
                .doOnSuccess(roomResult -> onRoomResult(roomUid, roomResult))
                .subscribe((roomResult, throwable) -> {
                });
    }

    /**
     * Needs a current room. After a 5 second delay the hello message is checked, and the result is
     * dropped if the lifecycle ends first.
     */
    @SuppressLint("CheckResult")
    public void scheduleHelloMessage() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        Single.timer(5L, TimeUnit.SECONDS)
                .flatMap(aLong -> ChannelPageModel.get().checkHelloMessage())
                .compose(bindToLifecycle())
                .subscribe(helloMessageInfo -> onHelloMessage(helloMessageInfo), Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    public void scheduleNewUserGift() {
        // Only for non-owners whose new-user-gift flag is still set, after a 3 second delay.
        if (!AvRoomDataManager.get().isRoomOwner() && DemoCache.readNewUserGift()) {
            Single.timer(3, TimeUnit.SECONDS)
                    .flatMap(aLong -> AvRoomModel.get().getNewUserGift())
                    .compose(bindToLifecycle())
                    .subscribe(giftInfos -> onNewUserGift(giftInfos), Throwable::printStackTrace);
        }
    }

    @SuppressLint("CheckResult")
    public void enterRoom(@NonNull RoomInfo roomInfo, int type, String fromNick, String password, String mode) {
        // The public chat hall cannot be entered as a room; its uid is reported through the
        // "13002" not-found path. A non-numeric hall uid makes parseLong throw.
        if (!TextUtils.isEmpty(PublicChatHallDataManager.get().getPublicChatHallUid()) &&
                Objects.equals(roomInfo.getUid(), Long.parseLong(PublicChatHallDataManager.get().getPublicChatHallUid()))) {
            handleEnterRoomError(new Throwable("13002"));
            return;
        }

        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null) {
            // The same owner uid means the room is already open, so nothing is re-entered. A
            // different room is exited first without waiting for the exit to finish.
            if (currentRoomInfo.getUid() == roomInfo.getUid()) {
                // 处于同一个房间
                getMvpView().onAlreadyInRoom();
                return;
            } else {
                // 退出上一个房间
                exitRoom();
            }
        }

        // Must come before avRoomModel.enterRoom, because onEnterChatRoomResult reads and updates
        // mCurrentRoomInfo.
        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
        AvRoomDataManager.get().mBoxSwitchVo = roomInfo.boxSwitchVo;
        AvRoomDataManager.get().phrases = roomInfo.getSpeakTemplate();
        AvRoomDataManager.get().nick = roomInfo.getNick();
        AvRoomDataManager.get().gender = roomInfo.getGender();
        AvRoomDataManager.get().avatar = roomInfo.getAvatar();
        AvRoomDataManager.get().isRoomFans = roomInfo.isRoomFans();
        AvRoomDataManager.get().trtcSig = roomInfo.getTrtcSig();
        AvRoomDataManager.get().clearScreenTime = roomInfo.getClearScreenTime();
        AvRoomDataManager.get().showPkBeginTime = roomInfo.isShowPkBeginTime();
        AvRoomDataManager.get().pkBeginTime = roomInfo.getPkBeginTime();
        AvRoomDataManager.get().setRedEnvelopeOpen(roomInfo.isRedEnvelopeOpen());

        StatisticManager.Instance().onEvent("room_list_type", "区分房间类型:" + roomInfo.getRoomTypeLable());
        loadRoomPkData();
        // Chat room entry, seat map rebuild, member lookup and audio join run in order. Any error
        // on the way, including "-1101", ends in handleEnterRoomError.
        avRoomModel.enterRoom(roomInfo.getRoomId(), 3, type, fromNick, password, mode)
                // 获取房间麦序列表
                .flatMap(this::onEnterChatRoomResult)
                // 整理麦序列表
                .map(aVoid -> parseMicQueueMembers(aVoid))
                // 获取麦序列表成员
                .flatMap(userInfos -> fetchQueueMembers(userInfos))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roomQueueInfoSparseArray -> {
                    joinRoomAudio(roomInfo, type, password, roomQueueInfoSparseArray);
                }, throwable -> handleEnterRoomError(throwable));
    }

    /**
     * The view hears only of a successful exit; a failed exit is ignored.
     */
    public void exitRoom() {
        avRoomModel.exitRoom(new RequestCallback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo roomInfo) {
                if (getMvpView() != null) {
                    getMvpView().onExitRoom(roomInfo);
                }
            }

            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    public void loadMonsterList() {
        // Bound to the lifecycle, so a late result is dropped after the view goes away.
        MonsterHuntingModel.get().getRoomMonsterList()
                .compose(bindToLifecycle())
                .subscribe((monsterInfoServiceResult, throwable) -> onMonsterListLoaded(monsterInfoServiceResult, throwable));
    }

    /**
     * Does nothing without a current room. The call's outcome is not observed here.
     */
    public void requestNormalChatMember() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        long uid = AuthModel.get().getCurrentUid();
        avRoomModel.getNormalChatMember(String.valueOf(roomInfo.getRoomId()), uid);
    }

    @SuppressLint("CheckResult")
    public void loadSuperAdminList() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // The admin list is flattened, each admin becomes a ChatRoomMember keyed by uid with
        // avatar and nick, and the members are gathered back into one list for the data manager.
        HallModel.get()
                .getRoomSuperAdminList(roomInfo.getUid())
                .compose(bindToLifecycle())
                .toObservable()
                .flatMap(Observable::fromIterable)
                .map((SuperAdminInfo superAdminInfo) -> {
                    ChatRoomMember chatRoomMember = new ChatRoomMember();
                    chatRoomMember.setAccount(String.valueOf(superAdminInfo.getUid()));
                    chatRoomMember.setAvatar(superAdminInfo.getAvatar());
                    chatRoomMember.setNick(superAdminInfo.getNick());
                    return chatRoomMember;
                })
                .toList()
                .subscribe(roomAdminInfo -> AvRoomDataManager.get().setAllRoomSuperAdminList(roomAdminInfo), Throwable::printStackTrace);
    }

    /**
     * Continues only when the current user is in parent mode. Only errors are handled, so a
     * successful limit check produces no callback.
     */
    public void loadLimitRoomInfo() {
        UserModel.get().getCurrentUserInfo()
                .filter(UserInfo::isParentMode)
                .flatMapSingle(userInfo -> AvRoomModel.get().getLimitRoomInfo())
                .doOnError(throwable -> handleRoomLimitError(throwable))
                .subscribe((result, throwable) -> {
                });
    }
}
