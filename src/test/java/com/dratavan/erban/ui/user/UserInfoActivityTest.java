/*
 * Opens a profile the way UserInfoActivity.start does, then checks what the server data puts on
 * it: the hall and clan card, ordinary and lucky gifts, gift detail, photos, follow state, the
 * owner's dynamics and the hall-team row. Several tests change server state first, either through
 * ServerRule.call with a signed-in ticket or by editing and reseeding a seed set. They then check
 * both the screen and a follow-up server query. One test drives the lifecycle by hand to cover
 * coming back to a profile after another profile was opened over it.
 */
package com.dratavan.erban.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.R;
import com.dratavan.erban.module_hall.hall.activity.ModuleHallActivity;
import com.dratavan.erban.module_hall.team.activity.HallTeamMessageActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Another user's profile, opened as the follow list opens it: hall and clan card, gifts, gift detail. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * start records the intent with its extras on the host. The profile is built from that intent,
     * and the idle lets its loads finish.
     */
    private static UserInfoActivity open(long uid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(host, uid);
        Intent started = shadowOf(host).getNextStartedActivity();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Expects the view to be a TextView. Any other view type throws a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersProfileShowsHallClanAndGifts() throws Exception {
        // Someone sends 星星 three more lucky stars before the page opens.
        JsonObject sender = ServerRule.signIn("13800000001", "123456");
        // Sends 3 of gift 4 to 10003 in room 10003 before the profile opens, so the lucky-gift
        // count below includes them.
        ServerRule.call("POST", "gift/send", sender.get("ticket").getAsString(), "giftId", "4",
                "targetUids", "10003", "giftNum", "3", "roomUid", "10003");

        UserInfoActivity activity = open(10003);

        assertEquals("星星", text(activity, R.id.tv_nick));
        assertEquals("公会·房间", text(activity, R.id.tv_hall_detail));
        assertEquals("星光公会", text(activity, R.id.tv_clan_name));
        assertEquals("星星厅", text(activity, R.id.tv_hall_name));
        // The viewer is in no hall, so they may apply to this one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_apply_hall).getVisibility());

        ViewPager gifts = activity.findViewById(R.id.view_pager_gift);
        RecyclerView ordinary = gifts.getChildAt(0).findViewById(R.id.recycler_view);
        // Page 0 of the gift pager holds two ordinary gifts.
        assertEquals(2, ordinary.getAdapter().getItemCount());
        // Switches to page 1, which the test reads as the lucky-gift page.
        gifts.setCurrentItem(1);
        RecyclerView lucky = gifts.getChildAt(1).findViewById(R.id.recycler_view);
        lucky.measure(0, 0);
        lucky.layout(0, 0, 1080, 400);
        // x8 counts the three just sent on top of the count the seed already held.
        assertEquals("x8", ((TextView) lucky.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_gift_count)).getText().toString());

        activity.findViewById(R.id.tv_gift_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserGiftActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is built from the recorded start, and the idle lets its tabs load.
        UserGiftActivity giftActivity = Robolectric.buildActivity(UserGiftActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView all = ((ViewPager) giftActivity.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, all.getAdapter().getItemCount());

        // Tapping the hall avatar opens the hall page.
        activity.findViewById(R.id.iv_hall_avater).performClick();
        assertEquals(ModuleHallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnAProfileItsGiftDetailIsItsOwn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(host, 10003);
        // The controller is kept so this profile's lifecycle can be driven step by step.
        ActivityController<UserInfoActivity> first =
                Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // Pausing and stopping puts the first profile in the state it would be in under another
        // screen.
        first.pause().stop();
        // another profile opened over it (one with no gifts), then closed
        Robolectric.buildActivity(UserInfoActivity.class, new Intent(host, UserInfoActivity.class).putExtra("userId", 10002L))
                .setup().pause().stop().destroy();
        // Returning to the first profile. Its gift detail below must still show 10003's two gifts,
        // not the state of the profile closed in between.
        first.restart().resume();

        first.get().findViewById(R.id.tv_gift_detail).performClick();
        UserGiftActivity giftActivity = Robolectric.buildActivity(UserGiftActivity.class,
                shadowOf(first.get()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView all = ((ViewPager) giftActivity.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void followingAnotherUserFromTheProfile() throws Exception {
        UserInfoActivity activity = open(10004);
        TextView follow = activity.findViewById(R.id.tv_follow);
        // A user not followed yet shows the follow label.
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // Lets the follow request finish and the label update.
        ShadowLooper.idleMainLooper();

        assertEquals("已关注", follow.getText().toString());
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        JsonObject following = ServerRule.call("GET", "fans/following", ticket, "uid", "10001", "pageNo", "1", "pageSize", "20");
        // After following, 10004 is the first entry on page 1 of 10001's following list.
        assertEquals(10004L, following.getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsLong());
    }

    @Test
    public void aUserFollowedBeforeShowsFollowedAndTheTapUnfollows() throws Exception {
        // seed/me.json: 10001 follows 10003
        UserInfoActivity activity = open(10003);
        TextView follow = activity.findViewById(R.id.tv_follow);
        assertEquals("已关注", follow.getText().toString());

        follow.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("关注", follow.getText().toString());
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // The server's islike check for 10003 now answers false.
        assertFalse(ServerRule.call("GET", "fans/islike", ticket, "isLikeUid", "10003").get("data").getAsBoolean());
    }

    @Test
    public void photosOpenInTheViewer() {
        UserInfoActivity activity = open(10003);

        activity.findViewById(R.id.tv_photos).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), started.getComponent().getClassName());
        ShowPhotoActivity viewer = Robolectric.buildActivity(ShowPhotoActivity.class, started).setup().get();
        // One photo gives the counter 1/1.
        assertEquals("1/1", text(viewer, R.id.tv_count));
        ((ViewPager) viewer.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        // Tapping the shown photo closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void ownDynamicCanBeDeletedFromTheProfile() throws Exception {
        // Adds one dynamic, id 71, to 10001's details and reseeds, so 10001's own profile lists
        // it.
        JsonObject seed = ServerRule.seed("user");
        seed.getAsJsonObject("details").getAsJsonObject("10001").add("dynamicInfo", com.google.gson.JsonParser
                .parseString("[{\"uid\": 10001, \"worldUid\": 10003, \"worldId\": 7, \"dynamicId\": 71}]"));
        ServerRule.reseed("user", seed);
        UserInfoActivity activity = open(10001);
        RecyclerView dynamics = activity.findViewById(R.id.rv_dynamic);
        dynamics.measure(0, 0);
        dynamics.layout(0, 0, 1080, 400);

        // The more button on the dynamic opens a menu dialog with its items in ll_menu_items.
        dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_items);
        // Delete is the last item in the menu.
        assertEquals("删除", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        // After the delete item, the latest dialog is the confirmation, and its OK button does the
        // deleting.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        ShadowLooper.idleMainLooper();

        // The row is gone from the screen, and the server detail for 10001 also lists no dynamics.
        assertEquals(0, dynamics.getAdapter().getItemCount());
        JsonObject detail = ServerRule.call("GET", "user/detail", ServerRule.signIn("13800000001", "123456")
                .get("ticket").getAsString(), "queryUid", "10001");
        assertEquals(0, detail.getAsJsonObject("data").getAsJsonArray("dynamicInfo").size());
    }

    @Test
    public void aUserWithoutHallOrClanHidesTheCard() throws Exception {
        // Removes the second entry of the halls array, which leaves 10002 without the hall and
        // clan card.
        JsonObject seed = ServerRule.seed("me");
        seed.getAsJsonArray("halls").remove(1);
        ServerRule.reseed("me", seed);

        UserInfoActivity activity = open(10002);

        assertEquals(View.GONE, activity.findViewById(R.id.ll_module_hall).getVisibility());
    }

    @Test
    public void profileRowsShowTheUserAndJoinTheirHallTeam() throws Exception {
        // The rows refresh at most once in two seconds of wall time, and the test clock starts near 0.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // Opened only after the idle above, so the row refresh is not held back.
        UserInfoActivity activity = open(10003);
        RecyclerView rows = activity.findViewById(R.id.rv_desc);
        rows.measure(0, 0);
        // rv_desc holds the rows checked below, so it is laid out before they are read.
        rows.layout(0, 0, 1080, 1200);

        assertEquals("ID:600003", text(activity, R.id.tv_erban_no));
        assertEquals("夜猫子", text(activity, R.id.tv_user_desc));
        assertEquals("星星厅", text(activity, R.id.tv_hall_row_name));
        // 星星 has no voice card, so its row stays hidden on another user's profile.
        assertEquals(null, activity.findViewById(R.id.layout_voice_bar));

        activity.findViewById(R.id.stv_apply_team).performClick();
        ShadowLooper.idleMainLooper();

        // Tapping apply joins the team and opens its chat with teamId 9001.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(HallTeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9001", chat.getStringExtra("teamId"));
        // The hall row is reloaded: the viewer is now in the team's chat.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1200);
        assertEquals(View.GONE, activity.findViewById(R.id.stv_apply_team).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_hall_team_layout).getVisibility());
        JsonObject again = ServerRule.call("POST", "hteam/join", ServerRule.signIn("13800000001", "123456")
                .get("ticket").getAsString(), "chatId", "1");
        // A second join for chat 1 must now come back with code 2404.
        assertEquals(2404, again.get("code").getAsInt());
    }
}
