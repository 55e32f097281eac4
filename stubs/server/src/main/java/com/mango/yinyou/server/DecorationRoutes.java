// Server stand-in: the decoration area (the dress shop by dress type, buying with the wallet, giving, owned items).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dress shop. Seed: seed/decoration.json with "items" (DecorationInfo objects: id, dressType
 * 0 head wear, 1 car, 2 nameplate, 3 profile card, 4 chat bubble, dressPrice in diamonds, dressDay)
 * and "owned" {uid: {itemId: expireTime (ms)}}. Buying pays dressPrice from the wallet of the gift
 * area and adds dressDay days to the item's term; giving does the same for the target user, and a
 * car given is told to the target as a one-to-one message from the giver (attachment 15, second 151).
 */
final class DecorationRoutes implements Routes {

    static final int NO_SUCH_ITEM = 8801;

    private final List<Routes> areas;
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    final Map<Long, Map<Integer, Long>> owned = new HashMap<>();

    /** areas: the server's areas, for the wallets and the users. */
    DecorationRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "decoration";
    }

    @Override
    public void seed(JsonObject seed) {
        items.clear();
        for (JsonElement element : seed.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            items.put(item.get("id").getAsInt(), item);
        }
        owned.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("owned").entrySet()) {
            Map<Integer, Long> terms = new HashMap<>();
            for (Map.Entry<String, JsonElement> term : entry.getValue().getAsJsonObject().entrySet()) {
                terms.put(Integer.parseInt(term.getKey()), term.getValue().getAsLong());
            }
            owned.put(Long.parseLong(entry.getKey()), terms);
        }
    }

    @Override
    public void register(Router router) {
        router.get("/dress/shop/list", request -> {
            request.uid();
            int dressType = request.intParam("dressType");
            JsonArray reply = new JsonArray();
            for (JsonObject item : items.values()) {
                if (item.get("dressType").getAsInt() == dressType) {
                    reply.add(item.deepCopy());
                }
            }
            return reply;
        });
        router.post("/dress/shop/buy", request -> {
            long uid = request.uid();
            pay(uid, request.intParam("dressType"), request.intParam("id"), uid);
            return "购买成功";
        });
        router.post("/dress/shop/give", request -> {
            long uid = request.uid();
            long target = request.longParam("targetUid");
            if (!area(UserRoutes.class).users.containsKey(target)) {
                throw new ApiError(UserRoutes.NO_SUCH_USER, "用户不存在");
            }
            int dressType = request.intParam("dressType");
            int id = request.intParam("id");
            pay(uid, dressType, id, target);
            if (dressType == 1) {
                JsonObject car = new JsonObject();
                car.addProperty("msg", area(UserRoutes.class).find(uid).get("nick").getAsString() + " 赠送给你座驾「"
                        + items.get(id).get("name").getAsString() + "」，点击查看>");
                router.notices().message(target, uid, Notices.attach(15, 151, car));
            }
            return "赠送成功";
        });
    }

    private <T extends Routes> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type.getSimpleName());
    }

    /** The payer buys the item of this type for the owner: too little balance changes nothing. */
    private void pay(long payer, int dressType, int id, long owner) {
        JsonObject item = items.get(id);
        if (item == null || item.get("dressType").getAsInt() != dressType) {
            throw new ApiError(NO_SUCH_ITEM, "装扮不存在");
        }
        JsonObject wallet = area(GiftRoutes.class).wallet(payer);
        double diamonds = wallet.get("diamondNum").getAsDouble();
        double price = item.get("dressPrice").getAsDouble();
        if (diamonds < price) {
            throw new ApiError(GiftRoutes.BALANCE_LOW, "余额不足");
        }
        wallet.addProperty("diamondNum", diamonds - price);
        wallet.addProperty("canGiveGoldNum", Math.min(wallet.get("canGiveGoldNum").getAsDouble(), diamonds - price));
        Map<Integer, Long> terms = owned.computeIfAbsent(owner, key -> new HashMap<>());
        long start = Math.max(System.currentTimeMillis(), terms.getOrDefault(id, 0L));
        terms.put(id, start + item.get("dressDay").getAsLong() * 24 * 3600_000L);
    }
}
