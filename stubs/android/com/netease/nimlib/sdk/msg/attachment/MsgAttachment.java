// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The typed payload of a custom or notification message. */
public interface MsgAttachment extends Serializable {
}
