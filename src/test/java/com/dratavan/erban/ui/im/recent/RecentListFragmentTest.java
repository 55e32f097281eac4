/*
 * Drives the launcher's fourth tab, the recent-conversations list, from empty to a conversation
 * started by user 10002. The conversation comes either from a local text message or from server
 * calls made with 10002's ticket, one giving a car and one sending a red packet. messagesTab opens
 * the tab, openNewestChat checks the top row and follows its tap into the chat, and
 * theOtherWithDiamonds reseeds the wallet so the paid calls succeed. The last test polls the strip
 * of followed users who are in a room and follows a tap into that room.
 */
package com.dratavan.erban.ui.im.recent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.decoration.view.MyDecorationActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.xchat_android_library.utils.encrypt.DESUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The 消息 tab: conversations another user starts (also the server's car and red-packet messages), their unread counts, opening one. */
@RunWith(RobolectricTestRunner.class)
public class RecentListFragmentTest {

    /**
     * Shared by every test in the class, while the per-test rule wraps each test separately.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /** The launcher with its 消息 tab shown. */
    private static MainActivity messagesTab() {
        // setup runs the launcher through create, start and resume before its tabs are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        // Child index 3 is the fourth tab, so this depends on the order of the children in
        // main_tabs.
        tabs.getChildAt(3).performClick();
        // Lets the tab's fragment attach and run its first load before the caller looks up its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The newest conversation, one unread message from 阿杰 (10002) showing as content: its row
     * opens the chat with him, made here.
     */
    private static NimP2PMessageActivity openNewestChat(MainActivity activity, String content) throws InterruptedException {
        // Lets any conversation change that arrived after the tab opened reach the adapter first.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recent_container).findViewById(R.id.recycler_view);
        // Robolectric does no layout pass of its own here, so the list is measured and laid out at
        // 1080x1920. Without it, no view holder would exist for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿杰", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The unread badge shows 1 for the single message sent in each test.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());

        // a tap a while after the last one (the list drops taps less than 800 ms apart)
        Thread.sleep(800);
        // The sleep above keeps this tap from falling inside the list's 800 ms window after an
        // earlier tap.
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The tap may record other starts before the chat, so starts are skipped until the chat
        // intent appears. If it never appears, the loop ends at null and the next line fails.
        while (chat != null && !NimP2PMessageActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("10002", chat.getStringExtra("account"));
        // The start is only recorded, so the chat is built from that intent by hand and the looper
        // is idled to load its messages.
        NimP2PMessageActivity opened = Robolectric.buildActivity(NimP2PMessageActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** 阿杰 (10002) signed in on the server with diamonds to spend; his ticket. */
    private static String theOtherWithDiamonds() throws Exception {
        // Takes the gift seed as JSON, gives 10002 a wallet of 5000 diamonds, and writes it back
        // before signing in, so the paid calls below find the balance.
        JsonObject gifts = ServerRule.seed("gift");
        gifts.getAsJsonObject("wallets").getAsJsonObject("10002").addProperty("diamondNum", 5000);
        ServerRule.reseed("gift", gifts);
        // The returned ticket is what the caller passes to ServerRule.call to act as this user.
        return ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
    }

    @Test
    public void messagesTabListsConversationsAndOpensTheChat() throws InterruptedException {
        MainActivity activity = messagesTab();
        RecyclerView list = activity.findViewById(R.id.recent_container).findViewById(R.id.recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // An empty adapter shows the adapter's empty view with this text.
        assertEquals(0, adapter.getData().size());
        assertEquals("还没有消息", ((TextView) adapter.getEmptyView().findViewById(R.id.tv_empty)).getText().toString());

        // A plain text message, so the list row shows its text itself rather than a custom
        // summary.
        NIMClient.getService(MsgService.class).sendMessage(new MessageBuilder.Message("10002", "10001",
                SessionTypeEnum.P2P, MsgTypeEnum.text, "你好", null), false);
        openNewestChat(activity, "你好");
    }

    /** A car 阿杰 gives me reaches 消息 as his message, whose tap opens my decorations on the car tab. */
    @Test
    public void aCarGivenToMeShowsInMessagesAndOpensMyCars() throws Exception {
        MainActivity activity = messagesTab();
        // Gives item 3 with dressType 1 to 10001, acting as 10002. The resulting message is a
        // custom one.
        ServerRule.call("POST", "dress/shop/give", theOtherWithDiamonds(), "dressType", "1", "id", "3", "targetUid", "10001");

        // In the list, custom messages show the msg_custom_content string rather than their own
        // text.
        NimP2PMessageActivity chat = openNewestChat(activity, activity.getString(R.string.msg_custom_content));
        View notice = ((LinearLayout) chat.findViewById(R.id.ll_messages)).getChildAt(0);
        assertEquals("阿杰 赠送给你座驾「跑车」，点击查看>", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());
        notice.performClick();
        Intent decorations = shadowOf(chat).getNextStartedActivity();
        assertEquals(MyDecorationActivity.class.getName(), decorations.getComponent().getClassName());
        assertEquals(1, decorations.getIntExtra("position", 0));
    }

    /** An all-rooms red packet 阿杰 sends reaches me in no room as his message, whose tap leads into its room. */
    @Test
    public void anAllRoomsRedPacketReachesMeInNoRoomAndLeadsToItsRoom() throws Exception {
        MainActivity activity = messagesTab();
        // Sends a type 2 packet of goldNum 1000 split as num 10, tied to room 10004. The password
        // passes through DESUtils.DESAndBase64 before it is sent.
        ServerRule.call("POST", "room/redEnvelope/send", theOtherWithDiamonds(), "goldNum", "1000", "num", "10", "type", "2",
                "roomUid", "10004", "text", "恭喜发财", "password", DESUtils.DESAndBase64("654321"));

        NimP2PMessageActivity chat = openNewestChat(activity, activity.getString(R.string.msg_custom_content));
        View packet = ((LinearLayout) chat.findViewById(R.id.ll_messages)).getChildAt(0);
        assertEquals("发出了一个全服红包", ((TextView) packet.findViewById(R.id.tv_all)).getText().toString());
        packet.performClick();
        Intent room = shadowOf(chat).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room to enter comes from the packet's roomUid 10004, even though 10001 is in no
        // room.
        assertEquals(10004L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    /** The strip above the conversations holds the follows now in a room; a tap enters that room. */
    @Test
    public void followsInARoomShowAndOpenTheirRoom() throws InterruptedException {
        // Opens the tab without an idle, because the polling loop below does the idling while the
        // strip fills.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        tabs.getChildAt(3).performClick();
        RecyclerView strip = activity.findViewById(R.id.rv_attention_online);
        // Idles and sleeps 10 ms up to 500 times, about 5 seconds in all, until the strip holds at
        // least two items. If it never does, the loop just ends and the checks below fail.
        for (int i = 0; i < 500 && strip.getAdapter().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 300);
        // Reads the last position rather than a fixed index, since the count may be two or more.
        View row = strip.findViewHolderForAdapterPosition(strip.getAdapter().getItemCount() - 1).itemView;
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("星星", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        // Skips any other starts the tap recorded until the room intent appears.
        while (room != null && !AVRoomActivity.class.getName().equals(room.getComponent().getClassName())) {
            room = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(10003L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }
}
