// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-to-one and team messages, kept in memory. A message to the signed-in account from another
 * account (handed over by the server stand-in) reaches MsgServiceObserve's observers.
 */
public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    /** Unread received messages by conversation (contact id). */
    private final Map<String, Integer> unread = new HashMap<>();
    private MsgAttachmentParser parser;

    /** The app's reader of the attachments the server sends. */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Stand-in only: an attachment the server sent, read by the app's parser (null without one). */
    public MsgAttachment parse(String attach) {
        return parser == null ? null : parser.parse(attach);
    }

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = NIMClient.getCurrentAccount();
        if (TextUtils.isEmpty(message.getFromAccount()) || TextUtils.isEmpty(message.getSessionId())) {
            return InvocationFuture.failed(ResponseCode.RES_EUNKNOWN_USER);
        }
        messages.add(message);
        if (account != null && account.equals(message.getSessionId()) && !account.equals(message.getFromAccount())) {
            String contactId = contactOf(message, account);
            unread.put(contactId, unreadOf(contactId) + 1);
            NIMClient.getService(MsgServiceObserve.class).deliver(message);
        }
        if (account != null && contactOf(message, account) != null) {
            NIMClient.getService(MsgServiceObserve.class).deliverRecentContacts(queryRecentContactsBlock());
        }
        return InvocationFuture.success(null);
    }

    /** Stores the message's local changes (e.g. its local extension) in place of the kept copy. */
    public synchronized void updateIMMessage(IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(message.getUuid())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    /** The signed-in account's conversations, the latest first, each with its last message and unread count. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        String account = NIMClient.getCurrentAccount();
        LinkedHashMap<String, IMMessage> last = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage message = messages.get(i);
            String contactId = account == null ? null : contactOf(message, account);
            if (contactId != null && !last.containsKey(contactId)) {
                last.put(contactId, message);
            }
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, IMMessage> entry : last.entrySet()) {
            contacts.add(new Contact(entry.getKey(), entry.getValue(), unreadOf(entry.getKey())));
        }
        return contacts;
    }

    /** Stand-in only (the SDK pages with queryMessageListEx): the messages of one conversation, oldest first. */
    public synchronized List<IMMessage> queryMessageListBlock(String contactId, SessionTypeEnum sessionType) {
        String account = NIMClient.getCurrentAccount();
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.getSessionType() == sessionType && account != null && contactId.equals(contactOf(message, account))) {
                list.add(message);
            }
        }
        return list;
    }

    public synchronized void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        if (unread.remove(contactId) != null) {
            NIMClient.getService(MsgServiceObserve.class).deliverRecentContacts(queryRecentContactsBlock());
        }
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (int count : unread.values()) {
            total += count;
        }
        return total;
    }

    private int unreadOf(String contactId) {
        Integer count = unread.get(contactId);
        return count == null ? 0 : count;
    }

    /** The other side of a message of the account's conversations; null when the account is not in it. */
    private static String contactOf(IMMessage message, String account) {
        if (message.getSessionType() == SessionTypeEnum.Team) {
            return message.getSessionId();
        }
        if (message.getSessionType() != SessionTypeEnum.P2P) {
            return null;
        }
        if (account.equals(message.getFromAccount())) {
            return message.getSessionId();
        }
        return account.equals(message.getSessionId()) ? message.getFromAccount() : null;
    }

    private static class Contact implements RecentContact {
        private final String contactId;
        private final IMMessage last;
        private final int unreadCount;

        Contact(String contactId, IMMessage last, int unreadCount) {
            this.contactId = contactId;
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        @Override
        public String getFromAccount() {
            return last.getFromAccount();
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
