/*
 * Checks MyDecorationActivity's tabs against ServerRule, with purchases made directly through the
 * server's dress/shop/buy endpoint rather than the UI. The position extra picks the starting tab;
 * these tests use 0 for head wear, 2 for nameplates and 3 for profile cards. The head-wear test
 * toggles wearing with tv_used and confirms each change by polling headwear/user/list until the
 * server's used flag flips. Besides the class-wide ServerRule, a FreshStartRule applies to each
 * test.
 */
package com.dratavan.erban.decoration;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.decoration.view.DecorationStoreActivity;
import com.dratavan.erban.decoration.view.MyDecorationActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonArray;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My decorations: a bought head wear is listed, worn and taken off again; the owned nameplates and cards are listed. */
@RunWith(RobolectricTestRunner.class)
public class MyDecorationTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Each call is a fresh request, so polling it sees the server's latest used flag.
     */
    private static JsonArray headWears(String ticket) throws Exception {
        return ServerRule.call("GET", "headwear/user/list", ticket).getAsJsonArray("data");
    }

    @Test
    public void boughtHeadWearIsWornAndTakenOff() throws Exception {
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // Buying through the endpoint before the activity opens means the page's first load
        // already holds the one item.
        ServerRule.call("POST", "dress/shop/buy", ticket, "dressType", "0", "id", "1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDecorationActivity.class).putExtra("position", 0);
        MyDecorationActivity activity = Robolectric.buildActivity(MyDecorationActivity.class, intent).setup().get();
        // The recycler view is looked up inside view_pager, so the first matching descendant is
        // taken, here the head-wear page at position 0.
        RecyclerView list = activity.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        // Waits until the adapter exists and holds the single bought item.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out creates the child rows that getChildAt(0) reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        View wear = list.getChildAt(0).findViewById(R.id.tv_used);
        wear.performClick();
        // Network or JSON errors count as not done yet, so waitUntil keeps polling instead of
        // failing on a transient error.
        waitUntil(() -> {
            try {
                return headWears(ticket).get(0).getAsJsonObject().get("used").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });
        // The same button toggles; the row is fetched again because the list may have rebound it
        // after the first change.
        list.getChildAt(0).findViewById(R.id.tv_used).performClick();
        waitUntil(() -> {
            try {
                return !headWears(ticket).get(0).getAsJsonObject().get("used").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });
        // After taking it off, the user still owns exactly one head wear, the one with id 1 bought
        // above.
        assertFalse(headWears(ticket).get(0).getAsJsonObject().get("used").getAsBoolean());
        assertTrue(headWears(ticket).size() == 1);
        assertEquals(1, headWears(ticket).get(0).getAsJsonObject().get("headwearId").getAsInt());
    }

    @Test
    public void carPageHidesTheGarageBadgeOfItsTabAndTheStoreOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDecorationActivity.class).putExtra("position", 0);
        MyDecorationActivity activity = Robolectric.buildActivity(MyDecorationActivity.class, intent).setup().get();
        // The badge lives inside the tab indicator; it is visible at position 0 and hidden once
        // tab 1 is selected.
        View badge = activity.findViewById(R.id.indicator).findViewById(R.id.car_badge_garage);
        assertEquals(View.VISIBLE, badge.getVisibility());
        activity.onTabSelected(1);
        assertEquals(View.GONE, badge.getVisibility());

        ((android.view.ViewGroup) activity.findViewById(R.id.ll_title_bar_actions)).getChildAt(0).performClick();
        Intent store = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DecorationStoreActivity.class.getName(), store.getComponent().getClassName());
    }

    @Test
    public void boughtProfileCardIsListedWithItsDaysAndUsed() throws Exception {
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // A profile card, dress type 3 and id 5, is bought so the card tab lists one item.
        ServerRule.call("POST", "dress/shop/buy", ticket, "dressType", "3", "id", "5");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDecorationActivity.class).putExtra("position", 3);
        MyDecorationActivity activity = Robolectric.buildActivity(MyDecorationActivity.class, intent).setup().get();
        RecyclerView list = null;
        // Keeps the last MyProfileCardFragment found; if there is none, list stays null and the
        // wait below throws.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.dratavan.erban.decoration.view.MyProfileCardFragment) {
                list = fragment.requireView().findViewById(R.id.recycler_view);
            }
        }
        // The copy into a final local lets the lambda below capture it.
        RecyclerView cards = list;
        waitUntil(() -> cards.getAdapter().getItemCount() == 1);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        View row = cards.getChildAt(0);
        assertEquals("剩余7天", ((android.widget.TextView) row.findViewById(R.id.expire_text)).getText().toString());
        // use_button's outcome is judged only by the success toast.
        row.findViewById(R.id.use_button).performClick();
        waitUntil(() -> "操作成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theNameplateTabListsTheOwnedNameplates() throws Exception {
        // Nothing is bought in this test, so the single nameplate comes from data the server
        // already holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDecorationActivity.class).putExtra("position", 2);
        MyDecorationActivity activity = Robolectric.buildActivity(MyDecorationActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.dratavan.erban.decoration.view.MyNameplateFragment) {
                list = fragment.requireView().findViewById(R.id.recycler_view);
            }
        }
        // An effectively final copy, as the lambda below requires.
        RecyclerView nameplates = list;
        waitUntil(() -> nameplates.getAdapter().getItemCount() == 1);
        nameplates.measure(0, 0);
        nameplates.layout(0, 0, 1080, 1920);
        assertEquals("星光铭牌", ((android.widget.TextView) nameplates.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
