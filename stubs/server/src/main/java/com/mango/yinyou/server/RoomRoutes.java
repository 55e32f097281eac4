// Server stand-in: the room area (room info, its IM chat room, entering and leaving, recommended and
// next rooms, following a room, room broadcasts, the mini-game list and game codes, the red-packet
// notice switch).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Voice rooms by owner uid. Seed: seed/room.json with "rooms" (RoomInfo objects, each with its
 * "micQueue" {seat: RoomMicInfo JSON} of the IM chat room), "fans" {roomUid: [uid]},
 * "broadcast" {total, minWords, maxWords, minutes, recommends}, "games" (GameInfo objects),
 * "superAdmins" {roomUid: [SuperAdminInfo]} and "newUserGift" (the GiftInfo a new user is given).
 * The app opens a room's IM chat room from GET /room/chatroom (the IM stand-in lives in the app).
 */
final class RoomRoutes implements Routes {

    static final int NO_ROOM = 1500;
    static final int WRONG_PASSWORD = 1501;
    static final int NO_MORE_ROOM = 1502;
    static final int BROADCAST_LIMIT = 1503;
    static final int NOT_OWNER = 1504;
    /** A game room's mode (RoomInfo.ROOM_MODE_GAME), which the app reads as a game being open. */
    static final int MODE_GAME = 4;

    final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> fans = new HashMap<>();
    /** Who is in which room, by room uid. */
    private final Map<Long, Set<Long>> inRoom = new HashMap<>();
    /** Broadcasts a user sent today: uid to send times. */
    private final Map<Long, List<Long>> broadcasts = new HashMap<>();
    private JsonObject broadcast;
    private JsonArray games;
    private JsonObject superAdmins;
    private JsonObject newUserGift;
    private Notices notices;

    @Override
    public String seedName() {
        return "room";
    }

