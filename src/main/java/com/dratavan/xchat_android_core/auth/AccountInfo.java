package com.dratavan.xchat_android_core.auth;

/**
 * The server's answer to a sign-in: the user's id and the ticket that authorises later calls.
 */
public class AccountInfo {

    private long uid;
    private String ticket;

    public long getUid() {
        return uid;
    }

    public String getTicket() {
        return ticket;
    }
}
