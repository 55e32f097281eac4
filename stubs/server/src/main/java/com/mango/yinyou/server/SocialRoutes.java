// Server stand-in: the social area (my decorations: the owned head wear, cars, nameplates and chat bubbles, worn and taken off; dynamic shares).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own decorations, read from the shop's items and owned terms (decoration area): lists
 * of the unexpired head wear (dressType 0), cars (1), nameplates (2, with their days left), profile cards (3, with their days left and
 * a limited label 3 for limited items) and chat bubbles (4), and the one worn item
 * of each type; id 0 (or no bubble id) takes the worn one off. Seed: seed/social.json with "worn"
 * {uid: {dressType: itemId}} and "shares" {dynamicId: count}.
 */
final class SocialRoutes implements Routes {

    private static final int HEAD_WEAR = 0;
    private static final int CAR = 1;
    private static final int NAMEPLATE = 2;
    private static final int PROFILE_CARD = 3;
    private static final int BUBBLE = 4;
    private static final long DAY = 24 * 3600_000L;

    private final List<Routes> areas;
    private final Map<Long, Map<Integer, Integer>> worn = new HashMap<>();
    private final Map<Long, Integer> shares = new HashMap<>();

    /** areas: the server's areas, for the shop and the owned terms. */
    SocialRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "social";
    }

    @Override
    public void seed(JsonObject seed) {
        worn.clear();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : seed.getAsJsonObject("worn").entrySet()) {
            Map<Integer, Integer> byType = new HashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> item : entry.getValue().getAsJsonObject().entrySet()) {
                byType.put(Integer.parseInt(item.getKey()), item.getValue().getAsInt());
            }
            worn.put(Long.parseLong(entry.getKey()), byType);
        }
        shares.clear();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : seed.getAsJsonObject("shares").entrySet()) {
            shares.put(Long.parseLong(entry.getKey()), entry.getValue().getAsInt());
        }
    }

    @Override
    public void register(Router router) {
        router.get("/headwear/user/list", request -> {
            long uid = request.uid();
            JsonArray reply = new JsonArray();
            for (JsonObject item : owned(uid, HEAD_WEAR)) {
                JsonObject row = new JsonObject();
                row.addProperty("headwearId", item.get("id").getAsInt());
                row.addProperty("headwearName", item.get("name").getAsString());
                row.addProperty("pic", item.get("pic").getAsString());
                row.addProperty("used", item.get("id").getAsInt() == wornId(uid, HEAD_WEAR));
                reply.add(row);
            }
            return reply;
        });
        router.post("/headwear/use", request -> {
            long uid = request.uid();
            wear(uid, HEAD_WEAR, request.intParam("headwearId"));
            return "操作成功";
        });
        router.get("/giftCar/user/list", request -> {
            long uid = request.uid();
            JsonArray reply = new JsonArray();
            for (JsonObject item : owned(uid, CAR)) {
                JsonObject row = new JsonObject();
                row.addProperty("carId", item.get("id").getAsInt());
                row.addProperty("using", item.get("id").getAsInt() == wornId(uid, CAR) ? 1 : 0);
                row.addProperty("status", 3);
                reply.add(row);
            }
            return reply;
        });
        router.post("/giftCar/use", request -> {
            long uid = request.uid();
            wear(uid, CAR, request.intParam("carId"));
            return "操作成功";
        });
        router.get("/chatbubble/user/list", request -> {
            long uid = request.uid();
            int page = request.intParam("page");
            int pageSize = request.intParam("pageSize");
            List<JsonObject> items = owned(uid, BUBBLE);
            JsonArray reply = new JsonArray();
            for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(items.size(), page * pageSize); i++) {
                JsonObject item = items.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("bubbleId", item.get("id").getAsString());
                row.addProperty("name", item.get("name").getAsString());
                row.addProperty("hasUsed", item.get("id").getAsInt() == wornId(uid, BUBBLE));
                reply.add(row);
            }
            return reply;
        });
        router.post("/chatbubble/use", request -> {
            long uid = request.uid();
            String bubbleId = request.optString("bubbleId");
            wear(uid, BUBBLE, bubbleId == null ? 0 : request.intParam("bubbleId"));
            return "操作成功";
        });
        router.get("/nameplate/user/list", request -> {
            long uid = request.uid();
            JsonArray reply = new JsonArray();
            for (JsonObject item : owned(uid, NAMEPLATE)) {
                JsonObject row = new JsonObject();
                row.addProperty("nameplateId", item.get("id").getAsInt());
                row.add("name", item.get("name"));
                row.add("pic", item.get("pic"));
                long left = area(DecorationRoutes.class).owned.get(uid).get(item.get("id").getAsInt()) - System.currentTimeMillis();
                row.addProperty("expireDays", (left + DAY - 1) / DAY);
                reply.add(row);
            }
            return reply;
        });
        router.get("/usercard/user/list", request -> {
            long uid = request.uid();
            Map<Integer, Long> terms = area(DecorationRoutes.class).owned.get(uid);
            JsonArray reply = new JsonArray();
            for (JsonObject item : owned(uid, PROFILE_CARD)) {
                JsonObject row = new JsonObject();
                row.addProperty("cardId", item.get("id").getAsInt());
                row.addProperty("pic", item.get("pic").getAsString());
                row.addProperty("labelType", item.get("dressLimitStatus").getAsInt() == 1 ? 3 : 0);
                row.addProperty("hasExpired", false);
                long left = terms.get(item.get("id").getAsInt()) - System.currentTimeMillis();
                row.addProperty("expireDays", (left + DAY - 1) / DAY);
                reply.add(row);
            }
            return reply;
        });
        router.post("/usercard/use", request -> {
            long uid = request.uid();
            wear(uid, PROFILE_CARD, request.intParam("cardId"));
            return "操作成功";
        });
        router.post("/dynamic/share", request -> {
            request.uid();
            request.longParam("publishUid");
            request.longParam("worldId");
            long dynamicId = request.longParam("dynamicId");
            shares.merge(dynamicId, 1, Integer::sum);
            return "分享成功";
        });
    }

    /** The unexpired items of this type that uid owns, in shop order. */
    private List<JsonObject> owned(long uid, int dressType) {
        DecorationRoutes shop = area(DecorationRoutes.class);
        Map<Integer, Long> terms = shop.owned.getOrDefault(uid, new HashMap<>());
        List<JsonObject> reply = new java.util.ArrayList<>();
        for (JsonObject item : shop.items.values()) {
            Long expires = terms.get(item.get("id").getAsInt());
            if (item.get("dressType").getAsInt() == dressType && expires != null && expires > System.currentTimeMillis()) {
                reply.add(item);
            }
        }
        return reply;
    }

    /** The worn item of this type, 0 for none; an item that has expired is worn no more. */
    private int wornId(long uid, int dressType) {
        int id = worn.getOrDefault(uid, new HashMap<>()).getOrDefault(dressType, 0);
        for (JsonObject item : owned(uid, dressType)) {
            if (item.get("id").getAsInt() == id) {
                return id;
            }
        }
        return 0;
    }

    /** Wears the owned item of this type (id 0 takes the worn one off). */
    private void wear(long uid, int dressType, int id) {
        if (id != 0) {
            boolean found = false;
            for (JsonObject item : owned(uid, dressType)) {
                found |= item.get("id").getAsInt() == id;
            }
            if (!found) {
                throw new ApiError(DecorationRoutes.NO_SUCH_ITEM, "装扮不存在");
            }
        }
        worn.computeIfAbsent(uid, key -> new HashMap<>()).put(dressType, id);
    }

    private <T extends Routes> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type.getSimpleName());
    }
}
