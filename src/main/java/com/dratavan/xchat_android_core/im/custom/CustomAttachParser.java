package com.dratavan.xchat_android_core.im.custom;

import com.dratavan.xchat_android_core.fansteam.FansTeamMsgInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FansTeamMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.home.event.VisitorUnreadCountEvent;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPKAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.im.custom.bean.VipMessageAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VipMessageInfo;
import com.dratavan.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.dratavan.xchat_android_core.relation.cp.CpInviteMessage;
import com.dratavan.xchat_android_core.vip.VipInfo;
import com.dratavan.xchat_android_core.vip.VipUpgradeEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads the attachments the server sends, {first, second, data}, into the app's attachments:
 * first 3 a gift sent in the room (second 31 to one receiver, 32 to several), 20 a room-info notice
 * (second 204 the public screen was cleaned, 205 a notice shown on it), 31 a room PK (second the
 * room event, data the round), 23 a red packet (second 231 in the room, 232 for all rooms), 25 a
 * VIP horn, 26 the user's VIP level rose (data the new level), 33 a CP invite to the user, 40
 * the user's unread visits, 84 a fans-team change (second the room event), 15 a car notice
 * (second 151 a car was given to the user, data its text "msg").
 * Others are null.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final int GIFT = 3;
    public static final int GIFT_ONE = 31;
    public static final int ROOM_INFO = 20;
    public static final int ROOM_INFO_SCREEN_CLEANED = 204;
    public static final int ROOM_PK = 31;
    public static final int VIP_HORN = 25;
    public static final int RED_PACKAGE = 23;
    public static final int VIP_UPGRADE = 26;
    public static final int CP_INVITE = 33;
    public static final int VISITORS = 40;
    public static final int FANS_TEAM = 84;
    public static final int CAR = 15;

    private final Gson gson = new Gson();

    @Override
    public MsgAttachment parse(String attach) {
        JsonObject json = JsonParser.parseString(attach).getAsJsonObject();
        int second = json.get("second").getAsInt();
        JsonElement data = json.get("data");
        switch (json.get("first").getAsInt()) {
            case GIFT:
                return second == GIFT_ONE ? new GiftAttachment(gson.fromJson(data, GiftReceiveInfo.class), null)
                        : new GiftAttachment(null, gson.fromJson(data, MultiGiftReceiveInfo.class));
            case ROOM_INFO:
                return new RoomInfoAttachment(ROOM_INFO, second);
            case ROOM_PK:
                return new RoomPKAttachment(second, gson.fromJson(data, RoomPkBean.class));
            case RED_PACKAGE:
                RedPackageAttachment redPackage = new RedPackageAttachment();
                redPackage.setRedPackageNotifyInfo(gson.fromJson(data, RedPackageNotifyInfo.class));
                return redPackage;
            case VIP_HORN:
                return new VipMessageAttachment(gson.fromJson(data, VipMessageInfo.class));
            case VIP_UPGRADE:
                return new NoticeAttachment(new VipUpgradeEvent(gson.fromJson(data, VipInfo.class)));
            case CP_INVITE:
                return new NoticeAttachment(gson.fromJson(data, CpInviteMessage.class));
            case VISITORS:
                return new NoticeAttachment(new VisitorUnreadCountEvent(data.getAsJsonObject().get("visitNum").getAsInt()));
            case FANS_TEAM:
                return new FansTeamMsgAttachment(second, gson.fromJson(data, FansTeamMsgInfo.class));
            case CAR:
                return new CarAttachment(second, data.getAsJsonObject().get("msg").getAsString());
            default:
                return null;
        }
    }
}
