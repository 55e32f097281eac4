// Server stand-in: the treasure-box area (rankings of what users won from the boxes).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Box rankings. Seed: seed/box.json with "wins" {datetype: [{uid, nick, type, amount}]}, one entry
 * per box win (type 0 normal, 1 honour, 2 diamond box). GET /box/rankings sums the wins of the
 * asked types per user for a datetype (1 day, 2 week, 3 all) and pages the users, highest first.
 */
final class BoxRoutes implements Routes {

    private final Map<Integer, List<JsonObject>> wins = new HashMap<>();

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
    }

    @Override
    public void register(Router router) {
        router.get("/box/rankings", this::rankings);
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
