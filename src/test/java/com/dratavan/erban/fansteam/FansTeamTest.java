/*
 * Covers the fans-team screens against ServerRule. Each test starts from reset server state and a
 * fresh sign-in; enterRoom puts a room with the anchor's uid into AvRoomDataManager, and tearDown
 * clears it so no room carries over. Results are checked both in the views, through the
 * activities' binding fields, and on the server through the joined-team list and the wallet. Two
 * tests edit the fansteam seed with ServerRule.seed and reseed before opening a screen.
 */
package com.dratavan.erban.fansteam;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Joining a fans team from a single-anchor room, the joined panel with quitting, my teams from the panel. */
@RunWith(RobolectricTestRunner.class)
public class FansTeamTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The signed-in user's ticket, renewed before each test and used for the server-side checks.
     */
    private String ticket;

    @Before
    public void setUp() throws Exception {
        // The reset comes before signing in so wallet and team membership start from the same
        // state in every test.
        ServerRule.call("POST", "stub/reset", null);
        ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
    }

    @After
    public void tearDown() {
        // mCurrentRoomInfo sits on the object returned by AvRoomDataManager.get(), so it outlives
        // the test unless cleared here.
        AvRoomDataManager.get().mCurrentRoomInfo = null;
    }

    /**
     * Sets only the room's uid, which these tests use as the anchor whose team is shown.
     */
    private static void enterRoom(long anchorUid) {
        RoomInfo room = new RoomInfo();
        room.setUid(anchorUid);
        AvRoomDataManager.get().mCurrentRoomInfo = room;
    }

    /**
     * First page of up to 20 teams the user has joined.
     */
    private JsonArray myTeams() throws Exception {
        return ServerRule.call("GET", "anchorFansTeam/getJoinFansTeamList", ticket, "page", "1", "pageSize", "20")
                .getAsJsonArray("data");
    }

    @Test
    public void joinFromTheAnchorsRoom() throws Exception {
        enterRoom(10003);
        FansTeamJoinActivity activity = Robolectric.buildActivity(FansTeamJoinActivity.class).setup().get();
        // The join button's text appears once the team info has loaded, so it serves as the signal
        // that loading finished.
        waitUntil(() -> "100钻加入粉丝团".equals(activity.binding.tvJoin.getText().toString()));
        assertEquals("星星的粉丝团", activity.binding.tvFansTeamName.getText().toString());
        assertEquals("1人", activity.binding.tvFansTeamFansNum.getText().toString());

        activity.binding.tvJoin.performClick();

        // The activity finishing after the click marks the join as complete.
        waitUntil(activity::isFinishing);
        assertEquals("加入粉丝团成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(10003, myTeams().get(0).getAsJsonObject().get("teamUid").getAsLong());
        JsonObject wallet = ServerRule.call("GET", "purse/query", ticket, "uid", "10001").getAsJsonObject("data");
        // 900 is the reset balance of 1000, which the next test reads back, less the 100 shown on
        // the join button.
        assertEquals(900, wallet.get("diamondNum").getAsInt());
    }

    @Test
    public void joinedPanelShowsTasksAndQuitsAfterConfirm() throws Exception {
        enterRoom(10004);
        // Copies anchor 10003's tasks onto 10004's team, so the joined panel has two tasks to
        // list; reseed replaces the server's fansteam data.
        JsonObject seed = ServerRule.seed("fansteam");
        seed.getAsJsonObject("teams").getAsJsonObject("10004").add("tasks",
                seed.getAsJsonObject("teams").getAsJsonObject("10003").getAsJsonArray("tasks"));
        ServerRule.reseed("fansteam", seed);
        FansTeamJoinedActivity activity = Robolectric.buildActivity(FansTeamJoinedActivity.class).setup().get();
        waitUntil(() -> "亲密值Lv.1".equals(activity.binding.tvValue.getText().toString()));
        assertEquals("40/100", activity.binding.tvCurrValue.getText().toString());
        RecyclerView tasks = activity.binding.recyclerView;
        assertEquals(2, tasks.getAdapter().getItemCount());

        activity.binding.viewMore.performClick();
        // popupWindow is private, so reflection reads it after the viewMore click has created it;
        // renaming the field breaks this test.
        java.lang.reflect.Field field = FansTeamJoinedActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(activity);
        popup.getContentView().findViewById(R.id.tv_exit).performClick();
        // Quitting happens only after the confirm button of the dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("退出粉丝团成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myTeams().size());
        // Once the user has quit, this gift to anchor 10004 in its room returns code 8903 and the
        // wallet stays at 1000, so it was not charged.
        JsonObject rejoin = ServerRule.call("POST", "gift/send", ticket, "uid", "10001", "roomUid", "10004",
                "giftId", "2", "targetUids", "10004", "giftNum", "1");
        assertEquals(8903, rejoin.get("code").getAsInt());
        JsonObject wallet = ServerRule.call("GET", "purse/query", ticket, "uid", "10001").getAsJsonObject("data");
        assertEquals(1000, wallet.get("diamondNum").getAsInt());
    }

    @Test
    public void myTeamsPageAndOpenTheAnchor() throws Exception {
        JsonObject seed = ServerRule.seed("fansteam");
        // Adding the signed-in uid 10001 as a member of team 10003 makes the user belong to at
        // least two teams, which the page-2 query of size 1 confirms.
        JsonObject member = new JsonObject();
        member.addProperty("uid", 10001);
        member.addProperty("avatar", "");
        member.addProperty("levelSeq", 1);
        member.addProperty("levelExper", 0);
        member.addProperty("joinTime", 1700000000000L);
        seed.getAsJsonObject("teams").getAsJsonObject("10003").getAsJsonArray("members").add(member);
        ServerRule.reseed("fansteam", seed);
        assertEquals(1, ServerRule.call("GET", "anchorFansTeam/getJoinFansTeamList", ticket, "page", "2",
                "pageSize", "1").getAsJsonArray("data").size());

        enterRoom(10003);
        FansTeamJoinedActivity panel = Robolectric.buildActivity(FansTeamJoinedActivity.class).setup().get();
        panel.findViewById(R.id.tv_my_fans_teams).performClick();
        Intent opened = shadowOf(panel).getNextStartedActivity();
        assertEquals(FansTeamListActivity.class.getName(), opened.getComponent().getClassName());
        FansTeamListActivity activity = Robolectric.buildActivity(FansTeamListActivity.class, opened).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // At least two rows are expected, matching the two or more teams confirmed above.
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first row opens UserInfoActivity with that team's anchor, 10003, as userId.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10003L, next.getLongExtra("userId", 0));
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nickname) != null);
    }
}
