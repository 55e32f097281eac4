// Server stand-in: the red-packet area (sending a room or all-mic red packet from the wallet,
// opening it, the records of who opened it).
package com.mango.yinyou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Red packets on the wallets of the gift area, limited by the init config's redEnvelopeConfig
 * (start area) and paid with the payment password of the pay area, sent DES-encrypted under the
 * key the app shares (DESUtils). A packet's diamonds are split at sending into num random shares
 * of at least one diamond; each user opens one share. Seed: seed/redpackage.json {"seed": n}, the
 * seed of the split's random numbers. Types: 1 room lucky, 2 all-mic lucky, 3 room gift, 4 all-mic
 * gift.
 */
final class RedPackageRoutes implements Routes {

    static final int RED_LIMIT = 1601;
    static final int RED_OPENED = 1602;
    static final int RED_EMPTY = 1603;
    static final int NO_SUCH_RED = 1604;

    private static final String DES_KEY = "yinyou01";

    private final List<Routes> areas;
    private final Map<String, JsonObject> packets = new HashMap<>();
    private Random random;
    private long nextId = 1;

    /** areas: the server's areas, for the wallets, the users, the passwords and the config. */
    RedPackageRoutes(List<Routes> areas) {
        this.areas = areas;
    }

    @Override
    public String seedName() {
        return "redpackage";
    }

    @Override
    public void seed(JsonObject seed) {
        packets.clear();
        nextId = 1;
        random = new Random(seed.get("seed").getAsLong());
    }

    @Override
    public void register(Router router) {
        router.post("/room/redEnvelope/send", this::send);
        router.post("/room/redEnvelope/open", this::open);
        router.get("/room/redEnvelope/records", request -> packet(request.string("redEnvelopeId")).get("records").deepCopy());
    }

