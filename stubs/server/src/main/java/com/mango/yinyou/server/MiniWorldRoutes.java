// Server stand-in: the mini world (topic) square: the categories and the worlds of each.
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Mini world categories and worlds. Seed: seed/miniworld.json with "categories"
 * (MiniWorldCategoryInfo objects: id, typeName) and "worlds" (MiniWorldInfo objects: id, name,
 * description, memberNum, with "typeId" their category). Category 0 lists every world.
 */
final class MiniWorldRoutes implements Routes {

    private final JsonArray categories = new JsonArray();
    private final JsonArray worlds = new JsonArray();

    @Override
    public String seedName() {
        return "miniworld";
    }

    @Override
    public void seed(JsonObject seed) {
        while (categories.size() > 0) {
            categories.remove(0);
        }
        categories.addAll(seed.getAsJsonArray("categories").deepCopy());
        while (worlds.size() > 0) {
            worlds.remove(0);
        }
        worlds.addAll(seed.getAsJsonArray("worlds").deepCopy());
    }

    @Override
    public void register(Router router) {
        router.get("/miniworld/category/list", request -> {
            request.uid();
            return categories.deepCopy();
        });
        router.get("/miniworld/list", request -> {
            request.uid();
            long typeId = request.longParam("typeId");
            int page = request.optInt("pageNo", 1);
            int pageSize = request.optInt("pageSize", 20);
            if (page < 1 || pageSize < 1) {
                throw new ApiError(ApiError.BAD_INPUT, "参数错误: pageNo");
            }
            JsonArray matching = new JsonArray();
            for (JsonElement world : worlds) {
                if (typeId == 0 || world.getAsJsonObject().get("typeId").getAsLong() == typeId) {
                    matching.add(world.deepCopy());
                }
            }
            JsonArray reply = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(matching.size(), page * pageSize); i++) {
                reply.add(matching.get(i));
            }
            return reply;
        });
    }
}
