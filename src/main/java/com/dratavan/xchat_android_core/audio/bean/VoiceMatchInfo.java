package com.dratavan.xchat_android_core.audio.bean;

/**
 * A voice offered for matching (/voice/list). No caller reads its fields yet.
 */
public class VoiceMatchInfo {
}
