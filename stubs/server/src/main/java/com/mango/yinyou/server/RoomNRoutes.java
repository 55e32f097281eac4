// Server stand-in: the normal room's own paths (seat queue, vote PK and its sign-up queue, the dragon
// game, dating mode with its steps and pick, CP rooms waiting for a partner, the room activity timer).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The normal room's state, by room uid, on the rooms of the room area. Seed: seed/roomn.json with
 * "pk" {roomUid: {pkStatus, members: [{uid, teamId}]}} (pkStatus 1 preparing, 2 fighting, 3
 * finished) and "queue" {roomUid: [uid]} (the seat queue).
 */
final class RoomNRoutes implements Routes {

    static final int NOT_IN_MODE = 1601;
    static final int IN_QUEUE = 1602;
    static final int NOT_IN_QUEUE = 1603;
    static final int PK_STATE = 1604;

    private final List<Routes> areas;
    private RoomRoutes roomRoutes;
    private UserRoutes userRoutes;
    private final Map<Long, List<Long>> queues = new HashMap<>();
    private final Map<Long, Integer> pkStatus = new HashMap<>();
    /** PK sign-ups of each room in order: [uid, teamId]. */
    private final Map<Long, List<long[]>> pkMembers = new HashMap<>();
    /** Running dragon games, "roomUid/uid" to [faceId, result]. */
    private final Map<String, JsonObject> dragons = new HashMap<>();
    /** The dating pick of each member, "roomUid/uid" to chosen uid. */
    private final Map<String, Long> picks = new HashMap<>();
    private final Set<Long> waitingCpRooms = new HashSet<>();
    /** The first activity time of each user in each room, "roomUid/uid". */
    private final Map<String, Long> actStart = new HashMap<>();
    private final Random random = new Random();

