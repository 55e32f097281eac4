// Server stand-in: the treasure-box area (rankings of what users won from the boxes, the radish
// game's pulls).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Box rankings. Seed: seed/box.json with "wins" {datetype: [{uid, nick, type, amount}]}, one entry
 * per box win (type 0 normal, 1 honour, 2 diamond box). GET /box/rankings sums the wins of the
 * asked types per user for a datetype (1 day, 2 week, 3 all) and pages the users, highest first.
 * "radish" {price, prizes: [{prizeName, prizeNum, prizeImgUrl, weight, special}]}: POST
 * /radish/pull pays price × count from the wallet (gift area) and draws count prizes by weight;
 * the result is special when a special prize is among them.
 */
final class BoxRoutes implements Routes {

    private final Map<Integer, List<JsonObject>> wins = new HashMap<>();
    private final List<Routes> areas;
    private final Random random = new Random();
    private JsonObject radish;

    /** areas: the server's areas, for the wallets. */
    BoxRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "box";
    }

    @Override
    public void seed(JsonObject seed) {
        wins.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("wins").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement win : entry.getValue().getAsJsonArray()) {
                list.add(win.getAsJsonObject());
            }
            wins.put(Integer.parseInt(entry.getKey()), list);
        }
        radish = seed.getAsJsonObject("radish");
    }

    @Override
    public void register(Router router) {
        router.get("/box/rankings", this::rankings);
        router.post("/radish/pull", this::pullRadish);
    }

    private Object pullRadish(Request request) {
        long uid = request.uid();
        int count = request.intParam("count");
        if (count != 1 && count != 10) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: count");
        }
        double price = radish.get("price").getAsDouble() * count;
        JsonObject wallet = null;
        for (Routes area : areas) {
            if (area instanceof GiftRoutes) {
                wallet = ((GiftRoutes) area).wallet(uid);
            }
        }
        double diamonds = wallet.get("diamondNum").getAsDouble();
        if (diamonds < price) {
            throw new ApiError(GiftRoutes.BALANCE_LOW, "余额不足");
        }
        wallet.addProperty("diamondNum", diamonds - price);
        wallet.addProperty("canGiveGoldNum", Math.min(wallet.get("canGiveGoldNum").getAsDouble(), diamonds - price));
        JsonArray prizes = radish.getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement prize : prizes) {
            total += prize.getAsJsonObject().get("weight").getAsInt();
        }
        Map<String, JsonObject> won = new LinkedHashMap<>();
        boolean special = false;
        for (int i = 0; i < count; i++) {
            int pick = random.nextInt(total);
            for (JsonElement element : prizes) {
                JsonObject prize = element.getAsJsonObject();
                pick -= prize.get("weight").getAsInt();
                if (pick < 0) {
                    JsonObject item = won.computeIfAbsent(prize.get("prizeName").getAsString(), name -> {
                        JsonObject info = new JsonObject();
                        info.add("prizeName", prize.get("prizeName"));
                        info.addProperty("prizeNum", 0);
                        info.add("prizeImgUrl", prize.get("prizeImgUrl"));
                        return info;
                    });
                    item.addProperty("prizeNum", item.get("prizeNum").getAsInt() + prize.get("prizeNum").getAsInt());
                    special |= prize.get("special").getAsBoolean();
                    break;
                }
            }
        }
        JsonArray list = new JsonArray();
        won.values().forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("prizeItemList", list);
        reply.addProperty("specialStatus", special);
        return reply;
    }

    private Object rankings(Request request) {
        request.uid();
        int dataType = request.intParam("datetype");
        int page = request.optInt("page", 1);
        int pageSize = request.optInt("pageSize", 20);
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: page");
        }
        List<Integer> types = new ArrayList<>();
        for (String text : request.string("types").split(",")) {
            try {
                types.add(Integer.parseInt(text.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_INPUT, "参数错误: types");
            }
        }
        Map<Long, JsonObject> byUser = new HashMap<>();
        for (JsonObject win : wins.getOrDefault(dataType, new ArrayList<>())) {
            if (!types.contains(win.get("type").getAsInt())) {
                continue;
            }
            JsonObject item = byUser.computeIfAbsent(win.get("uid").getAsLong(), uid -> {
                JsonObject user = new JsonObject();
                user.addProperty("uid", uid);
                user.add("nick", win.get("nick"));
                user.addProperty("amount", 0L);
                return user;
            });
            item.addProperty("amount", item.get("amount").getAsLong() + win.get("amount").getAsLong());
        }
        List<JsonObject> sorted = new ArrayList<>(byUser.values());
        sorted.sort((a, b) -> Long.compare(b.get("amount").getAsLong(), a.get("amount").getAsLong()));
        JsonArray rankings = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(sorted.size(), page * pageSize); i++) {
            rankings.add(sorted.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("rankings", rankings);
        return reply;
    }
}
