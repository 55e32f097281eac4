package com.dratavan.xchat_android_core.audio.event;

/** Plays the heart animation of a voice-bottle message, with the hint to show. */
public class VoiceShakeHeartEvent {
    public final String hintText;

    public VoiceShakeHeartEvent(String hintText) {
        this.hintText = hintText;
    }
}
