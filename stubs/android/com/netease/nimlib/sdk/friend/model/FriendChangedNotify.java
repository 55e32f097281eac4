// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

/** Friends who were added or changed, and friends who were removed. */
public class FriendChangedNotify {
    private final List<String> addedOrUpdatedFriendAccounts;
    private final List<String> deletedFriends;

    public FriendChangedNotify(List<String> addedOrUpdatedFriendAccounts, List<String> deletedFriends) {
        this.addedOrUpdatedFriendAccounts = addedOrUpdatedFriendAccounts;
        this.deletedFriends = deletedFriends;
    }

    public List<String> getAddedOrUpdatedFriendAccounts() {
        return addedOrUpdatedFriendAccounts;
    }

    public List<String> getDeletedFriends() {
        return deletedFriends;
    }
}
