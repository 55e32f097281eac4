package com.dratavan.xchat_android_core.manager;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The room's audio: the RTC channel of the current room, the user's role (audience or speaker on
 * a seat), the own microphone and the room sound, and the KTV accompaniment.
 */
public class AudioEngineManager {
    private static final AudioEngineManager INSTANCE = new AudioEngineManager();

    private RtcEngine rtcEngine;
    private boolean mute;
    private boolean remoteMute;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean push;
    private boolean live;

    public static AudioEngineManager get() {
        return INSTANCE;
    }

    /** Joins the current room's channel as an audience member with the microphone off. */
    public void startRtcEngine(long uid, int audioSdkType) {
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(BasicConfig.INSTANCE.getAppContext(), "", null);
            } catch (Exception e) {
                return;
            }
        }
        rtcEngine.joinChannel(null, String.valueOf(AvRoomDataManager.get().getRoomId()), null, (int) uid);
        setRole(Constants.CLIENT_ROLE_AUDIENCE);
        setMute(true);
        setRemoteMute(false);
    }

    /** Leaves the channel (leaving the room). */
    public void leaveChannel() {
        if (rtcEngine != null) {
            stopPush();
            rtcEngine.leaveChannel();
        }
        role = Constants.CLIENT_ROLE_AUDIENCE;
        mute = true;
    }

    /** 1 speaks (on a seat), 2 listens. */
    public void setRole(int role) {
        boolean changed = this.role != role;
        this.role = role;
        if (rtcEngine != null) {
            rtcEngine.setClientRole(role);
        }
        if (changed) {
            // The user's seat was drawn before its role changed: the room screens draw it and the
            // mic button again.
            String account = String.valueOf(AuthModel.get().getCurrentUid());
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setEvent(RoomEvent.MIC_STATE_CHANGE).setMicPosition(AvRoomDataManager.get().getMicPosition(account)));
        }
    }

    public boolean isAudienceRole() {
        return role != Constants.CLIENT_ROLE_BROADCASTER;
    }

    /** Turns the own microphone off (true) or on. */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    public boolean isMute() {
        return mute;
    }

    /** Turns the room's sound off (true) or on. */
    public void setRemoteMute(boolean remoteMute) {
        this.remoteMute = remoteMute;
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(remoteMute);
        }
    }

    public boolean isRemoteMute() {
        return remoteMute;
    }

    /** Plays a song's accompaniment into the room (the singer pushes it). */
    public void startMv(String url) {
        if (rtcEngine != null) {
            rtcEngine.startAudioMixing(url, false, false, 1);
            push = true;
            live = true;
        }
    }

    public void stopPush() {
        if (rtcEngine != null && push) {
            rtcEngine.stopAudioMixing();
        }
        push = false;
    }

    public boolean isPush() {
        return push;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isPlaying() {
        return live && push;
    }

    /** How far the accompaniment has played, 0..1 (0 while its length is unknown). */
    public double getPlayPos() {
        if (rtcEngine == null || !push) {
            return 0;
        }
        int duration = rtcEngine.getAudioMixingDuration();
        return duration <= 0 ? 0 : (double) rtcEngine.getAudioMixingCurrentPosition() / duration;
    }

    public boolean isOpenKtv() {
        return AvRoomDataManager.get().isOpenKTV();
    }

    public void setupRemoteVideo(VideoCanvas canvas, int uid) {
        if (rtcEngine != null) {
            rtcEngine.setupRemoteVideo(canvas);
        }
    }
}
