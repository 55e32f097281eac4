/*
 * Builds a chat room in the IM SDK, enters it and joins it through IMNetEaseManager, then checks
 * what reaches the room event stream and AvRoomDataManager. Setup creates room 5001 owned by
 * 10003, installs a RoomInfo and an empty seat 0, and subscribes to chatRoomEventObservable before
 * joining. The tests cover the user's own message against one from 10002, a queue update and poll
 * on seat 0, and the closed public screen. Teardown disposes the subscriber and releases the room
 * data.
 */
package com.dratavan.xchat_android_core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subscribers.TestSubscriber;

/**
 * The room as the IM delivers it: what others send reaches the room screens through
 * chatRoomEventObservable and the public screen, the user's own message is not echoed, and a
 * seat change in the IM's queue seats the member in AvRoomDataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class IMNetEaseManagerTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Passed as a string to the IM and parsed to a long for RoomInfo, so both sides name the same
     * room.
     */
    private static final String ROOM_ID = "5001";

    private TestSubscriber<RoomEvent> events;

    @Before
    public void enterRoom() {
        IMNetEaseManager.get().init(RuntimeEnvironment.getApplication());
        Map<String, Object> extension = new HashMap<>();
        NIMClient.getService(ChatRoomService.class).createRoom(ROOM_ID, "10003", extension);
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setUid(10003);
        roomInfo.setRoomId(Long.parseLong(ROOM_ID));
        // Written straight into AvRoomDataManager's fields; seat 0 gets a mic with a null member,
        // so it starts empty.
        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
        AvRoomDataManager.get().mMicQueueMemberMap.put(0, new RoomQueueInfo(new RoomMicInfo(), null));
        // Subscribed before joinAvRoom so that ENTER_ROOM is the first recorded event.
        events = IMNetEaseManager.get().getChatRoomEventObservable().test();
        IMNetEaseManager.get().joinAvRoom();
    }

    @After
    public void leaveRoom() {
        events.dispose();
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    @Test
    public void anotherMembersMessageReachesTheRoomButOwnMessageIsNotEchoed() {
        ChatRoomMessage own = ChatRoomMessageBuilder.createChatRoomTextMessage(ROOM_ID, "mine");
        // assertValue(own) checks that the send emits the very message object it was given.
        IMNetEaseManager.get().sendChatRoomMessage(own, false).test().assertValue(own);

        ChatRoomMessage other = new ChatRoomMessage(ROOM_ID, MsgTypeEnum.text, "10002", "hello", null);
        NIMClient.getService(ChatRoomService.class).sendMessage(other, false);

        // Exactly two events, the enter and the other member's message, so the user's own send
        // produced no RECEIVE_MSG.
        events.assertValueCount(2);
        assertEquals(RoomEvent.ENTER_ROOM, events.values().get(0).getEvent());
        assertEquals(RoomEvent.RECEIVE_MSG, events.values().get(1).getEvent());
        assertSame(other, events.values().get(1).getChatRoomMessage());
        // Only one message is on the public screen after both sends.
        assertEquals(1, AvRoomDataManager.get().getChatRoomMessages().size());
    }

    @Test
    public void queueOfferSeatsTheMemberAndPollEmptiesTheSeat() {
        NIMClient.getService(ChatRoomService.class)
                .updateQueue(ROOM_ID, "0", "{\"account\":\"10002\",\"nick\":\"阿杰\",\"gender\":1}");

        RoomQueueInfo seat = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount("10002");
        assertEquals("阿杰", seat.mChatRoomMember.getNick());
        assertEquals(0, AvRoomDataManager.get().getMicPosition("10002"));
        // Takes the last event rather than a fixed index, because the enter event and any others
        // come before the change.
        RoomEvent change = events.values().get(events.values().size() - 1);
        assertEquals(RoomEvent.QUEUE_MEMBER_CHANGE, change.getEvent());
        assertEquals("10002", change.getAccount());

        NIMClient.getService(ChatRoomService.class).pollQueue(ROOM_ID, "0");
        // After the poll the seat stays in the map with its member cleared, so the lookup by
        // position still returns an entry.
        assertNull(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0).mChatRoomMember);
        // With seat 0 emptied, findFreePosition must report it as free again.
        assertTrue(AvRoomDataManager.get().findFreePosition() == 0);
    }

    @Test
    public void closedScreenShowsOnlyTheCloseScreenNotice() {
        AvRoomDataManager.get().mCurrentRoomInfo.setCloseScreen(true);
        // With the screen closed this tip must be dropped, while addCloseScreenMessages still adds
        // the notice; the assertions see only the notice.
        IMNetEaseManager.get().addMessages(ChatRoomMessageBuilder.createTipMessage("dropped"));
        ChatRoomMessage notice = ChatRoomMessageBuilder.createTipMessage("管理员已关闭聊天公屏");
        IMNetEaseManager.get().addCloseScreenMessages(notice);

        assertEquals(1, AvRoomDataManager.get().getChatRoomMessages().size());
        assertSame(notice, AvRoomDataManager.get().getChatRoomMessages().get(0));
    }
}
