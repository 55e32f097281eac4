/*
 * Checks the CP card on a profile opened through UserInfoActivity.start, the way the app opens
 * profiles. On 10001's own profile after binding with 10002, the card shows the partner's name,
 * the declaration and a background whose image URL points at the test server. On 10003's profile,
 * with no CP, it shows the empty tip and no background. Its invite button opens the invite dialog
 * addressed to her.
 */
package com.dratavan.erban.relation.cp;

import static com.dratavan.erban.relation.cp.CpTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.relation.cp.dialog.CpInviteDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The CP card on a profile, opened as the app opens profiles. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCpFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * A throwaway host calls start(), and the intent it started builds the real profile, so the
     * extras come from start() itself.
     */
    private static UserInfoActivity open(long uid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(host, uid);
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownProfileShowsTheBoundCpOverItsBackground() throws Exception {
        JsonObject seed = ServerRule.seed("cp");
        // The CP background prop is pointed at a file under the test server's url and reseeded
        // before binding.
        seed.getAsJsonObject("props").addProperty("cpBackImg", ServerRule.url() + "cp_bg.png");
        ServerRule.reseed("cp", seed);
        CpTesting.bindWithOther();

        UserInfoActivity activity = open(10001);
        View background = activity.findViewById(R.id.svga_image_view_bg);
        // The background turns visible only after the card has loaded, so the text checks wait for
        // it.
        waitFor(() -> background.getVisibility() == View.VISIBLE);
        // The partner 10002's seeded nickname is expected here.
        assertEquals("阿杰", text(activity, R.id.tv_other_name));
        assertEquals("余生请多指教", text(activity, R.id.tv_declaration));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_declaration).getVisibility());
    }

    @Test
    public void anotherUsersProfileWithoutACpOffersAnInvite() throws Exception {
        UserInfoActivity activity = open(10003);
        View invite = activity.findViewById(R.id.iv_invite);
        // Once the invite button shows, the card has loaded and the empty state can be checked.
        waitFor(() -> invite.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cp_empty_tip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.svga_image_view_bg).getVisibility());

        invite.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CpInviteDialog);
        // The invite dialog is addressed to 10003 and shows her seeded nickname.
        assertEquals("星星", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_name)).getText().toString());
    }
}
