package com.dratavan.erban.ui.im.recent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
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

/** The 消息 tab: conversations another user starts, their unread counts, opening one. */
@RunWith(RobolectricTestRunner.class)
public class RecentListFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void messagesTabListsConversationsAndOpensTheChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recent_container).findViewById(R.id.recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(0, adapter.getData().size());
        assertEquals("还没有消息", ((TextView) adapter.getEmptyView().findViewById(R.id.tv_empty)).getText().toString());

        NIMClient.getService(MsgService.class).sendMessage(new MessageBuilder.Message("10002", "10001",
                SessionTypeEnum.P2P, MsgTypeEnum.text, "你好", null), false);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿杰", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        while (chat != null && !NimP2PMessageActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("10002", chat.getStringExtra("account"));
    }

    /** The strip above the conversations holds the follows now in a room; a tap enters that room. */
    @Test
    public void followsInARoomShowAndOpenTheirRoom() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        tabs.getChildAt(3).performClick();
        RecyclerView strip = activity.findViewById(R.id.rv_attention_online);
        for (int i = 0; i < 500 && strip.getAdapter().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 300);
        android.view.View row = strip.findViewHolderForAdapterPosition(strip.getAdapter().getItemCount() - 1).itemView;
        assertEquals(android.view.View.VISIBLE, strip.getVisibility());
        assertEquals("星星", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        while (room != null && !AVRoomActivity.class.getName().equals(room.getComponent().getClassName())) {
            room = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(10003L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }
}
