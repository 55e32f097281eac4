// Server stand-in: the ktv area (song library, each KTV room's song queue, the KTV room list).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * KTV. Seed: seed/ktv.json with "songs" (the library: {musicId, musicName, singer, musicUrl,
 * uploader, hot}), "rooms" (the rooms in KTV mode: {roomUid, title, avatar, onlineNum, openTime})
 * and "queues" (roomUid to [{musicId, uid}]). A room's queue is sung in order: its first entry is
 * the song being sung. A user chooses songs for himself; the room owner moves them to the top and
 * deletes any, a user deletes his own.
 */
final class KtvRoutes implements Routes {

    static final int NO_SONG = 1801;
    static final int NOT_KTV_ROOM = 1802;
    static final int NOT_ALLOWED = 1803;
    static final int ALREADY_CHOSEN = 1804;
    static final int NOT_IN_QUEUE = 1805;

    private final List<Routes> areas;
    private final Map<Long, JsonObject> songs = new LinkedHashMap<>();
    private final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> queues = new HashMap<>();
    private final List<JsonObject> errors = new ArrayList<>();

    /** areas: the server's areas, for the choosers' nicks. */
    KtvRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "ktv";
    }

    @Override
    public void seed(JsonObject seed) {
        songs.clear();
        for (JsonElement element : seed.getAsJsonArray("songs")) {
            songs.put(element.getAsJsonObject().get("musicId").getAsLong(), element.getAsJsonObject().deepCopy());
        }
        rooms.clear();
        queues.clear();
        for (JsonElement element : seed.getAsJsonArray("rooms")) {
            long roomUid = element.getAsJsonObject().get("roomUid").getAsLong();
            rooms.put(roomUid, element.getAsJsonObject().deepCopy());
            queues.put(roomUid, new ArrayList<>());
        }
        JsonObject seeded = seed.has("queues") ? seed.getAsJsonObject("queues") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : seeded.entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject choice = element.getAsJsonObject();
                queue(Long.parseLong(entry.getKey())).add(entry(song(choice.get("musicId").getAsLong()),
                        choice.get("uid").getAsLong()));
            }
        }
        errors.clear();
    }

    @Override
    public void register(Router router) {
        router.get("/ktv/music/hot", request -> {
            List<JsonObject> hot = new ArrayList<>(songs.values());
            hot.sort(Comparator.comparingInt((JsonObject song) -> song.get("hot").getAsInt()).reversed());
            return page(hot, request);
        });
        router.get("/ktv/music/search", request -> {
            String keyword = request.string("keyword").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject song : songs.values()) {
                if (song.get("musicName").getAsString().toLowerCase().contains(keyword)
                        || song.get("singer").getAsString().toLowerCase().contains(keyword)) {
                    found.add(song);
                }
            }
            return page(found, request);
        });
        router.get("/ktv/room/list", request -> {
            int type = request.intParam("type");
            if (type != 1 && type != 2) {
                throw new ApiError(ApiError.BAD_INPUT, "type只能是1或2");
            }
            List<JsonObject> list = new ArrayList<>(rooms.values());
            list.sort(type == 1
                    ? Comparator.comparingLong((JsonObject room) -> room.get("openTime").getAsLong()).reversed()
                    : Comparator.comparingInt((JsonObject room) -> room.get("onlineNum").getAsInt()).reversed());
            JsonArray reply = page(list, request);
            for (JsonElement element : reply) {
                List<JsonObject> queue = queues.get(element.getAsJsonObject().get("roomUid").getAsLong());
                if (!queue.isEmpty()) {
                    element.getAsJsonObject().add("musicName", queue.get(0).get("musicName"));
                }
            }
            return reply;
        });
        router.get("/ktv/room/music", request -> {
            List<JsonObject> queue = queue(request.longParam("roomUid"));
            JsonObject reply = new JsonObject();
            if (!queue.isEmpty()) {
                reply.add("singingMusicVo", queue.get(0).deepCopy());
            }
            JsonArray chosen = new JsonArray();
            queue.forEach(choice -> chosen.add(choice.deepCopy()));
            reply.add("userChooseMusicVos", chosen);
            return reply;
        });
        router.post("/ktv/room/music/choose", request -> {
            long uid = request.longParam("uid");
            if (uid != request.uid()) {
                throw new ApiError(NOT_ALLOWED, "只能为自己点歌");
            }
            List<JsonObject> queue = queue(request.longParam("roomUid"));
            JsonObject song = song(request.longParam("musicId"));
            if (find(queue, song.get("musicId").getAsLong(), uid) >= 0) {
                throw new ApiError(ALREADY_CHOSEN, "你已经点过这首歌了");
            }
            queue.add(entry(song, uid));
            return null;
        });
        router.post("/ktv/room/music/top", request -> {
            long roomUid = request.longParam("roomUid");
            List<JsonObject> queue = queue(roomUid);
            if (request.uid() != roomUid) {
                throw new ApiError(NOT_ALLOWED, "只有房主可以置顶歌曲");
            }
            int index = choice(queue, request);
            if (index > 1) {
                queue.add(1, queue.remove(index));
            }
            return null;
        });
        router.post("/ktv/room/music/delete", request -> {
            long roomUid = request.longParam("roomUid");
            List<JsonObject> queue = queue(roomUid);
            int index = choice(queue, request);
            if (request.uid() != roomUid && request.uid() != request.longParam("uid")) {
                throw new ApiError(NOT_ALLOWED, "只能删除自己点的歌曲");
            }
            queue.remove(index);
            return null;
        });
        router.post("/ktv/room/music/deleteUser", request -> {
            long roomUid = request.longParam("roomUid");
            List<JsonObject> queue = queue(roomUid);
            long uid = request.longParam("uid");
            if (request.uid() != roomUid && request.uid() != uid) {
                throw new ApiError(NOT_ALLOWED, "只能删除自己点的歌曲");
            }
            queue.removeIf(choice -> choice.get("uid").getAsLong() == uid);
            return null;
        });
        router.post("/ktv/room/music/deleteAll", request -> {
            long roomUid = request.longParam("roomUid");
            List<JsonObject> queue = queue(roomUid);
            if (request.uid() != roomUid) {
                throw new ApiError(NOT_ALLOWED, "只有房主可以清空歌单");
            }
            queue.clear();
            return null;
        });
        router.post("/ktv/room/music/switch", request -> {
            long roomUid = request.longParam("roomUid");
            List<JsonObject> queue = queue(roomUid);
            if (queue.isEmpty()) {
                throw new ApiError(NOT_IN_QUEUE, "没有正在演唱的歌曲");
            }
            if (request.uid() != roomUid && request.uid() != queue.get(0).get("uid").getAsLong()) {
                throw new ApiError(NOT_ALLOWED, "只有房主或演唱者可以切歌");
            }
            queue.remove(0);
            return true;
        });
        router.post("/ktv/music/error", request -> {
            JsonObject error = new JsonObject();
            error.addProperty("uid", request.uid());
            error.addProperty("type", request.intParam("type"));
            error.addProperty("mark", request.string("mark"));
            errors.add(error);
            return null;
        });
    }

    private JsonObject song(long musicId) {
        JsonObject song = songs.get(musicId);
        if (song == null) {
            throw new ApiError(NO_SONG, "歌曲不存在");
        }
        return song;
    }

    private List<JsonObject> queue(long roomUid) {
        List<JsonObject> queue = queues.get(roomUid);
        if (queue == null) {
            throw new ApiError(NOT_KTV_ROOM, "房间未开启KTV模式");
        }
        return queue;
    }

    /** A queue entry: the song as uid chose it. */
    private JsonObject entry(JsonObject song, long uid) {
        JsonObject entry = song.deepCopy();
        entry.remove("hot");
        entry.addProperty("uid", uid);
        JsonObject user = ((UserRoutes) areas.get(1)).user(uid);
        entry.add("nick", user.get("nick"));
        return entry;
    }

    private static int find(List<JsonObject> queue, long musicId, long uid) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).get("musicId").getAsLong() == musicId && queue.get(i).get("uid").getAsLong() == uid) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the request's musicId chosen by its uid. */
    private static int choice(List<JsonObject> queue, Request request) {
        int index = find(queue, request.longParam("musicId"), request.longParam("uid"));
        if (index < 0) {
            throw new ApiError(NOT_IN_QUEUE, "歌曲不在已点列表中");
        }
        return index;
    }

    /** One page (from 1) of pageSize items, copies. */
    private static JsonArray page(List<JsonObject> items, Request request) {
        int page = Math.max(1, request.optInt("page", 1));
        int pageSize = Math.max(1, request.optInt("pageSize", 20));
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            reply.add(items.get(i).deepCopy());
        }
        return reply;
    }
}
