package com.dratavan.erban.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.dialog.RequestUpMicDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.vip.VipTest;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.im.custom.bean.RequestUpmicAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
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

/**
 * R2: the room shell in an entered room (child screen by room type, follow the room); R5 and R6:
 * the single-anchor and mini-game room screens, shown in the room activity as the shell shows them
 * for room types 6 and 7.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChildFragmentsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    private static ChatRoomMainFragment shell(AVRoomActivity activity) {
        return Rooms.find(activity.getSupportFragmentManager(), ChatRoomMainFragment.class);
    }

    @Test
    public void theShellShowsTheNormalRoomAndFollowsTheRoom() {
        ChatRoomMainFragment shell = shell(Rooms.enter(10003));
        assertTrue(shell.getChildFragmentManager().findFragmentById(com.dratavan.erban.R.id.container) instanceof NormalRoomFragment);
        assertFalse(AvRoomDataManager.get().isRoomFans);

        shell.requireView().findViewById(com.dratavan.erban.R.id.iv_follow_room).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(AvRoomDataManager.get().isRoomFans);
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListenersUpMicRequestOpensTheRequestDialog() {
        assertTrue(shell(Rooms.enter(10004)).getChildFragmentManager().findFragmentById(com.dratavan.erban.R.id.container) instanceof SingleRoomFragment);
        UserInfo listener = new UserInfo();
        listener.setUid(10002);
        listener.setNick("阿杰");
        ChatRoomMessage request = new ChatRoomMessage("50004", MsgTypeEnum.custom, "10002", null, new RequestUpmicAttachment(listener));
        NIMClient.getService(ChatRoomService.class).sendMessage(request, false);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RequestUpMicDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void joiningAndQuittingTheFansTeamUpdateTheSingleRoomsEntry() throws Exception {
        JsonObject teams = ServerRule.seed("fansteam");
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

        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        ServerRule.call("GET", "anchorFansTeam/outAnchorFansTeam", ticket, "teamUid", "10004");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, joinTip.getVisibility());
    }

    @Test
    public void theGameRoomLoadsItsGameIntoTheContainer() {
        AVRoomActivity activity = Rooms.enter(10002);
        assertTrue(shell(activity).getChildFragmentManager().findFragmentById(com.dratavan.erban.R.id.container) instanceof GameRoomFragment);

        assertEquals(7, AvRoomDataManager.get().mCurrentRoomInfo.getType());
        FrameLayout container = activity.findViewById(com.dratavan.erban.R.id.fl_game_container);
        assertEquals(1, container.getChildCount());
    }
}
