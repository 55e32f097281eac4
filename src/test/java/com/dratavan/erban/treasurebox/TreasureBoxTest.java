/*
 * Exercises the treasure box features against the stub server: the box page and its ranking, the
 * rule that hides the room entry, the honour box offered from a room, and the radish pulls. The
 * class rule starts and seeds the server once; the per-test rule gives each test a new
 * InitialModel and trampoline schedulers, so a subscribe() or a click's server call finishes
 * before the next line. Tests that need other data change a copy of an area's seed and reseed it
 * first; the per-test rule resets the server afterwards. Tests that touch the shared
 * AvRoomDataManager undo their change in finally blocks.
 */
package com.dratavan.erban.treasurebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.shipantics.PullRadishActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.treasure_box.activity.TreasureBoxActivity;
import com.dratavan.erban.treasure_box.activity.TreasureBoxHonourActivity;
import com.dratavan.erban.treasurebox.choose.ChooseTreasureBoxDialog;
import com.dratavan.erban.treasurebox.entry.TreasureBoxEntryHelper;
import com.dratavan.erban.ui.webview.DialogWebViewActivity;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.BoxSwitchVo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The treasure box: its page with today's ranking and the menu, the entry's visibility rules, and
 * the radish pulls (their result and help dialogs, a pull refused for too low a balance).
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureBoxTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Runs around each test; its after step destroys activities left open and resets the server's
     * data, so one test's reseed does not reach the next.
     */
    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void boxPageShowsTodaysRankingAndTheMenuSwitch() {
        // With trampoline schedulers both loads complete here, so the activity built next already
        // has the config and the current user.
        InitialModel.get().init(true).subscribe();
        UserModel.get().updateCurrentUserInfo().subscribe();
        TreasureBoxActivity box = Robolectric.buildActivity(TreasureBoxActivity.class).setup().get();

        RecyclerView ranking = box.findViewById(R.id.rv_ranking);
        // A RecyclerView creates its rows only during layout; without this pass getChildAt would
        // return null.
        layOut(ranking);
        assertEquals("阿杰", text(ranking, 0, R.id.tv_nick));
        // The amount is compared as the text the row shows, taken from the seeded ranking.
        assertEquals("1520", text(ranking, 0, R.id.tv_amount));
        assertEquals("星星", text(ranking, 1, R.id.tv_nick));
        assertEquals("小鱼", text(ranking, 2, R.id.tv_nick));

        box.findViewById(R.id.tv_more).performClick();
        // Tapping the switch in the menu dialog stores the box-message flag, read back through
        // DemoCache.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_box_msg_switch).performClick();
        assertTrue(DemoCache.readNeedBoxMsg());
    }

    @Test
    public void entryShowsFromTheOpenLevelWhileTheSwitchIsOn() {
        UserModel.get().updateCurrentUserInfo().subscribe();
        BoxSwitchVo boxSwitch = new BoxSwitchVo();
        boxSwitch.setOpenBoxSwitch(true);
        // The switch lives on the shared singleton, so the finally block puts null back for the
        // tests that follow.
        AvRoomDataManager.get().mBoxSwitchVo = boxSwitch;
        try {
            assertFalse(TreasureBoxEntryHelper.checkBoxEntryHidden().blockingGet());
            // The same object is mutated, so the next check sees the switch off without
            // reassigning the field.
            boxSwitch.setOpenBoxSwitch(false);
            assertTrue(TreasureBoxEntryHelper.checkBoxEntryHidden().blockingGet());
        } finally {
            AvRoomDataManager.get().mBoxSwitchVo = null;
        }
    }

    @Test
    public void theRoomsBoxOffersTheHonourBoxWithinItsHours() throws Exception {
        JsonObject seed = ServerRule.seed("room");
        JsonObject boxSwitch = new JsonObject();
        boxSwitch.addProperty("openBoxSwitch", true);
        boxSwitch.addProperty("diamondBoxOpenTime", "00:00-23:59");
        // Only the first seeded room gets the switch, with an opening window spanning nearly the
        // whole day.
        seed.getAsJsonArray("rooms").get(0).getAsJsonObject().add("boxSwitchVo", boxSwitch);
        ServerRule.reseed("room", seed);
        AVRoomActivity room = Rooms.enter(10003);
        try {
            room.findViewById(R.id.iv_treasure_box).performClick();
            // Idling runs the posted work that shows the choose dialog as a fragment.
            shadowOf(Looper.getMainLooper()).idle();
            // find also searches the child managers of added fragments and fails the test if the
            // dialog is not shown.
            Rooms.find(room.getSupportFragmentManager(), ChooseTreasureBoxDialog.class)
                    .requireView().findViewById(R.id.tv_honour_box).performClick();
            assertEquals(TreasureBoxHonourActivity.class.getName(),
                    shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Releases the entered room's data from the singleton so the next test does not start
            // inside a room.
            AvRoomDataManager.get().chatRoomDataRelease(true);
        }
    }

    @Test
    public void radishPullsShowTheirPrizesAndTooLowABalanceIsRefused() throws Exception {
        JsonObject gift = ServerRule.seed("gift");
        // Gives user 10001 a balance of 100, enough for one pull but not for ten.
        gift.getAsJsonObject("wallets").getAsJsonObject("10001").addProperty("diamondNum", 100);
        ServerRule.reseed("gift", gift);
        // As the room's radish entrance opens it (NormalRoomFragmentTest).
        PullRadishActivity radish = Robolectric.buildActivity(PullRadishActivity.class).setup().get();

        radish.findViewById(R.id.btn_pull_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog result = ShadowDialog.getLatestDialog();
        RecyclerView list = result.findViewById(R.id.recycler_view);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        layOut(list);
        // The prize is random, so any of the three gift names followed by a count of 1 or 2 is
        // accepted.
        assertTrue(text(list, 0, R.id.tv_gift_name).matches("(玫瑰|棒棒糖|皇冠)\\*[12]"));
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // Read from the server as user 10001: one pull took 20 of the 100, leaving 80, which is
        // short of what ten pulls need.
        assertEquals(80.0, ServerRule.call("GET", "purse/query", ticket, "uid", "10001")
                .getAsJsonObject("data").get("diamondNum").getAsDouble(), 0.001);

        radish.findViewById(R.id.btn_pull_ten).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The refusal opens no new dialog, so the latest one is still the first pull's result.
        assertSame(result, ShadowDialog.getLatestDialog());

        radish.findViewById(R.id.btn_radish_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The help dialog's detail button opens the radish rules page in a dialog-style web
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_detail).performClick();
        Intent web = shadowOf(radish).getNextStartedActivity();
        assertEquals(DialogWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UriProvider.getRadishKey(), web.getStringExtra("url"));
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row index is a child index, so it only reaches rows that layOut actually placed.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void layOut(RecyclerView view) {
        // A zero spec is UNSPECIFIED for both sides; the fixed 1080 by 1920 bounds then decide how
        // many rows get bound.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
    }
}
