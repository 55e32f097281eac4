/*
 * Holds the room's KTV state in one enum singleton: the song now being sung and the queue of songs
 * users have chosen. reset() loads the queue through initData and routes bus KtvEvents to
 * handleKtvEvent, whose numbered types add, remove or clear entries, swap the current song and
 * stop the audio engine's push. Every handled event ends with a MusicCountEvent carrying the queue
 * size. When the new current song is this user's, startMv plays it and polls the play position to
 * switch songs near the end; a song's end (12, here or from the room's message) makes the next one
 * of the queue the current song (2).
 */
package com.dratavan.erban.avroom.ktv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.utils.LogUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public enum KtvMusicManager {

    INSTANCE;

    /**
     * The owning method disposes each of these before it stores a new one, so repeat calls never
     * leave two of the same subscription alive.
     */
    private Disposable ktvDisposable;
    private Disposable startDisposable;
    private Disposable switchDisposable;
    private MusicInfo currMusic;
    /**
     * Previous polled play position, reset to -1 each time startMv plays a song.
     */
    private double currPlayPos;
    /**
     * getMusicList returns this very list, so callers see it change and can change it themselves.
     */
    private final ArrayList<MusicInfo> mData = new ArrayList<>();
    private Disposable dataDisposable;

    /**
     * Disposing the earlier bus subscription first keeps a second reset from handling each
     * KtvEvent twice.
     */
    public void reset() {
        dispose(ktvDisposable);
        ktvDisposable = RxBus.get().toObservable(KtvEvent.class).subscribe(this::handleKtvEvent);
        initData();
    }

    public void setData(RoomMusicInfo roomMusicInfo) {
        mData.clear();
        currMusic = roomMusicInfo.getSingingMusicVo();
        // A null or empty user list leaves the queue empty.
        if (!CollectionUtils.isEmpty(roomMusicInfo.getUserChooseMusicVos())) {
            mData.addAll(roomMusicInfo.getUserChooseMusicVos());
        }
        RxBus.get().post(KtvEvent.newInstance(11, null));
        RxBus.get().post(new MusicCountEvent(mData.size()));
    }

    private void initData() {
        dispose(dataDisposable);
        // The first lambda sends the server result to setData. The later ones check that
        // isOwnerOnMic() is false and the user list is non-empty, then match entries by the
        // current user's uid, and the chain ends in deleteUserAllChooseMusic. Both results and
        // errors are dropped.
        dataDisposable = KtvModel.get().getRoomMusic(UserUtil.getRoomUid())
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(this::setData)
                .filter(info -> !AvRoomDataManager.get().isOwnerOnMic() && !CollectionUtils.isEmpty(info.getUserChooseMusicVos()))
                .toObservable()
                .flatMap(info -> Observable.fromIterable(info.getUserChooseMusicVos()))
                .filter(info -> info.getUid() == UserUtil.getCurrentUid())
                .firstElement()
                .toSingle()
                .flatMap(info -> deleteUserAllChooseMusic())
                .subscribe(s -> {
                }, e -> {
                });
    }

    public void switchSong(boolean song) {
        // The song is read before the switch, so the message names the song that was playing. true
        // sends type 279 and false sends 2710.
        MusicInfo last = getCurrMusic();
        dispose(switchDisposable);
        switchDisposable = INSTANCE.switchMusic()
                .flatMap(isSuccess -> KtvHelper.sendMusicMessage(song ? 279 : 2710, last))
                .subscribe(message -> {
                    IMNetEaseManager.get().addMessages(message);
                    RxBus.get().post(KtvEvent.newInstance(12, last));
                }, e -> {
                });
    }

    private void handleKtvEvent(KtvEvent event) {
        LogUtils.d(event.toString());
        MusicInfo operatingMusicInfo = event.getMusicInfo();
        switch (event.getType()) {
            case 4:
                // An event with a null MusicInfo leaves the queue as it is. Removing by object
                // relies on MusicInfo equality.
                if (operatingMusicInfo != null) {
                    mData.add(operatingMusicInfo);
                }
                // With nobody singing, the chosen song is sung at once.
                if (currMusic == null && operatingMusicInfo != null) {
                    RxBus.get().post(KtvEvent.newInstance(2, operatingMusicInfo));
                }
                break;
            case 3:
                if (operatingMusicInfo != null) {
                    mData.remove(operatingMusicInfo);
                }
                break;
            case 5:
                if (operatingMusicInfo != null) {
                    mData.remove(operatingMusicInfo);
                }
                // fall through
            case 6:
                //同时移除该用户点的所有歌曲
                if (operatingMusicInfo != null) {
                    Iterator<MusicInfo> iterator = mData.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getUid() == operatingMusicInfo.getUid()) {
                            iterator.remove();
                        }
                    }
                }
                break;
            // Types 1 and 7 clear the queue and the current song, then stop the engine's push and
            // live state.
            case 1:
            case 7:
                mData.clear();
                currMusic = null;
                dispose(startDisposable);
                AudioEngineManager.get().stopPush();
                AudioEngineManager.get().setLive(false);
                break;
            case 2:
                // The previous current song leaves the queue before the new one replaces it.
                if (currMusic != null) {
                    mData.remove(currMusic);
                }
                currMusic = operatingMusicInfo;
                AudioEngineManager.get().stopPush();
                dispose(startDisposable);
                startMv(operatingMusicInfo);
                break;
            case 12:
                LogUtils.d("MUSIC_COMPLETE");
                // The song ended: the next one of the queue is sung.
                if (currMusic != null) {
                    mData.remove(currMusic);
                    currMusic = null;
                }
                RxBus.get().post(KtvEvent.newInstance(2, mData.isEmpty() ? null : mData.get(0)));
                break;
            default:
                break;
        }
        // Posted for every type, even unhandled ones, so count labels always match the queue.
        RxBus.get().post(new MusicCountEvent(mData.size()));
    }

    public Single<String> deleteUserChooseMusic(MusicInfo musicInfo) {
        return KtvModel.get().deleteUserChooseMusic(musicInfo.getMusicId(), musicInfo.getUid(), UserUtil.getRoomUid());
    }

    public Single<String> popMusic(MusicInfo musicInfo) {
        return KtvModel.get().popMusic(musicInfo.getMusicId(), musicInfo.getUid(), UserUtil.getRoomUid());
    }

    public Single<String> deleteRoomAllChooseMusic() {
        return KtvModel.get().deleteRoomAllChooseMusic(UserUtil.getRoomUid());
    }

    public Single<String> deleteUserAllChooseMusic(long uid) {
        // After the server call succeeds, a type-273 message is sent and a type-6 KtvEvent with no
        // MusicInfo is posted. handleKtvEvent answers that event only with a count post.
        return KtvModel.get().deleteUserAllChooseMusic(UserUtil.getCurrentUid(), uid)
                .doOnSuccess(string -> KtvHelper.sendMusicMessage(273, null)
                        .subscribe(message -> RxBus.get().post(KtvEvent.newInstance(6, null)), e -> {
                        }));
    }

    public Single<String> deleteUserAllChooseMusic() {
        return deleteUserAllChooseMusic(UserUtil.getRoomUid());
    }

    @NonNull
    public List<MusicInfo> getMusicList() {
        return mData;
    }

    private void startMv(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }
        // Only the user who chose the song plays it.
        if (UserUtil.getCurrentUid() != musicInfo.getUid()) {
            return;
        }
        dispose(startDisposable);
        currPlayPos = -1;
        // The position predicate is true when playback passes 0.99, or when it passes 0.94 while
        // still playing and the position equals the previous check's. Java reads the old
        // currPlayPos before the assignment stores the new one, so 0.95 then 0.95 matches, while
        // 0.95 then 0.96 does not. The -1 reset keeps the first check from matching on that stall
        // branch. The last lambda then calls switchSong(false). The video-shown and isPush lambdas
        // gate the earlier steps.
        startDisposable = Observable.just(0)
                .subscribeOn(Schedulers.io())
                .delay(2, TimeUnit.SECONDS)
                .skipWhile(integer -> !KtvView.isVideoShown || UserUtil.getCurrentUid() != getCurrMusic().getUid())
                .doOnNext(integer -> AudioEngineManager.get().startMv(musicInfo.getMusicUrl()))
                .flatMap(integer -> Observable.interval(0, 1, TimeUnit.SECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .skipWhile(timer -> !AudioEngineManager.get().isPush())
                .filter(timer -> AudioEngineManager.get().getPlayPos() > .99d ||
                        AudioEngineManager.get().getPlayPos() > .94d &&
                                AudioEngineManager.get().isPlaying() &&
                                currPlayPos == (currPlayPos = AudioEngineManager.get().getPlayPos()))
                .take(1)
                .subscribe(timer -> switchSong(false));
    }

    public Single<String> addMusic(MusicInfo musicInfo) {
        return KtvModel.get().chooseMusic(musicInfo.getMusicId(), UserUtil.getCurrentUid(), UserUtil.getRoomUid());
    }

    @NonNull
    public MusicInfo getCurrMusic() {
        // Never null, so startMv can call getUid() on the result without a check.
        return currMusic == null ? new MusicInfo() : currMusic;
    }

    public Single<String> musicError(int type, String mark) {
        return KtvModel.get().musicError(type, UserUtil.getCurrentUid(), mark);
    }

    public Single<Boolean> switchMusic() {
        return KtvModel.get().switchMusic(UserUtil.getRoomUid());
    }

    private void dispose(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
