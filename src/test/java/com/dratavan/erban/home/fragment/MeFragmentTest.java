/*
 * Exercises the fifth bottom tab (the "me" fragment) of MainActivity against the test server. Each
 * test builds MainActivity, clicks tab index 4, and reads the resulting fragment view. The first
 * test checks the user card and the VIP and wallet figures, then clicks each entry and checks
 * which activity it starts. The second test simulates a profile visit from another account and
 * watches the red dot. The third test picks a game from the game grid and expects a room launch.
 */
package com.dratavan.erban.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.skill.activity.SkillHomeActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.vip.VipTest;
import com.dratavan.erban.ui.pay.ChargeActivity;
import com.dratavan.erban.ui.relation.AttentionListActivity;
import com.dratavan.erban.vip.VipMainActivity;

import com.dratavan.xchat_android_core.home.event.VisitorUnreadCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The 我的 tab shows the signed-in user's card and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started(MainActivity activity) {
        // Consumes one recorded launch; calls in a row see launches in the order they happened,
        // and a null intent throws here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void meTabShowsTheCardAndOpensItsPages() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Drops launches made during startup so started() only sees the ones the clicks cause.
        shadowOf(activity).clearNextStartedActivities();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        // Index 4 of the tab bar is the tab whose fragment is tagged "me".
        tabs.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        View me = activity.getSupportFragmentManager().findFragmentByTag("me").getView();
        // The VIP info and the centre list arrive from other threads: wait for both.
        for (int i = 0; i < 300 && (text(me, R.id.tv_vip_name).isEmpty()
                || me.findViewById(R.id.ll_setting_entrance).getVisibility() != View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("小鱼", text(me, R.id.tv_user_name));
        assertEquals("ID:600001", text(me, R.id.tv_user_id));
        // the wallet loaded at the start (seed/gift.json)
        assertEquals("1000", text(me, R.id.tv_diamond_num));
        assertEquals("子爵", text(me, R.id.tv_vip_name));
        assertEquals("公爵", text(me, R.id.tv_next_vip_name));
        // 3200 of the 5000 that 子爵 needs (seed/vip.json)
        assertEquals("还差1800权力值升级", text(me, R.id.tv_vip_desc));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_setting_entrance).getVisibility());
        ViewPager entrance = me.findViewById(R.id.view_pager_entrance);
        // The first page of the entrance pager holds two entries.
        assertEquals(2, ((RecyclerView) entrance.getChildAt(0)).getAdapter().getItemCount());

        // Each click is checked at once, because started() takes the next launch in order.
        me.findViewById(R.id.me_item_wallet).performClick();
        assertEquals(ChargeActivity.class.getName(), started(activity));
        me.findViewById(R.id.me_item_vip).performClick();
        assertEquals(VipMainActivity.class.getName(), started(activity));
        me.findViewById(R.id.me_item_skill).performClick();
        assertEquals(SkillHomeActivity.class.getName(), started(activity));
        me.findViewById(R.id.tv_user_attentions).performClick();
        assertEquals(AttentionListActivity.class.getName(), started(activity));
    }

    @Test
    public void aNewVisitRaisesTheVisitorCount() throws Exception {
        // A sticky count left by an earlier test would otherwise show on the dot at once.
        EventBus.getDefault().removeStickyEvent(VisitorUnreadCountEvent.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) activity.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        View me = activity.getSupportFragmentManager().findFragmentByTag("me").getView();
        // No unread visits before the visit below.
        assertEquals(View.GONE, me.findViewById(R.id.tv_red_dot).getVisibility());

        // Another user looks at the user's profile: the server tells the user of the visit.
        String other = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        // Fetching the user's detail as the other account is what the server records as a visit.
        ServerRule.call("GET", "user/detail", other, "queryUid", "10001");
        ShadowLooper.idleMainLooper();

        // One visit makes the dot visible with a count of 1.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_red_dot).getVisibility());
        assertEquals("1", text(me, R.id.tv_red_dot));
    }

    @Test
    public void aGameOfTheGridPicksAGameRoom() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clearNextStartedActivities();
        ((ViewGroup) activity.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        View me = activity.getSupportFragmentManager().findFragmentByTag("me").getView();

        ViewPager pages = me.findViewById(R.id.view_pager_game);
        // The game pages are created after the view appears, so the test waits for the first page.
        VipTest.waitUntil(() -> pages.getChildCount() > 0);
        RecyclerView games = (RecyclerView) pages.getChildAt(0);
        games.measure(0, 0);
        // A 300-pixel height is enough for the first row to be bound and clickable.
        games.layout(0, 0, 1080, 300);
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pick is a coroutine call: wait for its answer to reach the main thread.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
    }
}
