// Server stand-in: the room operations area (a room's gift value switch, operations on a room,
// inviting the owner's fans into a room).
package com.mango.yinyou.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The room operations grid's paths, on the rooms of the room area. Seed: seed/roomb.json (empty:
 * the operations and invites start from none).
 */
final class RoomBRoutes implements Routes {

    private final RoomRoutes roomRoutes;
    /** Operations done on each room, by room uid: [uid, operateType]. */
    private final Map<Long, List<long[]>> operations = new HashMap<>();
    /** The last fans invite of each room, by room uid. */
    private final Map<Long, Long> invites = new HashMap<>();

    /** areas: the server's areas, for the rooms. */
    RoomBRoutes(List<Routes> areas) {
        RoomRoutes found = null;
        for (Routes area : areas) {
            if (area instanceof RoomRoutes) {
                found = (RoomRoutes) area;
            }
        }
        roomRoutes = found;
    }

    @Override
    public String seedName() {
        return "roomb";
    }

    @Override
    public void seed(JsonObject seed) {
        operations.clear();
        invites.clear();
    }

    @Override
    public void register(Router router) {
        router.post("/room/giftValue/open", request -> {
            JsonObject room = roomRoutes.room(request.longParam("roomUid"));
            if (room.get("uid").getAsLong() != request.uid()) {
                throw new ApiError(RoomRoutes.NOT_OWNER, "不是你的房间");
            }
            room.addProperty("showGiftValue", Boolean.parseBoolean(request.string("open")));
            return null;
        });
        router.post("/super/room/operate", request -> {
            int type = request.intParam("operateType");
            if (type != 9 && type != 10) {
                throw new ApiError(ApiError.BAD_INPUT, "operateType");
            }
            long roomUid = roomRoutes.room(request.longParam("roomUid")).get("uid").getAsLong();
            operations.computeIfAbsent(roomUid, k -> new ArrayList<>()).add(new long[]{request.uid(), type});
            return null;
        });
        router.get("/room/inviteFans", request -> inviteInfo(request.longParam("roomUid")));
        router.post("/room/inviteFans", request -> {
            long roomUid = roomRoutes.room(request.longParam("roomUid")).get("uid").getAsLong();
            invites.put(roomUid, System.currentTimeMillis());
            return inviteInfo(roomUid);
        });
    }

    private JsonObject inviteInfo(long roomUid) {
        roomRoutes.room(roomUid);
        JsonObject info = new JsonObject();
        info.addProperty("roomUid", roomUid);
        info.addProperty("inviteTime", invites.getOrDefault(roomUid, 0L));
        return info;
    }
}
