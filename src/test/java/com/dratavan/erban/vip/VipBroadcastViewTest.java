package com.dratavan.erban.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.im.custom.bean.VipMessageAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VipMessageInfo;
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent;
import com.dratavan.xchat_android_core.vip.VipBroadcastMsgEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The horn bar in a room: one horn per 5 s, hidden once the queue is empty, a tap asks for the user card (V5). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipBroadcastViewTest {

    private static ChatRoomMessage horn(long uid, String nick, String content) {
        VipMessageInfo info = new VipMessageInfo(uid, nick, "", "", content);
        return new ChatRoomMessage("1", MsgTypeEnum.custom, String.valueOf(uid), null, new VipMessageAttachment(info));
    }

    @Test
    public void hornsShowInTurnThenTheBarHides() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipBroadcastView view = new VipBroadcastView(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(view);
        List<String> asked = new ArrayList<>();
        RxBus.get().toObservable(ShowUserInfoDialogEvent.class).subscribe(event -> asked.add(event.getUid()));
        TextView text = view.findViewById(R.id.marquee_text);

        EventBus.getDefault().post(new VipBroadcastMsgEvent(horn(10002, "阿杰", "第一条")));
        EventBus.getDefault().post(new VipBroadcastMsgEvent(horn(10003, "星星", "第二条")));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "第一条".equals(text.getText().toString()));
        view.findViewById(R.id.ll_root).performClick();
        assertEquals("10002", asked.get(0));

        waitFor(() -> "第二条".equals(text.getText().toString()));
        assertEquals("星星:", ((TextView) view.findViewById(R.id.tv_nick)).getText().toString());
        waitFor(() -> view.getVisibility() == View.GONE);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
