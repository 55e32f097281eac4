/*
 * Walks from the About page to the permission guide and on to the granted-permission list, and
 * from About to schedule management, checking where each tap leads. follow takes the next recorded
 * activity start, asserts its class and builds that activity so the walk can go on. The permission
 * list reflects what was granted on the shadow application before the pages open. One schedule row
 * is checked through FlutterBoost's last page, the other through a started intent.
 */
package com.dratavan.erban.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dratavan.erban.R;
import com.dratavan.erban.ui.user.AboutActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About page's version, the permission guide and the schedule management opened from it. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Generic over the expected screen. The class check runs before building, so a tap to the
     * wrong screen stops the walk there.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void permissionGuideListsTheGrantedPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Only RECORD_AUDIO is granted, and it is granted before any page is built, so the list
        // below has exactly one entry.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The About page shows its version string in the versions view.
        assertEquals("版本号:1.0.0", ((TextView) about.findViewById(R.id.versions)).getText().toString());
        about.findViewById(R.id.tv_permission_guide).performClick();
        PermissionGuideActivity guide = follow(about, PermissionGuideActivity.class);

        guide.findViewById(R.id.tv_privacy_guide).performClick();
        // This start is taken here, so the follow call below sees the system-permission start
        // next.
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.findViewById(R.id.tv_system_permission).performClick();
        GrantedPermissionsActivity granted = follow(guide, GrantedPermissionsActivity.class);

        // The list is laid out by hand, so the view holder for position 0 exists.
        RecyclerView list = granted.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("录音", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void scheduleRowsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_schedule_manage).performClick();
        ScheduleManageActivity schedule = follow(about, ScheduleManageActivity.class);

        schedule.findViewById(R.id.match_prize).performClick();
        // The prize row goes through FlutterBoost, so it is checked by the last page that
        // FlutterBoost.instance() reports instead of an intent.
        assertEquals("prize", FlutterBoost.instance().getLastPage());
        schedule.findViewById(R.id.tv_link_account).performClick();
        // The link-account row opens a web page through an ordinary activity start.
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
    }
}
