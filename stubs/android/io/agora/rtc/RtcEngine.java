// Stand-in for the Agora RTC SDK (io.agora.rtc): device audio and video with native libraries.
// It takes the calls and keeps the mixing track; no audio or video flows.
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

/**
 * The engine: a mixing (accompaniment) track whose position runs with the clock (uptime) and
 * which lasts TRACK_LENGTH, as no media file is read here.
 */
public class RtcEngine {
    /** The length of every mixing track, in milliseconds. */
    public static final int TRACK_LENGTH = 240_000;

    private static RtcEngine engine;

    private String mixingPath;
    private long mixingStart;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (engine == null) {
            engine = new RtcEngine();
        }
        return engine;
    }

    /** A view that a remote user's video is drawn into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return 0;
    }

    public int leaveChannel() {
        mixingPath = null;
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingPath = filePath;
        mixingStart = SystemClock.uptimeMillis();
        return 0;
    }

    public int stopAudioMixing() {
        mixingPath = null;
        return 0;
    }

    /** Milliseconds played of the mixing track, -1 when none plays. */
    public int getAudioMixingCurrentPosition() {
        return mixingPath == null ? -1 : (int) Math.min(SystemClock.uptimeMillis() - mixingStart, TRACK_LENGTH);
    }

    /** The track's length, 0 when none plays. */
    public int getAudioMixingDuration() {
        return mixingPath == null ? 0 : TRACK_LENGTH;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }
}
