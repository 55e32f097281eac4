// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/** Builds one-to-one and team messages from the signed-in account. */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new Message(NIMClient.getCurrentAccount(), sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new Message(NIMClient.getCurrentAccount(), sessionId, sessionType, MsgTypeEnum.custom, null, attachment);
    }

    /** A one-to-one or team message; the stand-in also lets another account's message be made directly. */
    public static class Message implements IMMessage {
        /**
         * As with ChatRoomMessage here, these messages have no send status or direction, unlike
         * the NIM SDK's IMMessage, which reports both.
         */
        private final String uuid = UUID.randomUUID().toString();
        private final String fromAccount;
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final long time = System.currentTimeMillis();
        private final MsgAttachment attachment;
        private String content;
        private Map<String, Object> remoteExtension;
        private Map<String, Object> localExtension;

        public Message(String fromAccount, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                       String content, MsgAttachment attachment) {
            this.fromAccount = fromAccount;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public Map<String, Object> getLocalExtension() {
            return localExtension;
        }

        @Override
        public void setLocalExtension(Map<String, Object> localExtension) {
            this.localExtension = localExtension;
        }
    }
}
