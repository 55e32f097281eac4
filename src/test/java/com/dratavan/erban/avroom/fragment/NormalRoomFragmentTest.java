/*
 * Robolectric tests that enter a room through the room activity against a class-wide test server
 * and check the normal room screen: seats by room type, the entry icons, the mic queue, the vote
 * PK and the dating stages. Each test either uses a seeded room or changes the server seed before
 * entering, because the room loads its info while it is being entered. enter() stores the found
 * fragment, and view(), click() and the dialog helpers then read from it. Server replies arrive
 * asynchronously, so waitFor() polls them onto the main looper. After every test, leave() drops
 * the room state held by the AvRoomDataManager singleton.
 */
package com.dratavan.erban.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.adapter.CpMicAdapter;
import com.dratavan.erban.avroom.adapter.NormalMicAdapter;
import com.dratavan.erban.avroom.firstcharge.FirstChargeDialog;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.erban.shipantics.PullRadishActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.treasure_box.activity.TreasureBoxActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The normal, CP, queuing, vote-PK and dating room screen (NormalRoomFragment). */
@RunWith(RobolectricTestRunner.class)
public class NormalRoomFragmentTest {

    /**
     * A single server serves the whole class. Tests that need other rooms edit its seed with
     * reseed or Rooms.add instead of starting a new server.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * enter() sets this field, and view() reads it, so view() can only be called after enter() in
     * the same test.
     */
    private NormalRoomFragment fragment;

