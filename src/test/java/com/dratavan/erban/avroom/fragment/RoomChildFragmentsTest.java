/*
 * Robolectric tests that enter rooms against a class-wide test server and check the room shell,
 * ChatRoomMainFragment, and the child screen it puts in its container for each room type. They
 * cover following the room, a listener's up-mic request and the anchor's answer, fans-team joins
 * and quits, the owner's game switch, and the game room. Room events are driven either through the
 * app, by tapping views, or from outside it, by sending chat-room messages or calling server
 * endpoints as another account. The main looper is idled after each step so that the resulting
 * messages and dialogs can be asserted.
 */
package com.dratavan.erban.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.dialog.RequestUpMicDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.vip.VipTest;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.im.custom.bean.MicInviteAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RequestUpmicAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The room shell in an entered room (child screen by room type, follow the room, the owner's
 * game switch); the single-anchor and mini-game room screens, shown in the room activity as the
 * shell shows them for room types 6 and 7; a listener's up-mic request reaching the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChildFragmentsTest {

    /**
     * One server instance is shared by every test in the class; tests change rooms by reseeding it
     * or adding rooms.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        // Releases the room state kept in the AvRoomDataManager singleton so the next test enters
        // with no current room.
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    private static ChatRoomMainFragment shell(AVRoomActivity activity) {
        // The shell is looked up in the activity's fragment manager, while the room screen sits in
        // the shell's own child fragment manager under R.id.container.
        return Rooms.find(activity.getSupportFragmentManager(), ChatRoomMainFragment.class);
    }

    @Test
    public void theShellShowsTheNormalRoomAndFollowsTheRoom() {
        ChatRoomMainFragment shell = shell(Rooms.enter(10003));
        assertTrue(shell.getChildFragmentManager().findFragmentById(com.dratavan.erban.R.id.container) instanceof NormalRoomFragment);
        // The user does not follow the seeded room 10003 yet, so the follow tap below is what sets
        // isRoomFans.
        assertFalse(AvRoomDataManager.get().isRoomFans);

        shell.requireView().findViewById(com.dratavan.erban.R.id.iv_follow_room).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(AvRoomDataManager.get().isRoomFans);
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
    }

    /** The newest message of the chat room. */
    private static ChatRoomMessage lastMessage(String roomId) {
        // Uses the message list collected by BaseRoomFragmentTest, with the newest message last.
        // An empty list makes get(-1) throw.
        List<ChatRoomMessage> messages = BaseRoomFragmentTest.roomMessages(roomId);
        return messages.get(messages.size() - 1);
    }

    /** Taps the seat's avatar at the adapter position of the room's seat list. */
    private static void tapSeat(AVRoomActivity activity, int adapterPosition) {
        // The RecyclerView is the first child of micro_view. It is measured and laid out at
        // 1080×1920 because, before layout, findViewHolderForAdapterPosition returns null and the
        // tap below would fail.
        RecyclerView seats = (RecyclerView) ((ViewGroup) activity.findViewById(com.dratavan.erban.R.id.micro_view)).getChildAt(0);
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        seats.layout(0, 0, 1080, 1920);
        // The seat avatar is tapped, not the row, because the room handles seat taps through the
        // avatar view.
        seats.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(com.dratavan.erban.R.id.avatar).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aListenersTapOnAFreeSeatAsksTheAnchor() {
        AVRoomActivity activity = Rooms.enter(10004);
        // Room 10004 makes the shell show the single-anchor screen.
        assertTrue(shell(activity).getChildFragmentManager().findFragmentById(com.dratavan.erban.R.id.container) instanceof SingleRoomFragment);

        // Adapter position 1 is a free seat. The listener cannot take it directly, so the tap
        // sends a request instead.
        tapSeat(activity, 1);

        // The request reaches chat room 50004 as a custom message carrying the asking user
        // (10001). The user stays off the mic, and the request dialog does not open on the
        // listener's own side.
        RequestUpmicAttachment request = (RequestUpmicAttachment) lastMessage("50004").getAttachment();
        assertEquals(10001L, request.getUserInfo().getUid());
        assertFalse(AvRoomDataManager.get().isOnMic(10001L));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RequestUpMicDialog);
    }

    @Test
    public void theAnchorTakesTheAskingListenerUp() throws Exception {
        // Adds a room owned by the user (10001) without changing any field; entering it makes the
        // user the anchor.
        Rooms.add(1, (room, uid) -> {
        }, 10001);
        Rooms.enter(10001);
        ChatRoomService chatRoom = NIMClient.getService(ChatRoomService.class);
        // Puts the owner into queue entry "-1", as seated on the anchor's seat, before the request
        // arrives.
        chatRoom.updateQueue("50001", "-1", "{\"account\":\"10001\",\"nick\":\"小鱼\"}");
        UserInfo listener = new UserInfo();
        listener.setUid(10002);
        listener.setNick("阿杰");
        // Sends, as user 10002, the same kind of request a listener's tap sends. Idling delivers
        // it, and the anchor's side then opens RequestUpMicDialog.
        chatRoom.sendMessage(new ChatRoomMessage("50001", MsgTypeEnum.custom, "10002", null, new RequestUpmicAttachment(listener)), false);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RequestUpMicDialog);
        // Accepting sends a MicInviteAttachment that invites 10002 to position 0 and dismisses the
        // dialog.
        dialog.findViewById(com.dratavan.erban.R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();

        MicInviteAttachment invite = (MicInviteAttachment) lastMessage("50001").getAttachment();
        assertEquals(10002L, invite.getUid());
        assertEquals(0, invite.getPosition());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void joiningAndQuittingTheFansTeamUpdateTheSingleRoomsEntry() throws Exception {
        JsonObject teams = ServerRule.seed("fansteam");
        // Empties the members of team 10004 so the user starts outside it and the join tip shows.
        teams.getAsJsonObject("teams").getAsJsonObject("10004").add("members", new JsonArray());
        ServerRule.reseed("fansteam", teams);
        AVRoomActivity room = Rooms.enter(10004);
        View joinTip = room.findViewById(com.dratavan.erban.R.id.fl_fans_team_join_tip);
        TextView entry = room.findViewById(com.dratavan.erban.R.id.tv_fans_team_opt);
        // The entry's first state comes from a coroutine call: wait for it.
        VipTest.waitUntil(() -> joinTip.getVisibility() == View.VISIBLE);

        // The anchor's join gift joins the team: the server tells the room (event 86).
        GiftModel.get().sendFansTeamGift(2, "10004").blockingGet();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, joinTip.getVisibility());
        assertEquals("粉丝LV.1", entry.getText().toString());

        // Signs in to the server directly as the user (13800000001, the account the KTV tests use
        // for 10001) and quits the team there. The tip coming back after idling shows the room
        // hears of the quit from the server.
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        ServerRule.call("GET", "anchorFansTeam/outAnchorFansTeam", ticket, "teamUid", "10004");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, joinTip.getVisibility());
    }

    /** The names the shell's game list offers, after a tap on the game switch. */
    private static List<String> openGameList(View root) {
        // Tapping the game switch opens the list of games; the names are read after it opens.
        root.findViewById(com.dratavan.erban.R.id.ll_select_game).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = root.findViewById(com.dratavan.erban.R.id.rv_game_list);
        // measure(0, 0) passes unspecified sizes, and the fixed 720×1280 layout then creates the
        // view holders. Without the layout, every findViewHolderForAdapterPosition would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        List<String> names = new ArrayList<>();
        // Reads every item through its view holder, so this assumes the whole list fits in the
        // laid-out area.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.dratavan.erban.R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void pick(View root, List<String> names, String name, TextView header) throws InterruptedException {
        RecyclerView list = root.findViewById(com.dratavan.erban.R.id.rv_game_list);
        // If name is not offered, indexOf gives -1, no holder is found, and the tap fails with a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        // The header changes only after the server accepts the pick, so this polls up to 100 × 50
        // ms, idling the looper each time.
        for (int i = 0; i < 100 && !name.equals(header.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(name, header.getText().toString());
    }

    @Test
    public void theOwnerPicksAGameForTheRoomAndGoesBackToAPartyRoom() throws Exception {
        // Opens the user's own room as type 3, mode 0 before entering, so the header starts at the
        // party entry 扩列交友.
        AvRoomModel.get().openRoom(3, 0).blockingGet();
        View root = shell(Rooms.enter(10001)).requireView();
        TextView header = root.findViewById(com.dratavan.erban.R.id.tv_game_name);
        assertEquals("扩列交友", header.getText().toString());

        pick(root, openGameList(root), "飞行棋", header);
        assertTrue(AvRoomDataManager.get().isOpenGame());

        List<String> names = openGameList(root);
        // With 飞行棋 on, the list offers only these two names. Picking 扩列交友 turns the game off and
        // sets the server's room type back to 3.
        assertEquals(List.of("你画我猜", "扩列交友"), names);
        pick(root, names, "扩列交友", header);
        assertFalse(AvRoomDataManager.get().isOpenGame());
        assertEquals(3, AvRoomModel.get().requestRoomInfo("10001").blockingGet().getType());
    }

    @Test
    public void theGameRoomLoadsItsGameIntoTheContainer() {
        AVRoomActivity activity = Rooms.enter(10002);
        // Room 10002 makes the shell show GameRoomFragment, and its info reports type 7.
        assertTrue(shell(activity).getChildFragmentManager().findFragmentById(com.dratavan.erban.R.id.container) instanceof GameRoomFragment);

        assertEquals(7, AvRoomDataManager.get().mCurrentRoomInfo.getType());
        FrameLayout container = activity.findViewById(com.dratavan.erban.R.id.fl_game_container);
        // Exactly one child, the loaded game, sits in the game container.
        assertEquals(1, container.getChildCount());
    }
}
