/*
 * Drives seat actions in room 10003 through HomePartyPresenter, and the exit popup, against the
 * test server, then checks the process-wide AvRoomDataManager singleton. The calls finish their
 * work on the main looper, so the looper is idled before each assertion reads the seat map or the
 * activity.
 */
package com.dratavan.erban.avroom.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.dialog.ExitRoomPopup;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The seat menu actions (take, leave, lock a seat) and the exit popup, in room 10003. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsAndExitTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Runs after every test, so that room data held by the shared singleton does not carry into
     * the next test.
     */
    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    @Test
    public void takesLocksAndLeavesASeat() {
        Rooms.enter(10003);
        HomePartyPresenter presenter = new HomePartyPresenter();
        AvRoomDataManager room = AvRoomDataManager.get();

        // Seats user 10001 on position 1; later steps rely on that seat to show that a refused
        // move leaves the user where they were.
        presenter.upMicro(1, "10001", false);
        ShadowLooper.idleMainLooper();
        assertEquals("10001", room.mMicQueueMemberMap.get(1).mChatRoomMember.getAccount());

        presenter.lockMicro(4);
        ShadowLooper.idleMainLooper();
        // Locking seat 4 sets the lock flag on that seat's mic info in the map.
        assertTrue(room.mMicQueueMemberMap.get(4).mRoomMicInfo.isMicLock());
        presenter.upMicro(4, "10001", false);
        ShadowLooper.idleMainLooper();
        // A move onto the locked seat is refused with a toast, and the user's position stays 1.
        assertEquals("该麦位已被锁", ShadowToast.getTextOfLatestToast());
        assertEquals(1, room.getMicPosition("10001"));

        presenter.downMicro(1, true);
        ShadowLooper.idleMainLooper();
        // Leaving a seat keeps its map entry but clears the member on it.
        assertNull(room.mMicQueueMemberMap.get(1).mChatRoomMember);
        assertFalse(room.isOnMic("10001"));
    }

    @Test
    public void exitPopupListsRecommendedRoomsAndLeaves() {
        AVRoomActivity activity = Rooms.enter(10003);
        ExitRoomPopup popup = ExitRoomPopup.create(activity);
        ShadowLooper.idleMainLooper();

        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        // The popup fills its recycler view from the server's recommended rooms, so a non-empty
        // adapter shows that the list loaded.
        assertTrue(list.getAdapter().getItemCount() > 0);

        // Tapping exit finishes the room activity and clears the current room info.
        popup.getContentView().findViewById(R.id.tv_exit_room).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertNull(AvRoomDataManager.get().mCurrentRoomInfo);
    }
}
