/*
 * A process-wide singleton with one MediaPlayer, shared callback state and a main-looper handler.
 * Each play resets the player, attaches fresh listeners and prepares asynchronously. When
 * preparation finishes, playback starts and a runnable reports the time left once a second until
 * playback stops. Completion, error, pause, stop and release each remove that runnable. Release
 * also frees the player; the next play builds a new one.
 */
package com.dratavan.erban.audio.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice clip at a time from a URL: a new play stops the one before, and the callback of
 * the clip playing hears its progress, end or error.
 */
public class AudioPlayerHelper {

    private static final AudioPlayerHelper INSTANCE = new AudioPlayerHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AudioPlayCallback callback;

    /**
     * For example, a duration of 10000 ms at position 3000 reports 7000. Rescheduling stops once
     * playback ends or the callback is cleared.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && callback != null) {
                callback.onPlaying(player.getDuration() - player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static AudioPlayerHelper getInstance() {
        return INSTANCE;
    }

    /** Makes the player ready for the first clip. */
    public void init() {
        if (player == null) {
            player = new MediaPlayer();
        }
    }

    public void play(String url, AudioPlayCallback playCallback) {
        // Reset returns the player to the idle state, which setDataSource requires, and cancels
        // the pending progress reports.
        stop();
        init();
        callback = playCallback;
        MediaPlayer mp = player;
        // The listeners read the callback field, not playCallback, so they report to whichever
        // callback is current when they fire.
        mp.setOnPreparedListener(p -> {
            if (callback != null) {
                callback.onPrepared();
            }
            p.start();
            if (callback != null) {
                callback.onPlayStart();
            }
            handler.post(progress);
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(progress);
            if (callback != null) {
                callback.onCompletion();
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            handler.removeCallbacks(progress);
            if (callback != null) {
                callback.onError("播放出错: " + what);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        if (player != null) {
            // Reset keeps the same MediaPlayer for reuse, unlike release.
            player.reset();
        }
    }

    /** Frees the player; the next play makes a new one. */
    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            // Cleared so that init builds a new MediaPlayer on the next play.
            player = null;
        }
        callback = null;
    }
}
