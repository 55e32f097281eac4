/*
 * Puts one car notice, sent from 10002 to 10001, into the local store, opens the one-to-one chat
 * with 10002, and checks that the text row shows the notice and that a tap opens
 * MyDecorationActivity at position 1.
 */
package com.dratavan.erban.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.decoration.view.MyDecorationActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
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
import org.robolectric.RuntimeEnvironment;

/** A car notice another user sends me is shown by the text row; its tap opens my decorations on the car tab. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageRowTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void carRowOpensMyCars() {
        // A custom message with null text, so the row can only take its string from the
        // CarAttachment. The false second argument matches the way the other chat tests deliver
        // messages.
        NIMClient.getService(MsgService.class).sendMessage(new MessageBuilder.Message("10002", "10001",
                SessionTypeEnum.P2P, MsgTypeEnum.custom, null, new CarAttachment(151, "你获得了座驾 跑车")), false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class).putExtra("account", "10002");
        NimP2PMessageActivity activity = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        // Lets the chat load its stored messages into rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = activity.findViewById(R.id.ll_messages);
        // The row shows the string given to CarAttachment unchanged.
        assertEquals("你获得了座驾 跑车", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDecorationActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing position extra fails the check instead of
        // passing quietly.
        assertEquals(1, next.getIntExtra("position", 0));
    }
}