    @Override
    public void seed(JsonObject seed) {
        rooms.clear();
        for (JsonElement element : seed.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            rooms.put(room.get("uid").getAsLong(), room);
        }
        fans.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("fans").entrySet()) {
            Set<Long> set = new LinkedHashSet<>();
            for (JsonElement uid : entry.getValue().getAsJsonArray()) {
                set.add(uid.getAsLong());
            }
            fans.put(Long.parseLong(entry.getKey()), set);
        }
        inRoom.clear();
        broadcasts.clear();
        broadcast = seed.getAsJsonObject("broadcast");
        games = seed.getAsJsonArray("games");
        superAdmins = seed.getAsJsonObject("superAdmins");
        newUserGift = seed.getAsJsonObject("newUserGift");
    }

    @Override
    public void register(Router router) {
        notices = router.notices();
        router.get("/room/get", request -> {
            JsonObject room = rooms.get(request.longParam("uid"));
            return room == null ? null : roomInfo(room, request.uid());
        });
        router.get("/room/chatroom", this::chatRoom);
        router.get("/room/superAdmin/list", request -> {
            JsonArray admins = superAdmins.getAsJsonArray(String.valueOf(room(request.longParam("roomUid")).get("uid")));
            return admins == null ? new JsonArray() : admins.deepCopy();
        });
        router.get("/room/newUserGift", request -> newUserGift.deepCopy());
        router.post("/userroom/in", this::roomIn);
        router.post("/userroom/out", request -> {
            Set<Long> members = inRoom.get(request.longParam("roomUid"));
            if (members != null) {
                members.remove(request.uid());
            }
            return null;
        });
        router.post("/room/open", this::openRoom);
        router.post("/room/screen/close", request -> {
            JsonObject room = ownRoom(request);
            if (room.get("roomId").getAsLong() != request.longParam("roomId")) {
                throw new ApiError(NOT_OWNER, "不是你的房间");
            }
            room.addProperty("closeScreen", Boolean.parseBoolean(request.string("isCloseScreen")));
            return roomInfo(room, request.uid());
        });
        router.post("/room/screen/clean", request -> {
            if (request.longParam("roomUid") != request.uid()) {
                throw new ApiError(NOT_OWNER, "不是你的房间");
            }
            ownRoom(request).addProperty("clearScreenTime", System.currentTimeMillis());
            JsonObject owner = new JsonObject();
            owner.addProperty("uid", request.uid());
            notices.toRoom(ownRoom(request).get("roomId").getAsLong(), owner, "", Notices.attach(20, 204, null));
            return null;
        });
        router.post("/room/label", request -> {
            JsonObject room = ownRoom(request);
            String label = request.string("label").trim();
            if (label.isEmpty()) {
                throw new ApiError(ApiError.BAD_INPUT, "请选择标签");
            }
            room.addProperty("roomTypeLable", label);
            return roomInfo(room, request.uid());
        });
        router.post("/room/redEnvelope/switch", request -> {
            JsonObject room = room(request.longParam("roomUid"));
            if (room.get("uid").getAsLong() != request.uid()) {
                throw new ApiError(NOT_OWNER, "不是你的房间");
            }
            boolean open = !(room.has("serverRedEnvelopeSwitch") && room.get("serverRedEnvelopeSwitch").getAsBoolean());
            room.addProperty("serverRedEnvelopeSwitch", open);
            return open;
        });
        router.get("/room/game/pick", this::pickGameRoom);
        router.get("/home/fastPickV2", this::fastPick);
        router.get("/room/recommend/list", this::recommend);
        router.get("/room/next/single", this::nextSingle);
        router.post("/fans/fansRoom", this::followRoom);
        router.get("/room/broadcast/config", request -> broadcastConfig(request.uid()));
        router.post("/room/broadcast/send", this::sendBroadcast);
        router.post("/miniGame/record/miniGameList", request -> games.deepCopy());
        router.post("/miniGame/getCode", request -> {
            JsonObject code = new JsonObject();
            code.addProperty("code", UUID.randomUUID().toString());
            code.addProperty("expireDate", System.currentTimeMillis() + 2 * 3600_000L);
            return code;
        });
    }

    JsonObject room(long uid) {
        JsonObject room = rooms.get(uid);
        if (room == null) {
            throw new ApiError(NO_ROOM, "房间不存在");
        }
        return room;
    }

    /** The caller's own room. */
    private JsonObject ownRoom(Request request) {
        return room(request.uid());
    }

    /** The room as the app's RoomInfo: without its seats, with whether the caller follows it. */
    private JsonObject roomInfo(JsonObject room, long caller) {
        JsonObject info = room.deepCopy();
        info.remove("micQueue");
        info.addProperty("roomFans", fans.getOrDefault(room.get("uid").getAsLong(), new HashSet<>()).contains(caller));
        info.addProperty("onlineNum", inRoom.getOrDefault(room.get("uid").getAsLong(), new HashSet<>()).size());
        return info;
    }

    /** What the IM chat room of a room is opened with: its creator and extension. */
    private Object chatRoom(Request request) {
        long roomId = request.longParam("roomId");
        for (JsonObject room : rooms.values()) {
            if (room.get("roomId").getAsLong() == roomId) {
                JsonObject extension = new JsonObject();
                extension.addProperty("roomInfo", chatRoomInfo(room).toString());
                extension.addProperty("micQueue", room.getAsJsonObject("micQueue").toString());
                JsonObject chatRoom = new JsonObject();
                chatRoom.addProperty("creator", room.get("uid").getAsString());
                chatRoom.add("extension", extension);
                return chatRoom;
            }
        }
        throw new ApiError(NO_ROOM, "房间不存在");
    }

    /** The room's info as its IM chat room keeps it (its "roomInfo" extension). */
    private JsonObject chatRoomInfo(JsonObject room) {
        JsonObject info = roomInfo(room, 0);
        info.remove("roomFans");
        info.remove("onlineNum");
        info.remove("roomPwd");
        return info;
    }

    /** The IM notices the server sends. */
    Notices notices() {
        return notices;
    }

    /** Gives the room's IM chat room its new info, which its members are told. */
    void tellRoomInfo(JsonObject room) {
        notices.roomInfo(chatRoomInfo(room));
    }

    /** Reports the caller in the room; a locked room needs its password. */
    private Object roomIn(Request request) {
        long roomUid = request.longParam("roomUid");
        JsonObject room = room(roomUid);
        String pwd = room.has("roomPwd") ? room.get("roomPwd").getAsString() : "";
        if (!pwd.isEmpty() && roomUid != request.uid() && !pwd.equals(request.optString("roomPwd"))) {
            throw new ApiError(WRONG_PASSWORD, "房间密码错误");
        }
        for (Set<Long> members : inRoom.values()) {
            members.remove(request.uid());
        }
        inRoom.computeIfAbsent(roomUid, k -> new LinkedHashSet<>()).add(request.uid());
        return roomInfo(room, request.uid());
    }

    /**
     * Opens the caller's own room with the type and game (a new room has seats -1..7, a game room
     * -1..4), or switches an open one to them: a game puts the room in game mode, another type
     * takes it out of game mode (other modes stay).
     */
    private Object openRoom(Request request) {
        long uid = request.uid();
        int type = request.intParam("type");
        long mgId = request.optLong("mgId", 0);
        String mgName = "";
        if (type == 7) {
            for (JsonElement game : games) {
                if (game.getAsJsonObject().get("mgId").getAsString().equals(String.valueOf(mgId))) {
                    mgName = game.getAsJsonObject().get("name").getAsString();
                }
            }
            if (mgName.isEmpty()) {
                throw new ApiError(ApiError.BAD_INPUT, "没有这个游戏");
            }
        }
        JsonObject room = rooms.get(uid);
        if (room == null) {
            room = new JsonObject();
            room.addProperty("uid", uid);
            room.addProperty("roomId", 40000 + uid);
            room.addProperty("title", uid + "的房间");
            room.addProperty("avatar", "");
            room.addProperty("roomPwd", "");
            room.addProperty("valid", true);
            JsonObject micQueue = new JsonObject();
            for (int position = -1; position <= (type == 7 ? 4 : 7); position++) {
                micQueue.addProperty(String.valueOf(position),
                        "{\"position\":" + position + ",\"micLock\":false,\"micMute\":false}");
            }
            room.add("micQueue", micQueue);
            rooms.put(uid, room);
        }
        room.addProperty("type", type);
        if (type == 7 || room.get("roomModeType") == null || room.get("roomModeType").getAsInt() == MODE_GAME) {
            room.addProperty("roomModeType", type == 7 ? MODE_GAME : 0);
        }
        room.addProperty("mgId", mgId);
        room.addProperty("mgName", mgName);
        return roomInfo(room, uid);
    }

    /** A game room with the game, other than the caller's, the fullest first. */
    private Object pickGameRoom(Request request) {
        long mgId = request.longParam("mgId");
        JsonObject best = null;
        for (JsonObject room : rooms.values()) {
            if (room.get("type").getAsInt() == 7 && room.get("mgId").getAsLong() == mgId
                    && room.get("uid").getAsLong() != request.uid()
                    && (best == null || online(room) > online(best))) {
                best = room;
            }
        }
        if (best == null) {
            throw new ApiError(NO_MORE_ROOM, "没有可加入的游戏房");
        }
        return roomInfo(best, request.uid());
    }

    /**
     * The Me tab's quick entry: the fullest game room of mgId (of any game without one), marked
     * isPick; with none, isNeedOpenSelfRoom tells the user to open their own.
     */
    private Object fastPick(Request request) {
        long mgId = request.optLong("mgId", 0);
        JsonObject best = null;
        for (JsonObject room : rooms.values()) {
            if (room.get("type").getAsInt() == 7 && (mgId == 0 || room.get("mgId").getAsLong() == mgId)
                    && room.get("uid").getAsLong() != request.uid()
                    && (best == null || online(room) > online(best))) {
                best = room;
            }
        }
        JsonObject reply = best == null ? new JsonObject() : roomInfo(best, request.uid());
        reply.addProperty(best == null ? "isNeedOpenSelfRoom" : "isPick", true);
        return reply;
    }

    private int online(JsonObject room) {
        return inRoom.getOrDefault(room.get("uid").getAsLong(), new HashSet<>()).size();
    }

    /** Other open rooms, the fullest first, at most pageSize (default 10). */
    private Object recommend(Request request) {
        long roomId = request.longParam("roomId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : rooms.values()) {
            if (room.get("roomId").getAsLong() != roomId && room.get("valid").getAsBoolean()) {
                JsonObject item = new JsonObject();
                long uid = room.get("uid").getAsLong();
                item.addProperty("uid", uid);
                item.addProperty("roomUid", uid);
                item.addProperty("title", room.get("title").getAsString());
                item.addProperty("avatar", room.get("avatar").getAsString());
                item.addProperty("tagPict", "");
                item.addProperty("onlineNum", inRoom.getOrDefault(uid, new HashSet<>()).size());
                list.add(item);
            }
        }
        list.sort((a, b) -> b.get("onlineNum").getAsInt() - a.get("onlineNum").getAsInt());
        JsonArray reply = new JsonArray();
        for (JsonObject item : list.subList(0, Math.min(list.size(), request.optInt("pageSize", 10)))) {
            reply.add(item);
        }
        return reply;
    }

    /** The single-anchor room after roomUid in the room list (the first after the last). */
    private Object nextSingle(Request request) {
        long current = request.optLong("roomUid", 0);
        List<JsonObject> singles = new ArrayList<>();
        int index = -1;
        for (JsonObject room : rooms.values()) {
            if (room.get("type").getAsInt() == 6 && room.get("valid").getAsBoolean()) {
                if (room.get("uid").getAsLong() == current) {
                    index = singles.size();
                }
                singles.add(room);
            }
        }
        singles.removeIf(room -> room.get("uid").getAsLong() == current);
        if (singles.isEmpty()) {
            throw new ApiError(NO_MORE_ROOM, "没有更多房间了");
        }
        return roomInfo(singles.get(Math.max(index, 0) % singles.size()), request.uid());
    }

    /** type 1 follows the room, 2 unfollows it. */
    private Object followRoom(Request request) {
        long roomUid = request.longParam("roomUid");
        room(roomUid);
        Set<Long> set = fans.computeIfAbsent(roomUid, k -> new LinkedHashSet<>());
        switch (request.string("type")) {
            case "1":
                set.add(request.uid());
                break;
            case "2":
                set.remove(request.uid());
                break;
            default:
                throw new ApiError(ApiError.BAD_INPUT, "type");
        }
        return null;
    }

    private List<Long> todaysBroadcasts(long uid) {
        List<Long> times = broadcasts.computeIfAbsent(uid, k -> new ArrayList<>());
        long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86_400_000L;
        times.removeIf(time -> time < dayStart);
        return times;
    }

    /** The broadcast rules with what the user has left today and the cooldown still to wait. */
    private JsonObject broadcastConfig(long uid) {
        JsonObject config = broadcast.deepCopy();
        List<Long> times = todaysBroadcasts(uid);
        config.addProperty("availableTimes", Math.max(0, broadcast.get("total").getAsInt() - times.size()));
        long wait = 0;
        if (!times.isEmpty()) {
            long cooldown = broadcast.get("minutes").getAsLong() * 60_000L;
            wait = Math.max(0, (times.get(times.size() - 1) + cooldown - System.currentTimeMillis()) / 1000);
        }
        config.addProperty("seconds", wait);
        return config;
    }

    private Object sendBroadcast(Request request) {
        long uid = request.uid();
        String content = request.string("content");
        request.longParam("roomId");
        int length = content.codePointCount(0, content.length());
        if (length < broadcast.get("minWords").getAsInt()) {
            throw new ApiError(BROADCAST_LIMIT, "内容不能少于" + broadcast.get("minWords").getAsInt() + "个字");
        }
        if (length > broadcast.get("maxWords").getAsInt()) {
            throw new ApiError(BROADCAST_LIMIT, "内容不能多于" + broadcast.get("maxWords").getAsInt() + "个字");
        }
        JsonObject config = broadcastConfig(uid);
        if (config.get("availableTimes").getAsInt() == 0) {
            throw new ApiError(BROADCAST_LIMIT, "今日广播次数已用完");
        }
        if (config.get("seconds").getAsLong() > 0) {
            throw new ApiError(BROADCAST_LIMIT, "广播冷却中，请" + config.get("seconds").getAsLong() + "秒后再试");
        }
        todaysBroadcasts(uid).add(System.currentTimeMillis());
        return null;
    }
}
