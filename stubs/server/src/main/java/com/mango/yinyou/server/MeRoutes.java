// Server stand-in: the me area (follows and fans, halls and clans, the clan's super admins).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Who follows whom, and the halls and clans. Seed: seed/me.json with "follows" {uid: [followed
 * uid]} (latest first), "inRoom" {uid: room owner uid} for users now in a room, "halls" [{hallId,
 * hallName, ownerUid, roomUid, roomId, avatar, members: [uid]}] and "clans" [{id, name, ownerUid,
 * avatar, levelIcon, halls: [hallId], superAdmins: {uid: [room uid]}}], "giftWall" {uid: {giftId:
 * count}} for the gifts received (each gift sent adds to it) and "centers" (the me tab's centre
 * entries, MeCenterInfo objects). Users come from the user area, gifts from the gift area. Only a
 * clan's owner manages its super admins.
 */
final class MeRoutes implements Routes {

    static final int NOT_CLAN_OWNER = 2401;
    static final int NOT_IN_CLAN = 2402;
    static final int ALREADY_IN_HALL = 2403;
    static final int ALREADY_IN_CHAT = 2404;

    private final UserRoutes users;
    private final Map<Long, List<Long>> follows = new HashMap<>();
    private final Map<Long, Long> inRoom = new HashMap<>();
    private final Map<Long, JsonObject> halls = new LinkedHashMap<>();
    private final Map<Long, JsonObject> clans = new LinkedHashMap<>();
    /** Per clan: super admin uid → the room uids they manage. */
    private final Map<Long, Map<Long, Set<Long>>> superAdmins = new HashMap<>();
    private final Map<Long, Set<Long>> applications = new HashMap<>();
    /** Per hall: who joined its public chat (besides its members); the chat id is the hall id. */
    private final Map<Long, Set<Long>> chatMembers = new HashMap<>();
    /** Per user: gift id → how many received. */
    private final Map<Long, Map<Integer, Integer>> giftWall = new HashMap<>();
    private JsonArray centers = new JsonArray();
    private final List<Routes> areas;

    MeRoutes(List<Routes> areas) {
        this.areas = areas;
        UserRoutes found = null;
        for (Routes area : areas) {
            if (area instanceof UserRoutes) {
                found = (UserRoutes) area;
            }
        }
        users = found;
    }

    @Override
    public String seedName() {
        return "me";
    }

