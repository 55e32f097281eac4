// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg.constant;

/** Kind of message: typed text, a local tip, an app-defined attachment, or a room notification. */
public enum MsgTypeEnum {
    text,
    tip,
    custom,
    notification
}
