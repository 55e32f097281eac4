package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lombok.Data;

/** A gift sent in the room: to one receiver (giftReceiveInfo) or to several (multiGiftReceiveInfo). */
@Data
public class GiftAttachment implements MsgAttachment {
    private final GiftReceiveInfo giftReceiveInfo;
    private final MultiGiftReceiveInfo multiGiftReceiveInfo;
}
