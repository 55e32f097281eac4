package com.dratavan.xchat_android_core.redpackage;

import java.io.Serializable;

import lombok.Data;

/**
 * A red envelope sent in a room, as announced to users: the envelope, its room and its sender.
 */
@Data
public class RedPackageNotifyInfo implements Serializable {
    private String redEnvelopeId;
    private long roomUid;
    private String roomTitle;
    private String sendUserNick;
    private String sendUserAvatar;
    private String redEnvelopeMessage;
}
