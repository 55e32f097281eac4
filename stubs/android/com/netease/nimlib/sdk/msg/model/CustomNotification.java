// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A notice the server sends to one account; it is not kept as a message. */
public class CustomNotification implements Serializable {
    private final String fromAccount;
    private final String sessionId;
    private final String content;

    public CustomNotification(String fromAccount, String sessionId, String content) {
        this.fromAccount = fromAccount;
        this.sessionId = sessionId;
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** The account it is sent to. */
    public String getSessionId() {
        return sessionId;
    }

    /** The notice's JSON. */
    public String getContent() {
        return content;
    }
}
