/*
 * Holds one RedPackageNotifyInfo. Lombok generates its getter, setter, equals and hashCode, and
 * the field starts null.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.dratavan.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import lombok.Data;

/** A server-wide red envelope notice. */
@Data
public class RedPackageAttachment implements MsgAttachment {
    private RedPackageNotifyInfo redPackageNotifyInfo;
}
