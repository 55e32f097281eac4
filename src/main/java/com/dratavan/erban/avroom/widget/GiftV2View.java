/*
 * Turns each gift, lucky-bag and magic event into one line of text. Each line is added as a white
 * TextView below the lines already showing, and removes itself after EFFECT_MILLIS. Gift names are
 * looked up in GiftModel by id, and multi-receiver events show only how many receivers there were.
 */
package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagGifts;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 * The room's gift and magic effects: each effect shows as a line over the room for a few seconds
 * (who gave which gift or magic, how many, to whom).
 */
public class GiftV2View extends LinearLayout {
    /**
     * How long each line stays, in milliseconds: a line added at time t is removed at about t +
     * 3000.
     */
    private static final long EFFECT_MILLIS = 3000;

    public GiftV2View(Context context) {
        this(context, null);
    }

    public GiftV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so effects that overlap in time stack one below another in the order they
        // arrived.
        setOrientation(VERTICAL);
    }

    public void showGiftEffect(GiftReceiveInfo info) {
        showEffect(info.getNick() + " 送给 " + info.getTargetNick() + " " + giftName(info.getGiftId()) + "×" + info.getGiftNum());
    }

    public void showMultiGiftEffect(MultiGiftReceiveInfo info) {
        showEffect(info.getNick() + " 送给 " + receivers(info.getTargetUids()) + " " + giftName(info.getGiftId()) + "×" + info.getGiftNum());
    }

    public void showGiftMultiEffect(GiftMultiReceiverInfo info) {
        // This event shows the sender's uid, where the two variants above show a nick.
        showEffect(info.getUid() + " 送给 " + receivers(info.getTargetUids()) + " " + giftName(info.getGiftId()) + "×" + info.getGiftNum());
    }

    public void showChatRoomGift(ChatRoomMessage message) {
        showEffect(message.getFromAccount() + " " + message.getContent());
    }

    public void showLuckyBagEffect(LuckyBagGifts gifts) {
        // Each opened gift's name is appended with a leading space, so gifts named A and B end the
        // line with " A B". A null list leaves just the label.
        StringBuilder opened = new StringBuilder();
        if (gifts.getGiftList() != null) {
            for (GiftInfo gift : gifts.getGiftList()) {
                opened.append(' ').append(gift.getGiftName());
            }
        }
        showEffect(gifts.getUid() + " 给 " + gifts.getTargetUid() + " 开出" + opened);
    }

    public void showMagicEffect(MagicReceivedInfo info) {
        showEffect(info.getUid() + " 对 " + info.getTargetUid() + " 施放魔法");
    }

    public void showMultiMagicEffect(MultiMagicReceivedInfo info) {
        showEffect(info.getUid() + " 对 " + receivers(info.getTargetUids()) + " 施放魔法");
    }

    /** Ends the effects still showing. */
    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).removeCallbacks(null);
        }
        removeAllViews();
    }

    private void showEffect(String text) {
        // A fresh view for each effect, so several effects can show at once, each on its own
        // timer.
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(0xFFFFFFFF);
        addView(line);
        // The removal is posted on the line itself, so each line leaves EFFECT_MILLIS after it was
        // added, whatever arrives in between.
        line.postDelayed(() -> removeView(line), EFFECT_MILLIS);
    }

    private static String giftName(int giftId) {
        GiftInfo gift = GiftModel.get().findGiftInfoById(giftId);
        // Ids that GiftModel does not know fall back to the id itself, e.g. 42 shows as "42".
        return gift == null ? String.valueOf(giftId) : gift.getGiftName();
    }

    private static String receivers(List<Long> uids) {
        // Only the count is shown: three uids give "3人", and a null list gives an empty string.
        return uids == null ? "" : uids.size() + "人";
    }
}
