// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where this process registers for what its rooms send it. Observers run on the main thread. */
public class ChatRoomServiceObserver {
    private final List<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomStatusChangeData>> statusObservers = new CopyOnWriteArrayList<>();

    /** Messages and notifications of the rooms the signed-in account is in, sent by others. */
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) {
            messageObservers.add(observer);
        } else {
            messageObservers.remove(observer);
        }
    }

    /** The signed-in account entered (LOGINED) or left (UNLOGIN) a room. */
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        if (register) {
            statusObservers.add(observer);
        } else {
            statusObservers.remove(observer);
        }
    }

    void deliver(ChatRoomMessage message) {
        List<ChatRoomMessage> messages = Collections.singletonList(message);
        for (Observer<List<ChatRoomMessage>> observer : messageObservers) {
            NIMClient.runOnMain(() -> observer.onEvent(messages));
        }
    }

    void deliver(ChatRoomStatusChangeData data) {
        for (Observer<ChatRoomStatusChangeData> observer : statusObservers) {
            NIMClient.runOnMain(() -> observer.onEvent(data));
        }
    }
}
