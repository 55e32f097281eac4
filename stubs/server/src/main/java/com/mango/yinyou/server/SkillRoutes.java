// Server stand-in: the skill area (skill-card types, users' skill cards, file upload).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Skill cards. Seed: seed/skill.json with "types" (card types: cardId, name, icon, pic, type and
 * props, each prop {id, propVal, state, isMust, checkLimitNum, propDictVos}) and "records" (cards:
 * id, uid, cardId, status, createTime, updateTime, propRecordVo [{parentId, refPropVos}]).
 * Prop states: 0 one choice, 1 text, 2 several choices (at most checkLimitNum), 3 a voice's URL,
 * 4 its length. A card is saved only with every required (isMust 1) prop filled. A voice card
 * (type 3) has status 1 once it holds a voice, else 0. Uploaded files are kept in memory.
 */
final class SkillRoutes implements Routes {

    static final int NO_SUCH_CARD = 1601;

    private final Map<Integer, JsonObject> types = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    private final Map<String, String> files = new LinkedHashMap<>();
    private int nextId;

    @Override
    public String seedName() {
        return "skill";
    }

    @Override
    public void seed(JsonObject seed) {
        types.clear();
        for (JsonElement element : seed.getAsJsonArray("types")) {
            types.put(element.getAsJsonObject().get("cardId").getAsInt(), element.getAsJsonObject());
        }
        records.clear();
        nextId = 1;
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            records.put(record.get("id").getAsInt(), record);
            nextId = Math.max(nextId, record.get("id").getAsInt() + 1);
        }
        files.clear();
    }

    @Override
    public void register(Router router) {
        router.get("/skillCard/getTypeList", request -> {
            JsonArray reply = new JsonArray();
            for (JsonObject type : types.values()) {
                JsonObject item = new JsonObject();
                item.add("cardId", type.get("cardId"));
                item.add("name", type.get("name"));
                item.add("icon", type.get("icon"));
                reply.add(item);
            }
            return reply;
        });
        router.get("/skillCard/getCardInfoById", request -> type(request.intParam("cardId")).deepCopy());
        router.get("/skillCard/get", request -> detail(record(request.intParam("id"))));
        router.get("/skillCard/getUserAllSkillCardDetail", request -> {
            JsonArray reply = new JsonArray();
            for (JsonObject record : recordsOf(request.longParam("uid"))) {
                reply.add(detail(record));
            }
            return reply;
        });
        router.get("/skillCard/cardList", this::cardList);
        router.post("/skillCard/saveOrUpdate", this::save);
        router.post("/skillCard/delete", request -> {
            JsonObject record = record(request.intParam("id"));
            if (record.get("uid").getAsLong() != request.uid()) {
                throw new ApiError(ApiError.BAD_INPUT, "不能删除别人的技能卡");
            }
            records.remove(record.get("id").getAsInt());
            return null;
        });
        router.post("/file/upload", request -> {
            String name = files.size() + 1 + "/" + request.string("fileName");
            files.put(name, request.body());
            return "http://127.0.0.1/file/" + name;
        });
    }

    private JsonObject type(int cardId) {
        JsonObject type = types.get(cardId);
        if (type == null) {
            throw new ApiError(NO_SUCH_CARD, "技能卡不存在");
        }
        return type;
    }

    private JsonObject record(int id) {
        JsonObject record = records.get(id);
        if (record == null) {
            throw new ApiError(NO_SUCH_CARD, "技能卡不存在");
        }
        return record;
    }

    private List<JsonObject> recordsOf(long uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records.values()) {
            if (record.get("uid").getAsLong() == uid) {
                list.add(record);
            }
        }
        return list;
    }

    /** A card as the app reads it: every prop of its type, with the card's values. */
    private JsonObject detail(JsonObject record) {
        JsonObject type = type(record.get("cardId").getAsInt());
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"id", "cardId", "status", "createTime", "updateTime"}) {
            reply.add(key, record.get(key));
        }
        for (String key : new String[]{"name", "icon", "pic", "type"}) {
            reply.add(key, type.get(key));
        }
        JsonArray props = new JsonArray();
        for (JsonElement element : type.getAsJsonArray("props")) {
            JsonObject prop = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("parentId", prop.get("id"));
            item.add("parentVal", prop.get("propVal"));
            item.add("checkLimitNum", prop.get("checkLimitNum"));
            item.add("state", prop.get("state"));
            item.add("isMust", prop.get("isMust"));
            item.add("refPropVos", valuesOf(record, prop.get("id").getAsInt()));
            props.add(item);
        }
        reply.add("propRecordVo", props);
        return reply;
    }

    private static JsonArray valuesOf(JsonObject record, int parentId) {
        for (JsonElement element : record.getAsJsonArray("propRecordVo")) {
            if (element.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                return element.getAsJsonObject().getAsJsonArray("refPropVos").deepCopy();
            }
        }
        return new JsonArray();
    }

    /** The cards of uid for a profile: name, icon and the chosen and written values. */
    private Object cardList(Request request) {
        JsonArray reply = new JsonArray();
        for (JsonObject record : recordsOf(request.longParam("uid"))) {
            JsonObject type = type(record.get("cardId").getAsInt());
            JsonArray propVals = new JsonArray();
            for (JsonElement element : type.getAsJsonArray("props")) {
                JsonObject prop = element.getAsJsonObject();
                if (prop.get("state").getAsInt() <= 2) {
                    for (JsonElement value : valuesOf(record, prop.get("id").getAsInt())) {
                        propVals.add(value.getAsJsonObject().get("propVal"));
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.add("id", record.get("id"));
            item.add("cardId", type.get("cardId"));
            item.add("name", type.get("name"));
            item.add("icon", type.get("icon"));
            item.add("propVals", propVals);
            reply.add(item);
        }
        return reply;
    }

    /** Saves a new card (id 0 or less) or updates one of the caller's. */
    private Object save(Request request) {
        long uid = request.uid();
        JsonObject body = request.json().getAsJsonObject();
        int id = body.has("id") ? body.get("id").getAsInt() : -1;
        JsonObject record = id > 0 ? record(id) : null;
        if (record != null && record.get("uid").getAsLong() != uid) {
            throw new ApiError(ApiError.BAD_INPUT, "不能修改别人的技能卡");
        }
        int cardId = record != null ? record.get("cardId").getAsInt() : body.get("cardId").getAsInt();
        JsonObject type = type(cardId);
        JsonArray values = body.has("propRecordVo") ? body.getAsJsonArray("propRecordVo") : new JsonArray();
        JsonArray saved = new JsonArray();
        boolean hasVoice = false;
        for (JsonElement element : type.getAsJsonArray("props")) {
            JsonObject prop = element.getAsJsonObject();
            JsonArray given = new JsonArray();
            for (JsonElement value : values) {
                if (value.getAsJsonObject().get("parentId").getAsInt() == prop.get("id").getAsInt()) {
                    given = value.getAsJsonObject().getAsJsonArray("refPropVos");
                }
            }
            JsonArray kept = check(prop, given);
            if (prop.get("isMust").getAsInt() == 1 && kept.size() == 0) {
                throw new ApiError(ApiError.BAD_INPUT, "请填写或选择带*条目的内容");
            }
            hasVoice |= prop.get("state").getAsInt() == 3 && kept.size() > 0;
            JsonObject item = new JsonObject();
            item.add("parentId", prop.get("id"));
            item.add("refPropVos", kept);
            saved.add(item);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", nextId++);
            record.addProperty("uid", uid);
            record.addProperty("cardId", cardId);
            record.addProperty("createTime", now);
            records.put(record.get("id").getAsInt(), record);
        }
        record.addProperty("updateTime", now);
        record.addProperty("status", hasVoice ? 1 : 0);
        record.add("propRecordVo", saved);
        return null;
    }

    /** The values given for a prop that count: non-empty, from its dictionary when it has choices. */
    private static JsonArray check(JsonObject prop, JsonArray given) {
        int state = prop.get("state").getAsInt();
        JsonArray kept = new JsonArray();
        for (JsonElement element : given) {
            JsonObject value = element.getAsJsonObject();
            String text = value.has("propVal") && !value.get("propVal").isJsonNull() ? value.get("propVal").getAsString() : "";
            if (text.trim().isEmpty()) {
                continue;
            }
            if (state == 0 || state == 2) {
                JsonObject choice = null;
                for (JsonElement dict : prop.getAsJsonArray("propDictVos")) {
                    if (dict.getAsJsonObject().get("id").getAsInt() == value.get("propId").getAsInt()) {
                        choice = dict.getAsJsonObject();
                    }
                }
                if (choice == null) {
                    throw new ApiError(ApiError.BAD_INPUT, "参数错误: propId");
                }
                value = choice.deepCopy();
                value.add("propId", value.remove("id"));
            }
            kept.add(value);
        }
        int limit = state == 0 ? 1 : prop.get("checkLimitNum").getAsInt();
        if ((state == 0 || state == 2) && limit > 0 && kept.size() > limit) {
            throw new ApiError(ApiError.BAD_INPUT, "最多只能选择" + limit + "项");
        }
        return kept;
    }
}
