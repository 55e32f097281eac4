package com.dratavan.erban.miniworld;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.R;
import com.dratavan.erban.miniworld.activity.AllTopicActivity;
import com.dratavan.erban.miniworld.fragment.FansListFragment;
import com.dratavan.erban.testing.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M8: all topics opened at a category: one tab per category, the chosen one showing its worlds. */
@RunWith(RobolectricTestRunner.class)
public class AllTopicActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static RecyclerView shownList(AllTopicActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansListFragment && fragment.isResumed() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void opensAtTheAskedCategoryWithItsWorlds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AllTopicActivity.start(host, 7);
        AllTopicActivity activity = Robolectric.buildActivity(AllTopicActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 1);
        waitUntil(() -> shownList(activity) != null && shownList(activity).getAdapter().getItemCount() == 1);
        RecyclerView list = shownList(activity);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("翻唱小组", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
