/*
 * Drives the room operations grid through a real room screen under Robolectric, against the test
 * server and a fresh app state per test. Each check opens a new RoomOperationDialog with open(),
 * reads item labels with names(), and presses one with click(), which leaves the screen in a state
 * that the next open() shows through changed labels. Some actions go to the server and come back
 * asynchronously, so waitFor() polls the shared AvRoomDataManager singleton while pumping the main
 * looper. The server state is then read again through AvRoomModel, which confirms that the change
 * was stored and not only shown.
 */
package com.dratavan.erban.avroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.erban.avroom.fragment.BaseRoomFragment;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The room's operations grid, opened as BaseRoomFragment's "more" button opens it: what a
 * member and what the owner (10001, in a room of their own added to the seed) are offered, and
 * items doing their action or opening their page; the red-packet notice switch kept by the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOperationDialogTest {

    /**
     * One server serves the whole class; FreshStartRule resets app state before each test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * AvRoomDataManager is a singleton reached through get(), so room state set by one test, such
     * as the gift effect flag, would outlive it without this release.
     */
    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /** Adds a room of the user's own (10001) to the server, one that may open dating mode, and enters it. */
    private static AVRoomActivity enterOwnRoom() throws Exception {
        // Room 10001 is added to the seed on top of the rooms already there; the lambda fills in
        // its own fields before it is stored.
        Rooms.add(0, (own, uid) -> {
            own.addProperty("title", "我的房间");
            own.addProperty("canOpenBlindDate", true);
        }, 10001);
        return Rooms.enter(10001);
    }

    /**
     * Each call builds and shows a new dialog, so its labels reflect the room state at that
     * moment; the grids of earlier calls are not reused.
     */
    private static RecyclerView open(AVRoomActivity activity) {
        RoomOperationDialog dialog = new RoomOperationDialog(activity);
        dialog.show();
        // Idling lets the dialog's queued work bind the grid before its view is looked up.
        ShadowLooper.idleMainLooper();
        return dialog.findViewById(R.id.rv_opt_list);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads the label of every adapter position, so it assumes the grid has bound a holder for
        // each item.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void click(RecyclerView grid, String name) {
        // The item is found by its label's index, so this follows the label that open() currently
        // shows.
        grid.findViewHolderForAdapterPosition(names(grid).indexOf(name)).itemView.performClick();
        // Runs whatever the click posted to the main looper before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMemberGetsTheGiftEffectSwitchAndItWorks() {
        AVRoomActivity activity = Rooms.enter(10003);
        RecyclerView grid = open(activity);

        // The room's own setting (no animation effect in its data) is what the shell starts from.
        assertEquals(List.of("房间小喇叭", "开启礼物特效"), names(grid));
        click(grid, "开启礼物特效");
        // The click both turns effects on and marks the choice as the user's own.
        assertTrue(AvRoomDataManager.get().mIsNeedGiftEffect);
        assertTrue(AvRoomDataManager.get().haveSelfChange);
        // A new grid shows the opposite label in the same second slot.
        assertEquals("关闭礼物特效", names(open(activity)).get(1));
    }

    @Test
    public void theOwnerGetsTheRoomItemsThatActOrOpenTheirPages() throws Exception {
        AVRoomActivity activity = enterOwnRoom();

        List<String> names = names(open(activity));
        // The owner's grid is a superset of the member's, holding room-management items; the
        // super-admin item is absent for this user.
        assertTrue(names.containsAll(List.of("PK模式", "邀请粉丝", "房间设置", "关闭公屏", "清空公屏", "开启礼物值")));
        assertFalse(names.contains("超管管理"));

        click(open(activity), "房间设置");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomSettingActivity.class.getName(), started.getComponent().getClassName());

        click(open(activity), "开启礼物值");
        // The gift-value switch goes through the server, so the flag turns true only after the
        // reply lands on the main looper.
        waitFor(() -> AvRoomDataManager.get().isShowGiftValue());
        assertTrue(AvRoomModel.get().requestRoomInfo("10001").blockingGet().isShowGiftValue());
        // Reuses the index from the first list, which checks that the relabelled item keeps its
        // place in the grid.
        assertEquals("关闭礼物值", names(open(activity)).get(names.indexOf("开启礼物值")));
    }

    @Test
    public void theOwnerTurnsDatingModeOnAfterConfirmingAndOffAgain() throws Exception {
        AVRoomActivity activity = enterOwnRoom();
        MicroView seats = activity.findViewById(R.id.micro_view);

        click(open(activity), "相亲模式");
        // Dating mode asks for confirmation, and only the confirm button of the latest dialog
        // sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        // The server tells the room its new info through the IM: the screen takes the dating seats.
        waitFor(() -> AvRoomDataManager.get().isDatingMode());
        assertEquals("dating", seats.getAdapter().getModeKey());

        // While dating mode is on, the same item is labelled as in progress, and pressing it asks
        // to turn the mode off.
        click(open(activity), "相亲中...");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        waitFor(() -> AvRoomDataManager.get().mCurrentRoomInfo.getRoomModeType() == RoomInfo.ROOM_MODE_NORMAL);
        assertEquals("normal", seats.getAdapter().getModeKey());
        // Back in normal mode, the grid offers to start dating mode again.
        assertTrue(names(open(activity)).contains("相亲模式"));
    }

    @Test
    public void cleaningThePublicScreenEmptiesIt() throws Exception {
        AVRoomActivity activity = enterOwnRoom();
        // The message list is the first child of the message view container.
        RecyclerView screen = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.message_view)).getChildAt(0);
        Rooms.find(activity.getSupportFragmentManager(), BaseRoomFragment.class).sendMessage("大家好");
        ShadowLooper.idleMainLooper();
        // A message must be on screen first, or an empty screen after cleaning would prove
        // nothing.
        assertTrue(screen.getAdapter().getItemCount() > 0);

        click(open(activity), "清空公屏");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        // The server tells the room through the IM: every member's screen is emptied.
        waitFor(() -> screen.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theOwnerSwitchesTheRedPacketNoticeAndTheRoomKeepsIt() throws Exception {
        AVRoomActivity activity = enterOwnRoom();

        // A single press with no confirmation sends the switch, and the reply shows a toast.
        click(open(activity), "开启红包通知");
        waitFor(() -> AvRoomDataManager.get().isOpenRedPackage());
        assertEquals("全服红包通知已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(names(open(activity)).contains("关闭红包通知"));
        assertTrue(AvRoomModel.get().requestRoomInfo("10001").blockingGet().isServerRedEnvelopeSwitch());

        click(open(activity), "关闭红包通知");
        // Turning the notice off goes through the same path, and the server stores false.
        waitFor(() -> !AvRoomDataManager.get().isOpenRedPackage());
        assertFalse(AvRoomModel.get().requestRoomInfo("10001").blockingGet().isServerRedEnvelopeSwitch());
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * round so replies posted from other threads are delivered; the final assert fails the test if
     * the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
