/*
 * Exercises a room visit end to end: Rooms.enter opens AVRoomActivity for a room uid. Each test
 * then feeds changes in through the IM ChatRoomService, the seeded server or activity calls, and
 * drains the main looper before reading AvRoomDataManager, AudioEngineManager, views, toasts or
 * started intents. AvRoomDataManager is reached through a static get(), so leave releases its room
 * data after every test so that one test's room does not carry into the next. Timed steps swap
 * RxJava's computation scheduler for a TestScheduler. The IM online count is read through
 * onlineCount.
 */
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
import com.dratavan.erban.avroom.dialog.RoomGiftDialog;
import com.dratavan.erban.home.dialog.HelloMessageDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.im.custom.bean.MicInviteAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;


/** Entering a room from AVRoomActivity.start, staying in it and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class AVRoomActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        // Runs after every test, whether it passed or failed.
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /** The IM chat room's online count now. */
    private static int onlineCount() {
        // A one-element array lets the anonymous callback write the result; -1 stays if no success
        // has arrived by the return.
        int[] count = {-1};
        // The count is read right after setCallback, so a real count comes back only if onSuccess
        // runs within that call; otherwise the result is -1. The chat room id "50003" belongs to
        // room uid 10003, as the first test asserts.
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
        // Room uid 10003 resolves to chat room id 50003, the id that onlineCount queries.
        assertEquals(10003, room.getRoomUid());
        assertEquals(50003, room.getRoomId());
        // Nine seats are keyed by position in the queue map. Seat 2 is locked and seat 3 is muted.
        assertEquals(9, room.mMicQueueMemberMap.size());
        assertTrue(room.mMicQueueMemberMap.get(2).mRoomMicInfo.isMicLock());
        assertTrue(room.mMicQueueMemberMap.get(3).mRoomMicInfo.isMicMute());
        // The member the room was entered as is account 10001.
        assertEquals("10001", room.mEnterChatRoomResultData.getMember().getAccount());
        // The entering user starts as audience and muted in the audio engine.
        assertTrue(AudioEngineManager.get().isAudienceRole());
        assertTrue(AudioEngineManager.get().isMute());

        activity.exitRoom();
        // The leave is completed by queued main-thread work, so the looper is drained before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertNull(room.mCurrentRoomInfo);
        // Zero means the IM room is empty after leaving; -1 would instead mean the fetch did not
        // succeed.
        assertEquals(0, onlineCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSeatTakenByAnotherMemberShowsTheMember() {
        Rooms.enter(10003);
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        // Puts member 10002 into queue key "1" directly through the IM service, as another client
        // would. The room learns of it only from the queue-change notice delivered when the looper
        // is drained.
        service.updateQueue("50003", "1", "{\"account\":\"10002\",\"nick\":\"阿杰\"}");
        ShadowLooper.idleMainLooper();

        // Queue key "1" lands in entry 1 of the seat map, and isOnMic finds the member there.
        assertEquals("10002", AvRoomDataManager.get().mMicQueueMemberMap.get(1).mChatRoomMember.getAccount());
        assertTrue(AvRoomDataManager.get().isOnMic("10002"));
    }

    @Test
    public void anotherMembersMessageShowsOnThePublicScreen() {
        AVRoomActivity activity = Rooms.enter(10003);
        // The message is sent under account 10002, so it shows as another member's line.
        NIMClient.getService(ChatRoomService.class).sendMessage(
                new ChatRoomMessage("50003", MsgTypeEnum.text, "10002", "晚上好", null), false);
        ShadowLooper.idleMainLooper();

        // The public-screen list is the first child of message_view. It is measured and laid out
        // by hand so that the layout manager has rows bound for findViewByPosition.
        RecyclerView screen = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.message_view)).getChildAt(0);
        screen.measure(0, 0);
        screen.layout(0, 0, 320, 480);
        // The newest message is at the last adapter position. Its row is a TextView showing the
        // sender account, a colon and the text.
        TextView row = (TextView) screen.getLayoutManager().findViewByPosition(screen.getAdapter().getItemCount() - 1);
        assertEquals("10002: 晚上好", row.getText().toString());
    }

    @Test
    public void theOwnersInviteToASeatSeatsTheInvitedUserOnly() {
        Rooms.enter(10003);
        // Subscribing before the sends records every room event emitted from here on.
        TestSubscriber<RoomEvent> events = IMNetEaseManager.get().getChatRoomEventObservable().test();
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        // Two invites come from owner 10003: member 10002 to seat 3, then the entered user 10001
        // to seat 4. Only the one naming this user may yield an INVITE_UP_MIC event.
        service.sendMessage(new ChatRoomMessage("50003", MsgTypeEnum.custom, "10003", null,
                new MicInviteAttachment(10002, "阿杰", 3)), false);
        service.sendMessage(new ChatRoomMessage("50003", MsgTypeEnum.custom, "10003", null,
                new MicInviteAttachment(10001, "小鱼", 4)), false);
        ShadowLooper.idleMainLooper();

        // one invite, the user's (among the seat's changes it brings)
        List<RoomEvent> invites = events.values().stream()
                .filter(event -> event.getEvent() == RoomEvent.INVITE_UP_MIC).collect(Collectors.toList());
        // Disposes the subscription once the values are copied, so later events are not collected.
        events.dispose();
        assertEquals(1, invites.size());
        assertEquals(4, invites.get(0).getMicPosition());
        assertEquals("10001", invites.get(0).getAccount());
        // The invite also seats the user: getMicPosition finds 10001 at seat 4.
        assertEquals(4, AvRoomDataManager.get().getMicPosition("10001"));
    }

    @Test
    public void swipingDownSwitchesToTheNextSingleRoom() throws Exception {
        // Adds room 10001 with a callback that sets its title, so there is a next single room to
        // swipe to from 10004.
        Rooms.add(1, (room, uid) -> room.addProperty("title", "小鱼电台"), 10001);
        AVRoomActivity activity = Rooms.enter(10004);

        // Page 2 is the one after the current room's page, which sits at index 1 as the last-room
        // test shows.
        activity.selectPage(2);
        ShadowLooper.idleMainLooper();

        // Swiping does not change rooms in place; it starts AVRoomActivity again with the next
        // room's uid.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(10001, next.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
        // the screen (singleTask) gets the start and shows the new room
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, next);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(10001, AvRoomDataManager.get().getRoomUid());
        assertEquals("小鱼电台", ((TextView) activity.findViewById(R.id.room_title)).getText().toString());
    }

    @Test
    public void aNewUserIsGivenTheGiftAndShownWhoSaidHello() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer created from here runs on this clock, so time moves
        // only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AVRoomActivity activity = Rooms.enter(10003);

        // Three seconds after entering, the gift dialog is due; the looper drain lets its fragment
        // transaction run.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        RoomGiftDialog gift = Rooms.find(activity.getSupportFragmentManager(), RoomGiftDialog.class);
        assertEquals("棒棒糖*1", ((TextView) gift.requireDialog().findViewById(R.id.tv_gift_name)).getText().toString());

        // seed/channel.json: 10002 and 10003 said hello to 10001
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        HelloMessageDialog hello = Rooms.find(activity.getSupportFragmentManager(), HelloMessageDialog.class);
        assertEquals("Ta们向你发送了多条消息~", ((TextView) hello.requireDialog().findViewById(R.id.tv_content)).getText().toString());
        // The dialog's button opens RoomMsgActivity.
        hello.requireDialog().findViewById(R.id.btn_open_messages).performClick();
        assertEquals(RoomMsgActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoomSharedToAFriendReachesTheirChat() {
        AVRoomActivity activity = Rooms.enter(10003);
        // The share icon opens a dialog, and its friend entry starts a picker for a result.
        activity.findViewById(R.id.iv_room_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_friend).performClick();

        // the friend picked in SelectFriendActivity comes back to the room
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick returns under the extras "EXTRA_TARGET_UID", as a string uid, and
        // "EXTRA_SESSION_TYPE", as 1.
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_TARGET_UID", "10002").putExtra("EXTRA_SESSION_TYPE", 1));
        ShadowLooper.idleMainLooper();

        // queryMessageListBlock reads the P2P chat with 10002 at once. Its last message must be
        // the room invite text with the room's title and uid.
        List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListBlock("10002", SessionTypeEnum.P2P);
        assertEquals("我在房间「星星的小屋」(ID:10003)，快来一起玩吧", chat.get(chat.size() - 1).getContent());
    }

    @Test
    public void swipingDownPastTheLastSingleRoomReturnsToTheRoom() {
        AVRoomActivity activity = Rooms.enter(10004);

        // Without an extra room added as in the swipe test above, moving on from room 10004 finds
        // no next room.
        activity.selectPage(2);
        ShadowLooper.idleMainLooper();

        // The app answers with a toast, puts the pager back on page 1 and starts nothing, so
        // getNextStartedActivity returns null.
        assertEquals("已经到底啦~自动为您返回当前房间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vp_room)).getCurrentItem());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnknownRoomIsReportedAndClosed() {
        AVRoomActivity activity = Rooms.enter(99999);

        // A room that cannot be loaded is reported with a toast and closes with no current room
        // info kept.
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(AvRoomDataManager.get().mCurrentRoomInfo);
    }

    @Test
    public void theOnlineCountLeavesOutTheRoomsSuperAdmins() throws Exception {
        Rooms.enter(10003);
        // Right after entering, the IM room counts one member online.
        assertEquals(1, onlineCount());
        // Sleeps in real time rather than on a scheduler so that any count refresh due by then has
        // run; the looper drain then delivers it.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();

        // One member online and one super admin (seed/room.json) in a small room: 0 shown.
        assertEquals(0, AvRoomDataManager.get().mCurrentRoomInfo.onlineNum);
        // The refresh does not put the user on a seat.
        assertFalse(AvRoomDataManager.get().isOnMic("10001"));
    }
}
