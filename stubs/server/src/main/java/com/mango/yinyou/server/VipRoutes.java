// Server stand-in: the vip area (VIP levels and perks, membership, room horn quota, room invisibility,
// the VIP record of a user's profile).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP levels and members. Seed: seed/vip.json with "levels" (VipInfo objects, lowest first, each
 * with "hornCount", the horns a member of that level may shout per term), "auths" (VipAuthInfo
 * objects), "charges" (the products that open VIP: chargeProdId, money, the vipLevel and days
 * they give) and "members" {uid: {vipLevel, score, expireTime (ms), hornUsed, lastSendTime (ms),
 * enterHide}}. A member whose term has ended is no member. A horn needs the 60 s gap since the
 * last one and a horn left. Diamonds a member spends on gifts are points towards the next level.
 * A member's profile (/user/get) carries the membership as its userVipInfoVO.
 */
final class VipRoutes implements Routes {

    /** The app's code for a user with no horn to shout: shown in a dialog that closes the sender. */
    static final int NO_HORN = 8710;
    static final int HORN_TOO_SOON = 8711;
    static final int NOT_MEMBER = 8712;
    static final long HORN_GAP = 60_000;
    /** The perk that lets a member hide when entering rooms. */
    static final int AUTH_ENTER_HIDE = 13;
    /** The charge channel of opening VIP; its products are this area's "charges". */
    static final int CHARGE_CHANNEL = 9;

    private final Map<Integer, JsonObject> levels = new java.util.LinkedHashMap<>();
    private final JsonArray auths = new JsonArray();
    private final Map<Long, JsonObject> members = new HashMap<>();
    /** The products that open VIP, listed by the pay area's /charge/prodList. */
    final JsonArray charges = new JsonArray();
    private final List<Routes> areas;
    private Notices notices;

