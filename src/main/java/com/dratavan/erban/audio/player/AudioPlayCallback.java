package com.dratavan.erban.audio.player;

/**
 * What AudioPlayerHelper reports about the clip it plays.
 */
public interface AudioPlayCallback {

    /** Playback has started. */
    default void onPlayStart() {
    }

    /** The clip is loaded and about to play. */
    void onPrepared();

    /** Each second while playing, with the milliseconds left. */
    void onPlaying(long timeLeft);

    void onCompletion();

    void onError(String error);
}
