// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg.attachment;

/** Turns a custom message's attachment JSON, as the server sends it, into the app's attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
