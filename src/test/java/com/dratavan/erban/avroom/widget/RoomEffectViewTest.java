/*
 * Drives the room screen for room 10003 under Robolectric and checks the effects overlay it holds:
 * entry announcements, box-prize, rank and lucky-gift notices, vehicle animations, the dating
 * countdown, and the vehicle message sent on entering. Messages reach the overlay as custom
 * chat-room messages from member 10002, followed by main-looper idling. Setup swaps RxJava's
 * computation scheduler for a TestScheduler, so timed queues move only through triggerActions and
 * advanceTimeBy, while main-thread delays move through idleMainLooper with a duration. Teardown
 * destroys the screen and releases the room data before the next test.
 */
package com.dratavan.erban.avroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.im.custom.bean.DatingAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomCarMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomRankAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomReceivedLuckyGiftAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.DatingNotifyInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The room effects overlay shows the notices the room's IM messages raise. */
@RunWith(RobolectricTestRunner.class)
public class RoomEffectViewTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /** The notice queues' timers. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Kept so teardown can drive this same activity through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<AVRoomActivity> controller;
    private AVRoomActivity activity;
    private RoomEffectView effectView;

    /** In room 10003 as 10001; the overlay is the one the room shell's layout holds. */
    @Before
    public void enterRoom() {
        // Every computation-scheduler lookup now returns clock, so Rx timers the room screen
        // starts wait for the test to move time; it must run before the activity is built, or
        // timers created during setup would use the real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Intent intent = new Intent().putExtra(AVRoomActivity.EXTRA_ROOM_UID, 10003L);
        controller = Robolectric.buildActivity(AVRoomActivity.class, intent).setup();
        activity = controller.get();
        // Runs posted setup work so the overlay is in the view tree before the search.
        ShadowLooper.idleMainLooper();
        // Found by searching the whole window rather than by id; the field stays null if the
        // layout holds no overlay.
        effectView = find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that checks the view itself first and returns the first
     * RoomEffectView met, or null when the subtree holds none.
     */
    private static RoomEffectView find(View view) {
        if (view instanceof RoomEffectView) {
            return (RoomEffectView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RoomEffectView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void leave() {
        // Runs the screen's end-of-life callbacks before the next test builds another screen.
        controller.pause().stop().destroy();
        // Clears the room state the shared manager keeps across tests in the same JVM.
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    /** Another member's (10002) message to the room. */
    private static void sendFromAnotherMember(MsgAttachment attachment) {
        NIMClient.getService(ChatRoomService.class).sendMessage(
                new ChatRoomMessage("50003", MsgTypeEnum.custom, "10002", null, attachment), false);
        // The looper is idled before returning so callers can inspect the overlay straight after
        // sending.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches only inside the overlay, so a matching id elsewhere in the room screen is not
     * returned.
     */
    private ViewGroup container(int id) {
        return effectView.findViewById(id);
    }

    @Test
    public void aMemberFollowingAnotherIntoTheRoomIsAnnouncedWithTheirNick() {
        // Leaves the room first so the next screen enters it anew with the follow extras.
        activity.exitRoom();
        ShadowLooper.idleMainLooper();
        // From type 2 together with a from-nick makes this an entry that follows that member,
        // whose nick the announcement quotes.
        Intent intent = new Intent().putExtra(AVRoomActivity.EXTRA_ROOM_UID, 10003L)
                .putExtra(AVRoomActivity.EXTRA_FROM_TYPE, 2).putExtra(AVRoomActivity.EXTRA_FROM_NICK, "阿杰");
        Robolectric.buildActivity(AVRoomActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // Fires the timers due at the current virtual time, releasing the announcement; the looper
        // then runs what they post.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();

        SVGAImageView announcement = effectView.findViewById(R.id.room_menber_in_svga);
        assertEquals(View.VISIBLE, announcement.getVisibility());
        // The announcement's text lives in the SVGA dynamic item under the key "room_text", not in
        // a TextView.
        assertEquals("【小鱼】 跟随 阿杰进入了房间", ((SVGADrawable) announcement.getDrawable()).getDynamicItem()
                .getDynamicStaticLayoutText().get("room_text").getText().toString());
    }

    @Test
    public void aBoxPrizeWonInTheRoomShowsItsNoticeForAWhile() {
        sendFromAnotherMember(new RoomBoxPrizeAttachment(49, "阿杰", "金宝箱", "玫瑰", 3));
        clock.triggerActions();

        ViewGroup notices = container(R.id.fl_box_notify);
        assertEquals(View.VISIBLE, effectView.findViewById(R.id.cl_notify).getVisibility());
        // Each notice shown adds one child to the container.
        assertEquals(1, notices.getChildCount());
        assertEquals("厉害了! 阿杰 摘金宝箱获得 玫瑰x3", ((TextView) notices.getChildAt(0)).getText().toString());

        // Moving the main looper on 3500 ms lets the notice's removal run, leaving the container
        // empty.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(0, notices.getChildCount());
    }

    @Test
    public void noticesArrivingTogetherAreShownOneASecond() {
        sendFromAnotherMember(new RoomBoxPrizeAttachment(49, "阿杰", "金宝箱", "玫瑰", 1));
        sendFromAnotherMember(new RoomBoxPrizeAttachment(49, "阿杰", "金宝箱", "钻戒", 1));
        sendFromAnotherMember(new RoomBoxPrizeAttachment(49, "阿杰", "金宝箱", "跑车", 1));
        ViewGroup notices = container(R.id.fl_box_notify);

        // At virtual time zero only the first of the three notices is added; the others wait in
        // the queue.
        clock.triggerActions();
        assertEquals(1, notices.getChildCount());
        // Traces the one-second spacing: 999 ms still one child, 1000 ms two, 2000 ms three. The
        // main looper is not advanced, so no notice is removed and children stay in send order,
        // putting the last prize at index 2.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertEquals(1, notices.getChildCount());
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, notices.getChildCount());
        clock.advanceTimeBy(1000, TimeUnit.MILLISECONDS);
        // An amount of 1 gives no "x1" suffix, unlike the "x3" in the single-notice test.
        assertEquals("厉害了! 阿杰 摘金宝箱获得 跑车", ((TextView) notices.getChildAt(2)).getText().toString());
    }

    @Test
    public void tappingARankNoticeOpensThatRoom() {
        // No triggerActions follows, so this notice appears from the message alone, not through
        // the timed queue.
        sendFromAnotherMember(new RoomRankAttachment(new RoomRankAttachment.MsgBean("老王的店", "登上魅力榜", 10004)));

        ViewGroup notices = container(R.id.fl_room_rank_notify);
        assertEquals("恭喜「老王的店」房间登上魅力榜TOP1",
                ((TextView) notices.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        notices.getChildAt(0).performClick();

        // The click starts a new room screen carrying the 10004 from the message as its room uid.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(10004, next.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void aLuckyGiftOfThisRoomHidesTheWayToTheRoom() {
        // The uid 10003 in the notice is the room already being viewed.
        sendFromAnotherMember(new RoomReceivedLuckyGiftAttachment(65,
                new RoomReceivedLuckyGiftAttachment.LuckyBagNoticeInfo("阿杰", "幸运福袋", 520, "城堡", 10003)));
        clock.triggerActions();
        ShadowLooper.idleMainLooper();

        SVGAImageView notice = (SVGAImageView) container(R.id.fl_lucky_gift_notify).getChildAt(0);
        // With "img_206" hidden and no click listener, a lucky gift in the current room offers no
        // jump to it.
        assertEquals(Boolean.TRUE, ((SVGADrawable) notice.getDrawable()).getDynamicItem().getDynamicHidden().get("img_206"));
        assertFalse(notice.hasOnClickListeners());

        // After one PLAY_TIME of main-looper time the finished animation's view is removed.
        ShadowLooper.idleMainLooper(SVGAImageView.PLAY_TIME, TimeUnit.MILLISECONDS);
        assertEquals(0, container(R.id.fl_lucky_gift_notify).getChildCount());
    }

    @Test
    public void aVehicleArrivingDuringAnotherWaitsForItsEnd() {
        // Vehicles play only with the gift effects on; room 10003's data has them off.
        AvRoomDataManager.get().mIsNeedGiftEffect = true;
        sendFromAnotherMember(new RoomCarMsgAttachment("https://cars.example/a.svga", null, 0, 10002, "阿杰"));
        sendFromAnotherMember(new RoomCarMsgAttachment("https://cars.example/b.svga", null, 0, 10004, "老王"));

        SVGAImageView car = effectView.findViewById(R.id.room_car_svga);
        // The first vehicle plays at once; the second does not replace it, so a is still shown.
        assertEquals(View.VISIBLE, car.getVisibility());
        assertEquals("https://cars.example/a.svga", ((SVGADrawable) car.getDrawable()).getVideoItem().getSource());

        // Once a's play time has passed on the main looper, b takes over the same view.
        ShadowLooper.idleMainLooper(SVGAImageView.PLAY_TIME, TimeUnit.MILLISECONDS);
        assertEquals("https://cars.example/b.svga", ((SVGADrawable) car.getDrawable()).getVideoItem().getSource());
    }

    @Test
    public void aDatingPickCountsDownItsLastFiveSecondsThenCloses() {
        sendFromAnotherMember(new DatingAttachment(new DatingNotifyInfo(false, false, 1, 2, "阿杰", null, "小鱼", null,
                "https://dating.example/heart.svga", 8)));
        clock.triggerActions();
        View dating = effectView.findViewById(R.id.fl_svga_dating);
        View countdown = effectView.findViewById(R.id.ll_dating_svga_time);
        assertEquals(View.VISIBLE, dating.getVisibility());
        // The countdown stays hidden at first.
        assertEquals(View.GONE, countdown.getVisibility());

        // At 3 s of virtual time the countdown appears reading 5S; by 7 s the dating view is gone.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("5S", ((TextView) effectView.findViewById(R.id.tv_dating_second)).getText().toString());

        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, dating.getVisibility());
    }

    @Test
    public void enteringInAVehicleTellsTheRoom() {
        // One millisecond back, so a message stamped in the same millisecond as the event still
        // counts.
        long since = System.currentTimeMillis() - 1;
        // Pushes an enter-room event straight into the IM manager's event stream, as the room
        // screen would see a real entry.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(RoomEvent.ENTER_ROOM));
        ShadowLooper.idleMainLooper();

        List<ChatRoomMessage> sent = new ArrayList<>();
        // Fetches up to 100 messages of room 50003 from since; the callback keeps only vehicle
        // messages, and the checks below rely on it having already run when setCallback returns.
        NIMClient.getService(ChatRoomService.class).pullMessageHistory("50003", since, 100)
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> messages) {
                        for (ChatRoomMessage message : messages) {
                            if (message.getAttachment() instanceof RoomCarMsgAttachment) {
                                sent.add(message);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        // Room screens of earlier tests in this JVM may still be open and send theirs too.
        assertFalse(sent.isEmpty());
        // The latest vehicle message must come from 10001, the account this test enters as.
        assertEquals("10001", sent.get(sent.size() - 1).getFromAccount());
    }
}
