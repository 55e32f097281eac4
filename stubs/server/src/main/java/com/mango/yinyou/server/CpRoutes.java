// Server stand-in: the CP area (/user/couple/*: invites, replies, the relation, unbinding, tasks).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CP relations between two users. A user invites another (paying the gift from the wallet of the
 * gift area), the invitee agrees or refuses before the reply time runs out, and an agreed pair is bound until
 * one side unbinds: the unbinding can be reverted until unbindWaitSeconds have passed. Seed:
 * seed/cp.json with "props" (the invite gift), "declarations" (recommended texts),
 * "replyExpireSeconds", "unbindWaitSeconds", "levels" (intimacy needed
 * for each level, from level 1), "dailyTasks"/"totalTasks" ({taskType, taskDesc, taskNeedVal,
 * taskSecretDesc}) and "records" (invites: cpId, inviteUid, acceptUid, declaration, state,
 * createTime, acceptTime, secretVal, taskVals {taskType: value}).
 * Record states: 1 waiting for a reply, 2 bound, 3 refused, 4 unbinding, 5 unbound, 6 expired.
 */
final class CpRoutes implements Routes {

    static final int ALREADY_BOUND = 31001;
    static final int OTHER_BOUND = 31002;
    static final int NO_INVITE = 31003;
    static final int NO_RELATION = 31004;
    static final int BALANCE_LOW = 31005;

    private final UserRoutes users;
    private final GiftRoutes gifts;
    private JsonObject props;
    private JsonArray declarations;
    private long replyExpireMillis;
    private long unbindWaitMillis;
    private final List<Integer> levels = new ArrayList<>();
    private JsonArray dailyTasks;
    private JsonArray totalTasks;
    private final Map<Integer, JsonObject> records = new LinkedHashMap<>();
    private Notices notices;
    private int nextCpId;

    /** areas: the server's areas, for the users and the wallets. */
    CpRoutes(List<Routes> areas) {
        UserRoutes userArea = null;
        GiftRoutes giftArea = null;
        for (Routes area : areas) {
            if (area instanceof UserRoutes) {
                userArea = (UserRoutes) area;
            } else if (area instanceof GiftRoutes) {
                giftArea = (GiftRoutes) area;
            }
        }
        users = userArea;
        gifts = giftArea;
    }

    @Override
    public String seedName() {
        return "cp";
    }

