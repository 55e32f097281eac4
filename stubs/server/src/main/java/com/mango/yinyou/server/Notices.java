// Server stand-in: the app server's IM half (NetEase's server API): the notices the server sends
// to chat rooms and accounts, pushed over loopback to the IM stand-in of each linked app.
package com.mango.yinyou.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The IM notices the server sends. An app's IM links itself on sign-in (POST /im/link with the
 * port it listens on); each notice goes, as one JSON line, to every linked IM, which keeps what
 * concerns its user. A link that no longer answers is dropped.
 * Attachments are {first, second, data}, as the app's attachment parser reads them.
 */
public final class Notices {

    private final Set<Integer> ports = new LinkedHashSet<>();
    private static final Gson GSON = new Gson();

    void link(int port) {
        ports.add(port);
    }

    /** An attachment: kind first, case second, with its data. */
    public static JsonObject attach(int first, int second, Object data) {
        JsonObject attach = new JsonObject();
        attach.addProperty("first", first);
        attach.addProperty("second", second);
        if (data != null) {
            attach.add("data", data instanceof JsonObject ? (JsonObject) data : GSON.toJsonTree(data));
        }
        return attach;
    }

    /** The room's new info: the chat room's "roomInfo" extension, its members told. */
    public void roomInfo(JsonObject room) {
        JsonObject notice = new JsonObject();
        notice.addProperty("kind", "roomInfo");
        notice.addProperty("roomId", room.get("roomId").getAsString());
        notice.addProperty("roomInfo", room.toString());
        push(notice);
    }

    /** A message from the user (a user's JSON: uid, nick, avatar) to the chat room, shown as content. */
    public void toRoom(long roomId, JsonObject from, String content, JsonObject attach) {
        JsonObject notice = new JsonObject();
        notice.addProperty("kind", "room");
        notice.addProperty("roomId", String.valueOf(roomId));
        notice.addProperty("from", from.get("uid").getAsString());
        notice.addProperty("nick", from.has("nick") ? from.get("nick").getAsString() : "");
        notice.addProperty("avatar", from.has("avatar") ? from.get("avatar").getAsString() : "");
        notice.addProperty("content", content);
        notice.addProperty("attach", attach.toString());
        push(notice);
    }

    /** A notice to one account, from the system (account 0) or a user. */
    public void toUser(long uid, long from, JsonObject attach) {
        toAccount("user", uid, from, attach);
    }

    /** A one-to-one message from the user to the account, which lands in its chat and recent contacts. */
    public void message(long uid, long from, JsonObject attach) {
        toAccount("message", uid, from, attach);
    }

    private void toAccount(String kind, long uid, long from, JsonObject attach) {
        JsonObject notice = new JsonObject();
        notice.addProperty("kind", kind);
        notice.addProperty("to", String.valueOf(uid));
        notice.addProperty("from", String.valueOf(from));
        notice.addProperty("attach", attach.toString());
        push(notice);
    }

    /** A notice to every signed-in account, from the user. */
    public void toAll(long from, JsonObject attach) {
        JsonObject notice = new JsonObject();
        notice.addProperty("kind", "all");
        notice.addProperty("from", String.valueOf(from));
        notice.addProperty("attach", attach.toString());
        push(notice);
    }

    private void push(JsonObject notice) {
        for (Integer port : new ArrayList<>(ports)) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
                socket.setSoTimeout(5000);
                OutputStream out = socket.getOutputStream();
                out.write((notice + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            } catch (IOException e) {
                ports.remove(port);
            }
        }
    }
}
