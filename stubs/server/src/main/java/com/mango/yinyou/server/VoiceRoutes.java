// Server stand-in: the voice area (voice cards: recorded voices, reading cards, likes, history, plays).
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
 * Users' recorded voices. Seed: seed/voice.json with "voices" ({voiceId, uid, gender, voiceUrl,
 * voiceLength, piaId, type, playCount, likeCount}) and "pias" (texts to read: {piaId, type,
 * content}). Likes and the listening history are kept per user; every play counts once.
 */
final class VoiceRoutes implements Routes {

    static final int NO_SUCH_VOICE = 1701;

    private final Map<Long, JsonObject> voices = new LinkedHashMap<>();
    private final List<JsonObject> pias = new ArrayList<>();
    private final Map<Long, List<Long>> likes = new HashMap<>();
    private final Map<Long, List<Long>> history = new HashMap<>();
    private long nextId;

    @Override
    public String seedName() {
        return "voice";
    }

    @Override
    public void seed(JsonObject seed) {
        voices.clear();
        nextId = 1;
        for (JsonElement element : seed.getAsJsonArray("voices")) {
            JsonObject voice = element.getAsJsonObject().deepCopy();
            voices.put(voice.get("voiceId").getAsLong(), voice);
            nextId = Math.max(nextId, voice.get("voiceId").getAsLong() + 1);
        }
        pias.clear();
        for (JsonElement element : seed.getAsJsonArray("pias")) {
            pias.add(element.getAsJsonObject());
        }
        likes.clear();
        history.clear();
    }

    @Override
    public void register(Router router) {
        router.post("/voice/save", this::save);
        router.post("/voice/my", request -> voicesOf(request.uid()));
        router.get("/voice/pia/get", request -> {
            int type = request.optInt("type", 0);
            int pageSize = request.optInt("pageSize", 10);
            JsonArray reply = new JsonArray();
            for (JsonObject pia : pias) {
                if (reply.size() < pageSize && (type == 0 || pia.get("type").getAsInt() == type)) {
                    reply.add(pia.deepCopy());
                }
            }
            return reply;
        });
        router.post("/voice/list", request -> {
            long uid = request.uid();
            int gender = request.optInt("gender", 0);
            int pageSize = request.optInt("pageSize", 10);
            JsonArray reply = new JsonArray();
            for (JsonObject voice : voices.values()) {
                if (reply.size() < pageSize && voice.get("uid").getAsLong() != uid
                        && (gender == 0 || voice.get("gender").getAsInt() == gender)) {
                    reply.add(voice.deepCopy());
                }
            }
            return reply;
        });
        router.post("/voice/history/sync", request -> {
            long voiceId = voice(request.longParam("voiceId")).get("voiceId").getAsLong();
            List<Long> list = history.computeIfAbsent(request.uid(), key -> new ArrayList<>());
            list.remove(voiceId);
            list.add(0, voiceId);
            return null;
        });
        router.post("/voice/history/query", this::historyOf);
        router.post("/voice/like", request -> {
            JsonObject voice = voice(request.longParam("voiceId"));
            List<Long> liked = likes.computeIfAbsent(request.uid(), key -> new ArrayList<>());
            boolean like = request.intParam("type") == 1;
            if (like != liked.contains(voice.get("voiceId").getAsLong())) {
                if (like) {
                    liked.add(voice.get("voiceId").getAsLong());
                } else {
                    liked.remove(voice.get("voiceId").getAsLong());
                }
                voice.addProperty("likeCount", voice.get("likeCount").getAsInt() + (like ? 1 : -1));
            }
            return null;
        });
        router.post("/voice/add/play/count", request -> {
            request.uid();
            long voiceUid = request.longParam("voiceUid");
            JsonObject voice = null;
            if (request.optString("voiceId") != null) {
                voice = voice(request.longParam("voiceId"));
                if (voice.get("uid").getAsLong() != voiceUid) {
                    throw new ApiError(NO_SUCH_VOICE, "声音不存在");
                }
            } else {
                for (JsonElement element : voicesOf(voiceUid)) {
                    voice = voices.get(element.getAsJsonObject().get("voiceId").getAsLong());
                }
                if (voice == null) {
                    throw new ApiError(NO_SUCH_VOICE, "声音不存在");
                }
            }
            voice.addProperty("playCount", voice.get("playCount").getAsInt() + 1);
            return null;
        });
    }

    private JsonObject voice(long voiceId) {
        JsonObject voice = voices.get(voiceId);
        if (voice == null) {
            throw new ApiError(NO_SUCH_VOICE, "声音不存在");
        }
        return voice;
    }

    /** The user's voices, oldest first. */
    private JsonArray voicesOf(long uid) {
        JsonArray reply = new JsonArray();
        for (JsonObject voice : voices.values()) {
            if (voice.get("uid").getAsLong() == uid) {
                reply.add(voice.deepCopy());
            }
        }
        return reply;
    }

    private Object historyOf(Request request) {
        JsonArray list = new JsonArray();
        for (long voiceId : history.getOrDefault(request.uid(), new ArrayList<>())) {
            if (voices.containsKey(voiceId)) {
                list.add(voices.get(voiceId).deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("voices", list);
        return reply;
    }

    /** Saves a new voice, or replaces the caller's voice voiceId. */
    private Object save(Request request) {
        long uid = request.uid();
        String url = request.string("voiceUrl");
        int length = request.intParam("voiceLength");
        if (length <= 0) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: voiceLength");
        }
        JsonObject voice;
        if (request.optString("voiceId") != null) {
            voice = voice(request.longParam("voiceId"));
            if (voice.get("uid").getAsLong() != uid) {
                throw new ApiError(NO_SUCH_VOICE, "声音不存在");
            }
        } else {
            voice = new JsonObject();
            voice.addProperty("voiceId", nextId++);
            voice.addProperty("uid", uid);
            voice.addProperty("gender", 0);
            voice.addProperty("playCount", 0);
            voice.addProperty("likeCount", 0);
            voices.put(voice.get("voiceId").getAsLong(), voice);
        }
        voice.addProperty("voiceUrl", url);
        voice.addProperty("voiceLength", length);
        voice.addProperty("piaId", request.optLong("piaId", 0));
        voice.addProperty("type", request.optInt("type", 0));
        JsonObject reply = new JsonObject();
        reply.add("voiceId", voice.get("voiceId"));
        return reply;
    }
}