    @Override
    public void seed(JsonObject seed) {
        props = seed.getAsJsonObject("props");
        declarations = seed.getAsJsonArray("declarations");
        replyExpireMillis = seed.get("replyExpireSeconds").getAsLong() * 1000;
        unbindWaitMillis = seed.get("unbindWaitSeconds").getAsLong() * 1000;
        levels.clear();
        for (JsonElement level : seed.getAsJsonArray("levels")) {
            levels.add(level.getAsInt());
        }
        dailyTasks = seed.getAsJsonArray("dailyTasks");
        totalTasks = seed.getAsJsonArray("totalTasks");
        records.clear();
        nextCpId = 1;
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            int cpId = record.get("cpId").getAsInt();
            records.put(cpId, record);
            nextCpId = Math.max(nextCpId, cpId + 1);
        }
    }

    @Override
    public void register(Router router) {
        notices = router.notices();
        router.get("/user/couple/cpRelation", request -> relation(request.longParam("uid")));
        router.get("/user/couple/userCpList", this::list);
        router.get("/user/couple/cpRecordDetail", this::detail);
        router.get("/user/couple/cpInvitePage", this::invitePage);
        router.post("/user/couple/makeCpInvite", this::invite);
        router.post("/user/couple/replyCpInvite", this::reply);
        router.post("/user/couple/unboundCp", this::unbind);
        router.post("/user/couple/revertUnboundCp", this::revert);
        router.get("/user/couple/cpTaskProcess", this::tasks);
    }

    /** Moves records whose time ran out on: unanswered invites expire (gift refunded), unbindings end. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (JsonObject record : records.values()) {
            int state = record.get("state").getAsInt();
            if (state == 1 && now >= record.get("createTime").getAsLong() + replyExpireMillis) {
                record.addProperty("state", 6);
                long inviter = record.get("inviteUid").getAsLong();
                pay(inviter, -props.get("propsPrice").getAsDouble());
            } else if (state == 4 && now >= record.get("updateTime").getAsLong() + unbindWaitMillis) {
                record.addProperty("state", 5);
            }
        }
    }

    /** The uid's bound (or unbinding) record, null when the uid has no CP. */
    private JsonObject bound(long uid) {
        expire();
        for (JsonObject record : records.values()) {
            int state = record.get("state").getAsInt();
            if ((state == 2 || state == 4) && involves(record, uid)) {
                return record;
            }
        }
        return null;
    }

    private double balance(long uid) {
        return gifts.wallet(uid).get("diamondNum").getAsDouble();
    }

    /** Pays the invite gift from the user's wallet (diamonds &lt; 0: a refund). */
    private void pay(long uid, double diamonds) {
        JsonObject wallet = gifts.wallet(uid);
        wallet.addProperty("diamondNum", balance(uid) - diamonds);
        if (diamonds > 0) {
            wallet.addProperty("canGiveGoldNum", Math.min(wallet.get("canGiveGoldNum").getAsDouble(), balance(uid)));
        }
    }

    private static boolean involves(JsonObject record, long uid) {
        return record.get("inviteUid").getAsLong() == uid || record.get("acceptUid").getAsLong() == uid;
    }

    private static long other(JsonObject record, long uid) {
        long invite = record.get("inviteUid").getAsLong();
        return invite == uid ? record.get("acceptUid").getAsLong() : invite;
    }

    private void addUser(JsonObject into, String prefix, long uid) {
        JsonObject user = users.user(uid);
        into.addProperty(prefix + "uid", uid);
        into.add(prefix + "nick", user.get("nick"));
        into.add(prefix + "avatar", user.get("avatar"));
        into.add(prefix + "gender", user.get("gender"));
    }

    /** uid's side and its CP's side (cpUid 0 when uid has none). */
    private Object relation(long uid) {
        JsonObject reply = new JsonObject();
        addUser(reply, "", uid);
        JsonObject record = bound(uid);
        if (record == null) {
            return reply;
        }
        JsonObject cp = new JsonObject();
        addUser(cp, "", other(record, uid));
        reply.add("cpUid", cp.get("uid"));
        reply.add("cpNick", cp.get("nick"));
        reply.add("cpAvatar", cp.get("avatar"));
        reply.add("cpGender", cp.get("gender"));
        reply.add("cpId", record.get("cpId"));
        reply.addProperty("cpLevel", level(record));
        reply.add("declaration", record.get("declaration"));
        long days = (System.currentTimeMillis() - record.get("acceptTime").getAsLong()) / 86_400_000L + 1;
        reply.addProperty("cpKeepDuration", days + "天");
        reply.add("cpBackImg", props.get("cpBackImg"));
        boolean unbinding = record.get("state").getAsInt() == 4;
        reply.addProperty("waitUnbound", unbinding);
        reply.addProperty("unboundUid", unbinding ? record.get("unboundUid").getAsLong() : 0);
        return reply;
    }

    private int level(JsonObject record) {
        int secretVal = record.has("secretVal") ? record.get("secretVal").getAsInt() : 0;
        int level = 0;
        while (level < levels.size() && secretVal >= levels.get(level)) {
            level++;
        }
        return level;
    }

    private JsonObject entity(JsonObject record) {
        JsonObject entity = record.deepCopy();
        entity.remove("taskVals");
        entity.remove("secretVal");
        JsonObject invite = new JsonObject();
        addUser(invite, "", record.get("inviteUid").getAsLong());
        entity.add("inviteUserNick", invite.get("nick"));
        entity.add("inviteUserAvatar", invite.get("avatar"));
        entity.add("inviteUserSex", invite.get("gender"));
        JsonObject accept = new JsonObject();
        addUser(accept, "", record.get("acceptUid").getAsLong());
        entity.add("acceptUserNick", accept.get("nick"));
        entity.add("acceptUserAvatar", accept.get("avatar"));
        entity.add("acceptUserSex", accept.get("gender"));
        entity.add("propsId", props.get("propsId"));
        entity.add("propsName", props.get("propsName"));
        entity.add("propsImg", props.get("propsImg"));
        entity.add("propsPrice", props.get("propsPrice"));
        entity.addProperty("replyExpireTime", remainingSeconds(record));
        return entity;
    }

    private int remainingSeconds(JsonObject record) {
        if (record.get("state").getAsInt() != 1) {
            return 0;
        }
        long left = record.get("createTime").getAsLong() + replyExpireMillis - System.currentTimeMillis();
        return (int) Math.max(0, left / 1000);
    }

    /** type 1: the invites the caller received; type 2: those the caller sent. Newest first. */
    private Object list(Request request) {
        long caller = request.uid();
        int type = request.intParam("type");
        if (type != 1 && type != 2) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: type");
        }
        expire();
        List<JsonObject> list = new ArrayList<>(records.values());
        JsonArray reply = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject record = list.get(i);
            if (record.get(type == 1 ? "acceptUid" : "inviteUid").getAsLong() == caller) {
                reply.add(entity(record));
            }
        }
        return reply;
    }

    private JsonObject record(int cpId, long caller) {
        JsonObject record = records.get(cpId);
        if (record == null || (record.get("inviteUid").getAsLong() != caller && record.get("acceptUid").getAsLong() != caller)) {
            throw new ApiError(NO_INVITE, "邀请不存在");
        }
        return record;
    }

    /** One invite as its reply dialog shows it. */
    private Object detail(Request request) {
        long caller = request.uid();
        expire();
        JsonObject record = record(request.intParam("cpId"), caller);
        JsonObject detail = entity(record);
        addPageUser(detail, "invite", record.get("inviteUid").getAsLong());
        addPageUser(detail, "accept", record.get("acceptUid").getAsLong());
        detail.add("recommenTxtList", declarations.deepCopy());
        return detail;
    }

    /** What the caller's invite to acceptUid would be: both sides, the gift, recommended declarations. */
    private Object invitePage(Request request) {
        long caller = request.uid();
        long acceptUid = request.longParam("acceptUid");
        JsonObject page = new JsonObject();
        addPageUser(page, "invite", caller);
        addPageUser(page, "accept", acceptUid);
        page.add("propsId", props.get("propsId"));
        page.add("propsName", props.get("propsName"));
        page.add("propsImg", props.get("propsImg"));
        page.add("propsPrice", props.get("propsPrice"));
        page.add("recommenTxtList", declarations.deepCopy());
        return page;
    }

    private void addPageUser(JsonObject page, String prefix, long uid) {
        JsonObject user = users.user(uid);
        page.addProperty(prefix + "Uid", uid);
        page.add(prefix + "Nick", user.get("nick"));
        page.add(prefix + "Avatar", user.get("avatar"));
        page.add(prefix + "Gender", user.get("gender"));
    }

    /** The caller invites acceptUid with a declaration, paying the gift. */
    private Object invite(Request request) {
        long caller = request.uid();
        long acceptUid = request.longParam("acceptUid");
        String declaration = request.string("declaration");
        int propsId = request.intParam("propsId");
        users.user(acceptUid);
        if (acceptUid == caller) {
            throw new ApiError(ApiError.BAD_INPUT, "不能邀请自己");
        }
        if (propsId != props.get("propsId").getAsInt()) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: propsId");
        }
        if (bound(caller) != null) {
            throw new ApiError(ALREADY_BOUND, "你已经有CP了");
        }
        if (bound(acceptUid) != null) {
            throw new ApiError(OTHER_BOUND, "对方已经有CP了");
        }
        double price = props.get("propsPrice").getAsDouble();
        if (balance(caller) < price) {
            throw new ApiError(BALANCE_LOW, "余额不足");
        }
        pay(caller, price);
        JsonObject record = new JsonObject();
        record.addProperty("cpId", nextCpId);
        record.addProperty("inviteUid", caller);
        record.addProperty("acceptUid", acceptUid);
        record.addProperty("declaration", declaration);
        record.addProperty("state", 1);
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("updateTime", System.currentTimeMillis());
        records.put(nextCpId, record);
        inviteNotice(nextCpId++, caller, acceptUid, declaration);
        return null;
    }

    /**
     * The invitee is told (attachment 33: the CpInviteMessage, its popInfo the invite as
     * CpInviteInfo JSON).
     */
    private void inviteNotice(int cpId, long caller, long acceptUid, String declaration) {
        JsonObject info = new JsonObject();
        info.addProperty("cpId", cpId);
        addPageUser(info, "invite", caller);
        addPageUser(info, "accept", acceptUid);
        info.addProperty("declaration", declaration);
        JsonObject message = new JsonObject();
        message.addProperty("msg", info.get("inviteNick").getAsString() + " 邀请你成为CP");
        message.addProperty("routerType", 0);
        message.addProperty("popInfo", info.toString());
        message.addProperty("title", "CP邀请");
        notices.toUser(acceptUid, caller, Notices.attach(33, 0, message));
    }

    /** The invitee agrees (state 2: the pair is bound) or refuses (state 3: the gift is refunded). */
    private Object reply(Request request) {
        long caller = request.uid();
        int state = request.intParam("state");
        if (state != 2 && state != 3) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: state");
        }
        expire();
        JsonObject record = record(request.intParam("id"), caller);
        if (record.get("acceptUid").getAsLong() != caller || record.get("state").getAsInt() != 1) {
            throw new ApiError(NO_INVITE, "邀请已失效");
        }
        long inviter = record.get("inviteUid").getAsLong();
        if (state == 2) {
            if (bound(caller) != null) {
                throw new ApiError(ALREADY_BOUND, "你已经有CP了");
            }
            if (bound(inviter) != null) {
                throw new ApiError(OTHER_BOUND, "对方已经有CP了");
            }
            record.addProperty("acceptTime", System.currentTimeMillis());
            // Agreeing refuses the other invites still waiting for either of the pair.
            for (JsonObject other : records.values()) {
                if (other != record && other.get("state").getAsInt() == 1
                        && (involves(other, caller) || involves(other, inviter))) {
                    other.addProperty("state", 3);
                    long otherInviter = other.get("inviteUid").getAsLong();
                    pay(otherInviter, -props.get("propsPrice").getAsDouble());
                }
            }
        } else {
            pay(inviter, -props.get("propsPrice").getAsDouble());
        }
        record.addProperty("state", state);
        record.addProperty("updateTime", System.currentTimeMillis());
        return null;
    }

    private JsonObject ownRelation(long caller) {
        JsonObject record = bound(caller);
        if (record == null) {
            throw new ApiError(NO_RELATION, "你还没有CP");
        }
        return record;
    }

    private Object unbind(Request request) {
        long caller = request.uid();
        JsonObject record = ownRelation(caller);
        if (record.get("state").getAsInt() == 2) {
            record.addProperty("state", 4);
            record.addProperty("unboundUid", caller);
            record.addProperty("updateTime", System.currentTimeMillis());
        }
        return null;
    }

    private Object revert(Request request) {
        JsonObject record = ownRelation(request.uid());
        if (record.get("state").getAsInt() != 4) {
            throw new ApiError(NO_RELATION, "没有待解除的CP");
        }
        record.addProperty("state", 2);
        record.remove("unboundUid");
        record.addProperty("updateTime", System.currentTimeMillis());
        return null;
    }

    /** The pair's level, intimacy towards the next level (0 at the top level) and task progress. */
    private Object tasks(Request request) {
        long uid = request.longParam("uid");
        JsonObject reply = (JsonObject) relation(uid);
        JsonObject record = bound(uid);
        if (record == null) {
            return reply;
        }
        int secretVal = record.has("secretVal") ? record.get("secretVal").getAsInt() : 0;
        int level = level(record);
        int next = level < levels.size() ? levels.get(level) : 0;
        reply.addProperty("cpSecretVal", secretVal);
        reply.addProperty("cpNextLevelSecretVal", next);
        reply.addProperty("levelPercent", next == 0 ? "100%" : (secretVal * 100 / next) + "%");
        reply.addProperty("isDamp", false);
        reply.addProperty("unBoundUid", reply.get("unboundUid").getAsLong());
        JsonObject vals = record.has("taskVals") ? record.getAsJsonObject("taskVals") : new JsonObject();
        reply.add("dailyTask", progress(dailyTasks, vals));
        reply.add("totalTask", progress(totalTasks, vals));
        return reply;
    }

    private static JsonArray progress(JsonArray tasks, JsonObject vals) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : tasks) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            String type = task.get("taskType").getAsString();
            int current = vals.has(type) ? vals.get(type).getAsInt() : 0;
            task.addProperty("currentVal", current);
            task.addProperty("isComplete", current >= task.get("taskNeedVal").getAsInt());
            reply.add(task);
        }
        return reply;
    }
}
