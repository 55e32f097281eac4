/*
 * Tests PublicChatHallAitFriendsActivity, whose three tabs each hold a fragment with its own list
 * of friends, follows or fans. Friends come from the NIM FriendService, which each test edits
 * before or after opening the picker; the follows and fans lists are compared with fixed nick
 * lists. list() finds a tab's fragment, waits for enough rows and lays them out so nicks() and
 * tap() can reach every holder. The test object subscribes to EventBus only around the confirm
 * tap, so handedBack collects only the event posted then.
 */
package com.dratavan.erban.h0;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.h0.event.PublicChatHallSelectFriendEvent;
import com.dratavan.erban.h0.fragment.PublicChatHallAttentionFragment;
import com.dratavan.erban.h0.fragment.PublicChatHallFansFragment;
import com.dratavan.erban.h0.fragment.PublicChatHallFriendFragment;
import com.dratavan.erban.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import com.dratavan.erban.testing.ServerRule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The public chat hall's @-friend picker (no hall screen opens it)
 * lists the user's friends, follows and fans; the ticked ones are handed back on 确定.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicChatHallPickerTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * JUnit creates a new test instance per test, so this list starts empty in each.
     */
    private final List<PublicChatHallSelectFriendEvent> handedBack = new ArrayList<>();

    /**
     * With EventBus's default posting-thread delivery, the event is added during performClick,
     * before the assertions run.
     */
    @Subscribe
    public void onPick(PublicChatHallSelectFriendEvent event) {
        handedBack.add(event);
    }

    /**
     * Idles first so fragment transactions have run, then keeps the last fragment of the given
     * class; rows is the minimum count waited for. If no such fragment exists, requireView is
     * called on null and throws.
     */
    private static RecyclerView list(PublicChatHallAitFriendsActivity picker, Class<? extends Fragment> tab, int rows)
            throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = null;
        for (Fragment each : picker.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(each)) {
                fragment = each;
            }
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> nicks(RecyclerView list) {
        List<String> nicks = new ArrayList<>();
        // Every position needs a view holder, so all rows must fit in the 1920-pixel layout.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            nicks.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_nick)).getText().toString());
        }
        return nicks;
    }

    /** Taps the row of that nick and returns its tick box. */
    private static CheckBox tap(RecyclerView list, String nick, int checkBoxId) {
        // indexOf gives -1 for an absent nick, which yields no holder and a NullPointerException.
        // The click goes to the row's container and the tick box is read afterwards.
        View row = list.findViewHolderForAdapterPosition(nicks(list).indexOf(nick)).itemView;
        row.findViewById(R.id.container).performClick();
        return row.findViewById(checkBoxId);
    }

    @Test
    public void aNewFriendJoinsTheFriendsAlreadyListed() throws Exception {
        NIMClient.getService(FriendService.class).addFriend("10004");
        // Removing 10002 before opening leaves one friend row, so the later add shows the open
        // list picking up a new friend.
        NIMClient.getService(FriendService.class).deleteFriend("10002");
        PublicChatHallAitFriendsActivity picker = Robolectric.buildActivity(PublicChatHallAitFriendsActivity.class).setup().get();
        RecyclerView friends = list(picker, PublicChatHallFriendFragment.class, 1);

        NIMClient.getService(FriendService.class).addFriend("10002");
        waitUntil(() -> friends.getAdapter().getItemCount() >= 2);
        // Laying out again gives the newly added row a holder before nicks() reads it.
        friends.layout(0, 0, 1080, 1920);
        assertTrue(nicks(friends).containsAll(List.of("老王", "阿杰")));
    }

    @Test
    public void ticksFromTheThreeTabsAreHandedBack() throws Exception {
        NIMClient.getService(FriendService.class).addFriend("10004");
        PublicChatHallAitFriendsActivity picker = Robolectric.buildActivity(PublicChatHallAitFriendsActivity.class).setup().get();
        RecyclerView friends = list(picker, PublicChatHallFriendFragment.class, 1);
        RecyclerView follows = list(picker, PublicChatHallAttentionFragment.class, 2);
        RecyclerView fans = list(picker, PublicChatHallFansFragment.class, 2);
        assertTrue(nicks(friends).contains("老王"));
        assertEquals(List.of("星星", "阿杰"), nicks(follows));
        assertTrue(nicks(fans).containsAll(List.of("星星", "老王")));

        assertTrue(tap(friends, "老王", R.id.cb_friend).isChecked());
        assertTrue(tap(follows, "阿杰", R.id.cb_attention).isChecked());
        assertTrue(tap(follows, "星星", R.id.cb_attention).isChecked());
        // Tapping a ticked row again unticks it, so only the friend tick and the follow 星星 remain.
        assertFalse(tap(follows, "阿杰", R.id.cb_attention).isChecked());

        // Registering only around the confirm tap, with unregistering in finally, keeps stray
        // events out and the subscriber from outliving the test.
        EventBus.getDefault().register(this);
        try {
            ViewGroup actions = picker.findViewById(R.id.ll_title_bar_actions);
            actions.getChildAt(0).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, handedBack.size());
        // The handed-back uids hold only the two rows still ticked, the friend's first.
        assertEquals(List.of("10004", "10003"), handedBack.get(0).getUids());
        assertEquals(List.of("老王", "星星"), handedBack.get(0).getUserNames());
        assertTrue(picker.isFinishing());
    }
}
