/*
 * Drives MainActivity's home tab, the fragment tagged "party", and its nested pages against
 * ServerRule's home data. openHome builds the activity and returns HomeFragment; child,
 * pagerFragment and shownDialog walk fragment managers to reach nested pages and dialogs, and
 * items reads a page's rows from its BaseQuickAdapter. Results come back asynchronously, so the
 * file's own waitUntil alternates idling the main looper with short sleeps. Room launches are
 * checked by draining the activity's started intents until an AVRoomActivity one appears, and
 * tests that reseed home data do so before opening the activity.
 */
package com.dratavan.erban.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.home.dialog.HelloMessageDialog;
import com.dratavan.erban.home.dialog.NewUserHelloDialog;
import com.dratavan.erban.home.fragment.HomeFragment;
import com.dratavan.erban.home.fragment.LiveFragment;
import com.dratavan.erban.home.fragment.PartyFragment;
import com.dratavan.erban.home.fragment.RecommendFragment;
import com.dratavan.erban.home.fragment.RoomCommonFragment;
import com.dratavan.erban.home.fragment.RoomHotFragment;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.dratavan.xchat_android_core.channel_page.bean.HelloMessageInfo;
import com.dratavan.xchat_android_core.channel_page.bean.NewUserHelloInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The 派对 tab of MainActivity against the server stand-in's home area. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Set by openHome or directly in a test; shownDialog and startedRoomOrNull read it, so it must
     * be built before they are called.
     */
    private MainActivity activity;

    private HomeFragment openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted fragment transactions, so the party fragment is attached before the
        // tag lookup.
        idle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("party");
        assertNotNull(home);
        return home;
    }

    @Test
    public void partyTabHostsRecommendPartyAndLive() {
        HomeFragment home = openHome();
        ViewPager pager = home.requireView().findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // The selected state of the tab labels follows the pager position.
        assertTrue(home.requireView().findViewById(R.id.tv_tab_recommend).isSelected());

        RecommendFragment recommend = child(home, RecommendFragment.class);
        // more_latest on the recommend page moves the outer pager to position 1 and selects the
        // party label; ll_single_anchor below moves it to position 2.
        recommend.requireView().findViewById(R.id.more_latest).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.requireView().findViewById(R.id.tv_tab_party).isSelected());

        recommend.requireView().findViewById(R.id.ll_single_anchor).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void recommendShowsAnchorsAndHotRoomsAndOpensARoom() {
        HomeFragment home = openHome();
        RecommendFragment recommend = child(home, RecommendFragment.class);
        RecyclerView anchors = recommend.requireView().findViewById(R.id.rv_single_anchor);
        waitUntil(() -> items(anchors).size() == 2);
        assertEquals("晚安电台", items(anchors).get(0).getTitle());

        RoomHotFragment hot = child(recommend, RoomHotFragment.class);
        RecyclerView hotRooms = hot.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> items(hotRooms).size() == 2);
        assertEquals(10003L, items(hotRooms).get(0).getUid());

        // Tapping the second hot room launches AVRoomActivity with room uid 10002.
        itemView(hotRooms, 1).performClick();
        assertEquals(10002L, startedRoomUid());
    }

    @Test
    public void partyShowsTagRoomsPagesAndEmptyTag() throws Exception {
        JsonObject seed = ServerRule.seed("home");
        JsonArray rooms = seed.getAsJsonArray("rooms");
        // Adds 22 copies of the first seeded room with uids 40000 to 40021, titles 聊天房0 to 聊天房21
        // and onlineNum falling with i; the assertions expect the copies at the top in index
        // order. With them the tag's list holds 23 rooms, a first page of 20 and then 3 more.
        for (int i = 0; i < 22; i++) {
            JsonObject room = rooms.get(0).getAsJsonObject().deepCopy();
            room.addProperty("uid", 40000 + i);
            room.addProperty("title", "聊天房" + i);
            room.addProperty("onlineNum", 500 - i);
            rooms.add(room);
        }
        ServerRule.reseed("home", seed);

        HomeFragment home = openHome();
        // Clicking tab 1 shows PartyFragment, whose own pager then starts at position 1.
        home.onTabClick(1, null);
        idle();
        PartyFragment party = child(home, PartyFragment.class);
        ViewGroup titles = party.requireView().findViewById(R.id.magic_indicator);
        // The tag titles arrive from the server, so the wait is for one known title to be drawn.
        waitUntil(() -> texts(titles).contains("交友"));
        ViewPager pager = party.requireView().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());

        // pagerFragment finds only pages the pager adapter has already created.
        RoomCommonFragment chat = (RoomCommonFragment) pagerFragment(party, pager, 1);
        RecyclerView list = chat.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> items(list).size() == 20);
        assertEquals("聊天房0", items(list).get(0).getTitle());
        // After loadMore the second page is appended, taking the list from 20 to 23 rows with
        // 聊天房20 at index 20.
        loadMore(list);
        waitUntil(() -> items(list).size() == 23);
        assertEquals(23, items(list).size());
        assertEquals("聊天房20", items(list).get(20).getTitle());

        // Page 4 has no rooms; its empty view's text is found among the list's descendant text
        // views.
        pager.setCurrentItem(4);
        idle();
        RoomCommonFragment empty = (RoomCommonFragment) pagerFragment(party, pager, 4);
        RecyclerView emptyList = empty.requireView().findViewById(R.id.recycler_view);
        idle();
        assertEquals(0, items(emptyList).size());
        assertTrue(texts(emptyList).contains("暂无房间"));
    }

    @Test
    public void partyShowsLikedAndMiniGameRooms() {
        HomeFragment home = openHome();
        home.onTabClick(1, null);
        idle();
        PartyFragment party = child(home, PartyFragment.class);
        ViewPager pager = party.requireView().findViewById(R.id.view_pager);
        // Five pages exist once the tag list has loaded.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);

        pager.setCurrentItem(2);
        idle();
        RecyclerView games = pagerFragment(party, pager, 2).requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> items(games).size() == 2);
        assertEquals("游戏中", ((TextView) itemView(games, 0).findViewById(R.id.tv_game_status)).getText().toString());

        pager.setCurrentItem(0);
        idle();
        View liked = pagerFragment(party, pager, 0).requireView();
        RecyclerView following = liked.findViewById(R.id.rv_like);
        RecyclerView collected = liked.findViewById(R.id.rv_collect);
        waitUntil(() -> items(collected).size() == 2);
        // of the followed users only 阿杰 has an open room
        assertEquals(1, items(following).size());
        assertEquals(10002L, items(following).get(0).getRoomUid());
        // Tapping the first collected room launches room 10003.
        itemView(collected, 0).performClick();
        assertEquals(10003L, startedRoomUid());

        // tv_go_party moves the party pager back to position 1.
        liked.findViewById(R.id.tv_go_party).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void helloDialogsOpenMessagesOrTheRoom() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is shown from a built info object with no server call; the assertions tie its
        // values to the launch, 10003 as room uid, 10004 as from-info and 600004 as the shown ID.
        NewUserHelloDialog.Companion.newInstance(new NewUserHelloInfo(10003, true, "你好", 10004, "", 600004, "老王"))
                .show(activity);
        idle();
        NewUserHelloDialog newUser = (NewUserHelloDialog) shownDialog();
        assertEquals("ID:600004", ((TextView) newUser.requireView().findViewById(R.id.tv_id)).getText().toString());
        newUser.requireView().findViewById(R.id.btn_enter).performClick();
        Intent room = startedRoom();
        assertEquals(10003L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
        assertEquals(10, room.getIntExtra(AVRoomActivity.EXTRA_FROM_TYPE, 0));
        assertEquals("10004", room.getSerializableExtra(AVRoomActivity.EXTRA_FROM_INFO));
        idle();

        // With two messages the dialog shows its several-messages text and its button opens
        // RoomMsgActivity.
        HelloMessageDialog.Companion.newInstance(new HelloMessageInfo(true, Arrays.asList("a", "b"), 2)).show(activity);
        idle();
        HelloMessageDialog hello = (HelloMessageDialog) shownDialog();
        assertEquals("Ta们向你发送了多条消息~", ((TextView) hello.requireView().findViewById(R.id.tv_content)).getText().toString());
        hello.requireView().findViewById(R.id.btn_open_messages).performClick();
        assertEquals(RoomMsgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveShowsSortsTopStripAndAnchors() {
        HomeFragment home = openHome();
        home.onTabClick(2, null);
        idle();
        LiveFragment live = child(home, LiveFragment.class);
        ViewGroup titles = live.requireView().findViewById(R.id.magic_indicator);
        waitUntil(() -> texts(titles).size() == 3);
        assertEquals("推荐", texts(titles).get(0));
        TextView title = live.requireView().findViewById(R.id.tv_title);
        waitUntil(() -> "Top热播".contentEquals(title.getText()));
        RecyclerView top = live.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, top.getAdapter().getItemCount());

        ViewPager pager = live.requireView().findViewById(R.id.view_pager);
        Fragment all = pagerFragment(live, pager, 0);
        RecyclerView anchors = all.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> items(anchors).size() == 2);
        itemView(anchors, 0).performClick();
        assertEquals(30001L, startedRoomUid());
    }

    @Test
    public void anchorCardShowsTheServersAnchor() throws Exception {
        JsonObject seed = ServerRule.seed("home");
        JsonObject card = new JsonObject();
        card.addProperty("uid", 30002);
        card.addProperty("roomUid", 30002);
        card.addProperty("nick", "游戏主播");
        card.addProperty("avatar", "");
        seed.getAsJsonObject("anchorCards").add("10001", card);
        ServerRule.reseed("home", seed);

        HomeFragment home = openHome();
        View anchorCard = home.requireView().findViewById(R.id.anchor_card);
        waitUntil(() -> anchorCard.getVisibility() == View.VISIBLE);
        assertEquals("游戏主播", ((TextView) anchorCard.findViewById(R.id.tv_nick)).getText().toString());
        anchorCard.findViewById(R.id.btn_enter_room).performClick();
        assertEquals(30002L, startedRoomUid());
    }

    /**
     * Runs everything queued on the paused main looper, including posted fragment transactions and
     * callbacks delivered there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 300 rounds of idling plus a 10 ms sleep, about 3 seconds, let background work post its
     * results; the final assert fails the test if the condition is still false.
     */
    private static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes an AssertionError so the helper needs no throws clause.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Searches only the parent's direct children, so nested pages are reached by chaining calls,
     * as with RoomHotFragment inside RecommendFragment.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Fragment pagerFragment(Fragment parent, ViewPager pager, int position) {
        // Builds the "android:switcher:<pagerId>:<position>" tag that FragmentPagerAdapter gives
        // its pages; returns null for a page not yet created.
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /**
     * Returns the first DialogFragment in the activity's manager, or null if none is showing.
     */
    private Fragment shownDialog() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The cast is unchecked; a page whose adapter is not a BaseQuickAdapter fails here with a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static List<HomeRoomInfo> items(RecyclerView list) {
        return ((BaseQuickAdapter<HomeRoomInfo, ?>) list.getAdapter()).getData();
    }

    /** Scrolls to the end, where the footer asks for the next page (or a failed one again, on a click). */
    private static void loadMore(RecyclerView list) {
        // The last adapter position is the load-more footer, so scrolling there and laying out
        // creates its holder.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        idle();
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        if (footer != null && footer.getItemViewType() == BaseQuickAdapter.LOADING_VIEW) {
            footer.itemView.performClick();
        }
    }

    private static void layout(RecyclerView list) {
        // Exact 1080x1920 specs give the list a fixed size, so it binds as many rows as fit rather
        // than sizing to its content.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View itemView(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects every TextView's text depth-first in child order; texts(titles).get(0) relies on
     * that order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Pops started intents one by one and discards any that are not AVRoomActivity, so they are
     * gone for later checks; returns null once the queue is empty.
     */
    private Intent startedRoomOrNull() {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (AVRoomActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private Intent startedRoom() {
        Intent intent = startedRoomOrNull();
        assertNotNull("no room started", intent);
        return intent;
    }

    private long startedRoomUid() {
        // Gives 0 if the launched intent carries no room uid extra.
        return startedRoom().getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0);
    }
}
