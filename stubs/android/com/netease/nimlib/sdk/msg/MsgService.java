// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one and team messages, kept in memory. A message to the signed-in account from another
 * account (handed over by the server stand-in) reaches MsgServiceObserve's observers.
 */
public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = NIMClient.getCurrentAccount();
        if (TextUtils.isEmpty(message.getFromAccount()) || TextUtils.isEmpty(message.getSessionId())) {
            return InvocationFuture.failed(ResponseCode.RES_EUNKNOWN_USER);
        }
        messages.add(message);
        if (account != null && account.equals(message.getSessionId()) && !account.equals(message.getFromAccount())) {
            NIMClient.getService(MsgServiceObserve.class).deliver(message);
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
}
