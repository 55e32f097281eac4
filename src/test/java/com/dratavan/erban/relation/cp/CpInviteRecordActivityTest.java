/*
 * Plays the receiving side of a CP invite. In the first test, 10002 sends an invite to 10001
 * through the server, and the records screen lists it with a visit button. That button's reply
 * dialog and its confirmation bind the pair, which is then checked from 10002's side. In the
 * second test the invite arrives while MainActivity is running, and the banner dialog is followed
 * to the records screen. An @After reset clears the stub between tests, and visit() lays out the
 * list by hand so its first row exists.
 */
package com.dratavan.erban.relation.cp;

import static com.dratavan.erban.relation.cp.CpTesting.call;
import static com.dratavan.erban.relation.cp.CpTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.relation.cp.activity.CpInviteRecordActivity;
import com.dratavan.erban.relation.cp.dialog.CpGlobalDialog;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Invites another user made to me: the records, the reply with its confirmation, the banner. */
@RunWith(RobolectricTestRunner.class)
public class CpInviteRecordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void reset() throws Exception {
        // Resets the stub after each test so one test's invite or binding does not leak into the
        // next; it is sent with a null ticket.
        call("POST", "stub/reset", null);
    }

    @Test
    public void agreeingToAnInviteBindsThePair() throws Exception {
        String other = CpTesting.otherTicket();
        // The invite is made before the screen opens, so the first load of the records lists it.
        call("POST", "user/couple/makeCpInvite", other, "acceptUid", "10001", "declaration", "余生请多指教", "propsId", "1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpInviteRecordActivity.class);
        // setup() runs create, start and resume, which is where the records load begins.
        ActivityController<CpInviteRecordActivity> controller = Robolectric.buildActivity(CpInviteRecordActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // visit() returns null until row 0 has been bound, so this waits for the loaded data.
        waitFor(() -> visit(list) != null);
        assertEquals("查看", visit(list).getText().toString());

        visit(list).performClick();
        // The loading dialog shows first; the reply dialog once the detail is in.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_declaration) != null);
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("余生请多指教", ((TextView) reply.findViewById(R.id.tv_declaration)).getText().toString());
        // Agreeing opens a second confirmation that reuses the tv_agree id; the pair is bound only
        // after that second click.
        reply.findViewById(R.id.tv_agree).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_agree).performClick();

        // The row is rebound after the reply, so visit() looks it up afresh each time until its
        // text changes; the button is then disabled.
        waitFor(() -> visit(list) != null && visit(list).getText().toString().equals("已同意"));
        assertFalse(visit(list).isEnabled());
        JsonObject relation = call("GET", "user/couple/cpRelation", other, "uid", "10002").getAsJsonObject("data");
        // Read back as 10002: its partner is now 10001.
        assertEquals(10001, relation.get("cpUid").getAsLong());
    }

    @Test
    public void anInviteShowsItsBannerWhoseVisitOpensTheRecords() throws Exception {
        // MainActivity has to be running for the banner to appear; its own startup intents are
        // cleared so the next one read is the banner's.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(host).clearNextStartedActivities();
        String other = CpTesting.otherTicket();
        call("POST", "user/couple/makeCpInvite", other, "acceptUid", "10001", "declaration", "想和你一起看遍星河", "propsId", "1");
        // The invite reaches the app without any further call from the test, so one idle of the
        // main looper has to deliver it and show the banner.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner instanceof CpGlobalDialog);
        assertEquals("阿杰", ((TextView) banner.findViewById(R.id.tv_nick)).getText().toString());
        banner.findViewById(R.id.tv_visit).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CpInviteRecordActivity.class.getName(), next.getComponent().getClassName());
        // needAlert defaults to false here, so the assertion fails if the banner's intent lacks
        // the extra.
        assertTrue(next.getBooleanExtra("needAlert", false));
    }

    private static TextView visit(RecyclerView list) {
        // measure(0, 0) means UNSPECIFIED for both sides; the layout at 1080x1920 then lets
        // RecyclerView create its first holder without a window.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(R.id.tv_visit);
    }
}
