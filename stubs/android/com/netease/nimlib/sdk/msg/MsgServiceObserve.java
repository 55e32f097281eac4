// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where this process registers for the one-to-one and team messages sent to its account. */
public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> observers = new CopyOnWriteArrayList<>();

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
}
