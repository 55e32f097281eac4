package com.dratavan.xchat_android_core.manager;

import java.util.List;

/**
 * A change of the user's IM friend list: event FRIEND_ADD_OR_UPDATE or FRIEND_DELETE with the
 * accounts concerned.
 */
public class RelationShipEvent {
    public static final int FRIEND_ADD_OR_UPDATE = 2;
    public static final int FRIEND_DELETE = 3;

    public final int event;
    public final List<String> accounts;

    public RelationShipEvent(int event, List<String> accounts) {
        this.event = event;
        this.accounts = accounts;
    }
}
