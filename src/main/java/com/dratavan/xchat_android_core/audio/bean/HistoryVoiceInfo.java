package com.dratavan.xchat_android_core.audio.bean;

/**
 * The voices the user has listened to (/voice/history/query). No caller reads its fields yet.
 */
public class HistoryVoiceInfo {
}
