/*
 * Pairs a list of uids with a list of user names, with chained setters and a toString that prints
 * both lists.
 */
package com.dratavan.erban.h0.event;

import java.util.List;

public class PublicChatHallSelectFriendEvent {
    /**
     * Setters keep the caller's list references as given, and nothing here checks that the two
     * lists match in length or order.
     */
    private List<String> uids;
    private List<String> userNames;

    public List<String> getUids() {
        return uids;
    }

    public List<String> getUserNames() {
        return userNames;
    }
    public PublicChatHallSelectFriendEvent setUids(List<String> uids) {
        this.uids = uids;
        return this;
    }

    public PublicChatHallSelectFriendEvent setUserNames(List<String> userNames) {
        this.userNames = userNames;
        return this;
    }

    @Override
    public String toString() {
        return "PublicChatHallSelectFriendEvent{" +
                "uids=" + uids +
                ", userNames=" + userNames +
                '}';
    }
}