    /** areas: the server's areas, for the rooms and users (looked up at registration). */
    RoomNRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "roomn";
    }

    @Override
    public void seed(JsonObject seed) {
        queues.clear();
        pkStatus.clear();
        pkMembers.clear();
        dragons.clear();
        picks.clear();
        waitingCpRooms.clear();
        actStart.clear();
        JsonObject pk = seed.has("pk") ? seed.getAsJsonObject("pk") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : pk.entrySet()) {
            long roomUid = Long.parseLong(entry.getKey());
            JsonObject data = entry.getValue().getAsJsonObject();
            pkStatus.put(roomUid, data.get("pkStatus").getAsInt());
            List<long[]> members = new ArrayList<>();
            for (JsonElement member : data.getAsJsonArray("members")) {
                members.add(new long[]{member.getAsJsonObject().get("uid").getAsLong(),
                        member.getAsJsonObject().get("teamId").getAsLong()});
            }
            pkMembers.put(roomUid, members);
        }
        JsonObject queue = seed.has("queue") ? seed.getAsJsonObject("queue") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : queue.entrySet()) {
            List<Long> uids = new ArrayList<>();
            for (JsonElement uid : entry.getValue().getAsJsonArray()) {
                uids.add(uid.getAsLong());
            }
            queues.put(Long.parseLong(entry.getKey()), uids);
        }
    }

    @Override
    public void register(Router router) {
        for (Routes area : areas) {
            if (area instanceof RoomRoutes) {
                roomRoutes = (RoomRoutes) area;
            } else if (area instanceof UserRoutes) {
                userRoutes = (UserRoutes) area;
            } else if (area instanceof GiftRoutes) {
                ((GiftRoutes) area).replies.add(reply -> giftNotice(router.notices(), (GiftRoutes) area, reply));
            }
        }
        router.get("/room/queue/list", request -> {
            long roomUid = roomUid(request);
            List<Long> queue = queues.getOrDefault(roomUid, new ArrayList<>());
            int pageSize = request.optInt("pageSize", 20);
            int from = Math.max(0, (request.optInt("page", 1) - 1) * pageSize);
            return queueOf(queue.subList(Math.min(from, queue.size()), Math.min(from + pageSize, queue.size())));
        });
        router.post("/room/queue/apply", request -> {
            long roomUid = roomUid(request);
            checkMode(roomUid, 2, "房间未开启排麦");
            long uid = self(request);
            List<Long> queue = queues.computeIfAbsent(roomUid, k -> new ArrayList<>());
            if (queue.contains(uid)) {
                throw new ApiError(IN_QUEUE, "你已经在排麦了");
            }
            queue.add(uid);
            return queueOf(queue);
        });
        router.post("/room/queue/cancel", request -> {
            long roomUid = roomUid(request);
            List<Long> queue = queues.getOrDefault(roomUid, new ArrayList<>());
            if (!queue.remove(self(request))) {
                throw new ApiError(NOT_IN_QUEUE, "你不在排麦队列中");
            }
            return queueOf(queue);
        });

        router.post("/room/pk/get", request -> pkData(roomUid(request)));
        router.post("/room/pk/begin", request -> {
            long roomUid = ownPkRoom(request);
            if (pkStatus.getOrDefault(roomUid, 1) != 1) {
                throw new ApiError(PK_STATE, "PK不在准备阶段");
            }
            Set<Long> teams = new HashSet<>();
            for (long[] member : pkMembers.getOrDefault(roomUid, new ArrayList<>())) {
                teams.add(member[1]);
            }
            if (teams.size() < 2) {
                throw new ApiError(PK_STATE, "双方都有人报名才能开始PK");
            }
            pkStatus.put(roomUid, 2);
            return "PK已开始";
        });
        router.post("/room/pk/again", request -> {
            long roomUid = ownPkRoom(request);
            if (pkStatus.getOrDefault(roomUid, 1) != 3) {
                throw new ApiError(PK_STATE, "PK还未结束");
            }
            pkStatus.put(roomUid, 1);
            pkMembers.remove(roomUid);
            return "已开始新一轮PK报名";
        });
        router.get("/room/pk/queue/list", request -> pkQueue(roomUid(request)));
        router.post("/room/pk/queue/join", request -> {
            long roomUid = roomUid(request);
            checkMode(roomUid, 3, "房间未开启PK");
            int team = request.intParam("position");
            if (team != 1 && team != 2) {
                throw new ApiError(ApiError.BAD_INPUT, "position");
            }
            if (pkStatus.getOrDefault(roomUid, 1) == 2) {
                throw new ApiError(PK_STATE, "PK已开始暂时无法排麦");
            }
            long uid = request.uid();
            List<long[]> members = pkMembers.computeIfAbsent(roomUid, k -> new ArrayList<>());
            for (long[] member : members) {
                if (member[0] == uid) {
                    throw new ApiError(IN_QUEUE, "你已经报名了");
                }
            }
            members.add(new long[]{uid, team});
            return pkQueue(roomUid);
        });
        router.post("/room/pk/queue/leave", request -> {
            long roomUid = roomUid(request);
            long uid = request.uid();
            if (!pkMembers.getOrDefault(roomUid, new ArrayList<>()).removeIf(member -> member[0] == uid)) {
                throw new ApiError(NOT_IN_QUEUE, "你还没有报名");
            }
            return pkQueue(roomUid);
        });

        router.get("/room/dragon/get", request -> dragons.get(roomUid(request) + "/" + request.longParam("uid")));
        router.post("/room/dragon/start", request -> {
            long roomUid = roomUid(request);
            JsonObject dragon = new JsonObject();
            dragon.addProperty("faceId", request.intParam("faceId"));
            dragon.addProperty("result", String.valueOf(1 + random.nextInt(100)));
            dragons.put(roomUid + "/" + request.uid(), dragon);
            return dragon;
        });
        router.post("/room/dragon/stop", request -> {
            dragons.remove(roomUid(request) + "/" + request.uid());
            return "已结束交友匹配";
        });

        router.post("/room/dating/open", request -> datingMode(request, 1));
        router.post("/room/dating/close", request -> datingMode(request, 0));
        router.post("/room/dating/next", request -> {
            long roomUid = roomUid(request);
            checkMode(roomUid, 1, "房间未开启相亲模式");
            JsonObject room = roomRoutes.room(roomUid);
            String state = room.has("blindDateState") ? room.get("blindDateState").getAsString() : "1";
            String next = "1".equals(state) ? "2" : "2".equals(state) ? "3" : "1";
            if ("1".equals(next)) {
                picks.keySet().removeIf(key -> key.startsWith(roomUid + "/"));
            }
            room.addProperty("blindDateState", next);
            return room.deepCopy();
        });
        router.post("/room/dating/select", request -> {
            long roomUid = roomUid(request);
            checkMode(roomUid, 1, "房间未开启相亲模式");
            JsonObject room = roomRoutes.room(roomUid);
            if (!room.has("blindDateState") || !"2".equals(room.get("blindDateState").getAsString())) {
                throw new ApiError(NOT_IN_MODE, "当前不是心动选人环节");
            }
            long chosen = request.longParam("chosenUid");
            userRoutes.user(chosen);
            picks.put(roomUid + "/" + request.uid(), chosen);
            return "选择成功";
        });

        router.post("/room/isomerism", request -> {
            long roomUid = ownRoomUid(request, "不是你的房间");
            if (Boolean.parseBoolean(request.string("waiting"))) {
                waitingCpRooms.add(roomUid);
            } else {
                waitingCpRooms.remove(roomUid);
            }
            return "成功";
        });
        router.get("/room/act/timer", request -> {
            long now = System.currentTimeMillis();
            long start = actStart.computeIfAbsent(roomUid(request) + "/" + request.uid(), k -> now);
            return (now - start) / 1000;
        });
    }

    /** The owner turns dating mode on (mode 1, from its first step) or back to the normal mode. */
    private Object datingMode(Request request, int mode) {
        long roomUid = ownRoomUid(request, "不是你的房间");
        JsonObject room = roomRoutes.room(roomUid);
        room.addProperty("roomModeType", mode);
        room.addProperty("blindDateState", "1");
        picks.keySet().removeIf(key -> key.startsWith(roomUid + "/"));
        roomRoutes.tellRoomInfo(room);
        return mode == 1 ? "相亲模式已开启" : "相亲模式已关闭";
    }

    /**
     * A gift sent in a room is shown to its members: a message naming sender, receivers and gift,
     * with the gift's effect (attachment 3: second 31 one receiver, 32 several), the sender and a
     * single receiver also by nickname.
     */
    private void giftNotice(Notices notices, GiftRoutes gifts, JsonObject reply) {
        JsonObject room = roomRoutes.rooms.get(reply.get("roomUid").getAsLong());
        if (room == null) {
            return;
        }
        JsonArray targets = reply.getAsJsonArray("targetUids");
        List<String> nicks = new ArrayList<>();
        for (JsonElement target : targets) {
            JsonObject user = userRoutes.find(target.getAsLong());
            nicks.add(user == null ? target.getAsString() : user.get("nick").getAsString());
        }
        JsonObject sender = userRoutes.find(reply.get("uid").getAsLong());
        JsonObject data = new JsonObject();
        data.add("uid", reply.get("uid"));
        data.add("giftId", reply.get("giftId"));
        data.add("giftNum", reply.get("giftNum"));
        data.add("nick", sender.get("nick"));
        if (targets.size() == 1) {
            data.add("targetUid", targets.get(0));
            data.addProperty("targetNick", nicks.get(0));
        } else {
            data.add("targetUids", targets);
        }
        String content = sender.get("nick").getAsString() + " 送给 " + String.join("、", nicks) + " "
                + gifts.gifts.get(reply.get("giftId").getAsInt()).get("giftName").getAsString() + " x" + reply.get("giftNum").getAsInt();
        notices.toRoom(room.get("roomId").getAsLong(), sender, content, Notices.attach(3, targets.size() == 1 ? 31 : 32, data));
    }

    private long roomUid(Request request) {
        return roomRoutes.room(request.longParam("roomUid")).get("uid").getAsLong();
    }

    /** The "roomUid" parameter's room, which must be the caller's own (else refused with refusal). */
    private long ownRoomUid(Request request, String refusal) {
        long roomUid = roomUid(request);
        if (roomUid != request.uid()) {
            throw new ApiError(RoomRoutes.NOT_OWNER, refusal);
        }
        return roomUid;
    }

    /** The "uid" parameter, which must be the caller. */
    private static long self(Request request) {
        long uid = request.longParam("uid");
        if (uid != request.uid()) {
            throw new ApiError(ApiError.BAD_INPUT, "uid");
        }
        return uid;
    }

    private void checkMode(long roomUid, int mode, String message) {
        JsonObject room = roomRoutes.room(roomUid);
        if (!room.has("roomModeType") || room.get("roomModeType").getAsInt() != mode) {
            throw new ApiError(NOT_IN_MODE, message);
        }
    }

    /** The caller's own room, in PK mode. */
    private long ownPkRoom(Request request) {
        long roomUid = ownRoomUid(request, "只有房主可以开始PK");
        checkMode(roomUid, 3, "房间未开启PK");
        return roomUid;
    }

    private JsonObject pkData(long roomUid) {
        JsonObject data = new JsonObject();
        data.addProperty("pkStatus", pkStatus.getOrDefault(roomUid, 1));
        JsonArray members = new JsonArray();
        for (long[] member : pkMembers.getOrDefault(roomUid, new ArrayList<>())) {
            JsonObject item = new JsonObject();
            item.addProperty("uid", member[0]);
            item.addProperty("teamId", member[1]);
            members.add(item);
        }
        data.add("members", members);
        return data;
    }

    private JsonObject pkQueue(long roomUid) {
        List<Long> uids = new ArrayList<>();
        for (long[] member : pkMembers.getOrDefault(roomUid, new ArrayList<>())) {
            uids.add(member[0]);
        }
        return queueOf(uids);
    }

    /** {queue: [{uid, nick, avatar}]} of the users. */
    private JsonObject queueOf(List<Long> uids) {
        JsonArray queue = new JsonArray();
        for (long uid : uids) {
            JsonObject user = userRoutes.find(uid);
            JsonObject item = new JsonObject();
            item.addProperty("uid", uid);
            item.addProperty("nick", user == null ? String.valueOf(uid) : user.get("nick").getAsString());
            item.addProperty("avatar", user == null || !user.has("avatar") ? "" : user.get("avatar").getAsString());
            queue.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("queue", queue);
        return info;
    }
}
