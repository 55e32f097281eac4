package com.dratavan.xchat_android_core.audio.bean;

/**
 * One of the user's own recorded voices (/voice/my). No caller reads its fields yet.
 */
public class UserVoiceInfo {
}