    @After
    public void leave() {
        // Clears the current room kept in the AvRoomDataManager singleton. The first test also
        // calls this directly so it can enter a second room.
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /** Adds a room owned by the user (10001) with the type and mode to the server. */
    private static void ownRoom(int type, int mode) throws Exception {
        // The lambda edits the new room's JSON as the user 10001 owns it. Every owned room starts
        // at blindDateState "1", which the dating test expects to show as 嘉宾交流.
        Rooms.add(0, (own, uid) -> {
            own.addProperty("type", type);
            own.addProperty("roomModeType", mode);
            own.addProperty("blindDateState", "1");
        }, 10001);
    }

    /** Enters the room from AVRoomActivity and gives its normal room screen. */
    private NormalRoomFragment enter(long roomUid) {
        // Rooms.enter starts the room activity for the uid, and Rooms.find picks
        // NormalRoomFragment out of its fragment manager.
        fragment = Rooms.find(Rooms.enter(roomUid).getSupportFragmentManager(), NormalRoomFragment.class);
        return fragment;
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as dialogs, toasts and
        // starts, so the next assertion can see it.
        ShadowLooper.idleMainLooper();
    }

    /** The view of the latest dialog that shows the text. */
    private static View dialogView(String text) {
        // Searches the latest dialog's whole window. It gives null when no TextView holds exactly
        // this text, and click(null) then fails with a NullPointerException.
        return byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View byText(View view, String text) {
        // The match covers the whole text, so a queue row has to be searched as "1. 小鱼", not "小鱼".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first, and the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm() {
        // Taps the OK button of whichever dialog opened last, which is the confirmation that each
        // start, cancel or next-step action raises.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with 50 ms between tries, about 5 s in all. Each try idles the
        // main looper so callbacks from server replies run; if the condition never holds, the
        // final assert fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aPartyRoomShowsAllItsSeatsAndACpRoomItsTwo() throws Exception {
        // Seeded room 10003 is a party room with nine seats, and its PK board is hidden.
        enter(10003);
        MicroView seats = (MicroView) view(R.id.micro_view);
        assertTrue(seats.getAdapter() instanceof NormalMicAdapter);
        assertEquals(9, seats.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.layout_pk_board).getVisibility());
        leave();

        // Type 5, mode 0 makes a CP room, which swaps in CpMicAdapter with just two seats.
        ownRoom(5, 0);
        enter(10001);
        seats = (MicroView) view(R.id.micro_view);
        assertTrue(seats.getAdapter() instanceof CpMicAdapter);
        assertEquals(2, seats.getAdapter().getItemCount());
    }

    @Test
    public void theRoomShowsItsBannerAndOpensTheFirstChargeOfferTheBoxAndTheRadishFromItsEntries() throws Exception {
        // a room whose box is open all day, for a user above the box's open level
        JsonObject seed = ServerRule.seed("room");
        seed.getAsJsonArray("rooms").get(0).getAsJsonObject().add("boxSwitchVo",
                JsonParser.parseString("{\"openBoxSwitch\":true,\"diamondBoxOpenTime\":\"00:00-00:00\"}"));
        // The reseed has to come before enter(), because the box settings are read while the room
        // loads.
        ServerRule.reseed("room", seed);
        enter(10003);
        // The banner and both entry icons only show after their data loads asynchronously, so the
        // test waits for them instead of asserting at once.
        waitFor(() -> view(R.id.banner).getVisibility() == View.VISIBLE);
        waitFor(() -> view(R.id.iv_first_charge_enter).getVisibility() == View.VISIBLE);
        waitFor(() -> view(R.id.iv_treasure_box).getVisibility() == View.VISIBLE);

        click(view(R.id.iv_first_charge_enter));
        // getNextStartedActivity removes the intent it returns, so each later call checks only the
        // start made by the click just before it.
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(FirstChargeDialog.class.getName(), started.getComponent().getClassName());
        click(view(R.id.iv_treasure_box));
        started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(TreasureBoxActivity.class.getName(), started.getComponent().getClassName());
        click(view(R.id.iv_radish_entrance));
        started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(PullRadishActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theMicQueueTakesTheUserAndLetsThemGoAfterConfirming() throws Exception {
        JsonObject seed = ServerRule.seed("room");
        // Mode 2 is the queuing room, which shows the queue button in the bottom bar.
        seed.getAsJsonArray("rooms").get(0).getAsJsonObject().addProperty("roomModeType", 2);
        ServerRule.reseed("room", seed);
        enter(10003);

        click(view(R.id.bottom_view).findViewById(R.id.tv_room_queue_mic));
        Dialog queue = ShadowDialog.getLatestDialog();
        click(dialogView("申请排麦"));
        // myIsInQueue turns true only after the server accepts the sign-up, so the test waits for
        // it before reading the list.
        waitFor(() -> AvRoomDataManager.get().myIsInQueue);
        assertTrue(byText(queue.getWindow().getDecorView(), "1. 小鱼") != null);

        click(byText(queue.getWindow().getDecorView(), "取消报名"));
        confirm();
        waitFor(() -> !AvRoomDataManager.get().myIsInQueue);
        // Signs in as a second account to read the queue straight from the server. The empty list
        // proves the cancel reached the server, not just the app's flag.
        String ticket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        assertEquals(0, ServerRule.call("GET", "room/queue/list", ticket, "roomUid", "10003")
                .getAsJsonObject("data").getAsJsonArray("queue").size());
    }

    @Test
    public void theOwnerStartsTheVotePkOnlyWhenBothTeamsSignedUp() throws Exception {
        // Type 3 with mode 3 is the owner's vote-PK room, whose board is visible as soon as the
        // room is entered.
        ownRoom(3, 3);
        enter(10001);
        assertEquals(View.VISIBLE, view(R.id.layout_pk_board).getVisibility());
        // The PK info has to load before tapping the queue button, or the tap has no PK to join.
        waitFor(() -> PkModel.get().getCurPkInfo() != null);

        click(view(R.id.btn_pk_queue));
        click(dialogView("报名红队"));
        waitFor(() -> AvRoomDataManager.get().myIsInQueue);

        click(view(R.id.btn_pk_start));
        confirm();
        // With only the red team filled, starting is refused by this toast and the PK does not
        // begin.
        waitFor(() -> "双方都有人报名才能开始PK".equals(ShadowToast.getTextOfLatestToast()));

        String ticket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        // The second account joins position 2, filling the blue side. The info text later reads
        // 红队1人 : 蓝队1人.
        ServerRule.call("POST", "room/pk/queue/join", ticket, "roomUid", "10001", "position", "2");
        click(view(R.id.btn_pk_start));
        confirm();
        waitFor(() -> PkModel.get().isFighting());
        assertEquals("PK已开始", ShadowToast.getTextOfLatestToast());

        click(view(R.id.btn_pk_queue));
        // While the PK runs, the queue button only shows a toast and opens nothing.
        assertEquals("PK已开始暂时无法排麦", ShadowToast.getTextOfLatestToast());
        click(view(R.id.btn_pk_info));
        assertTrue(dialogView("PK 进行中 红队1人 : 蓝队1人") != null);
    }

    @Test
    public void thePresiderMovesTheDatingRoomToItsNextStep() throws Exception {
        // Mode 1 is the dating room. Its next-step button stays hidden until the owner takes the
        // queue entry "-1".
        ownRoom(3, 1);
        enter(10001);
        assertEquals(View.GONE, view(R.id.tv_next_stage).getVisibility());
        // Puts the user into chat room 50001's queue under key "-1". Idling the looper lets the
        // room react and show the next-step button.
        NIMClient.getService(ChatRoomService.class).updateQueue("50001", "-1", "{\"account\":\"10001\",\"nick\":\"小鱼\"}");
        ShadowLooper.idleMainLooper();
        TextView next = (TextView) view(R.id.tv_next_stage);
        assertEquals(View.VISIBLE, next.getVisibility());
        // State "1" from ownRoom() shows as 嘉宾交流. After the confirmed step it becomes "2", which
        // shows as 心动选人, and the button turns to 公布心动>.
        assertEquals("嘉宾交流", ((TextView) view(R.id.tv_stage)).getText().toString());

        click(next);
        confirm();
        waitFor(() -> "2".equals(AvRoomDataManager.get().mCurrentRoomInfo.getBlindDateState()));
        waitFor(() -> "心动选人".equals(((TextView) view(R.id.tv_stage)).getText().toString()));
        assertEquals("公布心动>", next.getText().toString());
    }
}
