// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg.constant;

/** Where a message is sent: one user, a team, or a chat room. */
public enum SessionTypeEnum {
    P2P,
    Team,
    ChatRoom
}
