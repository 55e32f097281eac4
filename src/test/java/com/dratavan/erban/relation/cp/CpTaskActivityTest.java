/*
 * Checks the CP task screen in two ways. The first reaches it as a user does, from a bound pair's
 * home and its title action, and expects level 1, 0 of 100 intimacy and two daily tasks. The
 * second opens it directly over a reseeded server with a hand-written accepted record and a single
 * level of 0, and expects 0/0 with a full progress bar. The stub is reset after each test so seeds
 * and bindings do not carry over.
 */
package com.dratavan.erban.relation.cp;

import static com.dratavan.erban.relation.cp.CpTesting.call;
import static com.dratavan.erban.relation.cp.CpTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.relation.cp.activity.CpHomeActivity;
import com.dratavan.erban.relation.cp.activity.CpTaskActivity;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pair's tasks (from the CP home): level, intimacy towards the next level, the daily tasks. */
@RunWith(RobolectricTestRunner.class)
public class CpTaskActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void reset() throws Exception {
        call("POST", "stub/reset", null);
    }

    @Test
    public void tasksShowLevelProgressAndDailyTasks() throws Exception {
        CpTesting.bindWithOther();
        CpHomeActivity home = CpTesting.openCpHome();
        TitleBar titleBar = home.findViewById(R.id.title_bar);
        // The home adds the tasks action only after the relation loads, so clicking earlier would
        // find no view.
        waitFor(() -> titleBar.getActionCount() == 1);
        ArrayList<View> tasks = new ArrayList<>();
        titleBar.findViewsWithText(tasks, "关系任务", View.FIND_VIEWS_WITH_TEXT);
        tasks.get(0).performClick();

        // The task screen is built from the intent the home started, so it receives whatever
        // extras the home passes.
        CpTaskActivity activity = Robolectric.buildActivity(CpTaskActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView progress = activity.findViewById(R.id.tv_progress);
        // The progress text stays empty until the task data has loaded.
        waitFor(() -> progress.getText().length() > 0);

        // A fresh pair has 0 intimacy against a next-level threshold of 100.
        assertEquals("0/100", progress.getText().toString());
        assertEquals("CP等级 Lv.1", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        RecyclerView daily = activity.findViewById(R.id.recycler_view);
        // The adapter may be set late, so the wait checks for null before counting the two daily
        // tasks.
        waitFor(() -> daily.getAdapter() != null && daily.getAdapter().getItemCount() == 2);
    }

    @Test
    public void topLevelShowsAFullBar() throws Exception {
        // Writes one accepted record by hand: 10002 invited 10001, with state 2 as in the reply
        // CpTesting.bindWithOther sends, and all times set to now.
        JsonObject seed = ServerRule.seed("cp");
        JsonObject record = new JsonObject();
        record.addProperty("cpId", 1);
        record.addProperty("inviteUid", 10002);
        record.addProperty("acceptUid", 10001);
        record.addProperty("declaration", "余生请多指教");
        record.addProperty("state", 2);
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("updateTime", System.currentTimeMillis());
        record.addProperty("acceptTime", System.currentTimeMillis());
        JsonArray levels = new JsonArray();
        // The levels array holds a single entry of 0, so no threshold lies beyond it.
        levels.add(0);
        seed.add("levels", levels);
        JsonArray records = new JsonArray();
        records.add(record);
        seed.add("records", records);
        ServerRule.reseed("cp", seed);

        // Built with no intent, unlike the first test, so nothing is passed from the home.
        CpTaskActivity activity = Robolectric.buildActivity(CpTaskActivity.class).setup().get();
        TextView progress = activity.findViewById(R.id.tv_progress);
        waitFor(() -> progress.getText().length() > 0);

        assertEquals("0/0", progress.getText().toString());
        // With a zero threshold the text reads 0/0 while the bar still shows 100.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
    }
}
