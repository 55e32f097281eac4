/*
 * FansListActivity picks the list fragment for fragment_container from how it is started. With no
 * type it shows FansListFragment. The messages tab's friends and follows entries give
 * FriendListFragment and AttentionFragment, and the relation_cp type gives FriendListFragment with
 * the search bar shown. open builds the activity from an intent and idles the main looper. Tests
 * that need a friend add 10002 through FriendService first and wait with VipTest.waitUntil until
 * the list fills. One test recreates the activity and counts the fragments left in the container.
 */
package com.dratavan.erban.ui.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.home.fragment.AttentionFragment;
import com.dratavan.erban.relation.cp.dialog.CpInviteDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.im.friend.FriendListFragment;
import com.dratavan.erban.vip.VipTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** FansListActivity by type, opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Builds the activity from the intent and idles so the chosen fragment's first load runs.
     */
    private static FansListActivity open(Intent intent) {
        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void noTypeShowsTheFans() {
        // The Me tab's fans count opens it with no type.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FansListActivity activity = open(new Intent(host, FansListActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof FansListFragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Two fans are expected in the list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedScreenKeepsOneList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // recreate rebuilds the activity from saved state, and its fragment manager restores the
        // fragments it held.
        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class,
                new Intent(host, FansListActivity.class)).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        // Counts the fragments whose id is the container, so exactly one list must remain after
        // the rebuild.
        long lists = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fragment_container).count();
        assertEquals(1, lists);
    }

    /** The messages tab's 好友 and 关注 open the friends (a row opens the chat) and the follows. */
    @Test
    public void messagesTabOpensTheFriendsAndTheFollows() throws InterruptedException {
        // The friend is added before the launcher is built, so the friends list has a row to show.
        NIMClient.getService(FriendService.class).addFriend("10002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Clears the starts made while the launcher came up, so the next start taken is the one
        // from the friends entry.
        shadowOf(main).clearNextStartedActivities();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();

        // The friends entry records a start on the launcher, and the FansListActivity is built
        // from that start.
        main.findViewById(R.id.tv_msg_friends).performClick();
        FansListActivity friends = open(shadowOf(main).getNextStartedActivity());
        Fragment fragment = friends.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof FriendListFragment);
        // When reached from the messages tab, the friends list hides its search bar.
        assertEquals(View.GONE, friends.findViewById(R.id.layout_search).getVisibility());
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        VipTest.waitUntil(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // On a friend row, tv_chat starts the chat.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat).performClick();
        assertEquals(NimP2PMessageActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tv_msg_attentions).performClick();
        FansListActivity follows = open(shadowOf(main).getNextStartedActivity());
        Fragment attention = follows.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(attention instanceof AttentionFragment);
        RecyclerView followed = attention.getView().findViewById(R.id.recycler_view);
        // Waits until the follows list holds exactly two entries.
        VipTest.waitUntil(() -> followed.getAdapter().getItemCount() == 2);
    }

    @Test
    public void cpTypePicksAFriendWithSearchAndInvitesThem() throws InterruptedException {
        NIMClient.getService(FriendService.class).addFriend("10002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starter.start with "relation_cp" is the path that shows the friend list with search.
        FansListActivity.Starter.start(host, "relation_cp");
        FansListActivity activity = open(shadowOf(host).getNextStartedActivity());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof FriendListFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_search).getVisibility());

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        VipTest.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Here the same tv_chat tap leads to the invite dialog shown next, rather than to a chat.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat).performClick();
        // The dialog appears after async work, so the test waits for it.
        VipTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CpInviteDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
