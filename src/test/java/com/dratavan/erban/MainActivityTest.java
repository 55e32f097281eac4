/*
 * Drives MainActivity under Robolectric against the server that ServerRule seeds, with
 * FreshStartRule applied around each test. Each test builds the activity with setup() and then
 * reads the tab row R.id.main_tabs through the tabs and tabNames helpers. The tests cover the
 * labels and selection on a plain start, the selection when KEY_GAME_TAB is set, the fragment
 * hidden after a tab click, and the welcome dialog that leads to AVRoomActivity. Seeds are edited
 * with seed and reseed before the activity is built, because they must be in place when the
 * activity starts.
 */
package com.dratavan.erban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.home.dialog.NewUserHelloDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: the launcher shows the bottom tabs that InitialModel gives it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A ClassRule is applied once around the whole class, so every test here shares this one
     * server.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A Rule field is applied around each test method, unlike the class rule above.
     */
    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void startShowsTheServersBottomBar() throws Exception {
        // The first tab's name is set in the seed and written back before the activity is built,
        // so the assertion below checks that the label the server sends reaches the first tab.
        JsonObject seed = ServerRule.seed("start");
        JsonArray bar = seed.getAsJsonArray("bottomBar");
        bar.get(0).getAsJsonObject().addProperty("tabName", "首页");
        ServerRule.reseed("start", seed);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The list is compared child by child, left to right, so a wrong order fails as surely as
        // a wrong label.
        assertEquals(Arrays.asList("首页", "广场", "赛事", "消息", "我的"), tabNames(activity));
        assertTrue(tabs(activity).getChildAt(0).isSelected());
    }

    @Test
    public void gameTabSelectsTheMatchTab() {
        Intent intent = new Intent().putExtra(MainActivity.KEY_GAME_TAB, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ViewGroup tabs = tabs(activity);
        // Every tab is checked: only the one whose text is "赛事" may be selected. A second selected
        // tab fails, and so does an unselected match tab.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("赛事".equals(((TextView) tabs.getChildAt(i)).getText().toString()),
                    tabs.getChildAt(i).isSelected());
        }
    }

    @Test
    public void theMatchTabHidesThePageOfTheTabBefore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the third tab, the one labelled "赛事" in the first test.
        tabs(activity).getChildAt(2).performClick();

        assertTrue(tabs(activity).getChildAt(2).isSelected());
        // The fragment tagged "party" must still be in the manager but hidden. If
        // findFragmentByTag returned null, isHidden would throw and the test would fail.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("party").isHidden());
    }

    @Test
    public void aNewUserIsWelcomedIntoTheGreetersRoom() throws Exception {
        // A welcome keyed under "10001" is added to the channel seed, naming uid 10003 and a
        // message.
        JsonObject seed = ServerRule.seed("channel");
        JsonObject welcome = new JsonObject();
        welcome.addProperty("uid", 10003);
        welcome.addProperty("msg", "欢迎");
        seed.getAsJsonObject("welcomes").add("10001", welcome);
        ServerRule.reseed("channel", seed);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains queued main-thread work so the welcome can be shown before Rooms.find looks for
        // the dialog.
        ShadowLooper.idleMainLooper();
        NewUserHelloDialog dialog = Rooms.find(activity.getSupportFragmentManager(), NewUserHelloDialog.class);
        assertEquals("ID:600003", ((TextView) dialog.requireDialog().findViewById(R.id.tv_id)).getText().toString());
        dialog.requireDialog().findViewById(R.id.btn_enter).performClick();

        Intent room;
        // Other activities may be started before the room, so started intents are taken one by one
        // until one targets AVRoomActivity. If none does, getNextStartedActivity returns null and
        // room.getComponent() throws.
        do {
            room = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (!AVRoomActivity.class.getName().equals(room.getComponent().getClassName()));
        // The room opened is the one named by the welcome's uid, 10003.
        assertEquals(10003, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
        assertEquals(10, room.getIntExtra(AVRoomActivity.EXTRA_FROM_TYPE, 0));
        assertEquals("星星", room.getStringExtra(AVRoomActivity.EXTRA_FROM_NICK));
    }

    private static ViewGroup tabs(MainActivity activity) {
        return activity.findViewById(R.id.main_tabs);
    }

    /**
     * Every child of the tab row must be a TextView; any other view type makes the cast throw
     * ClassCastException.
     */
    private static List<String> tabNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        ViewGroup tabs = tabs(activity);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
