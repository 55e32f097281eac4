// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where this process registers for changes of its friend list. */
public class FriendServiceObserve {
    private final List<Observer<FriendChangedNotify>> observers = new CopyOnWriteArrayList<>();

    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    void deliver(FriendChangedNotify notify) {
        for (Observer<FriendChangedNotify> observer : observers) {
            NIMClient.runOnMain(() -> observer.onEvent(notify));
        }
    }
}
