// Server stand-in: the gift area (gift list, knapsack, sending gifts against the wallet, the wallet,
// a room's contributors).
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
 * Gifts, knapsacks and wallets. Seed: seed/gift.json with "gifts" (GiftInfo objects), "knapsack"
 * {uid: {giftId: count}} and "wallets" {uid: WalletInfo}. A send of giftNum to each receiver costs
 * goldPrice × giftNum × receivers diamonds from the sender's wallet, or giftNum × receivers of the
 * gift from the sender's knapsack for giftSource 2; too little is refused and nothing changes.
 * What each sender gave in a room (gold price × count × receivers, from either source) ranks the
 * room's contributors.
 */
final class GiftRoutes implements Routes {

    /** The app's code for a wallet too small for the payment. */
    static final int BALANCE_LOW = 31005;
    static final int NO_SUCH_GIFT = 8000;
    static final int KNAPSACK_LOW = 8001;

    final Map<Integer, JsonObject> gifts = new LinkedHashMap<>();
    /** Other areas' part in a send: checked before it is paid (may refuse), run once it is. */
    final List<SendListener> sent = new ArrayList<>();

    interface SendListener {
        Runnable onSend(long uid, int giftId, List<Long> targets);
    }
    /** Told of each paid send: the gift, how many each receiver got, the receivers. */
    final List<ReceiveListener> received = new ArrayList<>();

    interface ReceiveListener {
        void onReceive(int giftId, int giftNum, List<Long> targets);
    }
    /** Told of each paid send's reply (uid, roomUid, giftId, giftNum, targetUids). */
    final List<java.util.function.Consumer<JsonObject>> replies = new ArrayList<>();
    private final Map<Long, Map<Integer, Integer>> knapsacks = new HashMap<>();
    private final Map<Long, JsonObject> wallets = new HashMap<>();
    /** What each sender gave in each room: room uid to sender uid to value. */
    private final Map<Long, Map<Long, Double>> given = new HashMap<>();
    private final List<Routes> areas;

    /** areas: the server's areas, for the contributors' profiles. */
    GiftRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "gift";
    }

    @Override
    public void seed(JsonObject seed) {
        gifts.clear();
        for (JsonElement element : seed.getAsJsonArray("gifts")) {
            JsonObject gift = element.getAsJsonObject();
            gifts.put(gift.get("giftId").getAsInt(), gift);
        }
        knapsacks.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("knapsack").entrySet()) {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> count : entry.getValue().getAsJsonObject().entrySet()) {
                counts.put(Integer.parseInt(count.getKey()), count.getValue().getAsInt());
            }
            knapsacks.put(Long.parseLong(entry.getKey()), counts);
        }
        wallets.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("wallets").entrySet()) {
            wallets.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonObject());
        }
        given.clear();
    }

    @Override
    public void register(Router router) {
        router.get("/gift/list", request -> {
            JsonArray reply = new JsonArray();
            gifts.values().forEach(gift -> reply.add(gift.deepCopy()));
            return reply;
        });
        router.get("/gift/knapsack", request -> knapsack(request.uid()));
        router.post("/gift/send", this::send);
        router.get("/purse/query", request -> wallet(request.longParam("uid")).deepCopy());
        router.get("/room/contribute/list", this::contributors);
    }

    /** The room's senders, who gave most first: uid, nick and avatar. */
    private JsonArray contributors(Request request) {
        List<Map.Entry<Long, Double>> ranked = new ArrayList<>(given.getOrDefault(request.longParam("roomUid"), new HashMap<>()).entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        UserRoutes users = null;
        for (Routes area : areas) {
            if (area instanceof UserRoutes) {
                users = (UserRoutes) area;
            }
        }
        JsonArray reply = new JsonArray();
        for (Map.Entry<Long, Double> entry : ranked) {
            JsonObject user = users.user(entry.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("uid", entry.getKey());
            item.add("nick", user.get("nick"));
            item.add("avatar", user.get("avatar"));
            reply.add(item);
        }
        return reply;
    }

    /** The caller's knapsack: the gifts held, each with its count. */
    private JsonArray knapsack(long uid) {
        JsonArray reply = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : knapsacks.getOrDefault(uid, new HashMap<>()).entrySet()) {
            JsonObject gift = gifts.get(entry.getKey());
            if (gift != null && entry.getValue() > 0) {
                JsonObject item = gift.deepCopy();
                item.addProperty("count", entry.getValue());
                reply.add(item);
            }
        }
        return reply;
    }

    /** The user's wallet (a new one is empty); the pay and red-packet areas change it too. */
    JsonObject wallet(long uid) {
        return wallets.computeIfAbsent(uid, key -> {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("uid", key);
            wallet.addProperty("diamondNum", 0.0);
            wallet.addProperty("canGiveGoldNum", 0.0);
            wallet.addProperty("defaultPay", 1);
            return wallet;
        });
    }

    private Object send(Request request) {
        long uid = request.uid();
        int giftId = request.intParam("giftId");
        int giftNum = request.intParam("giftNum");
        if (giftNum <= 0) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: giftNum");
        }
        List<Long> targets = new ArrayList<>();
        JsonArray targetUids = new JsonArray();
        for (String text : request.string("targetUids").split(",")) {
            try {
                targets.add(Long.parseLong(text.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_INPUT, "参数错误: targetUids");
            }
            targetUids.add(targets.get(targets.size() - 1));
        }
        JsonObject gift = gifts.get(giftId);
        if (gift == null) {
            throw new ApiError(NO_SUCH_GIFT, "礼物不存在");
        }
        List<Runnable> paid = new ArrayList<>();
        for (SendListener listener : sent) {
            paid.add(listener.onSend(uid, giftId, targets));
        }
        int total = giftNum * targets.size();
        double cost = 0;
        if (request.optInt("giftSource", 1) == 2) {
            Map<Integer, Integer> counts = knapsacks.getOrDefault(uid, new HashMap<>());
            int held = counts.getOrDefault(giftId, 0);
            if (held < total) {
                throw new ApiError(KNAPSACK_LOW, "礼物数量不足");
            }
            counts.put(giftId, held - total);
        } else {
            cost = gift.get("goldPrice").getAsDouble() * total;
            JsonObject wallet = wallet(uid);
            double diamonds = wallet.get("diamondNum").getAsDouble();
            if (diamonds < cost) {
                throw new ApiError(BALANCE_LOW, "余额不足");
            }
            wallet.addProperty("diamondNum", diamonds - cost);
            wallet.addProperty("canGiveGoldNum", Math.min(wallet.get("canGiveGoldNum").getAsDouble(), diamonds - cost));
        }
        paid.forEach(Runnable::run);
        long roomUid = request.optLong("roomUid", 0);
        if (roomUid > 0) {
            given.computeIfAbsent(roomUid, key -> new HashMap<>())
                    .merge(uid, gift.get("goldPrice").getAsDouble() * total, Double::sum);
        }
        received.forEach(listener -> listener.onReceive(giftId, giftNum, targets));
        JsonObject reply = new JsonObject();
        reply.addProperty("uid", uid);
        reply.addProperty("roomUid", roomUid);
        reply.addProperty("giftId", giftId);
        reply.addProperty("giftNum", giftNum);
        reply.add("targetUids", targetUids);
        reply.addProperty("useGiftPurseGold", cost);
        replies.forEach(listener -> listener.accept(reply));
        return reply;
    }
}
