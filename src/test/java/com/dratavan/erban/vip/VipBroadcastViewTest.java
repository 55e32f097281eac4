/*
 * Checks the room horn bar under a virtual clock. The RxJava computation scheduler is swapped for
 * a TestScheduler, so the bar's timers move only when the test moves the clock. The test makes
 * 10002 a member as well, enters room 10003, and sends one horn through the dialog as 10001 and
 * one through the server as the other account. It then steps time in 5 s jumps to check the order
 * of the horns, the nick shown and the bar hiding. A subscriber on RxBus records the uid each tap
 * asks a user card for.
 */
package com.dratavan.erban.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The horn bar in a room: a horn shouted through VipBroadcastDialog, or by another member, reaches
 * the room's members; one shows every 5 s, the bar hides once none is left, a tap asks for the
 * user card.
 */
@RunWith(RobolectricTestRunner.class)
public class VipBroadcastViewTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /** The bar's and the dialog's timers run on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void clock() {
        // Installed before the room is entered, so every timer the bar and the dialog create uses
        // this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    @Test
    public void hornsShowInTurnThenTheBarHides() throws Exception {
        JsonObject vip = ServerRule.seed("vip");
        // deepCopy gives 10002 the same membership data without sharing the JsonObject held under
        // 10001.
        vip.getAsJsonObject("members").add("10002", vip.getAsJsonObject("members").getAsJsonObject("10001").deepCopy());
        ServerRule.reseed("vip", vip);
        AVRoomActivity room = Rooms.enter(10003);
        VipBroadcastView bar = Rooms.findView(room.getWindow().getDecorView(), VipBroadcastView.class);
        assertNotNull(bar);
        List<String> asked = new ArrayList<>();
        RxBus.get().toObservable(ShowUserInfoDialogEvent.class).subscribe(event -> asked.add(event.getUid()));
        TextView text = bar.findViewById(R.id.marquee_text);

        VipBroadcastDialog dialog = VipBroadcastDialog.newInstance();
        dialog.show(room);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.editContent.setText("第一条");
        dialog.binding.ivSend.performClick();
        // The dialog closing marks the end of the first send.
        VipTest.waitUntil(() -> dialog.getDialog() == null);
        String other = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        // Shouts as the other account straight through the server, standing in for another member
        // of the room.
        ServerRule.call("GET", "vip/sendRoomHorn", other, "roomUid", "10003", "content", "第二条");
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the tasks due at the current virtual time without moving it, which puts the first
        // horn on the bar.
        clock.triggerActions();

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("第一条", text.getText().toString());
        bar.findViewById(R.id.ll_root).performClick();
        // Tapping the bar while the first horn shows asks for the card of that horn's sender,
        // 10001.
        assertEquals("10001", asked.get(0));

        // One 5 s step brings up the second horn and its sender's nick.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("第二条", text.getText().toString());
        assertEquals("阿杰:", ((TextView) bar.findViewById(R.id.tv_nick)).getText().toString());
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // After the next 5 s no horn is left; letting 300 ms of main-looper time pass runs the
        // posted hide before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