    private <T extends Routes> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type.getSimpleName());
    }

    private JsonObject packet(String id) {
        JsonObject packet = packets.get(id);
        if (packet == null) {
            throw new ApiError(NO_SUCH_RED, "红包不存在");
        }
        return packet;
    }

    private Object send(Request request) {
        long uid = request.uid();
        int gold = request.intParam("goldNum");
        int num = request.intParam("num");
        int type = request.intParam("type");
        long roomUid = request.longParam("roomUid");
        if (type < 1 || type > 4) {
            throw new ApiError(ApiError.BAD_INPUT, "参数错误: type");
        }
        boolean allMic = type == 2 || type == 4;
        String prefix = allMic ? "server" : "room";
        JsonObject config = area(StartRoutes.class).init.getAsJsonObject("redEnvelopeConfig");
        int minAmount = config.get(prefix + "RedEnvelopeMinAmount").getAsInt();
        int maxAmount = config.get(prefix + "RedEnvelopeMaxAmount").getAsInt();
        int minNum = config.get(prefix + "RedEnvelopeMinNum").getAsInt();
        int maxNum = config.get(prefix + "RedEnvelopeMaxNum").getAsInt();
        if (num < minNum || num > maxNum) {
            throw new ApiError(RED_LIMIT, "红包数量不能小于" + minNum + "或大于" + maxNum + "!");
        }
        if (gold < minAmount || gold > maxAmount || gold % (allMic ? 100 : 10) != 0 || gold < num) {
            throw new ApiError(RED_LIMIT, "钻石数量不能小于" + minAmount + "或大于" + maxAmount + "!");
        }
        String password = area(PayRoutes.class).payPasswords.get(uid);
        if (password == null) {
            throw new ApiError(PayRoutes.PASSWORD_NOT_SET, "请先设置支付密码");
        }
        if (!encrypt(password).equals(request.string("password"))) {
            throw new ApiError(PayRoutes.PASSWORD_WRONG, "支付密码错误");
        }
        JsonObject wallet = area(GiftRoutes.class).wallet(uid);
        double diamonds = wallet.get("diamondNum").getAsDouble();
        if (diamonds < gold) {
            throw new ApiError(GiftRoutes.BALANCE_LOW, "余额不足");
        }
        wallet.addProperty("diamondNum", diamonds - gold);
        wallet.addProperty("canGiveGoldNum", Math.min(wallet.get("canGiveGoldNum").getAsDouble(), diamonds - gold));

        // num - 1 distinct cut points in 1..gold-1 split gold into num shares of at least 1
        List<Integer> cuts = new ArrayList<>();
        while (cuts.size() < num - 1) {
            int cut = 1 + random.nextInt(gold - 1);
            if (!cuts.contains(cut)) {
                cuts.add(cut);
            }
        }
        cuts.sort(null);
        JsonArray shares = new JsonArray();
        int last = 0;
        for (int cut : cuts) {
            shares.add(cut - last);
            last = cut;
        }
        shares.add(gold - last);

        String id = String.valueOf(nextId++);
        JsonObject packet = new JsonObject();
        packet.addProperty("uid", uid);
        packet.addProperty("roomUid", roomUid);
        packet.addProperty("type", type);
        packet.addProperty("text", request.optString("text"));
        packet.add("shares", shares);
        packet.add("records", new JsonArray());
        packets.put(id, packet);
        notice(id, uid, roomUid, request.optString("text"), allMic);
        return id;
    }

    /**
     * The packet is announced in its room (attachment 23, second 231: RedPackageNotifyInfo), and a
     * packet for all rooms to every signed-in user (second 232), and to every other user as a
     * one-to-one message from the sender.
     */
    private void notice(String id, long uid, long roomUid, String text, boolean allMic) {
        JsonObject room = area(RoomRoutes.class).rooms.get(roomUid);
        JsonObject user = area(UserRoutes.class).find(uid);
        if (room == null) {
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("redEnvelopeId", id);
        info.addProperty("roomUid", roomUid);
        info.add("roomTitle", room.get("title"));
        info.add("sendUserNick", user.get("nick"));
        info.add("sendUserAvatar", user.get("avatar"));
        info.addProperty("redEnvelopeMessage", text);
        Notices notices = area(RoomRoutes.class).notices();
        notices.toRoom(room.get("roomId").getAsLong(), user, user.get("nick").getAsString() + " 发了一个红包",
                Notices.attach(23, 231, info));
        if (allMic) {
            notices.toAll(uid, Notices.attach(23, 232, info));
            for (long other : area(UserRoutes.class).users.keySet()) {
                if (other != uid) {
                    notices.message(other, uid, Notices.attach(23, 232, info));
                }
            }
        }
    }

    /** The caller opens the next share of a packet; the reply is the diamonds it gave. */
    private Object open(Request request) {
        long uid = request.uid();
        JsonObject packet = packet(request.string("redEnvelopeId"));
        JsonArray records = packet.getAsJsonArray("records");
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getAsJsonObject().getAsJsonObject("userVO").get("uid").getAsLong() == uid) {
                throw new ApiError(RED_OPENED, "你已经抢过这个红包了");
            }
        }
        JsonArray shares = packet.getAsJsonArray("shares");
        if (shares.size() == 0) {
            throw new ApiError(RED_EMPTY, "手慢了，红包已抢完");
        }
        int amount = shares.remove(0).getAsInt();
        JsonObject wallet = area(GiftRoutes.class).wallet(uid);
        wallet.addProperty("diamondNum", wallet.get("diamondNum").getAsDouble() + amount);

        JsonObject user = area(UserRoutes.class).users.get(uid);
        JsonObject userVO = new JsonObject();
        userVO.addProperty("uid", uid);
        userVO.add("nick", user == null ? null : user.get("nick"));
        userVO.add("avatar", user == null ? null : user.get("avatar"));
        JsonObject record = new JsonObject();
        record.add("userVO", userVO);
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("amount", amount + ".0");
        record.add("redEnvelopeGiftItemVOs", new JsonArray());
        records.add(record);
        return String.valueOf(amount);
    }

    /** The payment password as the app sends it (DESUtils.DESAndBase64). */
    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
