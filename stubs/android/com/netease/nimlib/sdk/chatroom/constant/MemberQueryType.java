// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.chatroom.constant;

/** Which chat-room members a member query gives. */
public enum MemberQueryType {
    NORMAL, GUEST, ONLINE_NORMAL
}
