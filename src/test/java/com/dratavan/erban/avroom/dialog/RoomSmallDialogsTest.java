/*
 * Covers three small room dialogs through the screens that open them: creating a room from the
 * main screen, picking a guest in dating mode from a seat, and picking the room label from room
 * settings. Tests change the server seed before entering a room and push seat members straight
 * into the IM chat room queue with updateQueue. The screens then react on the main looper. Lists
 * are laid out by hand with layout() so their rows exist, and server round trips are awaited with
 * waitFor().
 */
package com.dratavan.erban.avroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.erban.databinding.DialogCreateRoomGameBinding;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.widget.DatingSelectDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Creating a party or game room, from the 派对 tab; the dating pick, from a guest's seat, and
 * the label pick, from the room settings.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSmallDialogsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /**
     * Runs every task queued on the main looper, so posted UI work is done before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out; exact specs of 1080
     * by the given height make the visible rows exist for getChildAt and
     * findViewHolderForAdapterPosition.
     */
    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /**
     * Tries up to 100 times, sleeping 50 ms and idling each time, about five seconds in all, then
     * asserts once more so a condition that never held fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void gameRoomNeedsAGameThenOpensTheOwnRoom() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The create button on the main screen shows CreateRoomGameDialog as a fragment, which is
        // found by type once the looper has run.
        activity.findViewById(R.id.tv_create_room).performClick();
        idle();
        CreateRoomGameDialog dialog = Rooms.find(activity.getSupportFragmentManager(), CreateRoomGameDialog.class);
        DialogCreateRoomGameBinding binding = dialog.binding;

        binding.rbGameRoom.setChecked(true);
        // With the game-room type chosen, create stays disabled until a game is picked.
        assertFalse(binding.tvCreate.isEnabled());
        layout(binding.rvGame, 300);
        assertEquals(2, binding.rvGame.getAdapter().getItemCount());
        // Clicking the second of the two game rows enables create.
        binding.rvGame.getChildAt(1).performClick();
        assertTrue(binding.tvCreate.isEnabled());

        binding.tvCreate.performClick();
        idle();

        // Creating dismisses the dialog and starts the user's own room.
        assertFalse(dialog.isAdded());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Other activities may have been started before the room, so started intents are skipped
        // until the AVRoomActivity one.
        while (!AVRoomActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        // The room uid extra is 10001, the signed-in user's own room; 0 would mean the extra was
        // missing.
        assertEquals(10001L, started.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void aGuestsPickAtThePickStepIsRecordedAndShownOnHisSeat() throws Exception {
        JsonObject seed = ServerRule.seed("room");
        JsonObject room = seed.getAsJsonArray("rooms").get(0).getAsJsonObject();
        // The first seeded room is put into dating mode at state "2" before entry, which the test
        // name calls the pick step.
        room.addProperty("roomModeType", 1);
        room.addProperty("blindDateState", "2");
        ServerRule.reseed("room", seed);
        AVRoomActivity activity = Rooms.enter(10003);
        ChatRoomService chatRoom = NIMClient.getService(ChatRoomService.class);
        // Puts 10001, the signed-in user, on seat 0 and 10002 on seat 1 of chat room 50003, as the
        // IM would.
        chatRoom.updateQueue("50003", "0", "{\"account\":\"10001\",\"nick\":\"小鱼\"}");
        chatRoom.updateQueue("50003", "1", "{\"account\":\"10002\",\"nick\":\"阿杰\"}");
        idle();
        RecyclerView seats = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.micro_view)).getChildAt(0);
        // Seats are laid out at full screen height so every seat row exists.
        layout(seats, 1920);

        // Seat rows sit one adapter position after their seat, so adapter position 2 is seat 1,
        // held by 10002, and the confirm text numbers that guest 2.
        seats.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.avatar).performClick();
        idle();
        DatingSelectDialog dialog = Rooms.find(activity.getSupportFragmentManager(), DatingSelectDialog.class);
        assertEquals("确认选择2号嘉宾?", dialog.binding.tvMessage.getText().toString());
        // The toast count is kept so that any error toast shown by the pick would show up as a
        // change.
        int toasts = ShadowToast.shownToastCount();
        dialog.binding.tvConfirm.performClick();
        idle();

        assertFalse(dialog.isAdded());
        // The pick goes to the server, and the user on seat 0 is marked as having picked only
        // after the update comes back.
        waitFor(() -> AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0).mChatRoomMember.isHasSelectUser());
        // The seats are laid out again so the rebound rows show the new state.
        layout(seats, 1920);
        // Adapter position 1 is seat 0, the user who picked, whose status now names guest 2.
        TextView status = seats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_selected_status);
        assertEquals("选2号", status.getText().toString());
        // a good pick shows no error
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theNextRoundClearsTheSeatsPicks() throws Exception {
        // Own room 10001 starts in dating mode at state "3".
        Rooms.add(0, (own, uid) -> {
            own.addProperty("roomModeType", 1);
            own.addProperty("blindDateState", "3");
        }, 10001);
        AVRoomActivity activity = Rooms.enter(10001);
        ChatRoomService chatRoom = NIMClient.getService(ChatRoomService.class);
        // The owner goes to seat -1 and 10002 to seat 0, already holding a pick of seat 1.
        chatRoom.updateQueue("50001", "-1", "{\"account\":\"10001\",\"nick\":\"小鱼\"}");
        chatRoom.updateQueue("50001", "0", "{\"account\":\"10002\",\"nick\":\"阿杰\",\"hasSelectUser\":true,\"selectMicPosition\":1}");
        idle();

        // The next-stage button asks for confirmation before moving the round on.
        activity.findViewById(R.id.tv_next_stage).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();

        // The new round brings state "1", and with it the stored picks are gone from the seats.
        waitFor(() -> "1".equals(AvRoomDataManager.get().mCurrentRoomInfo.getBlindDateState()));
        idle();
        assertFalse(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0).mChatRoomMember.isHasSelectUser());
    }

    @Test
    public void theOwnerPicksTheRoomLabelInTheRoomSettings() throws Exception {
        Rooms.add(0, (own, uid) -> own.addProperty("title", "我的房间"), 10001);
        AVRoomActivity room = Rooms.enter(10001);
        // The room's more button opens the same operations grid, whose room-settings item starts
        // RoomSettingActivity.
        room.findViewById(R.id.tv_room_more).performClick();
        idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_opt_list);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if ("房间设置".equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                item.performClick();
            }
        }
        // The settings screen is built from the intent the room started, so it gets the same
        // extras.
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        TextView label = settings.findViewById(R.id.roomentry_room_label);
        // The seeded label of the room is 交友.
        assertEquals("房间标签：交友", label.getText().toString());

        label.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectLabelDialog);
        Dialog pick = ShadowDialog.getLatestDialog();
        ViewGroup labels = pick.findViewById(R.id.labels_view);
        // Four labels are offered, and the fourth, the current one, starts selected.
        assertEquals(4, labels.getChildCount());
        assertTrue(labels.getChildAt(3).isSelected());
        // Selecting the third label and confirming sends 唱歌 to the server.
        labels.getChildAt(2).performClick();
        pick.findViewById(R.id.tv_confirm).performClick();

        // getText returns a CharSequence, so contentEquals compares it without converting it
        // first.
        waitFor(() -> "房间标签：唱歌".contentEquals(label.getText()));
        assertEquals("唱歌", AvRoomDataManager.get().mCurrentRoomInfo.getRoomTypeLable());
        // Both the local room info and the server's copy now hold the new label.
        assertEquals("唱歌", AvRoomModel.get().requestRoomInfo("10001").blockingGet().getRoomTypeLable());
    }
}
