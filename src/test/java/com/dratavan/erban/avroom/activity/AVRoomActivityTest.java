package com.dratavan.erban.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.im.custom.bean.MicInviteAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.subscribers.TestSubscriber;


/** R1: entering a room from AVRoomActivity.start, staying in it and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class AVRoomActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /** The IM chat room's online count now. */
    private static int onlineCount() {
        int[] count = {-1};
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo("50003").setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                count[0] = info.getOnlineUserCount();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        return count[0];
    }

    @Test
    public void entersTheRoomWithItsSeatsAndLeavesIt() {
        AVRoomActivity activity = Rooms.enter(10003);

        AvRoomDataManager room = AvRoomDataManager.get();
        assertEquals(10003, room.getRoomUid());
        assertEquals(50003, room.getRoomId());
        assertEquals(9, room.mMicQueueMemberMap.size());
        assertTrue(room.mMicQueueMemberMap.get(2).mRoomMicInfo.isMicLock());
        assertTrue(room.mMicQueueMemberMap.get(3).mRoomMicInfo.isMicMute());
        assertEquals("10001", room.mEnterChatRoomResultData.getMember().getAccount());
        assertTrue(AudioEngineManager.get().isAudienceRole());
        assertTrue(AudioEngineManager.get().isMute());

        activity.exitRoom();
        ShadowLooper.idleMainLooper();

        assertNull(room.mCurrentRoomInfo);
        assertEquals(0, onlineCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSeatTakenByAnotherMemberShowsTheMember() {
        Rooms.enter(10003);
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        service.updateQueue("50003", "1", "{\"account\":\"10002\",\"nick\":\"阿杰\"}");
        ShadowLooper.idleMainLooper();

        assertEquals("10002", AvRoomDataManager.get().mMicQueueMemberMap.get(1).mChatRoomMember.getAccount());
        assertTrue(AvRoomDataManager.get().isOnMic("10002"));
    }

    @Test
    public void anotherMembersMessageShowsOnThePublicScreen() {
        AVRoomActivity activity = Rooms.enter(10003);
        NIMClient.getService(ChatRoomService.class).sendMessage(
                new ChatRoomMessage("50003", MsgTypeEnum.text, "10002", "晚上好", null), false);
        ShadowLooper.idleMainLooper();

        RecyclerView screen = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.message_view)).getChildAt(0);
        screen.measure(0, 0);
        screen.layout(0, 0, 320, 480);
        TextView row = (TextView) screen.getLayoutManager().findViewByPosition(screen.getAdapter().getItemCount() - 1);
        assertEquals("10002: 晚上好", row.getText().toString());
    }

    @Test
    public void theOwnersInviteToASeatReachesTheInvitedUserOnly() {
        Rooms.enter(10003);
        TestSubscriber<RoomEvent> events = IMNetEaseManager.get().getChatRoomEventObservable().test();
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        service.sendMessage(new ChatRoomMessage("50003", MsgTypeEnum.custom, "10003", null,
                new MicInviteAttachment(10002, "阿杰", 3)), false);
        service.sendMessage(new ChatRoomMessage("50003", MsgTypeEnum.custom, "10003", null,
                new MicInviteAttachment(10001, "小鱼", 4)), false);
        ShadowLooper.idleMainLooper();

        events.assertValueCount(1);
        assertEquals(RoomEvent.INVITE_UP_MIC, events.values().get(0).getEvent());
        assertEquals(4, events.values().get(0).getMicPosition());
        assertEquals("10003", events.values().get(0).getAccount());
        events.dispose();
    }

    @Test
    public void swipingDownOpensTheNextSingleRoom() throws Exception {
        Rooms.add(1, (room, uid) -> { }, 10001);
        AVRoomActivity activity = Rooms.enter(10004);

        activity.selectPage(2);
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(10001, next.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void swipingDownPastTheLastSingleRoomReturnsToTheRoom() {
        AVRoomActivity activity = Rooms.enter(10004);

        activity.selectPage(2);
        ShadowLooper.idleMainLooper();

        assertEquals("已经到底啦~自动为您返回当前房间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vp_room)).getCurrentItem());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnknownRoomIsReportedAndClosed() {
        AVRoomActivity activity = Rooms.enter(99999);

        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(AvRoomDataManager.get().mCurrentRoomInfo);
    }

    @Test
    public void theOnlineCountLeavesOutTheRoomsSuperAdmins() throws Exception {
        Rooms.enter(10003);
        assertEquals(1, onlineCount());
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();

        // One member online and one super admin (seed/room.json) in a small room: 0 shown.
        assertEquals(0, AvRoomDataManager.get().mCurrentRoomInfo.onlineNum);
        assertFalse(AvRoomDataManager.get().isOnMic("10001"));
    }
}
