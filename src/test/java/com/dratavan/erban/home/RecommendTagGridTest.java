/*
 * Drives the home screen from the Recommend grid to a room launch against the test server. The
 * test finds the Recommend tab's grid, waits for its tags to load, and clicks the one named 唱歌. It
 * then checks three things in order: the home pager moved to the Party page, the Party page's own
 * pager reached the matching tag page, and that page listed the expected room. Clicking that room
 * must launch AVRoomActivity with the room's uid.
 */
package com.dratavan.erban.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.home.fragment.HomeFragment;
import com.dratavan.erban.home.fragment.HomeRoomTabFragment;
import com.dratavan.erban.home.fragment.PartyFragment;
import com.dratavan.erban.home.fragment.RoomCommonFragment;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeTabMapInfo;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** A tag of the Recommend page's grid opens its rooms, on the Party page at that tag. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTagGridTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Polls at most 300 times, running queued main-looper work and sleeping 10 ms each round, so
     * the wait lasts about three seconds. The final assert turns a timeout into a test failure
     * instead of a hang.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(RecyclerView list) {
        // Throws ClassCastException if the list's adapter is not a BaseQuickAdapter; the type
        // argument is unchecked, so callers must know the item type.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static View itemView(RecyclerView list, int position) {
        // Measures and lays out at an exact 1080x1920 so the RecyclerView binds view holders;
        // without a layout, findViewHolderForAdapterPosition returns null and the next line
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTagOpensThePartyPageAtItsRooms() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment is registered under the tag "party".
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("party");
        RecyclerView grid = Rooms.find(home.getChildFragmentManager(), HomeRoomTabFragment.class)
                .requireView().findViewById(R.id.recycler_view);
        // The grid is filled asynchronously; six tags are expected before searching them.
        waitUntil(() -> grid.getAdapter().getItemCount() == 6);
        List<HomeTabMapInfo> tags = items(grid);
        int singing = 0;
        // Linear search by name; if no tag matches, tags.get eventually throws
        // IndexOutOfBoundsException.
        while (!"唱歌".equals(tags.get(singing).getName())) {
            singing++;
        }

        itemView(grid, singing).performClick();

        // Page 1 of the home pager is the Party page.
        assertEquals(1, ((ViewPager) home.requireView().findViewById(R.id.view_pager)).getCurrentItem());
        PartyFragment party = Rooms.find(home.getChildFragmentManager(), PartyFragment.class);
        ViewPager tagPager = party.requireView().findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>", so this
        // names the Party pager's page at position 3.
        String pageTag = "android:switcher:" + R.id.view_pager + ":3";
        // The page fragment is created only after the pager settles, so both conditions are
        // awaited together.
        waitUntil(() -> tagPager.getCurrentItem() == 3 && party.getChildFragmentManager().findFragmentByTag(pageTag) != null);
        Fragment page = party.getChildFragmentManager().findFragmentByTag(pageTag);
        assertTrue(page instanceof RoomCommonFragment);
        RecyclerView rooms = page.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> items(rooms).size() == 1);
        assertEquals("星星的小屋", ((HomeRoomInfo) items(rooms).get(0)).getTitle());

        itemView(rooms, 0).performClick();
        Intent room;
        // Launches made earlier are skipped until the AVRoomActivity intent appears; if none does,
        // getNextStartedActivity returns null and the loop throws.
        do {
            room = shadowOf(activity).getNextStartedActivity();
        } while (!AVRoomActivity.class.getName().equals(room.getComponent().getClassName()));
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(10003L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }
}
