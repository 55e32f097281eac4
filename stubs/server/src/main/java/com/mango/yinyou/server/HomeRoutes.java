// Server stand-in: the home area (the 派对 tab's rooms, tags, banners, resources, followed rooms,
// single-anchor lists and the anchor card).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The home lists, computed from the rooms. Seed: seed/home.json with "rooms" (each: uid of the
 * owner, title, avatar, erbanNo, onlineNum, kind "party"/"game"/"single", tagId, tagPict, valid,
 * mgName, state, nick, gender, roomDesc, isCrossPking, micUsers, broadMsg, sortId, play), "tags"
 * ({id, name, pict, seq, isTop, grid}), "banners" ({bannerId, bannerName, bannerPic, skipType,
 * skipUri, type}), "resources" ({id, icon, resourceType, resourceContent, tagId}), "sorts"
 * ({id, sortName}), "follows" {uid: [followed uid]}, "collects" {uid: [room owner uid]},
 * "onceLook" {uid: [room owner uid]} and "anchorCards" {uid: AnchorInfo}.
 */
final class HomeRoutes implements Routes {

    static final int NO_SUCH_RESOURCE = 2404;
    static final int NO_ANCHOR = 2405;
    static final int NO_SUCH_TAG = 2406;

    /** A room with all its seats taken has this many users on them. */
    private static final int SEATS = 5;

    private final List<JsonObject> rooms = new ArrayList<>();
    private JsonArray tags;
    private JsonArray banners;
    private JsonArray resources;
    private JsonArray sorts;
    private final Map<Long, List<Long>> follows = new HashMap<>();
    private final Map<Long, List<Long>> collects = new HashMap<>();
    private final Map<Long, List<Long>> onceLook = new HashMap<>();
    private JsonObject anchorCards;

    @Override
    public String seedName() {
        return "home";
    }

    @Override
    public void seed(JsonObject seed) {
        rooms.clear();
        for (JsonElement element : seed.getAsJsonArray("rooms")) {
            rooms.add(element.getAsJsonObject());
        }
        tags = seed.getAsJsonArray("tags");
        banners = seed.getAsJsonArray("banners");
        resources = seed.getAsJsonArray("resources");
        sorts = seed.getAsJsonArray("sorts");
        readUids(seed.getAsJsonObject("follows"), follows);
        readUids(seed.getAsJsonObject("collects"), collects);
        readUids(seed.getAsJsonObject("onceLook"), onceLook);
        anchorCards = seed.getAsJsonObject("anchorCards");
    }

