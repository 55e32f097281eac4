/*
 * Holds a type, uid and nick as a plain mutable event object. Each setter returns the same
 * instance, so all three fields can be filled in one chained expression, and toString prints them
 * quoted.
 */
package com.dratavan.erban.h0.event;

public class AitFriendEvent {

    private String type;
    private String uid;
    private String nick;

    public String getNick() {
        return nick;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public AitFriendEvent setNick(String nick) {
        this.nick = nick;
        return this;
    }

    public AitFriendEvent setType(String type) {
        this.type = type;
        return this;
    }

    public AitFriendEvent setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String toString() {
        return "AitFriendEvent{" +
                "type='" + type + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }
}
