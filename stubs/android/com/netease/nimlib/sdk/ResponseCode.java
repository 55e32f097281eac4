// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

/** Result codes of IM requests. */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Not signed in. */
    int RES_EUNKNOWN_USER = 403;
    /** No such chat room, member or entry. */
    int RES_ENONEXIST = 404;
    /** The caller is not in the chat room. */
    int RES_ECHATROOM_NOT_IN = 13003;
}
