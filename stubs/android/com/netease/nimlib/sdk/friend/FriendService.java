// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The signed-in account's friends, kept in memory; each change reaches FriendServiceObserve. */
public class FriendService {
    private final Set<String> friends = new LinkedHashSet<>();

    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(friends);
    }

    /** Stand-in only: a friendship the server made (the SDK takes an AddFriendData here). */
    public synchronized void addFriend(String account) {
        if (friends.add(account)) {
            NIMClient.getService(FriendServiceObserve.class).deliver(
                    new FriendChangedNotify(Collections.singletonList(account), Collections.emptyList()));
        }
    }

    public synchronized void deleteFriend(String account) {
        if (friends.remove(account)) {
            NIMClient.getService(FriendServiceObserve.class).deliver(
                    new FriendChangedNotify(Collections.emptyList(), Collections.singletonList(account)));
        }
    }
}
