package com.dratavan.xchat_android_core.audio.bean;

/** The greeting sent with a voice-bottle heart. */
public class VoiceBottleSayHiInfo {
    private final String message;

    public VoiceBottleSayHiInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
