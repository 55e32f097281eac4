package com.dratavan.xchat_android_core.audio.bean;

/**
 * The answer to saving a voice (/voice/save). No caller reads its fields yet.
 */
public class SaveVoiceSuccessResultInfo {
}
