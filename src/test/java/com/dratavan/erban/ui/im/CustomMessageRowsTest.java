/*
 * Puts three custom-attachment messages into the local chat store as if user 10002 had sent them
 * to 10001, then opens the one-to-one chat with 10002 and checks each row's text and where a tap
 * on it leads. The helper receive builds every message the same way. The test relies on the rows
 * appearing in the order the messages were received, and reads them by index. It takes the
 * recorded activity starts one at a time through next, so each tap must be followed by its check
 * before the next tap.
 */
package com.dratavan.erban.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.MatchAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.dratavan.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Custom messages another user sends me, shown in the chat by their registered rows, and their taps. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageRowsTest {

    /**
     * Applied once around the whole class, so every test here shares one instance, while the rule
     * below wraps each test separately.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Builds a P2P custom message from 10002 to 10001 with null text, so the attachment carries
     * all the content. It hands the message to sendMessage with false as the second argument, and
     * the chat then shows it as a message from 10002.
     */
    private static void receive(MsgAttachment attachment) {
        NIMClient.getService(MsgService.class).sendMessage(new MessageBuilder.Message("10002", "10001",
                SessionTypeEnum.P2P, MsgTypeEnum.custom, null, attachment), false);
    }

    @Test
    public void levelMatchAndRedPacketRowsOpenTheirPages() {
        receive(new LevelUpAttachment(241, "Lv.10"));
        MatchAttachment match = new MatchAttachment();
        match.setSecond(745);
        match.setContent("你报名的赛事开始了");
        receive(match);
        RedPackageNotifyInfo info = new RedPackageNotifyInfo();
        info.setRedEnvelopeId("r1");
        info.setRoomUid(10003);
        info.setSendUserNick("星星");
        RedPackageAttachment redPackage = new RedPackageAttachment();
        redPackage.setRedPackageNotifyInfo(info);
        receive(redPackage);

        // The account extra names the other side of the chat and matches the sender used in
        // receive, so all three rows belong to this conversation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class).putExtra("account", "10002");
        NimP2PMessageActivity activity = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup, such as turning stored messages into
        // rows, before any assert reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = activity.findViewById(R.id.ll_messages);
        // One row for each received attachment, and opening the chat leaves no unread count
        // behind.
        assertEquals(3, rows.getChildCount());
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        assertEquals("恭喜!您的等级已到达Lv.10", ((TextView) rows.getChildAt(0).findViewById(R.id.gift_name)).getText().toString());
        // The level-up row is tapped on its inner layout_container rather than on the row view
        // itself.
        rows.getChildAt(0).findViewById(R.id.layout_container).performClick();
        assertEquals(CommonWebViewActivity.class.getName(), next(activity).getComponent().getClassName());

        rows.getChildAt(1).performClick();
        Intent main = next(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getBooleanExtra defaults to false, so this fails if the gameTab extra is missing instead
        // of passing by default.
        assertTrue(main.getBooleanExtra("gameTab", false));

        assertEquals("点击进房领取>", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_tip)).getText().toString());
        rows.getChildAt(2).performClick();
        Intent room = next(activity);
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        // All three recorded starts have been taken by now, so null here shows the taps started
        // nothing more.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Returns the oldest activity start Robolectric recorded for the chat and removes it, so the
     * calls must come in the same order as the taps.
     */
    private static Intent next(NimP2PMessageActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
