/*
 * Drives the room messages screen under Robolectric. Friends are added through the IM
 * FriendService, the friend tab is opened, and the RecyclerView's nick labels are read back after
 * the main looper drains. A friendship made while the screen is open must appear without reopening
 * it, and tapping a row's chat button must start the peer chat activity for that account. The
 * filter test opens the gender dialog by its fragment tag and confirms a choice, then checks that
 * the filter view is selected and the dialog is gone.
 */
package com.dratavan.tutu.room_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The room's messages screen: IM friends as users, reloaded on a new friendship; the filter. */
@RunWith(RobolectricTestRunner.class)
public class RoomMsgActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void friendsListShowsAllFriendsAfterANewFriendshipAndOpensTheChat() {
        FriendService friends = NIMClient.getService(FriendService.class);
        friends.addFriend("10002");
        RoomMsgActivity activity = Robolectric.buildActivity(RoomMsgActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_friend).performClick();
        // Idling the main looper runs the posted tab switch and list load, so the list is not read
        // before its data arrives.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(List.of("阿杰"), nicks(list));

        // Added after the screen is already up, so the next assertion passes only if the list
        // reloads on the new friendship.
        friends.addFriend("10003");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("阿杰", "星星"), nicks(list));

        // Position 1 holds the second nick in the expected order, so the started chat must carry
        // account 10003.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(NimRoomP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10003", chat.getStringExtra("account"));
    }

    @Test
    public void filterChoiceMarksTheFilterButton() {
        RoomMsgActivity activity = Robolectric.buildActivity(RoomMsgActivity.class).setup().get();
        TextView filter = activity.findViewById(R.id.tv_filter);
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click did not show a fragment under this tag, findFragmentByTag returns null and
        // the next line throws.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GenderFilterDialog");
        RadioGroup gender = dialog.requireView().findViewById(R.id.rg_gender);
        gender.check(R.id.rb_gender_female);
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(filter.isSelected());
        assertFalse(dialog.isAdded());
    }

    private static List<String> nicks(RecyclerView list) {
        // A fixed measure and layout make the RecyclerView bind its rows; without it,
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            nicks.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_nick)).getText().toString());
        }
        return nicks;
    }
}
