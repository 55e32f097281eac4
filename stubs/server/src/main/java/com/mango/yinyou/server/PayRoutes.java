// Server stand-in: the pay area (the wallet's charge products, first-charge plans, new-user
// packages, charge orders, giving diamonds with the payment password, the user search for it).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Charges and transfers on the wallets of the gift area. Seed: seed/pay.json with "payPasswords"
 * {uid: password}, "charges" (the wallet's products: chargeProdId, money, chargeProdTitle and the
 * "diamonds" each brings), "firstCharge" (FirstChargeGoods objects, each with the "diamonds" it brings),
 * "firstChargeDone" [uid], "newUserCharge" (the same shape), "newUserEndMinutes" {uid: minutes
 * from the seeding until the user's new-user offer ends}. The transfer fee rate is the init
 * config's redEnvelopeConfig.rate (start area), in percent of the amount. The products that open
 * VIP are the vip area's charges.
 */
final class PayRoutes implements Routes {

    static final int PASSWORD_NOT_SET = 1501;
    static final int PASSWORD_WRONG = 1502;
    static final int FIRST_CHARGE_DONE = 1503;
    static final int OFFER_ENDED = 1504;
    static final int NO_SUCH_PRODUCT = 1505;
    static final int NO_SUCH_ORDER = 1506;
    /** The charge channel of the wallet's products. */
    static final int WALLET_CHANNEL = 1;

    private final List<Routes> areas;
    final Map<Long, String> payPasswords = new HashMap<>();
    private final Map<String, JsonObject> firstCharge = new HashMap<>();
    private final List<String> firstChargeOrder = new ArrayList<>();
    private final Set<Long> firstChargeDone = new HashSet<>();
    private final Map<String, JsonObject> newUserCharge = new HashMap<>();
    private final List<String> newUserChargeOrder = new ArrayList<>();
    private final Map<Long, Long> newUserEnd = new HashMap<>();
    private final Map<Long, Set<String>> newUserPaid = new HashMap<>();
    private final Map<String, JsonObject> charges = new HashMap<>();
    private final List<String> chargeOrder = new ArrayList<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private long nextOrder = 1;

    /** areas: the server's areas, for the users, the wallets and the init config. */
    PayRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "pay";
    }

    @Override
    public void seed(JsonObject seed) {
        payPasswords.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("payPasswords").entrySet()) {
            payPasswords.put(Long.parseLong(entry.getKey()), entry.getValue().getAsString());
        }
        readGoods(seed.getAsJsonArray("charges"), charges, chargeOrder);
        readGoods(seed.getAsJsonArray("firstCharge"), firstCharge, firstChargeOrder);
        firstChargeDone.clear();
        for (JsonElement uid : seed.getAsJsonArray("firstChargeDone")) {
            firstChargeDone.add(uid.getAsLong());
        }
        readGoods(seed.getAsJsonArray("newUserCharge"), newUserCharge, newUserChargeOrder);
        newUserEnd.clear();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("newUserEndMinutes").entrySet()) {
            newUserEnd.put(Long.parseLong(entry.getKey()), now + entry.getValue().getAsLong() * 60_000L);
        }
        newUserPaid.clear();
        orders.clear();
    }

    private static void readGoods(JsonArray seed, Map<String, JsonObject> goods, List<String> order) {
        goods.clear();
        order.clear();
        for (JsonElement element : seed) {
            JsonObject item = element.getAsJsonObject();
            goods.put(item.get("chargeProdId").getAsString(), item);
            order.add(item.get("chargeProdId").getAsString());
        }
    }

    @Override
    public void register(Router router) {
        router.get("/charge/prodList", this::chargeList);
        router.get("/charge/firstCharge/list", this::firstChargeList);
        router.get("/charge/newUser/info", this::newUserInfo);
        router.post("/charge/apply", this::apply);
        router.post("/charge/paid", this::paid);
        router.post("/purse/giveGold", this::giveGold);
        router.post("/user/paymentPwd/set", this::setPaymentPwd);
        router.get("/purse/giveGold/search", this::search);
    }

    private <T extends Routes> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type.getSimpleName());
    }

    /** The charge products of a channel: the wallet's (1) or those opening VIP (the vip area's). */
    private Object chargeList(Request request) {
        request.uid();
        int channel = request.intParam("channelType");
        JsonArray list = new JsonArray();
        if (channel == WALLET_CHANNEL) {
            for (String id : chargeOrder) {
                JsonObject item = charges.get(id).deepCopy();
                item.remove("diamonds");
                list.add(item);
            }
        } else if (channel == VipRoutes.CHARGE_CHANNEL) {
            list = area(VipRoutes.class).charges.deepCopy();
        } else {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: channelType");
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    private Object firstChargeList(Request request) {
        if (firstChargeDone.contains(request.uid())) {
            throw new ApiError(FIRST_CHARGE_DONE, "您已完成首充");
        }
        JsonArray reply = new JsonArray();
        for (String id : firstChargeOrder) {
            reply.add(firstCharge.get(id).deepCopy());
        }
        return reply;
    }

    private Object newUserInfo(Request request) {
        long uid = request.uid();
        Long end = newUserEnd.get(uid);
        if (end == null || end <= System.currentTimeMillis()) {
            throw new ApiError(OFFER_ENDED, "活动已结束");
        }
        Set<String> paid = newUserPaid.getOrDefault(uid, new HashSet<>());
        JsonArray list = new JsonArray();
        for (String id : newUserChargeOrder) {
            JsonObject goods = newUserCharge.get(id).deepCopy();
            goods.addProperty("finishCharge", paid.contains(id));
            list.add(goods);
        }
        JsonObject reply = new JsonObject();
        reply.add("limitFirstChargeTaskList", list);
        reply.addProperty("limitEndTime", end);
        return reply;
    }

    /** Opens an order for a wallet product, a first-charge plan, a new-user package or a product that opens VIP. */
    private Object apply(Request request) {
        long uid = request.uid();
        String prodId = request.string("chargeProdId");
        String channel = request.string("payChannel");
        if (!channel.equals("alipay_v2") && !channel.equals("wx")) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: payChannel");
        }
        if (!firstCharge.containsKey(prodId) && !newUserCharge.containsKey(prodId) && !charges.containsKey(prodId)
                && area(VipRoutes.class).charge(prodId) == null) {
            throw new ApiError(NO_SUCH_PRODUCT, "充值产品不存在");
        }
        String orderNo = "P" + (nextOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("chargeProdId", prodId);
        order.addProperty("paid", false);
        orders.put(orderNo, order);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderNo", orderNo);
        return reply;
    }

    /** Books an order the payment channel paid: the diamonds go to the wallet, or VIP opens. */
    private Object paid(Request request) {
        long uid = request.uid();
        JsonObject order = orders.get(request.string("orderNo"));
        if (order == null || order.get("uid").getAsLong() != uid || order.get("paid").getAsBoolean()) {
            throw new ApiError(NO_SUCH_ORDER, "订单不存在");
        }
        order.addProperty("paid", true);
        String prodId = order.get("chargeProdId").getAsString();
        JsonObject reply = new JsonObject();
        JsonObject vip = area(VipRoutes.class).charge(prodId);
        if (vip != null) {
            area(VipRoutes.class).open(uid, vip);
            reply.addProperty("firstCharge", false);
            return reply;
        }
        JsonObject goods = firstCharge.get(prodId);
        boolean first = goods != null && firstChargeDone.add(uid);
        if (charges.containsKey(prodId)) {
            goods = charges.get(prodId);
        } else if (goods == null) {
            goods = newUserCharge.get(prodId);
            reply.addProperty("newUserCharge", newUserPaid.computeIfAbsent(uid, key -> new HashSet<>()).add(prodId));
        }
        reply.addProperty("firstCharge", first);
        if (first) {
            reply.add("chargeProdTitle", goods.get("chargeProdTitle"));
            reply.add("firstChargeRewardList", goods.get("firstChargeRewardList"));
        }
        JsonObject wallet = area(GiftRoutes.class).wallet(uid);
        wallet.addProperty("diamondNum", wallet.get("diamondNum").getAsDouble() + goods.get("diamonds").getAsDouble());
        return reply;
    }

    /** Gives diamonds to another user: the amount and the fee leave the giver's transferable part. */
    private Object giveGold(Request request) {
        long uid = request.uid();
        long recipient = request.longParam("recipientUid");
        int gold = request.intParam("goldNum");
        String password = request.string("password");
        Map<Long, JsonObject> users = area(UserRoutes.class).users;
        if (recipient == uid || !users.containsKey(recipient)) {
            throw new ApiError(UserRoutes.NO_SUCH_USER, "用户不存在");
        }
        double rate = area(StartRoutes.class).init.getAsJsonObject("redEnvelopeConfig").get("rate").getAsDouble();
        if (gold <= 0 || (rate != 0 && gold % 10 != 0)) {
            throw new ApiError(ApiError.BAD_INPUT, "请输入正确钻石数量");
        }
        String expected = payPasswords.get(uid);
        if (expected == null) {
            throw new ApiError(PASSWORD_NOT_SET, "请先设置支付密码");
        }
        if (!expected.equals(password)) {
            throw new ApiError(PASSWORD_WRONG, "支付密码错误");
        }
        double cost = gold + gold * rate / 100;
        JsonObject from = area(GiftRoutes.class).wallet(uid);
        double diamonds = from.get("diamondNum").getAsDouble();
        double giveable = from.get("canGiveGoldNum").getAsDouble();
        if (giveable < cost || diamonds < cost) {
            throw new ApiError(GiftRoutes.BALANCE_LOW, "可转赠钻石不足");
        }
        from.addProperty("diamondNum", diamonds - cost);
        from.addProperty("canGiveGoldNum", giveable - cost);
        JsonObject to = area(GiftRoutes.class).wallet(recipient);
        to.addProperty("diamondNum", to.get("diamondNum").getAsDouble() + gold);
        List<Long> recent = area(UserRoutes.class).giveGold.computeIfAbsent(uid, key -> new ArrayList<>());
        recent.remove(recipient);
        recent.add(0, recipient);
        return null;
    }

    /** Sets the payment password (six digits); one set before must be given as oldPassword. */
    private Object setPaymentPwd(Request request) {
        long uid = request.uid();
        String password = request.string("password");
        if (!password.matches("[0-9]{6}")) {
            throw new ApiError(ApiError.BAD_INPUT, "请输入6位数字密码");
        }
        String old = payPasswords.get(uid);
        if (old != null && !old.equals(request.optString("oldPassword"))) {
            throw new ApiError(PASSWORD_WRONG, "原支付密码错误");
        }
        payPasswords.put(uid, password);
        area(UserRoutes.class).users.get(uid).addProperty("bindPaymentPwd", true);
        return "设置成功";
    }

    /** Other users whose id is the key or whose nick holds it. */
    private Object search(Request request) {
        long uid = request.uid();
        String key = request.string("key");
        JsonArray reply = new JsonArray();
        for (JsonObject user : area(UserRoutes.class).users.values()) {
            if (user.get("uid").getAsLong() != uid
                    && (user.get("erbanNo").getAsString().equals(key) || user.get("nick").getAsString().contains(key))) {
                JsonObject found = new JsonObject();
                for (String field : new String[]{"uid", "erbanNo", "nick", "avatar", "gender", "birth"}) {
                    if (user.has(field)) {
                        found.add(field, user.get(field));
                    }
                }
                reply.add(found);
            }
        }
        return reply;
    }
}
