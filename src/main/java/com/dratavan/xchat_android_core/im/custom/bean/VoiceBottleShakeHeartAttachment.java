/*
 * Wraps a voice-bottle greeting as an IM message attachment. It is not a RoomEventAttachment, so
 * IMNetEaseManager's room handling never turns it into a RoomEvent.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.audio.bean.VoiceBottleSayHiInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A heart sent from the voice bottle, with its greeting. */
public class VoiceBottleShakeHeartAttachment implements MsgAttachment {
    private final VoiceBottleSayHiInfo sayHiInfo;

    public VoiceBottleShakeHeartAttachment(VoiceBottleSayHiInfo sayHiInfo) {
        this.sayHiInfo = sayHiInfo;
    }

    public VoiceBottleSayHiInfo getSayHiInfo() {
        return sayHiInfo;
    }
}
