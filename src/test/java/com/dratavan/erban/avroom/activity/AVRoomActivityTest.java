package com.dratavan.erban.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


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

    private static ActivityController<AVRoomActivity> open(long roomUid) {
        Intent intent = new Intent().putExtra(AVRoomActivity.EXTRA_ROOM_UID, roomUid);
        ActivityController<AVRoomActivity> controller = Robolectric.buildActivity(AVRoomActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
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
        AVRoomActivity activity = open(10003).get();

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
        open(10003);
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        service.updateQueue("50003", "1", "{\"account\":\"10002\",\"nick\":\"阿杰\"}");
        ShadowLooper.idleMainLooper();

        assertEquals("10002", AvRoomDataManager.get().mMicQueueMemberMap.get(1).mChatRoomMember.getAccount());
        assertTrue(AvRoomDataManager.get().isOnMic("10002"));
    }

    @Test
    public void anUnknownRoomIsReportedAndClosed() {
        AVRoomActivity activity = open(99999).get();

        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(AvRoomDataManager.get().mCurrentRoomInfo);
    }

    @Test
    public void theOnlineCountLeavesOutTheRoomsSuperAdmins() throws Exception {
        open(10003);
        assertEquals(1, onlineCount());
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();

        // One member online and one super admin (seed/room.json) in a small room: 0 shown.
        assertEquals(0, AvRoomDataManager.get().mCurrentRoomInfo.onlineNum);
        assertFalse(AvRoomDataManager.get().isOnMic("10001"));
    }
}