    private static void readUids(JsonObject from, Map<Long, List<Long>> into) {
        into.clear();
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            List<Long> list = new ArrayList<>();
            for (JsonElement uid : entry.getValue().getAsJsonArray()) {
                list.add(uid.getAsLong());
            }
            into.put(Long.parseLong(entry.getKey()), list);
        }
    }

    @Override
    public void register(Router router) {
        router.get("/home/banner", request -> {
            String type = request.string("type");
            JsonArray reply = new JsonArray();
            for (JsonElement banner : banners) {
                if (type.equals(banner.getAsJsonObject().get("type").getAsString())) {
                    reply.add(banner.deepCopy());
                }
            }
            return reply;
        });
        router.get("/home/currentResource", request -> resources.deepCopy());
        router.get("/home/pickResource", this::pickResource);
        router.get("/home/hotRoom", request -> list(room -> kind(room, "party") && valid(room), null));
        router.get("/home/tagV2", request -> sortedTags(tag -> true));
        router.get("/home/tabHome", request -> sortedTags(tag -> tag.has("grid") && tag.get("grid").getAsBoolean()));
        router.get("/home/tab/mapV2", request -> {
            int tabId = request.intParam("tabId");
            if (!hasTag(tabId)) {
                throw new ApiError(NO_SUCH_TAG, "标签不存在");
            }
            return page(list(room -> valid(room) && room.get("tagId").getAsInt() == tabId, null), request, "pageNum");
        });
        router.get("/home/playV2", request -> list(room -> valid(room) && room.has("play") && room.get("play").getAsBoolean(), null));
        router.get("/home/miniGameTabList", request -> page(list(room -> kind(room, "game") && valid(room), null), request, "pageNum"));
        router.get("/fans/partTabFollowList", this::followedInRooms);
        router.get("/fans/fansRoomList", this::collectedRooms);
        router.get("/single/broadcast/sort", request -> sorts.deepCopy());
        router.get("/single/broadcast/onceLook", this::onceLook);
        router.get("/single/broadcast/getMainPopularityAnchorList", request -> {
            JsonArray all = list(room -> kind(room, "single") && valid(room), null);
            JsonArray reply = new JsonArray();
            for (int i = 0; i < all.size() && i < 6; i++) {
                reply.add(all.get(i));
            }
            return reply;
        });
        router.get("/single/broadcast/morePopularityAnchorList", request -> {
            long sortId = request.optLong("singleRoomSortId", 0);
            return list(room -> kind(room, "single") && valid(room)
                    && (sortId == 0 || room.get("sortId").getAsLong() == sortId), null);
        });
        router.get("/user/get/userCard", request -> {
            JsonElement card = anchorCards.get(String.valueOf(request.uid()));
            if (card == null) {
                throw new ApiError(NO_ANCHOR, "暂无推荐主播");
            }
            return card.deepCopy();
        });
    }

    private static boolean kind(JsonObject room, String kind) {
        return kind.equals(room.get("kind").getAsString());
    }

    private static boolean valid(JsonObject room) {
        return room.get("valid").getAsBoolean();
    }

    private static int online(JsonObject room) {
        return room.get("onlineNum").getAsInt();
    }

    /** The rooms that pass, most people first, as the app reads them. */
    private JsonArray list(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject room : rooms) {
            if (filter.test(room)) {
                picked.add(room);
            }
        }
        picked.sort(order != null ? order : Comparator.comparingInt(HomeRoutes::online).reversed());
        JsonArray reply = new JsonArray();
        for (JsonObject room : picked) {
            reply.add(reply(room));
        }
        return reply;
    }

    /** A room as HomeRoomInfo: the owner's uid is also the room's key (roomUid). */
    private static JsonObject reply(JsonObject room) {
        JsonObject reply = room.deepCopy();
        reply.addProperty("roomUid", room.get("uid").getAsLong());
        reply.addProperty("roomName", room.get("title").getAsString());
        reply.add("roomAvatar", room.get("avatar"));
        reply.addProperty("roomOnlineNum", online(room));
        reply.addProperty("isValid", valid(room));
        reply.addProperty("itemType", room.has("broadMsg") ? 3 : 1);
        return reply;
    }

    private JsonObject room(long uid) {
        for (JsonObject room : rooms) {
            if (room.get("uid").getAsLong() == uid) {
                return room;
            }
        }
        return null;
    }

    /** One page (1-based) of a list, by the page and pageSize parameters given. */
    private static JsonArray page(JsonArray all, Request request, String pageName) {
        int page = request.intParam(pageName);
        int pageSize = request.intParam("pageSize");
        if (page < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: " + pageName);
        }
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * pageSize; i < all.size() && i < (long) page * pageSize; i++) {
            reply.add(all.get(i));
        }
        return reply;
    }

    private boolean hasTag(int id) {
        for (JsonElement tag : tags) {
            if (tag.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private JsonArray sortedTags(Predicate<JsonObject> filter) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement tag : tags) {
            if (filter.test(tag.getAsJsonObject())) {
                picked.add(tag.getAsJsonObject());
            }
        }
        picked.sort(Comparator.comparingInt(tag -> tag.get("seq").getAsInt()));
        JsonArray reply = new JsonArray();
        for (JsonObject tag : picked) {
            reply.add(tag.deepCopy());
        }
        return reply;
    }

    /**
     * The room a resource slot leads to: an open room of its tag with a free seat (isPick), or,
     * when every such room is full, the busiest room of the tag to recommend (isPick false).
     */
    private Object pickResource(Request request) {
        int id = request.intParam("id");
        JsonObject resource = null;
        for (JsonElement element : resources) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                resource = element.getAsJsonObject();
            }
        }
        if (resource == null || !resource.has("tagId")) {
            throw new ApiError(NO_SUCH_RESOURCE, "资源位不存在");
        }
        int tagId = resource.get("tagId").getAsInt();
        JsonArray candidates = list(room -> valid(room) && room.get("tagId").getAsInt() == tagId, null);
        if (candidates.size() == 0) {
            throw new ApiError(NO_SUCH_RESOURCE, "暂无可匹配的房间");
        }
        for (JsonElement candidate : candidates) {
            JsonObject room = candidate.getAsJsonObject();
            if (room.getAsJsonArray("micUsers").size() < SEATS) {
                room.addProperty("isPick", true);
                return room;
            }
        }
        JsonObject room = candidates.get(0).getAsJsonObject();
        room.addProperty("isPick", false);
        return room;
    }

    /** The open rooms of the users the caller follows, each with its owner's nick and avatar. */
    private Object followedInRooms(Request request) {
        JsonArray reply = new JsonArray();
        for (long uid : follows.getOrDefault(request.uid(), new ArrayList<>())) {
            JsonObject room = room(uid);
            if (room != null && valid(room)) {
                reply.add(reply(room));
            }
        }
        return reply;
    }

    /** A page of the rooms uid collected, in the order collected: {fansRoomList}. */
    private Object collectedRooms(Request request) {
        long uid = request.longParam("uid");
        JsonArray all = new JsonArray();
        for (long owner : collects.getOrDefault(uid, new ArrayList<>())) {
            JsonObject room = room(owner);
            if (room != null) {
                all.add(reply(room));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("fansRoomList", page(all, request, "page"));
        return reply;
    }

    /**
     * The live page's top strip: the single rooms the caller watched before (onceLookStatus), or
     * else the busiest single rooms, marked isRecommend.
     */
    private Object onceLook(Request request) {
        JsonArray rooms = new JsonArray();
        List<Long> looked = onceLook.getOrDefault(request.uid(), new ArrayList<>());
        for (long uid : looked) {
            JsonObject room = room(uid);
            if (room != null && valid(room)) {
                rooms.add(topEntry(room, false));
            }
        }
        boolean watched = rooms.size() > 0;
        if (!watched) {
            for (JsonElement room : list(room -> kind(room, "single") && valid(room), null)) {
                rooms.add(topEntry(room.getAsJsonObject(), true));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("onceLookStatus", watched);
        reply.add("singleRoomList", rooms);
        return reply;
    }

    private static JsonObject topEntry(JsonObject room, boolean recommend) {
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", room.get("uid").getAsLong());
        entry.addProperty("erbanNo", room.get("erbanNo").getAsString());
        entry.add("avatar", room.get("avatar"));
        entry.add("title", room.get("title"));
        entry.addProperty("isRecommend", recommend);
        return entry;
    }
}
