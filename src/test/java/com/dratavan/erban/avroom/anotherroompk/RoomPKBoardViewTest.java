/*
 * Checks RoomPKBoardView against a PK set up as running before each test. runningPk swaps the
 * computation scheduler for clock, adds rooms 10001 and 10002 and starts the PK, keeping its
 * ticket for later server calls. load then enters a room, attaches a new board to it through
 * Rooms.showBoard and returns the PK the room loaded. Gifts are sent before load so the board's
 * first data already holds them. leave clears the PK live data and releases the room after each
 * test.
 */
package com.dratavan.erban.avroom.anotherroompk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.FastClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

/** The PK board: a running PK between rooms 10001 (left) and 10002 (right), as the room loads it. */
@RunWith(RobolectricTestRunner.class)
public class RoomPKBoardViewTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /** The board's one-second ticker runs on the computation scheduler. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * The ticket from Rooms.runningPk, used below to end the PK and to query its round.
     */
    private String ownTicket;
    /**
     * Set by load; host and board stay null in a test until load runs.
     */
    private AVRoomActivity host;
    private RoomPKBoardView board;

    @Before
    public void runningPk() throws Exception {
        // Must come before anything creates a computation timer, or that timer would run on the
        // real scheduler instead of clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Rooms.add(0, (room, uid) -> room.addProperty("title", "房间" + uid), 10001, 10002);
        // With "10", the countdown starts at 10:00, as the first test expects.
        ownTicket = Rooms.runningPk("10");
    }

    @After
    public void leave() {
        // The PK value is cleared first, so no running PK is left on the shared live data for the
        // next test.
        AvRoomDataManager.get().roomPkLiveData.setValue(null);
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    private RoomPkBean load() {
        return load(10001);
    }

    /** Enters the room (it loads the room's PK) and puts the board on it; returns the PK. */
    private RoomPkBean load(long roomUid) {
        host = Rooms.enter(roomUid);
        board = new RoomPKBoardView(host);
        Rooms.showBoard(host, board, clock);
        return AvRoomDataManager.get().roomPkLiveData.getValue();
    }

    /**
     * Both ids must exist on the board, or findViewById returns null and this throws.
     */
    private String text(int rankId, int valueId) {
        return ((TextView) board.findViewById(rankId).findViewById(valueId)).getText().toString();
    }

    @Test
    public void giftsToEachOwnerMoveTheScoresTheSplitAndTheRanks() throws Exception {
        // These two sends give the expected scores: 30 on the left for room 10001 and 100 on the
        // right for room 10002.
        Rooms.sendGift(1, 3, 10001);
        Rooms.sendGift(2, 1, 10002);
        load();

        assertEquals("房间10001", ((TextView) board.findViewById(R.id.tv_room_name_left)).getText().toString());
        assertEquals("30", ((TextView) board.findViewById(R.id.tv_score_left)).getText().toString());
        assertEquals("100", ((TextView) board.findViewById(R.id.tv_score_right)).getText().toString());
        // The bar shows the left share of the total: 30 of 130 is about 23.08 percent, shown as
        // 23.
        assertEquals(23, ((ProgressBar) board.findViewById(R.id.pb_score)).getProgress());
        assertEquals("30", text(R.id.left_cr_rank, R.id.tv_value_1));
        assertEquals("100", text(R.id.right_as_rank, R.id.tv_value_1));
        // Each side has a single giver, so the second rank slot is hidden.
        assertEquals(View.GONE, board.findViewById(R.id.left_cs_rank).findViewById(R.id.tv_value_2).getVisibility());
        String time = ((TextView) board.findViewById(R.id.tv_time)).getText().toString();
        // The clock has not moved, so the countdown lies between 09:00 and 10:00; the first
        // argument shows the actual text on failure.
        assertTrue(time, time.matches("(09:[0-5]\\d|10:00)"));
        assertEquals(View.GONE, board.findViewById(R.id.tv_end_hint).getVisibility());
    }

    @Test
    public void theAvatarsOpenTheUserCardAndTheArrowTheOtherRoom() throws Exception {
        Rooms.sendGift(2, 1, 10002);
        load();
        // Subscribed after load, so only the taps below are counted.
        TestSubscriber<ShowUserInfoDialogEvent> cards = RxBus.get().toObservable(ShowUserInfoDialogEvent.class).test();

        // Of these four taps, only two may open cards: the right owner 10002 and the first
        // right-rank entry 10001. The empty second rank slot opens none, and the arrow starts the
        // other room instead.
        board.findViewById(R.id.iv_avatar_right).performClick();
        board.findViewById(R.id.right_as_rank).findViewById(R.id.iv_avatar_1).performClick();
        board.findViewById(R.id.right_as_rank).findViewById(R.id.iv_avatar_2).performClick();
        board.findViewById(R.id.iv_enter_right_room).performClick();

        cards.assertValueCount(2);
        assertEquals("10002", cards.values().get(0).getUid());
        assertEquals("10001", cards.values().get(1).getUid());
        Intent room = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10002L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void inTheChallengedRoomItsOwnSideIsOnTheLeftAndTheArrowOpensTheChallenger() {
        Rooms.sendGift(1, 3, 10001);
        // Seen from room 10002, the board puts that room on the left. The gift to 10001 shows on
        // the right, and the split is 0 of 30, so the progress is 0.
        load(10002);
        board.findViewById(R.id.iv_enter_right_room).performClick();

        assertEquals("房间10002", ((TextView) board.findViewById(R.id.tv_room_name_left)).getText().toString());
        assertEquals("0", ((TextView) board.findViewById(R.id.tv_score_left)).getText().toString());
        assertEquals("30", ((TextView) board.findViewById(R.id.tv_score_right)).getText().toString());
        assertEquals(0, ((ProgressBar) board.findViewById(R.id.pb_score)).getProgress());
        assertEquals(10001L, Shadows.shadowOf(host).getNextStartedActivity().getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void whenTheTimeIsUpTheBoardSaysSoAndTheResultShowsTheServersWinner() throws Exception {
        Rooms.sendGift(2, 1, 10002);
        load();
        // Marks the PK's time as passed, using its ticket.
        Rooms.pkTimeUp(ownTicket);

        // The next look at the round ends it: the server's end notice reaches the room through the IM (event 75).
        ServerRule.call("POST", "crossroompkround/getCrossPkData", ownTicket, "roomUid", "10001");
        ShadowLooper.idleMainLooper();
        // One tick lets the board's ticker notice the end and swap the timer for the end hint.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, board.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_end_hint).getVisibility());
        RoomPkFinishDialog dialog = Rooms.find(host.getSupportFragmentManager(), RoomPkFinishDialog.class);
        // The right side wins with 100 against 0: the blue win mark shows and the red one hides.
        // The background is the failed one, because the viewing room, 10001, lost.
        assertEquals(View.GONE, dialog.binding.ivRedWin.getVisibility());
        assertEquals(View.VISIBLE, dialog.binding.ivBlueWin.getVisibility());
        assertEquals("100", dialog.binding.tvValueBlue.getText().toString());
        assertEquals(R.drawable.bg_room_pk_finish_failed, Shadows.shadowOf(dialog.binding.viewBg.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theArrowFoldsTheRanksAndATapWithinASecondIsIgnored() throws Exception {
        // FastClickUtil keeps its last click time in a static field. Resetting it to 0 stops a
        // click from an earlier test making the first tap here count as too fast.
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        load();
        View group = board.findViewById(R.id.group_rank);

        // The first tap folds the ranks. The second comes within a second, so it is dropped and
        // the ranks stay hidden instead of opening again.
        board.findViewById(R.id.iv_expand).performClick();
        assertEquals(View.GONE, group.getVisibility());
        board.findViewById(R.id.iv_expand).performClick();
        assertEquals(View.GONE, group.getVisibility());
    }

    @Test
    public void theHelpIconShowsTheRulesUnderIt() {
        load();
        board.findViewById(R.id.iv_help).performClick();

        // The application's shadow records the last PopupWindow shown, which is how the rules
        // popup is found.
        PopupWindow help = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        assertEquals(host.getString(R.string.pk_cross_room_rule), ((TextView) help.getContentView()).getText().toString());
    }
}
