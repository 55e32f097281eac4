package com.dratavan.xchat_android_core.audio.bean;

/**
 * A card with a text to read for a voice recording (/voice/pia/get). No caller reads its fields yet.
 */
public class VoiceCardInfo {
}
