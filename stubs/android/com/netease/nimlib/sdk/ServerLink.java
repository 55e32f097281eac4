// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Stand-in only: the line from the app server stand-in to this IM. On sign-in the IM listens on a
 * loopback port and tells the server (POST im/link with the IM token, which is the user's ticket);
 * the server then pushes each notice it sends as one JSON line, answered "ok" once it is handed on:
 * {"kind":"room", roomId, from, nick, avatar, content, attach} a message to a chat room,
 * {"kind":"roomInfo", roomId, roomInfo} a room's new info (the chat room's "roomInfo" extension),
 * {"kind":"user", to, from, attach} a notice to one account, {"kind":"all", from, attach} one to
 * every account, {"kind":"message", to, from, attach} a one-to-one message to an account. Only what
 * concerns the signed-in account is delivered: rooms it is in, notices and messages to it or to all.
 */
public final class ServerLink {
    private static String server;
    private static ServerSocket socket;

    private ServerLink() {
    }

    /** Starts listening for the server at its base URL (null: no server); a previous link ends. */
    public static synchronized void start(String lbs) {
        close();
        server = lbs;
        if (lbs == null) {
            return;
        }
        try {
            ServerSocket listening = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            socket = listening;
            Thread thread = new Thread(() -> accept(listening), "im-server-link");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            socket = null;
        }
    }

    /** Tells the server where to push the notices of the account signed in with the token. */
    public static synchronized void link(String token) {
        if (socket == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/im/link").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("ticket=" + URLEncoder.encode(token, "UTF-8") + "&port=" + socket.getLocalPort())
                        .getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // No server: the IM works without its notices.
        }
    }

    private static void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closed already.
            }
            socket = null;
        }
    }

    private static void accept(ServerSocket listening) {
        while (!listening.isClosed()) {
            try (Socket client = listening.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                if (line != null) {
                    deliver(new JSONObject(line));
                }
                client.getOutputStream().write("ok\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException | JSONException | RuntimeException e) {
                // A closed link or a notice the app cannot read: the next one still comes.
            }
        }
    }

    private static void deliver(JSONObject notice) throws JSONException {
        String account = NIMClient.getCurrentAccount();
        switch (notice.getString("kind")) {
            case "room":
                NIMClient.getService(ChatRoomService.class).receive(notice.getString("roomId"), notice.getString("from"),
                        notice.optString("nick"), notice.optString("avatar"), notice.optString("content"),
                        NIMClient.getService(MsgService.class).parse(notice.getString("attach")));
                break;
            case "roomInfo":
                ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
                info.setExtension(Collections.singletonMap("roomInfo", notice.getString("roomInfo")));
                NIMClient.getService(ChatRoomService.class).updateRoomInfo(notice.getString("roomId"), info, true, null);
                break;
            case "user":
            case "all":
                if (account != null && notice.optString("to", account).equals(account)) {
                    NIMClient.getService(MsgServiceObserve.class).deliver(
                            new CustomNotification(notice.getString("from"), account, notice.getString("attach")));
                }
                break;
            case "message":
                if (notice.getString("to").equals(account)) {
                    MsgService messages = NIMClient.getService(MsgService.class);
                    messages.sendMessage(new MessageBuilder.Message(notice.getString("from"), account, SessionTypeEnum.P2P,
                            MsgTypeEnum.custom, null, messages.parse(notice.getString("attach"))), false);
                }
                break;
            default:
                break;
        }
    }
}