    /** areas: the server's areas, for the room and the user a horn is shouted by, and the users' profiles. */
    VipRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "vip";
    }

    @Override
    public void seed(JsonObject seed) {
        levels.clear();
        for (JsonElement element : seed.getAsJsonArray("levels")) {
            JsonObject level = element.getAsJsonObject();
            levels.put(level.get("vipLevel").getAsInt(), level);
        }
        while (auths.size() > 0) {
            auths.remove(0);
        }
        auths.addAll(seed.getAsJsonArray("auths").deepCopy());
        while (charges.size() > 0) {
            charges.remove(0);
        }
        charges.addAll(seed.getAsJsonArray("charges").deepCopy());
        members.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("members").entrySet()) {
            members.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void register(Router router) {
        notices = router.notices();
        for (Routes area : areas) {
            if (area instanceof GiftRoutes) {
                ((GiftRoutes) area).replies.add(reply -> addScore(reply.get("uid").getAsLong(),
                        (int) reply.get("useGiftPurseGold").getAsDouble()));
            }
            if (area instanceof UserRoutes) {
                ((UserRoutes) area).vipRecord = this::record;
            }
        }
        router.get("/vip/getVipPageInfo", this::pageInfo);
        router.get("/vip/getUserVipRoomHorn", request -> {
            request.longParam("roomUid");
            return hornInfo(hornMember(request.uid()));
        });
        router.get("/vip/sendRoomHorn", this::sendHorn);
        router.get("/vip/changeInvisibleInRoom", this::changeInvisible);
        router.get("/vip/recoveryDress", request -> {
            member(request.uid()).addProperty("dressRecovered", true);
            return "已恢复原有装扮";
        });
    }

    /** The user's membership, or null when the user is none or the term has ended. */
    private JsonObject activeMember(long uid) {
        JsonObject member = members.get(uid);
        if (member == null || member.get("expireTime").getAsLong() <= System.currentTimeMillis()) {
            return null;
        }
        return member;
    }

    /** The user's VIP record as a profile gives it (UserVipInfo), null for no member. */
    private JsonObject record(long uid) {
        JsonObject member = activeMember(uid);
        if (member == null) {
            return null;
        }
        JsonObject record = new JsonObject();
        record.add("vipIcon", level(member).get("vipIcon"));
        record.add("vipName", level(member).get("vipName"));
        record.add("vipLevel", member.get("vipLevel"));
        record.add("enterHide", member.get("enterHide"));
        return record;
    }

    /** The product among the charges that open VIP, null for another product. */
    JsonObject charge(String chargeProdId) {
        for (JsonElement charge : charges) {
            if (charge.getAsJsonObject().get("chargeProdId").getAsString().equals(chargeProdId)) {
                return charge.getAsJsonObject();
            }
        }
        return null;
    }

    /** A paid charge: the user is a member of at least its level for its days more. */
    void open(long uid, JsonObject charge) {
        JsonObject member = activeMember(uid);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("vipLevel", 0);
            member.addProperty("score", 0);
            member.addProperty("expireTime", System.currentTimeMillis());
            member.addProperty("hornUsed", 0);
            member.addProperty("lastSendTime", 0);
            member.addProperty("enterHide", false);
            members.put(uid, member);
        }
        member.addProperty("vipLevel", Math.max(member.get("vipLevel").getAsInt(), charge.get("vipLevel").getAsInt()));
        member.addProperty("expireTime", member.get("expireTime").getAsLong() + charge.get("days").getAsLong() * 86_400_000L);
    }

    private JsonObject member(long uid) {
        JsonObject member = activeMember(uid);
        if (member == null) {
            throw new ApiError(NOT_MEMBER, "尚未开通贵族");
        }
        return member;
    }

    private JsonObject level(JsonObject member) {
        return levels.get(member.get("vipLevel").getAsInt());
    }

    private Object pageInfo(Request request) {
        JsonObject member = activeMember(request.uid());
        JsonObject reply = new JsonObject();
        reply.add("vipAuthInfos", auths.deepCopy());
        JsonArray infos = new JsonArray();
        int top = 0;
        for (JsonObject level : levels.values()) {
            infos.add(level.deepCopy());
            if (level.get("comingSoon").getAsInt() != 2) {
                top = Math.max(top, level.get("vipLevel").getAsInt());
            }
        }
        reply.add("vipInfos", infos);
        if (member == null) {
            reply.addProperty("currLevel", 0);
            reply.addProperty("currScore", 0);
            reply.addProperty("remainSeconds", 0);
            reply.addProperty("isMaxLevel", false);
        } else {
            int level = member.get("vipLevel").getAsInt();
            reply.addProperty("currLevel", level);
            reply.addProperty("currScore", member.get("score").getAsInt());
            reply.addProperty("remainSeconds",
                    (member.get("expireTime").getAsLong() - System.currentTimeMillis()) / 1000);
            reply.addProperty("isMaxLevel", level == top);
        }
        return reply;
    }

    /** The member who may shout horns; NO_HORN for anyone else. */
    private JsonObject hornMember(long uid) {
        JsonObject member = activeMember(uid);
        if (member == null || level(member).get("hornCount").getAsInt() <= 0) {
            throw new ApiError(NO_HORN, "开通贵族后才可使用喇叭喊话");
        }
        return member;
    }

    private JsonObject hornInfo(JsonObject member) {
        int total = level(member).get("hornCount").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("lastSendTime", member.get("lastSendTime").getAsLong());
        reply.addProperty("remainCount", Math.max(0, total - member.get("hornUsed").getAsInt()));
        reply.addProperty("totalCount", total);
        return reply;
    }

    private Object sendHorn(Request request) {
        JsonObject member = hornMember(request.uid());
        long roomUid = request.longParam("roomUid");
        if (request.string("content").trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_INPUT, "请输入喇叭内容");
        }
        long now = System.currentTimeMillis();
        if (now - member.get("lastSendTime").getAsLong() < HORN_GAP) {
            throw new ApiError(HORN_TOO_SOON, "发布后，1分钟内不可使用小喇叭～");
        }
        if (hornInfo(member).get("remainCount").getAsInt() <= 0) {
            throw new ApiError(NO_HORN, "喇叭次数已用完");
        }
        member.addProperty("hornUsed", member.get("hornUsed").getAsInt() + 1);
        member.addProperty("lastSendTime", now);
        hornNotice(request.uid(), roomUid, request.string("content"), level(member));
        return "发送成功";
    }

    /**
     * A member's points grow by the diamonds spent on gifts; reaching the level's levelUpScore
     * raises the level (to one that is open), and the member is told (attachment 26: the new VipInfo).
     */
    private void addScore(long uid, int points) {
        JsonObject member = activeMember(uid);
        if (member == null || points <= 0) {
            return;
        }
        member.addProperty("score", member.get("score").getAsInt() + points);
        JsonObject next = levels.get(member.get("vipLevel").getAsInt() + 1);
        if (member.get("score").getAsInt() >= level(member).get("levelUpScore").getAsInt()
                && next != null && next.get("comingSoon").getAsInt() != 2) {
            member.addProperty("vipLevel", next.get("vipLevel").getAsInt());
            notices.toUser(uid, 0, Notices.attach(26, 0, next));
        }
    }

    /** The horn is shown to the room's members (attachment 25: VipMessageInfo). */
    private void hornNotice(long uid, long roomUid, String content, JsonObject level) {
        JsonObject user = null;
        JsonObject room = null;
        for (Routes area : areas) {
            if (area instanceof UserRoutes) {
                user = ((UserRoutes) area).find(uid);
            } else if (area instanceof RoomRoutes) {
                room = ((RoomRoutes) area).room(roomUid);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.add("nick", user.get("nick"));
        info.add("avatar", user.get("avatar"));
        info.add("vipIcon", level.get("vipIcon"));
        info.addProperty("content", content);
        notices.toRoom(room.get("roomId").getAsLong(), user, content, Notices.attach(25, 0, info));
    }

    private Object changeInvisible(Request request) {
        JsonObject member = member(request.uid());
        String open = request.string("open");
        if (!open.equals("true") && !open.equals("false")) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: open");
        }
        if (!level(member).getAsJsonArray("ownAuthTypes").contains(new com.google.gson.JsonPrimitive(AUTH_ENTER_HIDE))) {
            throw new ApiError(NOT_MEMBER, "当前贵族等级没有进房隐身特权");
        }
        member.addProperty("enterHide", Boolean.parseBoolean(open));
        return "设置成功";
    }
}
