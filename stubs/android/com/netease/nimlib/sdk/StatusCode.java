// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

/** Sign-in state of the IM or of one chat room. */
public enum StatusCode {
    UNLOGIN,
    LOGINED,
    KICKOUT
}
