/*
 * Walks a cross-room PK from challenge to result between rooms 10001 and 10002, mixing screens
 * with direct server calls. twoRooms adds both rooms, signs in the other room's owner for
 * otherTicket and sets a bare current RoomInfo with uid 10001, so a challenge made from
 * RoomPKCreateActivity comes from 10001. Tests that enter a room clear that RoomInfo first. Server
 * changes reach an entered room through the IM, so each step drains the main looper; rounds that
 * end on the server's own timing are polled in real time with Thread.sleep. otherRoomsPk reads the
 * round as room 10002 sees it.
 */
package com.dratavan.erban.avroom.anotherroompk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A room owner challenges another room to a PK; its owner answers from the received dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomPkTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    private String otherTicket;

    @Before
    public void twoRooms() throws Exception {
        Rooms.add(0, (room, uid) -> room.addProperty("title", "房间" + uid), 10001, 10002);
        // Signs in with a phone number and password, and keeps the returned ticket for the other
        // owner's calls.
        otherTicket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        RoomInfo own = new RoomInfo();
        own.setUid(10001);
        // Written straight into the shared manager with only the uid set.
        AvRoomDataManager.get().mCurrentRoomInfo = own;
    }

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    private JsonObject otherRoomsPk() throws Exception {
        // Returns the whole response, so callers can read either its code or its data.
        return ServerRule.call("POST", "crossroompkround/getCrossPkData", otherTicket, "roomUid", "10002");
    }

    @Test
    public void theOwnerChallengesAPickedRoomAndItsOwnerAccepts() throws Exception {
        // Picking a room goes through RoomPKSearchActivity for a result. The picked SimpleRoomInfo
        // comes back under "SimpleRoomInfo", and tv_ok then sends the challenge.
        RoomPKCreateActivity activity = Robolectric.buildActivity(RoomPKCreateActivity.class).setup().get();
        activity.findViewById(R.id.iv_add_pk_room).performClick();
        Intent search = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoomPKSearchActivity.class.getName(), search.getComponent().getClassName());
        SimpleRoomInfo picked = new SimpleRoomInfo("房间10002", "阿杰", 10002, 10002, "", false, true, true);
        Shadows.shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SimpleRoomInfo", picked));
        activity.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("发起邀请成功!", ShadowToast.getTextOfLatestToast());
        JsonObject round = otherRoomsPk().getAsJsonObject("data");
        // The new round waits for an answer in state 0. Its duration is 10 though no time was
        // typed, and aUid shows 10001 as the challenger.
        assertEquals(0, round.get("pkState").getAsInt());
        assertEquals(10, round.get("pkDuration").getAsInt());
        assertEquals(10001, round.get("aUid").getAsLong());

        // The other owner accepts through the server with the round's id, and the round moves to
        // state 1.
        JsonObject reply = ServerRule.call("POST", "crossroompkround/replyChallenge", otherTicket,
                "isAccept", "true", "roomUid", "10002", "roundId", round.get("roundId").getAsString());
        assertEquals(200, reply.get("code").getAsInt());
        assertEquals(1, otherRoomsPk().getAsJsonObject("data").get("pkState").getAsInt());
    }

    @Test
    public void aDurationOutsideFiveToOneEightyIsRefused() {
        RoomPKCreateActivity activity = Robolectric.buildActivity(RoomPKCreateActivity.class).setup().get();
        activity.findViewById(R.id.iv_add_pk_room).performClick();
        Intent search = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SimpleRoomInfo",
                new SimpleRoomInfo("房间10002", "阿杰", 10002, 10002, "", false, true, true)));
        ((android.widget.EditText) activity.findViewById(R.id.edit_time)).setText("3");
        activity.findViewById(R.id.tv_ok).performClick();

        assertEquals("PK时长在5-180分钟内,请重新输入!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChallengeReachesTheRoomThroughTheImAndItsOwnerRefusesIt() throws Exception {
        // Clears the RoomInfo from twoRooms so the room is entered with no current room set.
        AvRoomDataManager.get().mCurrentRoomInfo = null;
        AVRoomActivity room = Rooms.enter(10001);
        // The other owner challenges: the server tells the challenged room through the IM (event 72).
        ServerRule.call("POST", "crossroompkround/initiateChallenge", otherTicket,
                "acceptUid", "10001", "duration", "20", "inviteUid", "10002", "operateUid", "10002");
        ShadowLooper.idleMainLooper();
        RoomPkReceivedDialog dialog = Rooms.find(room.getSupportFragmentManager(), RoomPkReceivedDialog.class);

        // Refusing removes the round on the server, so the other room's query then gets the
        // no-round code.
        dialog.binding.tvRefuse.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(ApiCode.NO_ROUND, otherRoomsPk().get("code").getAsInt());
        // Any one of these three counts, because the dismissal may still be under way when this
        // runs.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void aRefusalReachesTheChallengersPublicScreen() throws Exception {
        AvRoomDataManager.get().mCurrentRoomInfo = null;
        AVRoomActivity room = Rooms.enter(10001);
        // The user's own ticket, so this challenge is sent as owner 10001 to room 10002.
        String ownTicket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        String roundId = ServerRule.call("POST", "crossroompkround/initiateChallenge", ownTicket,
                "acceptUid", "10002", "duration", "20", "inviteUid", "10001", "operateUid", "10001").get("data").getAsString();

        // The refusal from 10002 must show on room 10001's public screen.
        ServerRule.call("POST", "crossroompkround/replyChallenge", otherTicket, "isAccept", "false", "roomUid", "10002", "roundId", roundId);
        ShadowLooper.idleMainLooper();

        RecyclerView screen = (RecyclerView) ((ViewGroup) room.findViewById(R.id.message_view)).getChildAt(0);
        screen.measure(0, 0);
        screen.layout(0, 0, 720, 1280);
        // Each row's item view is a TextView, and the last adapter position is the newest line.
        TextView last = (TextView) screen.findViewHolderForAdapterPosition(screen.getAdapter().getItemCount() - 1).itemView;
        assertEquals("「房间10002」拒绝了你的PK邀请", last.getText().toString());
    }

    @Test
    public void anAcceptedChallengeShowsTheBoardWhoseScoresFollowTheGiftsUntilTheEnd() throws Exception {
        AvRoomDataManager.get().mCurrentRoomInfo = null;
        AVRoomActivity room = Rooms.enter(10001);
        // The board stays hidden until a PK runs.
        View board = room.findViewById(R.id.room_pk_board);
        assertEquals(View.GONE, board.getVisibility());

        String ownTicket = Rooms.runningPk("10");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals("0", ((TextView) board.findViewById(R.id.tv_score_left)).getText().toString());

        // A member of the other room sends its owner a gift: both boards get the new scores.
        JsonObject gifts = ServerRule.seed("gift");
        // Gives 10002's wallet 1000 diamonds before the send; the reseed must come before the gift
        // call.
        gifts.getAsJsonObject("wallets").getAsJsonObject("10002").addProperty("diamondNum", 1000);
        ServerRule.reseed("gift", gifts);
        ServerRule.call("POST", "gift/send", otherTicket, "uid", "10002", "roomUid", "10002", "giftId", "2",
                "targetUids", "10002", "giftNum", "1");
        ShadowLooper.idleMainLooper();
        assertEquals("100", ((TextView) board.findViewById(R.id.tv_score_right)).getText().toString());

        // When the time is up, the next look at the round ends it: the result shows in the room.
        Rooms.pkTimeUp(ownTicket);
        // Only the query matters here; its result is ignored.
        otherRoomsPk();
        ShadowLooper.idleMainLooper();
        RoomPkFinishDialog dialog = Rooms.find(room.getSupportFragmentManager(), RoomPkFinishDialog.class);
        // Blue is the right side, the room that got the gift.
        assertEquals(View.VISIBLE, dialog.binding.ivBlueWin.getVisibility());
    }

    @Test
    public void aRoundEndsByItselfWhenItsTimeIsUp() throws Exception {
        AvRoomDataManager.get().mCurrentRoomInfo = null;
        AVRoomActivity room = Rooms.enter(10001);
        String ownTicket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        ServerRule.call("POST", "crossroompkround/initiateChallenge", ownTicket,
                "acceptUid", "10002", "duration", "10", "inviteUid", "10001", "operateUid", "10001");
        // A round of no time: the server ends it right after the acceptance, with no request after it.
        JsonObject round = ServerRule.call("POST", "crossroompkround/getCrossPkData", ownTicket, "roomUid", "10001")
                .getAsJsonObject("data");
        // The duration is set to 0 and the pk seed is replaced with just this round, so the round
        // is already over once it is accepted.
        round.addProperty("pkDuration", 0);
        JsonObject seed = ServerRule.seed("pk");
        seed.add("rounds", new com.google.gson.JsonArray());
        seed.getAsJsonArray("rounds").add(round);
        ServerRule.reseed("pk", seed);
        ServerRule.call("POST", "crossroompkround/replyChallenge", otherTicket,
                "isAccept", "true", "roomUid", "10002", "roundId", round.get("roundId").getAsString());

        RoomPkFinishDialog dialog = null;
        // Polls up to 100 times, 50 ms apart (about 5 seconds). Rooms.find failing with
        // AssertionError only means the dialog is not there yet.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try {
                dialog = Rooms.find(room.getSupportFragmentManager(), RoomPkFinishDialog.class);
            } catch (AssertionError notYet) {
                // The server's end has not reached the room yet.
            }
        }
        assertTrue(dialog != null);
    }

    @Test
    public void anUnansweredChallengeEndsWhenTheReceivedDialogGivesUp() throws Exception {
        String roundId = ServerRule.call("POST", "crossroompkround/initiateChallenge", otherTicket,
                "acceptUid", "10001", "duration", "20", "inviteUid", "10002", "operateUid", "10002").get("data").getAsString();
        // The received dialog counts down 10 s: the invite was sent that long ago.
        JsonObject round = otherRoomsPk().getAsJsonObject("data");
        // The invite time is moved 10 s back, the length of the dialog's countdown, so the invite
        // has already expired.
        round.addProperty("inviteTime", System.currentTimeMillis() - 10_000);
        JsonObject seed = ServerRule.seed("pk");
        seed.add("rounds", new com.google.gson.JsonArray());
        seed.getAsJsonArray("rounds").add(round);
        ServerRule.reseed("pk", seed);

        // The expired round is already gone: querying it returns the no-round code.
        assertEquals(ApiCode.NO_ROUND, otherRoomsPk().get("code").getAsInt());
        RoomPkBean bean = new RoomPkBean();
        bean.setRoundId(roundId);
        AvRoomDataManager.get().mCurrentRoomInfo = null;
        AVRoomActivity room = Rooms.enter(10001);
        // The dialog is shown by hand, with only the round id, because the challenge was made
        // before the room was entered.
        RoomPkReceivedDialog.create(bean).show(room);
        ShadowLooper.idleMainLooper();
        Rooms.find(room.getSupportFragmentManager(), RoomPkReceivedDialog.class).binding.tvAccept.performClick();
        // Polls up to about 5 seconds for the expiry toast that accepting an expired round brings.
        for (int i = 0; i < 100 && !"PK邀请已失效".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("PK邀请已失效", ShadowToast.getTextOfLatestToast());
        // Both rooms are free for another PK.
        JsonObject again = ServerRule.call("POST", "crossroompkround/initiateChallenge", otherTicket,
                "acceptUid", "10001", "duration", "20", "inviteUid", "10002", "operateUid", "10002");
        // A fresh challenge between the same rooms gets code 200, so the expired round no longer
        // blocks either room.
        assertEquals(200, again.get("code").getAsInt());
    }

    /** The server stand-in's code for "no PK now". */
    private static final class ApiCode {
        /**
         * Compared with the code field of getCrossPkData responses.
         */
        static final int NO_ROUND = 7002;
    }
}
