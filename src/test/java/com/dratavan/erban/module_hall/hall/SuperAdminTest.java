/*
 * Walks from a user profile to its clan page and on to the super admin list. Each screen is built
 * from the intent the previous one recorded. The test removes the first admin through the row's
 * popup menu and the confirm dialog. It then checks the clan's admin list on the server. The
 * helpers open activities, lay out lists, and query the server as the signed-in account.
 */
package com.dratavan.erban.module_hall.hall;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.module_hall.hall.activity.ModuleClanActivity;
import com.dratavan.erban.module_hall.hall.activity.SuperAdminManageActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.google.gson.JsonArray;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The clan owner (the signed-in user) removes a super admin of the clan, from the clan page of the own profile. */
@RunWith(RobolectricTestRunner.class)
public class SuperAdminTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * setup() runs create, start and resume; idling runs the main-thread work they posted.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        T activity = Robolectric.buildActivity(type, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // UNSPECIFIED measure, then a fixed layout, so visible rows are bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static JsonArray admins() throws Exception {
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // Signs in again for a fresh ticket and reads the admin list of clan 5 straight from the
        // server.
        return ServerRule.call("GET", "clan/superAdmin/list", ticket, "clanId", "5").getAsJsonArray("data");
    }

    @Test
    public void removesASuperAdmin() throws Exception {
        // The own profile's clan, then its super admins.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(host, 10001);
        UserInfoActivity profile = open(UserInfoActivity.class, shadowOf(host).getNextStartedActivity());
        View clanAvatar = profile.findViewById(R.id.iv_clan_avatar);
        // The clan avatar gets its click listener only once the profile data has arrived.
        waitUntil(clanAvatar::hasOnClickListeners);
        clanAvatar.performClick();
        ModuleClanActivity clan = open(ModuleClanActivity.class, shadowOf(profile).getNextStartedActivity());
        View superAdmins = clan.findViewById(R.id.tv_super_admin);
        // The super admin entry becomes visible only after the clan page loads.
        waitUntil(() -> superAdmins.getVisibility() == View.VISIBLE);
        superAdmins.performClick();
        SuperAdminManageActivity activity = open(SuperAdminManageActivity.class, shadowOf(clan).getNextStartedActivity());
        RecyclerView list = list(activity);
        assertEquals("老王", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nickname)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        // The popup is held in a private field, so it is read by reflection; renaming that field
        // makes getDeclaredField throw NoSuchFieldException.
        Field popup = SuperAdminManageActivity.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(activity)).getContentView().findViewById(R.id.tv_remove).performClick();
        // The removal is sent only after the confirm dialog; idling lets the request's result
        // reach the main thread.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        ShadowLooper.idleMainLooper();

        // No super admin should be left on the server.
        assertEquals(0, admins().size());
    }
}
