// Server stand-in: the user area (user info, profile page, visitors, room records, gold recipients).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Users and what hangs off them. Seed: seed/user.json with "users" (UserInfo objects),
 * "details" {uid: {roomUid, dynamicInfo, privatePhoto}}, "visits" {uid: [{uid, time}]} (newest
 * first), "inRoomRecords" {uid: [RoomHistoryInfo]} and "giveGold" {uid: [recipient uid]}. A
 * user's VIP record comes from the vip area.
 * Looking at another user's profile page records a visit to that user, who is told the count of
 * visits not yet looked at (IM attachment 40); reading the visitor list clears it.
 */
final class UserRoutes implements Routes {

    static final int NO_SUCH_USER = 1404;

    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> details = new HashMap<>();
    private final Map<Long, List<JsonObject>> visits = new HashMap<>();
    /** The visits each user has not looked at yet. */
    private final Map<Long, Integer> unreadVisits = new HashMap<>();
    private Notices notices;
    private final Map<Long, JsonArray> inRoomRecords = new HashMap<>();
    final Map<Long, List<Long>> giveGold = new HashMap<>();
    /** A user's VIP record (the vip area's), null for none. */
    java.util.function.LongFunction<JsonObject> vipRecord = uid -> null;

    @Override
    public String seedName() {
        return "user";
    }

