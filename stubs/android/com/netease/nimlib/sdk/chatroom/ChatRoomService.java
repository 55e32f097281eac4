// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.chatroom;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The chat rooms, kept in memory: members, the seat queue, the extension and the messages. The
 * signed-in account is this process's client: it gets, through ChatRoomServiceObserver, what others
 * send to a room it is in, and every notification of that room.
 */
public class ChatRoomService {
    private final Map<String, Room> rooms = new HashMap<>();

    private static final class Room {
        final String id;
        final String creator;
        final Map<String, Object> extension = new HashMap<>();
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        /** Queue keys are seat numbers, kept in numeric order when they are numbers. */
        final Map<String, String> queue = new TreeMap<>(ChatRoomService::compareKeys);
        final List<ChatRoomMessage> messages = new ArrayList<>();

        Room(String id, String creator) {
            this.id = id;
            this.creator = creator;
        }

        ChatRoomInfo info() {
            return new ChatRoomInfo(id, creator, new HashMap<>(extension), members.size());
        }
    }

    private static int compareKeys(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Stand-in only: opens a room, as the app server does through NetEase's server API. An open
     * room keeps its state; its extension gets the given keys.
     */
    public synchronized InvocationFuture<ChatRoomInfo> createRoom(String roomId, String creator, Map<String, Object> extension) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId, creator);
            rooms.put(roomId, room);
        }
        if (extension != null) {
            room.extension.putAll(extension);
        }
        return InvocationFuture.success(room.info());
    }

    /** Enters an open room as the signed-in account; the room tells its members. */
    public synchronized InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String account = NIMClient.getCurrentAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_EUNKNOWN_USER);
        }
        Room room = rooms.get(data.getRoomId());
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        ChatRoomMember member = new ChatRoomMember();
        member.setRoomId(room.id);
        member.setAccount(account);
        member.setNick(data.getNick());
        member.setAvatar(data.getAvatar());
        member.setExtension(data.getExtension());
        member.setEnterTime(System.currentTimeMillis());
        room.members.put(account, member);

        observer().deliver(new ChatRoomStatusChangeData(room.id, StatusCode.LOGINED));
        notifyRoom(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn,
                Collections.singletonList(account), Collections.singletonList(data.getNick())), data.getNotifyExtension());
        return InvocationFuture.success(new EnterChatRoomResultData(room.id, room.info(), member));
    }

    /** The signed-in account leaves the room; the others are told. */
    public synchronized void exitChatRoom(String roomId) {
        String account = NIMClient.getCurrentAccount();
        Room room = rooms.get(roomId);
        if (room == null || account == null || room.members.remove(account) == null) {
            return;
        }
        observer().deliver(new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
        ChatRoomNotificationAttachment exit = new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberExit,
                Collections.singletonList(account), Collections.emptyList());
        room.messages.add(notification(room, exit, null));
    }

    /**
     * Sends a message to its room. The signed-in account must be in that room; a message from
     * another account (handed over by the server stand-in) is taken as it is. The room keeps it and
     * hands it on when the signed-in account is in the room and did not send it.
     */
    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        Room room = rooms.get(message.getSessionId());
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        String account = NIMClient.getCurrentAccount();
        String from = message.getFromAccount();
        ChatRoomMember sender = room.members.get(from);
        if (TextUtils.isEmpty(from) || (from.equals(account) && sender == null)) {
            return InvocationFuture.failed(ResponseCode.RES_ECHATROOM_NOT_IN);
        }
        if (sender != null) {
            message.setChatRoomMessageExtension(new ChatRoomMessageExtension(sender.getNick(), sender.getAvatar()));
        }
        room.messages.add(message);
        if (!from.equals(account) && account != null && room.members.containsKey(account)) {
            observer().deliver(message);
        }
        return InvocationFuture.success(null);
    }

    /**
     * Stand-in only: a message the server sends to the room (from the account, with its nick and
     * avatar). The room keeps it and hands it on when the signed-in account is in the room, even
     * when that account's action made the server send it.
     */
    public synchronized void receive(String roomId, String from, String nick, String avatar, String content,
                                     MsgAttachment attachment) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.custom, from, content, attachment);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(nick, avatar));
        room.messages.add(message);
        String account = NIMClient.getCurrentAccount();
        if (account != null && room.members.containsKey(account)) {
            observer().deliver(message);
        }
    }

    /** The room's messages sent after startTime, oldest first, at most limit (the latest ones). */
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<ChatRoomMessage> found = new ArrayList<>();
        for (ChatRoomMessage message : room.messages) {
            if (message.getTime() > startTime) {
                found.add(message);
            }
        }
        return InvocationFuture.success(new ArrayList<>(found.subList(Math.max(0, found.size() - limit), found.size())));
    }

    /**
     * The room's messages on one side of startTime, oldest first, at most limit: the first ones
     * after it for QUERY_NEW, the last ones before it for QUERY_OLD.
     */
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit,
                                                                                  QueryDirectionEnum direction) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        boolean newer = direction == QueryDirectionEnum.QUERY_NEW;
        List<ChatRoomMessage> found = new ArrayList<>();
        for (ChatRoomMessage message : room.messages) {
            if (newer ? message.getTime() > startTime : message.getTime() < startTime) {
                found.add(message);
            }
        }
        int from = newer ? 0 : Math.max(0, found.size() - limit);
        return InvocationFuture.success(new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
    }

    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? InvocationFuture.failed(ResponseCode.RES_ENONEXIST) : InvocationFuture.success(room.info());
    }

    /** Replaces the extension's keys; with needNotify the room tells its members. */
    public synchronized InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo updateInfo,
                                                              boolean needNotify, Map<String, Object> notifyExtension) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (updateInfo.getExtension() != null) {
            room.extension.putAll(updateInfo.getExtension());
        }
        if (needNotify) {
            notifyRoom(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomInfoUpdated,
                    Collections.emptyList(), Collections.emptyList()), notifyExtension);
        }
        return InvocationFuture.success(null);
    }

    /**
     * The members in the room now, newest entry first, who entered before time (0: now), at most
     * limit of them. The stand-in keeps no offline members, so every query type gives the online ones.
     */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType memberQueryType,
                                                                              long time, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        List<ChatRoomMember> members = new ArrayList<>(room.members.values());
        Collections.reverse(members);
        for (ChatRoomMember member : members) {
            if ((time == 0 || member.getEnterTime() < time) && found.size() < limit) {
                found.add(member);
            }
        }
        return InvocationFuture.success(found);
    }

    /** The members among the accounts who are in the room now, in the accounts' order. */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (String account : accounts) {
            ChatRoomMember member = room.members.get(account);
            if (member != null) {
                found.add(member);
            }
        }
        return InvocationFuture.success(found);
    }

    public synchronized InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : room.queue.entrySet()) {
            entries.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        return InvocationFuture.success(entries);
    }

    /** Puts (or replaces) a queue entry; the room tells its members. */
    public synchronized InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        room.queue.put(key, value);
        notifyRoom(room, new ChatRoomQueueChangeAttachment(ChatRoomQueueChangeAttachment.ChatRoomQueueChangeType.OFFER, key, value), null);
        return InvocationFuture.success(null);
    }

    /** Takes a queue entry out; the room tells its members. */
    public synchronized InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        Room room = rooms.get(roomId);
        String value = room == null ? null : room.queue.remove(key);
        if (value == null) {
            return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        notifyRoom(room, new ChatRoomQueueChangeAttachment(ChatRoomQueueChangeAttachment.ChatRoomQueueChangeType.POLL, key, value), null);
        return InvocationFuture.success(new Entry<>(key, value));
    }

    private void notifyRoom(Room room, MsgAttachment attachment, Map<String, Object> remoteExtension) {
        ChatRoomMessage message = notification(room, attachment, remoteExtension);
        room.messages.add(message);
        String account = NIMClient.getCurrentAccount();
        if (account != null && room.members.containsKey(account)) {
            observer().deliver(message);
        }
    }

    private static ChatRoomMessage notification(Room room, MsgAttachment attachment, Map<String, Object> remoteExtension) {
        ChatRoomMessage message = new ChatRoomMessage(room.id, MsgTypeEnum.notification, room.creator, null, attachment);
        message.setRemoteExtension(remoteExtension);
        return message;
    }

    private static ChatRoomServiceObserver observer() {
        return NIMClient.getService(ChatRoomServiceObserver.class);
    }
}
