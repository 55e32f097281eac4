// Server stand-in: the channel's greetings (who said hello to the user, the welcome of a new user).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Greetings. Seed: seed/channel.json with "hellos" {uid: [uid of each user who said hello to
 * it, newest first]} and "welcomes" {uid: {"uid": the greeter, "msg": the words}} for new users.
 * GET /channel/helloMessage answers the signed-in user's greetings in one object: the hellos
 * (roomPopup while there are any, up to three of their avatars, their number) and the welcome
 * (sayHello, the greeter's room, words and card), the greeters taken from the user area.
 */
final class ChannelRoutes implements Routes {

    private final UserRoutes users;
    private final Map<Long, JsonArray> hellos = new HashMap<>();
    private final Map<Long, JsonObject> welcomes = new HashMap<>();

    ChannelRoutes(UserRoutes users) {
        this.users = users;
    }

    @Override
    public String seedName() {
        return "channel";
    }

    @Override
    public void seed(JsonObject seed) {
        hellos.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("hellos").entrySet()) {
            hellos.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonArray().deepCopy());
        }
        welcomes.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("welcomes").entrySet()) {
            welcomes.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void register(Router router) {
        router.get("/channel/helloMessage", request -> helloMessage(request.uid()));
    }

    private JsonObject helloMessage(long uid) {
        JsonObject reply = new JsonObject();
        JsonArray from = hellos.getOrDefault(uid, new JsonArray());
        JsonArray avatars = new JsonArray();
        for (int i = 0; i < Math.min(3, from.size()); i++) {
            avatars.add(greeter(from.get(i).getAsLong()).get("avatar"));
        }
        reply.addProperty("roomPopup", from.size() > 0);
        reply.add("sayHelloUserAvatarList", avatars);
        reply.addProperty("sayHelloUserNum", from.size());
        JsonObject welcome = welcomes.get(uid);
        reply.addProperty("sayHello", welcome != null);
        if (welcome != null) {
            JsonObject greeter = greeter(welcome.get("uid").getAsLong());
            reply.add("roomUid", greeter.get("uid"));
            reply.add("sayHelloMsg", welcome.get("msg"));
            reply.add("sayHelloUserUid", greeter.get("uid"));
            reply.add("sayHelloUserAvatar", greeter.get("avatar"));
            reply.add("sayHelloUserErbanNo", greeter.get("erbanNo"));
            reply.add("sayHelloUserNickname", greeter.get("nick"));
        }
        return reply;
    }

    private JsonObject greeter(long uid) {
        JsonObject user = users.find(uid);
        if (user == null) {
            throw new ApiError(UserRoutes.NO_SUCH_USER, "用户不存在");
        }
        return user;
    }
}