    @Override
    public void seed(JsonObject seed) {
        users.clear();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            users.put(user.get("uid").getAsLong(), user);
        }
        details.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("details").entrySet()) {
            details.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonObject());
        }
        visits.clear();
        unreadVisits.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("visits").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement visit : entry.getValue().getAsJsonArray()) {
                list.add(visit.getAsJsonObject());
            }
            visits.put(Long.parseLong(entry.getKey()), list);
        }
        inRoomRecords.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("inRoomRecords").entrySet()) {
            inRoomRecords.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonArray());
        }
        giveGold.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("giveGold").entrySet()) {
            List<Long> list = new ArrayList<>();
            for (JsonElement uid : entry.getValue().getAsJsonArray()) {
                list.add(uid.getAsLong());
            }
            giveGold.put(Long.parseLong(entry.getKey()), list);
        }
    }

    @Override
    public void register(Router router) {
        notices = router.notices();
        router.get("/user/get", request -> {
            long uid = request.longParam("queryUid");
            JsonObject user = user(uid).deepCopy();
            JsonObject vip = vipRecord.apply(uid);
            if (vip != null) {
                user.add("userVipInfoVO", vip);
            }
            return user;
        });
        router.get("/user/list", this::list);
        router.get("/user/detail", this::detail);
        router.post("/dynamic/delete", this::deleteDynamic);
        router.get("/user/visitor/list", this::visitors);
        router.get("/user/inRoomRecord", request -> {
            JsonArray records = inRoomRecords.get(request.uid());
            return records == null ? new JsonArray() : records.deepCopy();
        });
        router.post("/user/inRoomRecord/delete", request -> {
            inRoomRecords.remove(request.uid());
            return null;
        });
        router.get("/user/giveGold/recent", request -> {
            JsonArray reply = new JsonArray();
            for (long uid : giveGold.getOrDefault(request.uid(), new ArrayList<>())) {
                if (users.containsKey(uid)) {
                    reply.add(users.get(uid).deepCopy());
                }
            }
            return reply;
        });
    }

    /** The user of uid, null when there is none (for the other areas). */
    JsonObject find(long uid) {
        return users.get(uid);
    }

    /** The user of that erbanNo, null when there is none. */
    JsonObject findByErbanNo(long erbanNo) {
        for (JsonObject user : users.values()) {
            if (user.has("erbanNo") && user.get("erbanNo").getAsLong() == erbanNo) {
                return user;
            }
        }
        return null;
    }

    JsonObject user(long uid) {
        JsonObject user = users.get(uid);
        if (user == null) {
            throw new ApiError(NO_SUCH_USER, "用户不存在");
        }
        return user;
    }

    /** The known users among the comma-separated uids, in that order. */
    private Object list(Request request) {
        JsonArray reply = new JsonArray();
        String uids = request.optString("uids");
        if (uids == null) {
            return reply;
        }
        for (String text : uids.split(",")) {
            long uid;
            try {
                uid = Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_INPUT, "参数错误: uids");
            }
            JsonObject user = users.get(uid);
            if (user != null) {
                reply.add(user.deepCopy());
            }
        }
        return reply;
    }

    /** The profile page of queryUid; the caller's visit to someone else is recorded first. */
    private Object detail(Request request) {
        long caller = request.uid();
        long uid = request.longParam("queryUid");
        user(uid);
        if (caller != uid) {
            List<JsonObject> list = visits.computeIfAbsent(uid, key -> new ArrayList<>());
            list.removeIf(visit -> visit.get("uid").getAsLong() == caller);
            JsonObject visit = new JsonObject();
            visit.addProperty("uid", caller);
            visit.addProperty("time", System.currentTimeMillis());
            list.add(0, visit);
            unreadVisits.merge(uid, 1, Integer::sum);
            JsonObject count = new JsonObject();
            count.addProperty("visitNum", unreadVisits.get(uid));
            notices.toUser(uid, caller, Notices.attach(40, 0, count));
        }
        JsonObject detail = details.get(uid);
        JsonObject reply = detail == null ? new JsonObject() : detail.deepCopy();
        if (!reply.has("roomUid")) {
            reply.addProperty("roomUid", 0);
        }
        if (!reply.has("dynamicInfo")) {
            reply.add("dynamicInfo", new JsonArray());
        }
        if (!reply.has("privatePhoto")) {
            reply.add("privatePhoto", new JsonArray());
        }
        return reply;
    }

    /** Deletes the dynamic (worldId, dynamicId) the caller posted or that is in the caller's world. */
    private Object deleteDynamic(Request request) {
        long caller = request.uid();
        long worldId = request.longParam("worldId");
        long dynamicId = request.longParam("dynamicId");
        for (JsonObject detail : details.values()) {
            JsonArray dynamics = detail.getAsJsonArray("dynamicInfo");
            for (int i = 0; dynamics != null && i < dynamics.size(); i++) {
                JsonObject dynamic = dynamics.get(i).getAsJsonObject();
                if (dynamic.get("worldId").getAsLong() == worldId && dynamic.get("dynamicId").getAsLong() == dynamicId) {
                    if (dynamic.get("uid").getAsLong() != caller && dynamic.get("worldUid").getAsLong() != caller) {
                        throw new ApiError(ApiError.BAD_INPUT, "只能删除自己的动态");
                    }
                    dynamics.remove(i);
                    return "删除成功";
                }
            }
        }
        throw new ApiError(ApiError.BAD_INPUT, "动态不存在");
    }

    /** The caller's visitors, newest first, page (from 1) of pageSize. */
    private Object visitors(Request request) {
        int page = request.optInt("page", 1);
        int pageSize = request.optInt("pageSize", 20);
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: page");
        }
        List<JsonObject> list = visits.getOrDefault(request.uid(), new ArrayList<>());
        unreadVisits.remove(request.uid());
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            JsonObject visit = list.get(i);
            JsonObject user = users.get(visit.get("uid").getAsLong());
            if (user == null) {
                continue;
            }
            JsonObject visitor = new JsonObject();
            visitor.add("uid", user.get("uid"));
            visitor.add("nick", user.get("nick"));
            visitor.add("avatar", user.get("avatar"));
            visitor.add("gender", user.get("gender"));
            visitor.add("erbanNo", user.get("erbanNo"));
            visitor.addProperty("visitTimeDesc", format.format(new Date(visit.get("time").getAsLong())));
            reply.add(visitor);
        }
        return reply;
    }
}
