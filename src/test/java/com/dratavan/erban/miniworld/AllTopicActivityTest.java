/*
 * Opens the topic screen from tab index 1 of MainActivity and builds AllTopicActivity from the
 * recorded intent. The categories load after the screen exists. The test waits until the pager has
 * three tabs and sits on the first, then waits until that tab's list shows two worlds. Finally it
 * lays out the list and checks the first world's name.
 */
package com.dratavan.erban.miniworld;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.miniworld.activity.AllTopicActivity;
import com.dratavan.erban.miniworld.fragment.FansListFragment;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All topics, opened from the 广场 tab: one tab per category, the first showing its worlds. */
@RunWith(RobolectricTestRunner.class)
public class AllTopicActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Returns the list of the first FansListFragment that is resumed and has a view, or null while
     * no such page exists yet.
     */
    private static RecyclerView shownList(AllTopicActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansListFragment && fragment.isResumed() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void squareTabOpensTheTopicsWithTheFirstCategorysWorlds() throws Exception {
        // The categories come after the screen is made, as from the network: the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Startup launches are dropped so the next intent is the one from the tab click.
        shadowOf(main).clearNextStartedActivities();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        AllTopicActivity activity = Robolectric.buildActivity(AllTopicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three category tabs, with the first one selected.
        waitUntil(() -> pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 0);
        // Calls shownList twice; the null check guards the second call until the page is resumed.
        waitUntil(() -> shownList(activity) != null && shownList(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = shownList(activity);
        // UNSPECIFIED measure, then a fixed layout, so position 0 is bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("王者开黑", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
