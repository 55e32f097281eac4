/*
 * Tests the single-room PK board that sits on room 10001 (the app's user) in a PK against 10002,
 * with gifts and time-up sent to the test server before the room is entered, so the board loads
 * that state on entry. A TestScheduler stands in for RxJava's computation scheduler, so countdowns
 * and auto-close move only when the test advances the clock. tapPkItem reaches the PK entry
 * through the room's operations grid, and the outcome is then checked both in the UI and through
 * direct server calls made with the owner's ticket.
 */
package com.dratavan.erban.avroom.singleroompk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.dialog.RoomOperationDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The single-room PK board and its end: the owner of single room 10001 (the app's user) in a single-room PK against
 * single room 10002, on a board as the single room shows it and the operations grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleRoomPKBoardViewTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Frozen virtual time for every computation-scheduler timer that the board and the result
     * dialog start.
     */
    private final TestScheduler clock = new TestScheduler();
    private String ownTicket;
    private SingleRoomPKBoardView board;

    @Before
    public void runningPk() throws Exception {
        // Must be installed before anything subscribes on the computation scheduler, so it runs
        // before the room is entered.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Sets the type property to 6 on rooms 10001 and 10002 before the PK is created between
        // them.
        Rooms.add(0, (room, uid) -> room.addProperty("type", 6), 10001, 10002);
        // Starts a running PK on the server with these parameters and keeps the owner's ticket for
        // later calls.
        ownTicket = Rooms.runningPk("5", "pkType", "2");
    }

    @After
    public void leave() {
        // Clears the PK live data first, so no PK value stays in the singleton for the next test.
        AvRoomDataManager.get().roomPkLiveData.setValue(null);
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /** Enters the owner's room (it loads the room's PK) and puts the board on it. */
    private AVRoomActivity enter() {
        AVRoomActivity activity = Rooms.enter(10001);
        board = new SingleRoomPKBoardView(activity);
        // Attaches the board to the activity and hands it the test clock.
        Rooms.showBoard(activity, board, clock);
        return activity;
    }

    /** Opens the room's operations grid and taps the single-room PK item; returns its name. */
    private static String tapPkItem(AVRoomActivity activity) {
        RoomOperationDialog dialog = new RoomOperationDialog(activity);
        dialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = dialog.findViewById(R.id.rv_opt_list);
        // Looks through each grid position for a name containing "PK"; the holder lookup needs the
        // rows to have been laid out when the dialog was shown.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
            if (name.contains("PK")) {
                item.performClick();
                ShadowLooper.idleMainLooper();
                return name;
            }
        }
        // Fails the test if the grid has no PK item.
        throw new AssertionError("no PK item");
    }

    private String text(int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    @Test
    public void aGiftToTheChallengerMovesItsScoreAndRankWhileThePkRuns() throws Exception {
        // One gift toward 10002 before entering gives the right side a score of 100 and its MVP
        // marker, while the left stays at 0.
        Rooms.sendGift(2, 1, 10002);
        enter();

        assertEquals("0", text(R.id.tv_score_left));
        assertEquals("100", text(R.id.tv_score_right));
        assertEquals("100", ((TextView) board.findViewById(R.id.rank_view_right).findViewById(R.id.tv_value_1)).getText().toString());
        assertEquals(View.VISIBLE, board.findViewById(R.id.rank_view_right).findViewById(R.id.view_mvp).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.rank_view_left).findViewById(R.id.view_mvp).getVisibility());
        assertEquals("PK", text(R.id.tv_pk));
        // Real time passes on the server, so the pattern accepts any countdown from 04:00 up to
        // 05:00.
        assertTrue(text(R.id.tv_time), text(R.id.tv_time).matches("0(4:[0-5]\\d|5:00)"));
        assertEquals(View.GONE, board.findViewById(R.id.iv_pk_result).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.iv_find_him).getVisibility());
    }

    @Test
    public void theWinnerSeesTheResultAndEndsThePkFromTheOperationsGrid() throws Exception {
        // Gifting 10001 and then ending the PK time moves the board into the penalty phase, with a
        // 02:xx countdown.
        Rooms.sendGift(2, 1, 10001);
        Rooms.pkTimeUp(ownTicket);
        AVRoomActivity activity = enter();

        assertEquals("惩罚时间", text(R.id.tv_pk));
        assertTrue(text(R.id.tv_time), text(R.id.tv_time).matches("02:[0-5]\\d"));
        ImageView result = board.findViewById(R.id.iv_pk_result);
        assertEquals(R.drawable.single_room_pk_ic_result_failed, Shadows.shadowOf(result.getDrawable()).getCreatedFromResId());

        // For this side the grid item reads as ending the PK, and tapping it ends it with a
        // success toast.
        assertEquals("结束PK", tapPkItem(activity));
        assertEquals("结束PK成功!", ShadowToast.getTextOfLatestToast());
        // Ended within the penalty time: the server tells the room of a forced end.
        ShadowLooper.idleMainLooper();
        Rooms.find(activity.getSupportFragmentManager(), SingleRoomPkForceFinishDialog.class);
        // After the end, the server answers 7002 for this room's PK data, and the room mode type
        // goes back to 0.
        assertEquals(7002, ServerRule.call("POST", "crossroompkround/getCrossPkData", ownTicket, "roomUid", "10001")
                .get("code").getAsInt());
        assertEquals(0, AvRoomModel.get().requestRoomInfo("10001").blockingGet().getRoomModeType());
    }

    @Test
    public void theLoserIsNotOfferedTheEndDuringThePenaltyTime() throws Exception {
        Rooms.sendGift(2, 1, 10002);
        Rooms.pkTimeUp(ownTicket);
        AVRoomActivity activity = enter();

        assertEquals(R.drawable.single_room_pk_ic_result_win,
                Shadows.shadowOf(((ImageView) board.findViewById(R.id.iv_pk_result)).getDrawable()).getCreatedFromResId());
        // For this side the grid item stays on PK-in-progress and tapping it only toasts.
        assertEquals("主播PK中", tapPkItem(activity));
        assertEquals("正在和主播PK中...", ShadowToast.getTextOfLatestToast());
        // The server also refuses an end request for this round, answering 7001.
        String roundId = AvRoomDataManager.get().roomPkLiveData.getValue().getRoundId();
        assertEquals(7001, ServerRule.call("POST", "crossroompkround/endSingleRoomPk", ownTicket, "roundId", roundId)
                .get("code").getAsInt());
    }

    @Test
    public void theResultDialogShowsTheWinnerAndItsTopSenderAndClosesAfterFiveSeconds() throws Exception {
        Rooms.sendGift(2, 1, 10001);
        Rooms.pkTimeUp(ownTicket);
        enter();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is built from the PK value that the board loaded on entering.
        SingleRoomPkFinishDialog dialog = SingleRoomPkFinishDialog.Factory.newInstance(AvRoomDataManager.get().roomPkLiveData.getValue());
        dialog.show(host);
        ShadowLooper.idleMainLooper();

        // One 100-point gift leaves a single ranked sender, so the second rank group is hidden.
        assertEquals("100", dialog.binding.tvValueRed.getText().toString());
        assertEquals("PK值:100", dialog.binding.tvRankValue1.getText().toString());
        assertEquals(View.GONE, dialog.binding.groupRank2.getVisibility());
        assertEquals(R.drawable.single_room_pk_bg_finish_win,
                Shadows.shadowOf(dialog.binding.viewBg.getBackground()).getCreatedFromResId());
        // Advancing the test clock by five seconds fires the auto-close; the check accepts either
        // a dialog already released or one no longer showing.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void theRuleIconShowsTheServersRule() throws Exception {
        enter();
        // The rule text comes from the server and is shown in the latest dialog.
        board.findViewById(R.id.iv_rule).performClick();
        ShadowLooper.idleMainLooper();

        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("单人PK规则:\n1. "));
    }
}