    @Override
    public void seed(JsonObject seed) {
        follows.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("follows").entrySet()) {
            follows.put(Long.parseLong(entry.getKey()), uids(entry.getValue().getAsJsonArray()));
        }
        inRoom.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("inRoom").entrySet()) {
            inRoom.put(Long.parseLong(entry.getKey()), entry.getValue().getAsLong());
        }
        halls.clear();
        for (JsonElement hall : seed.getAsJsonArray("halls")) {
            halls.put(hall.getAsJsonObject().get("hallId").getAsLong(), hall.getAsJsonObject().deepCopy());
        }
        clans.clear();
        superAdmins.clear();
        for (JsonElement element : seed.getAsJsonArray("clans")) {
            JsonObject clan = element.getAsJsonObject().deepCopy();
            long id = clan.get("id").getAsLong();
            clans.put(id, clan);
            Map<Long, Set<Long>> admins = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : clan.getAsJsonObject("superAdmins").entrySet()) {
                admins.put(Long.parseLong(entry.getKey()), new LinkedHashSet<>(uids(entry.getValue().getAsJsonArray())));
            }
            superAdmins.put(id, admins);
        }
        applications.clear();
        chatMembers.clear();
        giftWall.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("giftWall").entrySet()) {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> count : entry.getValue().getAsJsonObject().entrySet()) {
                counts.put(Integer.parseInt(count.getKey()), count.getValue().getAsInt());
            }
            giftWall.put(Long.parseLong(entry.getKey()), counts);
        }
        centers = seed.getAsJsonArray("centers").deepCopy();
    }

    @Override
    public void register(Router router) {
        for (Routes area : areas) {
            if (area instanceof GiftRoutes) {
                ((GiftRoutes) area).received.add(this::onReceive);
            }
        }
        router.get("/user/giftWall", this::giftWall);
        router.get("/personal/center/list", request -> centers.deepCopy());
        router.get("/fans/following", request -> page(request, following(request.longParam("uid"))));
        router.get("/fans/fanslist", request -> {
            JsonObject reply = new JsonObject();
            reply.add("fansList", page(request, fans(request.longParam("uid"))));
            return reply;
        });
        router.post("/fans/like", this::like);
        router.get("/fans/islike", request -> follows.getOrDefault(request.uid(), new ArrayList<>()).contains(request.longParam("isLikeUid")));
        router.get("/hall/userHallAndClan", request -> hallAndClan(request.longParam("uid")));
        router.get("/hall/ownerHallInfo", request -> ownerHall(request.uid(), request.longParam("uid")));
        router.post("/hall/apply", this::apply);
        router.post("/hteam/join", this::joinChat);
        router.get("/clan/superAdmin/list", request -> adminList(ownClan(request, request.longParam("clanId"))));
        router.post("/clan/superAdmin/remove", request -> {
            long clanId = callerClan(request);
            if (superAdmins.get(clanId).remove(request.longParam("uid")) == null) {
                throw new ApiError(ApiError.BAD_INPUT, "该用户不是超管");
            }
            return null;
        });
        router.get("/clan/superAdmin/search", this::search);
        router.get("/clan/superAdmin/hallList", request -> {
            long clanId = ownClan(request, request.longParam("clanId"));
            Set<Long> managed = superAdmins.get(clanId).getOrDefault(request.longParam("uid"), new LinkedHashSet<>());
            JsonArray reply = new JsonArray();
            for (JsonObject hall : clanHalls(clans.get(clanId))) {
                JsonObject room = hallRoom(hall);
                room.addProperty("hasManage", managed.contains(hall.get("roomUid").getAsLong()));
                reply.add(room);
            }
            return reply;
        });
        router.post("/clan/superAdmin/set", this::set);
    }

    /** The caller follows likedUid (type 1, latest first) or unfollows it (type 2). */
    private Object like(Request request) {
        long uid = request.uid();
        long liked = request.longParam("likedUid");
        int type = request.intParam("type");
        if (users.find(liked) == null || liked == uid || (type != 1 && type != 2)) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误");
        }
        List<Long> list = follows.computeIfAbsent(uid, k -> new ArrayList<>());
        list.remove(liked);
        if (type == 1) {
            list.add(0, liked);
        }
        return null;
    }

    private static List<Long> uids(JsonArray array) {
        List<Long> list = new ArrayList<>();
        for (JsonElement uid : array) {
            list.add(uid.getAsLong());
        }
        return list;
    }

    /** The page (pageNo from 1) of pageSize of the list. */
    private static JsonArray page(Request request, JsonArray all) {
        int page = request.optInt("pageNo", 1);
        int pageSize = request.optInt("pageSize", 20);
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: pageNo");
        }
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            reply.add(all.get(i));
        }
        return reply;
    }

    private JsonObject person(long uid) {
        JsonObject user = users.find(uid);
        JsonObject person = new JsonObject();
        for (String key : new String[]{"uid", "nick", "avatar", "gender", "userDesc", "erbanNo", "userLevelVo"}) {
            if (user != null && user.has(key)) {
                person.add(key, user.get(key).deepCopy());
            }
        }
        return person;
    }

    private JsonArray following(long uid) {
        JsonArray reply = new JsonArray();
        for (long followed : follows.getOrDefault(uid, new ArrayList<>())) {
            if (users.find(followed) == null) {
                continue;
            }
            JsonObject info = person(followed);
            Long roomUid = inRoom.get(followed);
            if (roomUid != null) {
                JsonObject room = new JsonObject();
                room.addProperty("uid", roomUid);
                info.add("userInRoom", room);
            }
            reply.add(info);
        }
        return reply;
    }

    private JsonArray fans(long uid) {
        JsonArray reply = new JsonArray();
        for (Map.Entry<Long, List<Long>> entry : follows.entrySet()) {
            if (entry.getValue().contains(uid) && users.find(entry.getKey()) != null) {
                reply.add(person(entry.getKey()));
            }
        }
        return reply;
    }

    private JsonObject hallOf(long uid) {
        for (JsonObject hall : halls.values()) {
            if (hall.get("ownerUid").getAsLong() == uid || uids(hall.getAsJsonArray("members")).contains(uid)) {
                return hall;
            }
        }
        return null;
    }

    private JsonObject clanOfHall(long hallId) {
        for (JsonObject clan : clans.values()) {
            if (uids(clan.getAsJsonArray("halls")).contains(hallId)) {
                return clan;
            }
        }
        return null;
    }

    private Object hallAndClan(long uid) {
        JsonObject reply = new JsonObject();
        JsonObject hall = hallOf(uid);
        JsonObject clan = null;
        if (hall != null) {
            JsonObject info = new JsonObject();
            info.add("hallId", hall.get("hallId"));
            info.add("hallName", hall.get("hallName"));
            info.addProperty("memberCount", hall.getAsJsonArray("members").size());
            long owner = hall.get("ownerUid").getAsLong();
            info.addProperty("ownerUid", owner);
            JsonObject ownerUser = person(owner);
            info.add("ownerErbanNo", ownerUser.get("erbanNo"));
            info.add("ownerAvatar", ownerUser.get("avatar"));
            reply.add("hall", info);
            clan = clanOfHall(hall.get("hallId").getAsLong());
        }
        for (JsonObject each : clans.values()) {
            if (each.get("ownerUid").getAsLong() == uid) {
                clan = each;
            }
        }
        if (clan != null) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "name", "avatar", "levelIcon"}) {
                info.add(key, clan.get(key));
            }
            int members = 0;
            for (JsonObject each : clanHalls(clan)) {
                members += each.getAsJsonArray("members").size();
            }
            info.addProperty("clanMemberNum", members);
            info.addProperty("clanHallNum", clan.getAsJsonArray("halls").size());
            reply.add("clan", info);
        }
        return reply;
    }

    private Object ownerHall(long caller, long uid) {
        JsonObject hall = hallOf(uid);
        JsonObject reply = new JsonObject();
        if (hall == null) {
            reply.addProperty("hallId", 0);
            return reply;
        }
        reply.add("hallId", hall.get("hallId"));
        reply.add("hallName", hall.get("hallName"));
        reply.add("publicChatId", hall.get("hallId"));
        reply.add("publicTeamId", hall.get("teamId"));
        JsonObject chat = new JsonObject();
        chat.addProperty("inChat", inChat(hall, caller));
        reply.add("publicChat", chat);
        return reply;
    }

    private boolean inChat(JsonObject hall, long uid) {
        long hallId = hall.get("hallId").getAsLong();
        return uids(hall.getAsJsonArray("members")).contains(uid)
                || chatMembers.getOrDefault(hallId, Collections.emptySet()).contains(uid);
    }

    /** Joins the public chat of the hall chatId. */
    private Object joinChat(Request request) {
        JsonObject hall = halls.get(request.longParam("chatId"));
        if (hall == null) {
            throw new ApiError(ApiError.BAD_INPUT, "群聊不存在");
        }
        if (inChat(hall, request.uid())) {
            throw new ApiError(ALREADY_IN_CHAT, "你已在群聊中");
        }
        chatMembers.computeIfAbsent(hall.get("hallId").getAsLong(), key -> new LinkedHashSet<>()).add(request.uid());
        return null;
    }

    private Object apply(Request request) {
        long hallId = request.longParam("hallId");
        if (!halls.containsKey(hallId)) {
            throw new ApiError(ApiError.BAD_INPUT, "房间不存在");
        }
        if (hallOf(request.uid()) != null) {
            throw new ApiError(ALREADY_IN_HALL, "你已加入房间");
        }
        applications.computeIfAbsent(hallId, key -> new LinkedHashSet<>()).add(request.uid());
        // a success whose message the app shows
        throw new ApiError(200, "申请已发送");
    }

    private List<JsonObject> clanHalls(JsonObject clan) {
        List<JsonObject> list = new ArrayList<>();
        for (long hallId : uids(clan.getAsJsonArray("halls"))) {
            if (halls.containsKey(hallId)) {
                list.add(halls.get(hallId));
            }
        }
        return list;
    }

    private Set<Long> clanRoomUids(JsonObject clan) {
        Set<Long> rooms = new LinkedHashSet<>();
        for (JsonObject hall : clanHalls(clan)) {
            rooms.add(hall.get("roomUid").getAsLong());
        }
        return rooms;
    }

    private static JsonObject hallRoom(JsonObject hall) {
        JsonObject room = new JsonObject();
        room.add("hallAvatar", hall.get("avatar"));
        room.add("hallName", hall.get("hallName"));
        room.add("hallRoomId", hall.get("roomId"));
        room.add("hallRoomUid", hall.get("roomUid"));
        return room;
    }

    /** The clan of clanId, which the caller must own. */
    private long ownClan(Request request, long clanId) {
        JsonObject clan = clans.get(clanId);
        if (clan == null) {
            throw new ApiError(ApiError.BAD_INPUT, "公会不存在");
        }
        if (clan.get("ownerUid").getAsLong() != request.uid()) {
            throw new ApiError(NOT_CLAN_OWNER, "只有会长可以管理超管");
        }
        return clanId;
    }

    /** The clan the caller owns. */
    private long callerClan(Request request) {
        for (JsonObject clan : clans.values()) {
            if (clan.get("ownerUid").getAsLong() == request.uid()) {
                return clan.get("id").getAsLong();
            }
        }
        throw new ApiError(NOT_CLAN_OWNER, "只有会长可以管理超管");
    }

    /** The clan's super admins, each with their rooms. */
    private JsonArray adminList(long clanId) {
        JsonArray reply = new JsonArray();
        for (Map.Entry<Long, Set<Long>> entry : superAdmins.get(clanId).entrySet()) {
            JsonObject admin = person(entry.getKey());
            admin.addProperty("erbanNo", admin.has("erbanNo") ? admin.get("erbanNo").getAsString() : "");
            admin.addProperty("hasSet", true);
            JsonArray rooms = new JsonArray();
            for (JsonObject hall : clanHalls(clans.get(clanId))) {
                if (entry.getValue().contains(hall.get("roomUid").getAsLong())) {
                    JsonObject room = hallRoom(hall);
                    room.addProperty("hasManage", true);
                    rooms.add(room);
                }
            }
            admin.add("roomList", rooms);
            reply.add(admin);
        }
        return reply;
    }

    private Object search(Request request) {
        long clanId = callerClan(request);
        long erbanNo = request.longParam("erbanNo");
        JsonObject user = users.findByErbanNo(erbanNo);
        if (user == null) {
            throw new ApiError(UserRoutes.NO_SUCH_USER, "用户不存在");
        }
        JsonObject admin = person(user.get("uid").getAsLong());
        admin.addProperty("erbanNo", String.valueOf(erbanNo));
        admin.addProperty("hasSet", superAdmins.get(clanId).containsKey(user.get("uid").getAsLong()));
        return admin;
    }

    private Object set(Request request) {
        long clanId = callerClan(request);
        long uid = request.longParam("uid");
        if (users.find(uid) == null) {
            throw new ApiError(UserRoutes.NO_SUCH_USER, "用户不存在");
        }
        Set<Long> rooms = new LinkedHashSet<>();
        Set<Long> clanRooms = clanRoomUids(clans.get(clanId));
        for (String text : request.string("roomUids").split(",")) {
            long room;
            try {
                room = Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_INPUT, "参数错误: roomUids");
            }
            if (!clanRooms.contains(room)) {
                throw new ApiError(NOT_IN_CLAN, "房间不属于本公会");
            }
            rooms.add(room);
        }
        superAdmins.get(clanId).put(uid, rooms);
        return null;
    }

    private void onReceive(int giftId, int giftNum, List<Long> targets) {
        for (long target : targets) {
            giftWall.computeIfAbsent(target, uid -> new LinkedHashMap<>()).merge(giftId, giftNum, Integer::sum);
        }
    }

    /** type 1: the ordinary gifts uid received, type 2: the lucky ones (giftType 3); most first. */
    private Object giftWall(Request request) {
        long uid = request.longParam("uid");
        int type = request.optInt("type", 1);
        if (users.find(uid) == null) {
            throw new ApiError(ApiError.BAD_INPUT, "用户不存在");
        }
        if (type != 1 && type != 2) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: type");
        }
        Map<Integer, JsonObject> gifts = new HashMap<>();
        for (Routes area : areas) {
            if (area instanceof GiftRoutes) {
                gifts = ((GiftRoutes) area).gifts;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : giftWall.getOrDefault(uid, new HashMap<>()).entrySet()) {
            JsonObject gift = gifts.get(entry.getKey());
            if (gift == null || (gift.get("giftType").getAsInt() == 3) != (type == 2)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("giftId", entry.getKey());
            item.add("giftName", gift.get("giftName"));
            item.add("giftUrl", gift.get("giftUrl"));
            item.add("goldPrice", gift.get("goldPrice"));
            item.addProperty("reciveCount", entry.getValue());
            list.add(item);
        }
        list.sort((a, b) -> b.get("reciveCount").getAsInt() - a.get("reciveCount").getAsInt());
        JsonArray reply = new JsonArray();
        list.forEach(reply::add);
        return reply;
    }
}
