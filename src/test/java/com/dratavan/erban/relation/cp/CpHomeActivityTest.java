/*
 * Drives the CP home under Robolectric against the test server. The first test binds 10001 and
 * 10002 through CpTesting and opens the home the way the profile's CP card does. It then checks
 * where the title action and both avatars lead, and unbinds and reverts through confirmation
 * dialogs, reading the partner's relation back from the server after each step. The second test
 * opens the home with no partner and expects the other avatar to open the friend picker.
 */
package com.dratavan.erban.relation.cp;

import static com.dratavan.erban.relation.cp.CpTesting.call;
import static com.dratavan.erban.relation.cp.CpTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.relation.cp.activity.CpHomeActivity;
import com.dratavan.erban.relation.cp.activity.CpTaskActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.relation.FansListActivity;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The CP home, opened from the own profile's CP card. */
@RunWith(RobolectricTestRunner.class)
public class CpHomeActivityTest {

    /**
     * As a JUnit class rule, SERVER is applied once around all tests of the class, not once per
     * test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Applied around each test separately, unlike SERVER.
     */
    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    private static CpHomeActivity open() {
        return CpTesting.openCpHome();
    }

    /**
     * Clicks OK on whichever dialog Robolectric saw last, so it must run right after the click
     * that opens the confirmation; any other dialog shown in between would get the click instead.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
    }

    /**
     * Each call consumes one started intent, so calls must follow their clicks in order; a click
     * that started nothing yields null and the caller's getComponent() throws.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Signs in as 10002 on every call, so the relation is read from the partner's side; its data
     * object carries the waitUnbound flag checked after unbind and revert.
     */
    private static JsonObject otherRelation() throws Exception {
        return call("GET", "user/couple/cpRelation", CpTesting.otherTicket(), "uid", "10002").getAsJsonObject("data");
    }

    @Test
    public void boundCardUnbindRevertProfilesAndTasks() throws Exception {
        // Binding is done on the server before the screen opens, so the home's first load already
        // finds the pair.
        CpTesting.bindWithOther();
        CpHomeActivity activity = open();
        View level = activity.findViewById(R.id.tv_level);
        // tv_level turns visible only after the relation loads; waitFor idles the main looper up
        // to 500 times with 10 ms sleeps, about five seconds, and then fails.
        waitFor(() -> level.getVisibility() == View.VISIBLE);
        assertEquals("阿杰", ((TextView) activity.findViewById(R.id.tv_other_name)).getText().toString());

        // The tasks action appears once the relation is there.
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        ArrayList<View> tasks = new ArrayList<>();
        // The title action is found by its text, not by an id; get(0) throws if the action was
        // never added.
        titleBar.findViewsWithText(tasks, "关系任务", View.FIND_VIEWS_WITH_TEXT);
        tasks.get(0).performClick();
        assertEquals(CpTaskActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.other_avatar).performClick();
        // The partner's avatar passes userId 10002; the default is 0, so a missing extra also
        // fails.
        assertEquals(10002, next(activity).getLongExtra("userId", 0));
        activity.findViewById(R.id.mine_avatar).performClick();
        Intent own = next(activity);
        assertEquals(UserInfoActivity.class.getName(), own.getComponent().getClassName());
        // The own avatar opens the profile of the signed-in user 10001.
        assertEquals(10001, own.getLongExtra("userId", 0));

        // Unbind from the menu, after the confirmation.
        activity.findViewById(R.id.iv_menu).performClick();
        activity.findViewById(R.id.iv_unbind).performClick();
        // After this confirmation the relation is not removed at once: it stays with waitUnbound
        // true, and the home shows the revert button instead.
        confirm();
        TextView revert = activity.findViewById(R.id.tv_recovery_unbind);
        waitFor(() -> revert.getVisibility() == View.VISIBLE);
        assertEquals("撤销解除关系", revert.getText().toString());
        // Read as 10002, which shows that the pending unbind is stored on the server and not only
        // on screen.
        assertTrue(otherRelation().get("waitUnbound").getAsBoolean());

        // Revert it, after the confirmation.
        revert.performClick();
        // The revert passes through its own confirmation, so confirm() acts on the newly shown
        // latest dialog.
        confirm();
        waitFor(() -> revert.getVisibility() == View.GONE);
        assertFalse(otherRelation().get("waitUnbound").getAsBoolean());
        // After the unbind and revert round trip, the title bar still holds exactly one action.
        assertEquals(1, titleBar.getActionCount());
    }

    @Test
    public void withoutACpTheOtherAvatarPicksAFriend() throws Exception {
        CpHomeActivity activity = open();
        // Waits until a dialog has appeared and then closed, which marks the end of the load; only
        // then is the absence of actions meaningful.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // With no relation there is no tasks action, so the count is zero.
        assertEquals(0, ((TitleBar) activity.findViewById(R.id.title_bar)).getActionCount());

        activity.findViewById(R.id.other_avatar).performClick();
        Intent picker = next(activity);
        // With no partner, the other avatar opens the fans list as a picker, marked by key_type
        // relation_cp.
        assertEquals(FansListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("relation_cp", picker.getStringExtra("key_type"));
    }
}
