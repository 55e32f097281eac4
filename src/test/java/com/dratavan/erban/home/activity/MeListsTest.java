/*
 * Opens the visitor list and the room footprint list the way the Me tab does, by calling each
 * screen's static start from a bare host activity and building the recorded intent. The visitor
 * test also listens on the default EventBus while the list opens, to record the unread count the
 * screen posts. The footprint test clears the list through the title-bar action and its confirm
 * dialog. It then asks the server directly whether the records are gone.
 */
package com.dratavan.erban.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.home.event.VisitorUnreadCountEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The visitors and the room footprints, opened as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class MeListsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Visit numbers from each VisitorUnreadCountEvent received while this instance is registered.
     */
    private final List<Integer> unread = new ArrayList<>();

    @Subscribe
    public void onUnread(VisitorUnreadCountEvent event) {
        unread.add(event.getVisitNum());
    }

    private static <T extends Activity> T open(Class<T> type, Intent started) {
        // setup() runs create, start and resume; idling afterwards runs the work those steps
        // posted to the main thread.
        T activity = Robolectric.buildActivity(type, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Passing 0 for both specs means UNSPECIFIED, so the fixed 1080x1920 layout below decides
        // which rows are bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the position is not bound after layout.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void visitorsAreListedNewestFirstAndMarkedSeen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VisitorListActivity.start(host);
        // Registered after start() but before the activity is built, so the events posted while it
        // opens are caught.
        EventBus.getDefault().register(this);
        try {
            RecyclerView list = list(open(VisitorListActivity.class, shadowOf(host).getNextStartedActivity()));

            // Exactly one event, carrying 0: opening the list marks every visit as seen.
            assertEquals(List.of(0), unread);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("星星", text(list, 0, R.id.tv_nick));
            assertEquals("老王", text(list, 1, R.id.tv_nick));
        } finally {
            // Unregistering in finally keeps the default bus from holding this test instance after
            // a failure.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void footprintsAreClearedAfterTheConfirmation() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RoomHistoryListActivity.Companion.start(host);
        RoomHistoryListActivity activity = open(RoomHistoryListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = list(activity);
        assertEquals("星星的小屋", text(list, 0, R.id.tv_room_title));

        ((android.view.ViewGroup) activity.findViewById(R.id.ll_title_bar_actions)).getChildAt(0).performClick();
        // The clear runs only after the dialog is confirmed; idling lets the result reach the
        // list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // Checked on the server as well, with a fresh ticket for the signed-in account.
        JsonObject records = ServerRule.call("GET", "user/inRoomRecord", ticket);
        assertEquals(0, records.getAsJsonArray("data").size());
    }
}
