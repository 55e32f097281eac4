// Server stand-in: the fansteam area (anchors' fans teams, members with intimacy levels, tasks, joining by gift, quitting).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fans teams of anchors. Seed: seed/fansteam.json with "levelExper" (the intimacy a member of
 * level n needs for the next level: entry n-1), "teams" {anchorUid: {teamId, anchorNick,
 * anchorAvatar, icon, joinGiftId, privileges [PrivilegeConfigVo without giftVo], tasks
 * [FansTeamTaskInfo], members [{uid, avatar, levelSeq, levelExper, joinTime}]}} and "quits"
 * {uid: {anchorUid: time}}. Sending an anchor's join gift to the anchor (through the gift area)
 * joins the team, unless the sender quit it less than 24 hours ago.
 */
final class FansTeamRoutes implements Routes {

    static final int NO_TEAM = 8901;
    static final int NOT_FAN = 8902;
    static final int REJOIN_TOO_SOON = 8903;
    static final long REJOIN_GAP = 24 * 3600_000L;

    private final List<Routes> areas;
    private final JsonArray levelExper = new JsonArray();
    private final Map<Long, JsonObject> teams = new LinkedHashMap<>();
    private final Map<Long, Map<Long, Long>> quits = new HashMap<>();

    /** areas: the server's areas, for the gifts that join a team and the users' avatars. */
    private Notices notices;

    FansTeamRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "fansteam";
    }

    @Override
    public void seed(JsonObject seed) {
        while (levelExper.size() > 0) {
            levelExper.remove(0);
        }
        levelExper.addAll(seed.getAsJsonArray("levelExper"));
        teams.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("teams").entrySet()) {
            teams.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonObject().deepCopy());
        }
        quits.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("quits").entrySet()) {
            Map<Long, Long> times = new HashMap<>();
            for (Map.Entry<String, JsonElement> time : entry.getValue().getAsJsonObject().entrySet()) {
                times.put(Long.parseLong(time.getKey()), time.getValue().getAsLong());
            }
            quits.put(Long.parseLong(entry.getKey()), times);
        }
    }

    @Override
    public void register(Router router) {
        notices = router.notices();
        area(GiftRoutes.class).sent.add(this::onGiftSent);
        router.get("/anchorFansTeam/initInRoomFansTeam", this::initInfo);
        router.get("/anchorFansTeam/applyFansTeamPopInfoVo", this::joinInfo);
        router.get("/anchorFansTeam/getFansTaskInfo", this::taskInfo);
        router.get("/anchorFansTeam/getJoinFansTeamList", this::joinedList);
        router.get("/anchorFansTeam/outAnchorFansTeam", this::quit);
    }

    private <T extends Routes> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type.getSimpleName());
    }

    private JsonObject team(long anchorUid) {
        JsonObject team = teams.get(anchorUid);
        if (team == null) {
            throw new ApiError(NO_TEAM, "该主播还没有粉丝团");
        }
        return team;
    }

    private static JsonObject member(JsonObject team, long uid) {
        for (JsonElement element : team.getAsJsonArray("members")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The avatars of the three members closest to the anchor. */
    private static JsonArray topAvatars(JsonObject team) {
        List<JsonObject> members = new ArrayList<>();
        team.getAsJsonArray("members").forEach(element -> members.add(element.getAsJsonObject()));
        members.sort((a, b) -> Integer.compare(b.get("levelExper").getAsInt(), a.get("levelExper").getAsInt()));
        JsonArray avatars = new JsonArray();
        for (int i = 0; i < Math.min(3, members.size()); i++) {
            avatars.add(members.get(i).get("avatar"));
        }
        return avatars;
    }

    private Object initInfo(Request request) {
        long uid = request.uid();
        long anchorUid = request.longParam("teamUid");
        JsonObject team = teams.get(anchorUid);
        JsonObject member = team == null ? null : member(team, uid);
        JsonObject reply = new JsonObject();
        reply.addProperty("hasFansTeamCurrentRoom", team != null);
        reply.addProperty("anchorFansNum", team == null ? 0 : team.getAsJsonArray("members").size());
        reply.addProperty("isAnchorFans", member != null);
        reply.addProperty("fansLevelSeq", member == null ? 0 : member.get("levelSeq").getAsInt());
        reply.addProperty("isCurrentRoomAnchor", uid == anchorUid);
        reply.addProperty("isRedPop", false);
        return reply;
    }

    private Object joinInfo(Request request) {
        request.uid();
        long anchorUid = request.longParam("teamUid");
        JsonObject team = team(anchorUid);
        JsonObject reply = header(team, anchorUid);
        JsonArray privileges = new JsonArray();
        JsonObject gift = area(GiftRoutes.class).gifts.get(team.get("joinGiftId").getAsInt());
        for (JsonElement element : team.getAsJsonArray("privileges")) {
            JsonObject privilege = element.getAsJsonObject().deepCopy();
            if (privilege.get("type").getAsInt() == 3 && gift != null) {
                privilege.add("giftVo", gift.deepCopy());
            }
            privileges.add(privilege);
        }
        reply.add("privilegeConfigVos", privileges);
        reply.addProperty("teamId", team.get("teamId").getAsInt());
        reply.addProperty("isJoinLimit", false);
        reply.add("taskVos", team.getAsJsonArray("tasks").deepCopy());
        return reply;
    }

    private static JsonObject header(JsonObject team, long anchorUid) {
        JsonObject reply = new JsonObject();
        reply.add("anchorAvatar", team.get("anchorAvatar"));
        reply.add("anchorNick", team.get("anchorNick"));
        reply.add("avatarList", topAvatars(team));
        reply.addProperty("teamNum", team.getAsJsonArray("members").size());
        reply.addProperty("teamUid", anchorUid);
        return reply;
    }

    private Object taskInfo(Request request) {
        long uid = request.uid();
        long anchorUid = request.longParam("teamUid");
        JsonObject team = team(anchorUid);
        JsonObject member = member(team, uid);
        if (member == null) {
            throw new ApiError(NOT_FAN, "你还不是该主播的粉丝");
        }
        JsonObject reply = header(team, anchorUid);
        int level = member.get("levelSeq").getAsInt();
        reply.add("memberAvatar", member.get("avatar"));
        reply.addProperty("memberUid", uid);
        reply.addProperty("levelSeq", level);
        reply.addProperty("levelExper", member.get("levelExper").getAsInt());
        reply.addProperty("nextLevelExper", levelExper.get(Math.min(Math.max(level, 1), levelExper.size()) - 1).getAsInt());
        reply.add("taskVos", team.getAsJsonArray("tasks").deepCopy());
        return reply;
    }

    /** The teams the caller belongs to, newest first, page (from 1) of pageSize. */
    private Object joinedList(Request request) {
        long uid = request.uid();
        int page = request.intParam("page");
        int pageSize = request.intParam("pageSize");
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: page");
        }
        List<Map.Entry<Long, JsonObject>> joined = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> entry : teams.entrySet()) {
            if (member(entry.getValue(), uid) != null) {
                joined.add(entry);
            }
        }
        joined.sort((a, b) -> Long.compare(member(b.getValue(), uid).get("joinTime").getAsLong(),
                member(a.getValue(), uid).get("joinTime").getAsLong()));
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(joined.size(), page * pageSize); i++) {
            JsonObject team = joined.get(i).getValue();
            JsonObject info = new JsonObject();
            info.add("anchorAvatar", team.get("anchorAvatar"));
            info.add("anchorNick", team.get("anchorNick"));
            info.add("icon", team.get("icon"));
            info.addProperty("teamUid", joined.get(i).getKey());
            reply.add(info);
        }
        return reply;
    }

    private Object quit(Request request) {
        long uid = request.uid();
        long anchorUid = request.longParam("teamUid");
        JsonObject team = team(anchorUid);
        JsonObject member = member(team, uid);
        if (member == null) {
            throw new ApiError(NOT_FAN, "你还不是该主播的粉丝");
        }
        team.getAsJsonArray("members").remove(member);
        quits.computeIfAbsent(uid, key -> new HashMap<>()).put(anchorUid, System.currentTimeMillis());
        tell(anchorUid, team, uid, 87);
        return "退出成功";
    }

    /**
     * A gift send, before it is paid: the anchor's join gift sent to the anchor joins the team
     * once paid; a rejoin within 24 hours of quitting is refused.
     */
    private Runnable onGiftSent(long uid, int giftId, List<Long> targets) {
        List<JsonObject> joining = new ArrayList<>();
        List<Long> anchors = new ArrayList<>();
        for (long anchorUid : targets) {
            JsonObject team = teams.get(anchorUid);
            if (team == null || team.get("joinGiftId").getAsInt() != giftId || member(team, uid) != null) {
                continue;
            }
            Long quitTime = quits.getOrDefault(uid, new HashMap<>()).get(anchorUid);
            if (quitTime != null && System.currentTimeMillis() - quitTime < REJOIN_GAP) {
                throw new ApiError(REJOIN_TOO_SOON, "退出粉丝团后24小时内不能再次加入");
            }
            joining.add(team);
            anchors.add(anchorUid);
        }
        return () -> {
            JsonObject user = area(UserRoutes.class).users.get(uid);
            for (JsonObject team : joining) {
                JsonObject member = new JsonObject();
                member.addProperty("uid", uid);
                member.add("avatar", user == null ? new com.google.gson.JsonPrimitive("") : user.get("avatar"));
                member.addProperty("levelSeq", 1);
                member.addProperty("levelExper", 0);
                member.addProperty("joinTime", System.currentTimeMillis());
                team.getAsJsonArray("members").add(member);
            }
            for (int i = 0; i < anchors.size(); i++) {
                tell(anchors.get(i), joining.get(i), uid, 86);
            }
        };
    }

    /** Tells the anchor's room that the user joined (86) or quit (87) its team, with the team's count. */
    private void tell(long anchorUid, JsonObject team, long uid, int event) {
        JsonObject room = area(RoomRoutes.class).rooms.get(anchorUid);
        JsonObject user = area(UserRoutes.class).find(uid);
        if (room == null || user == null) {
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.add("nickname", user.get("nick"));
        info.addProperty("count", team.getAsJsonArray("members").size());
        notices.toRoom(room.get("roomId").getAsLong(), user, "", Notices.attach(84, event, info));
    }
}
