// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where this process registers for the one-to-one and team messages sent to its account. */
public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> observers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    void deliver(IMMessage message) {
        List<IMMessage> messages = Collections.singletonList(message);
        for (Observer<List<IMMessage>> observer : observers) {
            NIMClient.runOnMain(() -> observer.onEvent(messages));
        }
    }

    /** Receives the account's conversations whenever one of them changes (new message, unread cleared). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            recentObservers.add(observer);
        } else {
            recentObservers.remove(observer);
        }
    }

    void deliverRecentContacts(List<RecentContact> contacts) {
        for (Observer<List<RecentContact>> observer : recentObservers) {
            NIMClient.runOnMain(() -> observer.onEvent(contacts));
        }
    }

    /** Receives the notices the server sends to the signed-in account. */
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            notificationObservers.add(observer);
        } else {
            notificationObservers.remove(observer);
        }
    }

    /** Stand-in only: hands a server notice to the observers. */
    public void deliver(CustomNotification notification) {
        for (Observer<CustomNotification> observer : notificationObservers) {
            NIMClient.runOnMain(() -> observer.onEvent(notification));
        }
    }
}
