package com.dratavan.xchat_android_core.community.im;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A world dynamic shared to a user in a one-to-one chat. */
public class WorldDynamicAttachment implements MsgAttachment {

    public final DynamicImMsg data;

    public WorldDynamicAttachment(DynamicImMsg data) {
        this.data = data;
    }

    /** The one-to-one message that shares the dynamic with uid. */
    public static IMMessage createShareMsg(DynamicImMsg data, String uid) {
        return MessageBuilder.createCustomMessage(uid, SessionTypeEnum.P2P, new WorldDynamicAttachment(data));
    }
}
