// Server stand-in: the pk area (cross-room and single-room PK rounds between two rooms).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PK rounds: a room owner challenges a permitted room (pkType 1, 5-180 minutes) or a single room
 * (pkType 2, 5-30 minutes); the other owner accepts or refuses within INVITE_SECONDS, or the
 * invite ends. While a round runs, the gifts each
 * owner receives (gold price × count) are that room's score, and each side ranks who received
 * (crRank/arRank) and who sent (csRank/asRank) by value, highest first; when its time is up the
 * higher score wins (0 a draw). From acceptance to the end of the penalty time after the end
 * the rooms are in PK mode and the round is their PK; the winning owner (either one on a draw)
 * may end it before the penalty time is over, which marks the round forced (isForce). A room gets
 * its round with its own side as "c".
 * Seed: seed/pk.json with "rule", the single-room PK rule text, "penaltyMinutes", the penalty
 * time, and "rounds", rounds to start from (as getCrossPkData gives them).
 */
final class PkRoutes implements Routes {

    static final int IN_PK = 7001;
    static final int NO_ROUND = 7002;
    /** A room's mode while it is in a round (RoomInfo.ROOM_MODE_ANOTHER_PK). */
    static final int MODE_PK = 6;
    /** How long an invite waits for its answer: the time the app's received dialog counts down. */
    static final long INVITE_SECONDS = 10;

    private final List<Routes> areas;
    private final Map<String, JsonObject> rounds = new LinkedHashMap<>();
    private String rule;
    private int penaltyMinutes;
    private int nextRound;
    /** The sender of the send being paid (the server handles one request at a time). */
    private long sender;
    private Notices notices;
    private Router router;

    PkRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "pk";
    }

    @Override
    public void seed(JsonObject seed) {
        rounds.clear();
        rule = seed.get("rule").getAsString();
        penaltyMinutes = seed.get("penaltyMinutes").getAsInt();
        nextRound = 1;
        if (seed.has("rounds")) {
            for (JsonElement element : seed.getAsJsonArray("rounds")) {
                JsonObject round = element.getAsJsonObject().deepCopy();
                rounds.put(round.get("roundId").getAsString(), round);
                nextRound = Math.max(nextRound, round.get("roundId").getAsInt() + 1);
            }
        }
    }

    private <T> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type);
    }

    @Override
    public void register(Router router) {
        this.router = router;
        notices = router.notices();
        area(GiftRoutes.class).sent.add((uid, giftId, targets) -> () -> sender = uid);
        area(GiftRoutes.class).received.add(this::onReceive);
        router.get("/search/permitRoom", request -> search(request, 1));
        router.get("/search/singleRoom", request -> search(request, 2));
        router.post("/crossroompkround/initiateChallenge", this::challenge);
        router.post("/crossroompkround/replyChallenge", this::reply);
        router.post("/crossroompkround/getCrossPkData", request -> {
            long roomUid = request.longParam("roomUid");
            JsonObject round = current(roomUid);
            if (round == null) {
                throw new ApiError(NO_ROUND, "当前没有PK");
            }
            return round.get("cUid").getAsLong() == roomUid ? round : turned(round);
        });
        router.post("/crossroompkround/getSingleRoomPkRule", request -> rule);
        router.post("/crossroompkround/endSingleRoomPk", request -> {
            JsonObject round = rounds.get(request.string("roundId"));
            long uid = request.uid();
            if (round == null || current(uid) != round) {
                throw new ApiError(NO_ROUND, "当前没有PK");
            }
            long winUid = round.get("winUid").getAsLong();
            if (round.get("pkState").getAsInt() != 2
                    || (winUid != 0 && winUid != uid && System.currentTimeMillis() < round.get("penaltyEndTime").getAsLong())) {
                throw new ApiError(IN_PK, "PK或惩罚时间未结束");
            }
            round.addProperty("isForce", System.currentTimeMillis() < round.get("penaltyEndTime").getAsLong());
            tell(round, 75);
            close(round);
            return null;
        });
    }

    /** The round as the accepting room sees it: its own side as "c", the challenger as "a". */
    private static JsonObject turned(JsonObject round) {
        JsonObject turned = round.deepCopy();
        for (String field : new String[]{"Uid", "Title", "Nick", "Avatar", "Amount", "rRank", "sRank", "RoomMode"}) {
            turned.add("c" + field, round.get("a" + field));
            turned.add("a" + field, round.get("c" + field));
        }
        if (round.has("cPercent")) {
            turned.addProperty("cPercent", 1 - round.get("cPercent").getAsFloat());
        }
        return turned;
    }

    /** Single rooms (type 6) for pkType 2, other rooms for pkType 1; the caller's room left out. */
    private JsonArray search(Request request, int pkType) {
        request.uid();
        String erbanNo = request.optString("erbanNo");
        long own = request.optLong("roomUid", 0);
        int page = request.optInt("pageNum", 1);
        int pageSize = request.optInt("pageSize", 20);
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: pageNum");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject room : area(RoomRoutes.class).rooms.values()) {
            long uid = room.get("uid").getAsLong();
            boolean single = room.get("type").getAsInt() == 6;
            if (uid == own || single != (pkType == 2)
                    || (erbanNo != null && !String.valueOf(uid).contains(erbanNo))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("title", room.get("title").getAsString());
            info.addProperty("nick", room.get("nick").getAsString());
            info.addProperty("roomUid", uid);
            info.addProperty("erbanNo", uid);
            info.addProperty("avatar", room.get("avatar").getAsString());
            info.addProperty("crossPking", current(uid) != null);
            info.addProperty("valid", room.get("valid").getAsBoolean());
            found.add(info);
        }
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            reply.add(found.get(i));
        }
        return reply;
    }

    private Object challenge(Request request) {
        long uid = request.uid();
        long inviteUid = request.longParam("inviteUid");
        long acceptUid = request.longParam("acceptUid");
        int duration = request.intParam("duration");
        int pkType = request.optInt("pkType", 1);
        if (request.longParam("operateUid") != uid || inviteUid != uid) {
            throw new ApiError(ApiError.BAD_INPUT, "只有房主可以发起PK");
        }
        if (duration < 5 || duration > (pkType == 2 ? 30 : 180) || acceptUid == inviteUid) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误");
        }
        JsonObject invite = area(RoomRoutes.class).room(inviteUid);
        JsonObject accept = area(RoomRoutes.class).room(acceptUid);
        if (current(inviteUid) != null || current(acceptUid) != null) {
            throw new ApiError(IN_PK, "房间正在PK中");
        }
        JsonObject round = new JsonObject();
        String roundId = String.valueOf(nextRound++);
        round.addProperty("roundId", roundId);
        round.addProperty("pkType", pkType);
        round.addProperty("inviteRoomTitle", invite.get("title").getAsString());
        round.addProperty("pkDuration", duration);
        round.addProperty("pkDesc", request.optString("playDesc"));
        round.addProperty("pkState", 0);
        round.addProperty("inviteTime", System.currentTimeMillis());
        round.addProperty("winUid", 0);
        round.addProperty("isForce", false);
        side(round, "c", invite);
        side(round, "a", accept);
        rounds.put(roundId, round);
        notices.toRoom(accept.get("roomId").getAsLong(), area(UserRoutes.class).find(uid), "", Notices.attach(31, 72, round));
        return roundId;
    }

    private static void side(JsonObject round, String prefix, JsonObject room) {
        round.addProperty(prefix + "Uid", room.get("uid").getAsLong());
        round.addProperty(prefix + "Title", room.get("title").getAsString());
        round.addProperty(prefix + "Nick", room.get("nick").getAsString());
        round.addProperty(prefix + "Avatar", room.get("avatar").getAsString());
        round.addProperty(prefix + "Amount", 0);
        round.add(prefix + "rRank", new JsonArray());
        round.add(prefix + "sRank", new JsonArray());
    }

    /** The challenged owner accepts (the round starts now) or refuses (the round is dropped). */
    private Object reply(Request request) {
        long uid = request.uid();
        JsonObject round = rounds.get(request.string("roundId"));
        if (round == null || round.get("pkState").getAsInt() != 0 || current(uid) != round
                || round.get("aUid").getAsLong() != request.longParam("roomUid") || uid != request.longParam("roomUid")) {
            throw new ApiError(NO_ROUND, "PK邀请已失效");
        }
        if (!Boolean.parseBoolean(request.string("isAccept"))) {
            rounds.remove(round.get("roundId").getAsString());
            notices.toRoom(area(RoomRoutes.class).room(round.get("cUid").getAsLong()).get("roomId").getAsLong(),
                    area(UserRoutes.class).find(uid), "「" + round.get("aTitle").getAsString() + "」拒绝了你的PK邀请",
                    Notices.attach(20, 205, null));
            return null;
        }
        long now = System.currentTimeMillis();
        round.addProperty("pkState", 1);
        round.addProperty("beginTime", now);
        round.addProperty("endTime", now + round.get("pkDuration").getAsInt() * 60_000L);
        // When its time is up the round ends, and both rooms are told.
        router.at(round.get("endTime").getAsLong(), () -> current(round.get("cUid").getAsLong()));
        for (String side : new String[]{"c", "a"}) {
            JsonObject room = area(RoomRoutes.class).room(round.get(side + "Uid").getAsLong());
            round.addProperty(side + "RoomMode", room.get("roomModeType").getAsInt());
            room.addProperty("roomModeType", MODE_PK);
            area(RoomRoutes.class).tellRoomInfo(room);
        }
        tell(round, 74);
        return null;
    }

    /** Tells both rooms of the round, each with its own side as "c", through a PK notice (the room event). */
    private void tell(JsonObject round, int event) {
        for (String side : new String[]{"c", "a"}) {
            long roomUid = round.get(side + "Uid").getAsLong();
            notices.toRoom(area(RoomRoutes.class).room(roomUid).get("roomId").getAsLong(), area(UserRoutes.class).find(roomUid), "",
                    Notices.attach(31, event, side.equals("c") ? round : turned(round)));
        }
    }

    /** Ends the round's PK for good: it is dropped and both rooms get back the mode they had. */
    private void close(JsonObject round) {
        rounds.remove(round.get("roundId").getAsString());
        for (String side : new String[]{"c", "a"}) {
            JsonObject room = area(RoomRoutes.class).room(round.get(side + "Uid").getAsLong());
            room.addProperty("roomModeType", round.get(side + "RoomMode").getAsInt());
            area(RoomRoutes.class).tellRoomInfo(room);
        }
    }

    /**
     * The room's round that is invited, running or in its penalty time after the end, ending it
     * first when its time is up (an unanswered invite is dropped).
     */
    private JsonObject current(long roomUid) {
        long now = System.currentTimeMillis();
        for (JsonObject round : new ArrayList<>(rounds.values())) {
            if (round.get("cUid").getAsLong() != roomUid && round.get("aUid").getAsLong() != roomUid) {
                continue;
            }
            if (round.get("pkState").getAsInt() == 0 && now >= round.get("inviteTime").getAsLong() + INVITE_SECONDS * 1000) {
                rounds.remove(round.get("roundId").getAsString());
                continue;
            }
            if (round.get("pkState").getAsInt() == 1 && now >= round.get("endTime").getAsLong()) {
                finish(round, round.get("endTime").getAsLong());
            }
            if (round.get("pkState").getAsInt() != 2 || now < round.get("penaltyEndTime").getAsLong()) {
                return round;
            }
            close(round);
        }
        return null;
    }

    /** Ends the round at the given time: the higher score wins (0 a draw), the penalty time starts. */
    private void finish(JsonObject round, long end) {
        long challengerAmount = round.get("cAmount").getAsLong();
        long acceptorAmount = round.get("aAmount").getAsLong();
        round.addProperty("pkState", 2);
        round.addProperty("winUid", challengerAmount == acceptorAmount ? 0
                : round.get(challengerAmount > acceptorAmount ? "cUid" : "aUid").getAsLong());
        long total = challengerAmount + acceptorAmount;
        round.addProperty("cPercent", total == 0 ? 0.5f : (float) challengerAmount / total);
        round.addProperty("penaltyEndTime", end + penaltyMinutes * 60_000L);
        tell(round, 75);
    }

    /** A gift to a room's owner during its running round adds its value to that side. */
    private void onReceive(int giftId, int giftNum, List<Long> targets) {
        long value = (long) area(GiftRoutes.class).gifts.get(giftId).get("goldPrice").getAsDouble() * giftNum;
        for (long target : targets) {
            JsonObject round = current(target);
            if (round == null || round.get("pkState").getAsInt() != 1) {
                continue;
            }
            String side = round.get("cUid").getAsLong() == target ? "c" : "a";
            round.addProperty(side + "Amount", round.get(side + "Amount").getAsLong() + value);
            rank(round.getAsJsonArray(side + "rRank"), target, value);
            rank(round.getAsJsonArray(side + "sRank"), sender, value);
            long challengerAmount = round.get("cAmount").getAsLong();
            round.addProperty("cPercent", (float) challengerAmount / (challengerAmount + round.get("aAmount").getAsLong()));
            tell(round, 74);
        }
    }

    /** Adds value to the user's entry of a rank list (a new entry from the user's profile), keeping it highest first. */
    private void rank(JsonArray rank, long uid, long value) {
        JsonObject entry = null;
        for (JsonElement element : rank) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) {
                entry = element.getAsJsonObject();
            }
        }
        if (entry == null) {
            JsonObject user = area(UserRoutes.class).users.get(uid);
            entry = new JsonObject();
            entry.addProperty("uid", uid);
            entry.addProperty("nick", user.get("nick").getAsString());
            entry.addProperty("avatar", user.get("avatar").getAsString());
            entry.addProperty("amount", "0");
            rank.add(entry);
        }
        entry.addProperty("amount", String.valueOf(Long.parseLong(entry.get("amount").getAsString()) + value));
        List<JsonElement> sorted = new ArrayList<>();
        rank.forEach(sorted::add);
        sorted.sort((a, b) -> Long.compare(Long.parseLong(b.getAsJsonObject().get("amount").getAsString()),
                Long.parseLong(a.getAsJsonObject().get("amount").getAsString())));
        while (rank.size() > 0) {
            rank.remove(0);
        }
        sorted.forEach(rank::add);
    }
}
