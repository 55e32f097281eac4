/*
 * Binds a DatingMicAdapter, built for the entered room's activity, to a RecyclerView created in
 * the test, then reads seat labels and the listener's callbacks. Rooms.enter and an IM queue
 * update come first, so the adapter sees member 10002 in queue key "1". leave releases the room
 * data after each test, because AvRoomDataManager is reached through a static get().
 */
package com.dratavan.erban.avroom.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Seat adapters: the seats of the entered room, as the room screens bind them. */
@RunWith(RobolectricTestRunner.class)
public class SeatAdapterTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    @Test
    public void datingSeatsShowTheMembersAndNumberTheEmptySeats() {
        AVRoomActivity activity = Rooms.enter(10003);
        NIMClient.getService(ChatRoomService.class).updateQueue("50003", "1", "{\"account\":\"10002\",\"nick\":\"阿杰\"}");
        ShadowLooper.idleMainLooper();

        // Each listener call appends one string, so the list also keeps the order of the clicks.
        List<String> clicks = new ArrayList<>();
        DatingMicAdapter adapter = new DatingMicAdapter(activity);
        adapter.attachListener(new MicListener() {
            @Override
            public void onMicMemberClick(int pos, MicMemberInfo info) {
                // A null member is written as "null", which tells an empty seat from a filled one.
                clicks.add(pos + ":" + (info == null ? null : info.getAccount()));
            }

            @Override
            public void onMicPositionOp(int pos) {
                clicks.add("unlock " + pos);
            }

            // Plain seat clicks are not recorded, so they cannot appear in the expected list.
            @Override
            public void onMicPositionClick(int pos) {
            }
        });
        RecyclerView seats = new RecyclerView(activity);
        adapter.bindToRecyclerView(seats);
        // An exact 1080 by 2400 measure and layout give the list room to bind the holders read
        // below; without them findViewHolderForAdapterPosition returns null and nick throws.
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        seats.layout(0, 0, 1080, 2400);

        assertEquals(9, adapter.getItemCount());
        // Position 0 shows the host label. Position 2 shows the member from queue key "1", and
        // positions 1 and 5 show numbered empty-seat labels.
        assertEquals("主持人", nick(seats, 0));
        assertEquals("1号男神位", nick(seats, 1));
        assertEquals("阿杰", nick(seats, 2));
        assertEquals("5号女神位", nick(seats, 5));

        // The listener gets the adapter position minus one: the avatar at position 2 reports seat
        // 1 with member 10002, and the lock at position 3 reports "unlock 2".
        seats.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.avatar).performClick();
        seats.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_lock).performClick();
        assertEquals("[1:10002, unlock 2]", clicks.toString());
    }

    /**
     * Throws if no holder was laid out at that adapter position.
     */
    private static String nick(RecyclerView seats, int adapterPosition) {
        TextView nick = seats.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(R.id.tv_nick);
        return nick.getText().toString();
    }
}
