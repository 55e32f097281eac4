/*
 * Robolectric tests of the KTV mode against a class-wide test server. They cover the song queue
 * and its order, hot songs and search, choosing and deleting songs, the chat-room music messages,
 * playback through AudioEngineManager, the KTV room list and the song card over the room. Most
 * tests start from enterOwnKtvRoom(), which seeds a KTV room the user owns, gives it a queue,
 * opens the room activity and seats the user. The song screens are then opened through next(),
 * which builds whichever activity the last start asked for and records its controller, so leave()
 * can destroy every activity a test opened. serverQueue() reads the queue back from the server so
 * each change is checked on both sides. The playback tests swap RxJava's computation scheduler for
 * a TestScheduler, so delayed starts run only when the test advances that clock.
 */
package com.dratavan.erban.avroom.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

/** The song queue, hot songs, search, choose, playback, the music messages; the KTV room list; the KTV card. */
@RunWith(RobolectricTestRunner.class)
public class KtvTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Holds every activity controller a test built, the room, the song screens and the main
     * screen, so leave() can destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void leave() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        AvRoomDataManager.get().chatRoomDataRelease(true);
        // isVideoShown is static and one test sets it to true, so it is reset here to keep later
        // tests from starting with the video marked as shown.
        KtvView.isVideoShown = false;
    }

    /**
     * The signed-in user (10001) owns a room in KTV mode, sits on its seat 1 and has a queue:
     * 阿杰's 晴天 sung now, then 阿杰's 稻香, 星星's 后来 and 小幸运.
     */
    private AVRoomActivity enterOwnKtvRoom() throws IOException {
        return enterOwnKtvRoom("[{\"musicId\":2,\"uid\":10002},"
                + "{\"musicId\":4,\"uid\":10002},{\"musicId\":3,\"uid\":10003},{\"musicId\":1,\"uid\":10003}]");
    }

    /** The same room with this queue (JSON, the first sung now). */
    private AVRoomActivity enterOwnKtvRoom(String queue) throws IOException {
        // roomModeType 5 puts the owned room in KTV mode.
        Rooms.add(0, (own, uid) -> {
            own.addProperty("roomModeType", 5);
            own.addProperty("title", "小鱼的KTV");
        }, 10001);
        JsonObject ktv = ServerRule.seed("ktv");
        // Adds the room to the KTV room list seed, and puts the given queue under its uid, so the
        // room finds its songs when it loads.
        ktv.getAsJsonArray("rooms").add(JsonParser.parseString(
                "{\"roomUid\":10001,\"title\":\"小鱼的KTV\",\"avatar\":\"\",\"onlineNum\":1,\"openTime\":1}"));
        ktv.getAsJsonObject("queues").add("10001", JsonParser.parseString(queue));
        ServerRule.reseed("ktv", ktv);
        // Builds AVRoomActivity directly with the room uid extra, and records the controller so
        // leave() destroys it.
        ActivityController<AVRoomActivity> room = Robolectric.buildActivity(AVRoomActivity.class,
                new Intent().putExtra(AVRoomActivity.EXTRA_ROOM_UID, 10001L)).setup();
        opened.add(room);
        // Seats the owner on queue entry "1" of chat room 50001. Song choosing is refused to users
        // off the seat, as aUserOffTheSeatCannotChooseASong shows.
        NIMClient.getService(ChatRoomService.class).updateQueue("50001", "1", "{\"account\":\"10001\",\"nick\":\"小鱼\"}");
        ShadowLooper.idleMainLooper();
        return room.get();
    }

    /** Lets the double-tap guard of the KTV screens (500 ms) pass the next tap. */
    private static void later() {
        try {
            // Sleeps in real time for 510 ms, just over the 500 ms guard. The main looper is then
            // run one second ahead so delayed posts fire too; an interrupt becomes an
            // AssertionError, so callers need not declare it.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The activity the last start opened, created and shown. */
    private <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // The next start is read from the application's shadow, so starts from the room, the main
        // screen and the song screens are all seen here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent itself so it receives the extras its
        // caller put there.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static List<String> rows(RecyclerView list, int textId) {
        // A tall 480×4000 layout lets all of a short list's rows be created. Only laid-out
        // children are read, in screen order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Rows without the text view are skipped. The search's empty state is one such row: it
            // counts as an adapter item but adds no song name.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static List<String> serverQueue() throws IOException {
        // Asks the server, as the user's account, for room 10001's chosen songs, and returns their
        // names in queue order.
        JsonArray chosen = ServerRule.call("GET", "ktv/room/music",
                ServerRule.signIn("13800000001", "123456").get("ticket").getAsString(), "roomUid", "10001")
                .getAsJsonObject("data").getAsJsonArray("userChooseMusicVos");
        List<String> songs = new ArrayList<>();
        for (JsonElement song : chosen) {
            songs.add(song.getAsJsonObject().get("musicName").getAsString());
        }
        return songs;
    }

    @Test
    public void theOwnerMovesASongToTheTopAndDeletesOne() throws IOException {
        AVRoomActivity room = enterOwnKtvRoom();
        // Waits out the tap guard so the start below is not swallowed as a double tap.
        later();
        assertEquals(View.VISIBLE, room.findViewById(R.id.ktv_view).getVisibility());
        KtvSongListActivity.start(room, false);
        KtvSongListActivity activity = next(KtvSongListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(List.of("晴天", "稻香", "后来", "小幸运"), rows(list, R.id.tv_song_name));
        // The song being sung has neither button; the next one cannot go higher.
        assertFalse(list.getChildAt(0).findViewById(R.id.stv_top).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.stv_top).isShown());

        // Row 3 is 小幸运. Moving it to the top places it right after the song being sung: [晴天, 稻香,
        // 后来, 小幸运] becomes [晴天, 小幸运, 稻香, 后来].
        list.getChildAt(3).findViewById(R.id.stv_top).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("晴天", "小幸运", "稻香", "后来"), rows(list, R.id.tv_song_name));
        assertEquals(List.of("晴天", "小幸运", "稻香", "后来"), serverQueue());

        // Row 3 is now 后来, so deleting it leaves three songs, and the server holds the same order.
        list.getChildAt(3).findViewById(R.id.stv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("晴天", "小幸运", "稻香"), rows(list, R.id.tv_song_name));
        assertEquals(List.of("晴天", "小幸运", "稻香"), serverQueue());
    }

    @Test
    public void aSearchedSongIsChosenIntoTheQueueAndAnnouncedInTheRoom() throws IOException {
        AVRoomActivity room = enterOwnKtvRoom();
        // Subscribes before any action so the message sent on choosing is recorded. Its last value
        // is read at the end.
        TestSubscriber<RoomEvent> events = IMNetEaseManager.get().getChatRoomEventObservable().test();
        later();
        KtvSelectSongActivity.start(room, true);
        KtvSelectSongActivity select = next(KtvSelectSongActivity.class);
        // Hot songs, the hottest first.
        assertEquals(List.of("晴天", "稻香", "小幸运", "后来", "匆匆那年"),
                rows(select.findViewById(R.id.recycler_view), R.id.tv_song_name));
        // The chosen count 4 is the four songs already queued.
        assertEquals("已点4", ((TextView) select.findViewById(R.id.tv_chosen_count)).getText().toString());

        later();
        select.findViewById(R.id.container_search).performClick();
        KtvSearchSongActivity search = next(KtvSearchSongActivity.class);
        TextView edit = search.findViewById(R.id.edit_search);
        // A query that matches nothing shows no song rows, but the adapter still holds one item:
        // its empty-state row.
        edit.setText("qwertyuiop");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        assertTrue(rows(found, R.id.tv_song_name).isEmpty());
        assertEquals(1, found.getAdapter().getItemCount());

        edit.setText("王菲");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("匆匆那年"), rows(found, R.id.tv_song_name));
        // The search tap came less than 500 ms before, so the guard has to pass before the result
        // row can be tapped.
        later();
        found.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();

        // The chosen song joins the end of the queue, the search screen closes, and the select
        // screen's count rises to 5.
        assertEquals(List.of("晴天", "稻香", "后来", "小幸运", "匆匆那年"), serverQueue());
        assertTrue(search.isFinishing());
        assertEquals("已点5", ((TextView) select.findViewById(R.id.tv_chosen_count)).getText().toString());
        // The room is told through a MusicInfoAttachment with second value 271, the same value the
        // next test sends as another member's choice, naming the song and the choosing user's
        // nick.
        MusicInfoAttachment sent = (MusicInfoAttachment) events.values().get(events.valueCount() - 1)
                .getChatRoomMessage().getAttachment();
        assertEquals(271, sent.getSecond());
        assertEquals("匆匆那年", sent.getMusicInfo().getMusicName());
        assertEquals("小鱼", sent.getMusicInfo().getOperationNick());
    }

    @Test
    public void anotherMembersChoiceAndDeletionReachTheQueue() throws IOException {
        enterOwnKtvRoom();
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        MusicInfo chosen = new MusicInfo();
        chosen.setMusicId(5);
        chosen.setMusicName("匆匆那年");
        // Builds another member's choice the way the room receives it: a 27/271 attachment
        // carrying the song, sent as user 10002.
        MusicInfoAttachment choice = new MusicInfoAttachment(27, 271);
        choice.setMusicInfo(chosen);
        service.sendMessage(new ChatRoomMessage("50001", MsgTypeEnum.custom, "10002", null, choice), false);
        ShadowLooper.idleMainLooper();
        // The test keeps this reference and reads it again after the second message, so the
        // manager updates this same list in place.
        List<MusicInfo> queue = KtvMusicManager.INSTANCE.getMusicList();
        assertEquals(5, queue.size());
        assertEquals(10002, queue.get(4).getUid());

        // A 27/273 message with no song leaves two songs, with 后来 at the head.
        service.sendMessage(new ChatRoomMessage("50001", MsgTypeEnum.custom, "10002", null,
                new MusicInfoAttachment(27, 273)), false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, queue.size());
        assertEquals("后来", queue.get(0).getMusicName());
    }

    @Test
    public void aUserOffTheSeatCannotChooseASong() throws IOException {
        AVRoomActivity room = enterOwnKtvRoom();
        // Takes the owner off seat 1 before choosing.
        NIMClient.getService(ChatRoomService.class).pollQueue("50001", "1");
        ShadowLooper.idleMainLooper();
        later();
        KtvSelectSongActivity.start(room, false);
        KtvSelectSongActivity select = next(KtvSelectSongActivity.class);
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // Called only to lay the list out, so child 0 exists for the tap below.
        rows(list, R.id.tv_song_name);
        later();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // Off the seat, no choose dialog opens, and the server still holds the four seeded songs.
        assertFalse(ShadowDialog.getLatestDialog() instanceof KtvSelectSongDialog);
        assertEquals(4, serverQueue().size());
    }

    /** The list of the room list's tab of this type. */
    private static RecyclerView tab(KtvRoomListActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "type" argument. A fragment without arguments would
            // throw here, and a missing type fails with the AssertionError below.
            if (fragment.getArguments().getInt("type") == type) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void theKtvRoomListPagesItsTwoTabsAndOpensARoom() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        ShadowLooper.idleMainLooper();
        // Drops any starts made while the main screen was created, so next() sees only the start
        // of the KTV room list.
        shadowOf(main.get()).clearNextStartedActivities();
        View home = main.get().getSupportFragmentManager().findFragmentByTag("party").requireView();
        home.findViewById(R.id.tv_tab_party).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tv_ktv_rooms).performClick();
        KtvRoomListActivity activity = next(KtvRoomListActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView newest = tab(activity, 1);
        // Tab type 1 is on the first page. Its three rooms come in this order; tab type 2 lists
        // them in reverse.
        assertEquals(List.of("老王电台", "星星的小屋", "阿杰的游戏房"), rows(newest, R.id.tv_title));

        // Turning to the second page lets the pager create tab type 2 before it is looked up.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView hottest = tab(activity, 2);
        assertEquals(List.of("阿杰的游戏房", "星星的小屋", "老王电台"), rows(hottest, R.id.tv_title));
        // In the hottest tab, the second row's room is singing 晴天 and the third row's song name is
        // empty.
        assertEquals(List.of("晴天", ""), rows(hottest, R.id.tv_music_name).subList(1, 3));

        // The second hottest row is room 10003, and tapping it starts the room activity with that
        // uid.
        hottest.getChildAt(1).performClick();
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10003L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void onlyTheChoosersSongPlaysAndCuttingItMovesTheQueueOn() throws IOException {
        enterOwnKtvRoom();
        TestScheduler clock = new TestScheduler();
        // From here on, every delay on the computation scheduler waits until the test advances
        // this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestSubscriber<RoomEvent> events = IMNetEaseManager.get().getChatRoomEventObservable().test();
        KtvView.isVideoShown = true;
        MusicInfo other = new MusicInfo();
        other.setMusicId(2);
        other.setUid(10002);
        // Event 2 carries another user's song. Even three clock seconds later nothing is pushed,
        // because only the user who chose a song plays it.
        RxBus.get().post(KtvEvent.newInstance(2, other));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertFalse(AudioEngineManager.get().isPush());

        MusicInfo mine = new MusicInfo();
        mine.setMusicId(1);
        mine.setUid(10001);
        mine.setMusicName("小幸运");
        mine.setMusicUrl("http://127.0.0.1/ktv/1.mp4");
        // With the user's own song, nothing plays until the clock moves three seconds on, so the
        // start is delayed rather than immediate.
        RxBus.get().post(KtvEvent.newInstance(2, mine));
        assertFalse(AudioEngineManager.get().isPush());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(AudioEngineManager.get().isPlaying());

        // Cutting the song drops the sung 晴天 from the server queue and sends a 27/279 message
        // naming 小幸运, the song set playing above.
        KtvMusicManager.INSTANCE.switchSong(true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("稻香", "后来", "小幸运"), serverQueue());
        MusicInfoAttachment sent = (MusicInfoAttachment) events.values().get(events.valueCount() - 1)
                .getChatRoomMessage().getAttachment();
        assertEquals(279, sent.getSecond());
        assertEquals("小幸运", sent.getMusicInfo().getMusicName());

        // Event 1 with no song stops the push and empties the manager's list.
        RxBus.get().post(KtvEvent.newInstance(1, null));
        assertFalse(AudioEngineManager.get().isPush());
        assertTrue(KtvMusicManager.INSTANCE.getMusicList().isEmpty());
    }

    private static String song(KtvView card) {
        return ((TextView) card.findViewById(R.id.tv_ktv_song)).getText().toString();
    }

    @Test
    public void aChosenSongIsShownOnTheCardPlaysEndsAndMovesTheQueueOn() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The clock is swapped in before entering so the room's timers use it from the start.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Only 阿杰's 晴天 is queued, so a song chosen now becomes the next one to play.
        AVRoomActivity room = enterOwnKtvRoom("[{\"musicId\":2,\"uid\":10002}]");
        KtvView card = room.findViewById(R.id.ktv_view);
        // 阿杰 sings: the owner sees the song over his video, with the button that cuts it.
        assertEquals("晴天", song(card));
        assertNotNull(card.findViewById(R.id.ib_close));
        // The card's first child holds the singer's video, shown as a SurfaceView.
        assertTrue(((ViewGroup) card.getChildAt(0)).getChildAt(0) instanceof SurfaceView);

        later();
        KtvSelectSongActivity.start(room, false);
        KtvSelectSongActivity select = next(KtvSelectSongActivity.class);
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The third hot song is 小幸运, so row 2 is tapped and confirmed.
        assertEquals("小幸运", rows(list, R.id.tv_song_name).get(2));
        later();
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("晴天", "小幸运"), serverQueue());

        // His song ends: the server moves on and his message reaches the room; the chosen song is next.
        ServerRule.call("POST", "ktv/room/music/switch",
                ServerRule.signIn("13800000002", "123456").get("ticket").getAsString(), "roomUid", "10001");
        // Sends the 27/2710 message as 10002 after the server has already moved on. The card then
        // shows 小幸运, the video surface is removed, and nothing is pushed yet.
        NIMClient.getService(ChatRoomService.class).sendMessage(new ChatRoomMessage("50001", MsgTypeEnum.custom,
                "10002", null, new MusicInfoAttachment(27, 2710)), false);
        ShadowLooper.idleMainLooper();
        assertEquals("小幸运", song(card));
        assertEquals(0, ((ViewGroup) card.getChildAt(0)).getChildCount());
        assertFalse(AudioEngineManager.get().isPush());

        // Its accompaniment plays after 2 s and runs to its end; then nobody sings.
        for (int i = 0; i < 100 && !AudioEngineManager.get().isPush(); i++) {
            Thread.sleep(10);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AudioEngineManager.get().isPlaying());
        assertNotNull(card.findViewById(R.id.ib_close));
        // Runs the looper forward by RtcEngine.TRACK_LENGTH milliseconds so the accompaniment
        // reaches its end. One more clock second then lets the room empty the queue, stop the push
        // and show the tip.
        ShadowLooper.idleMainLooper(RtcEngine.TRACK_LENGTH, TimeUnit.MILLISECONDS);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(serverQueue().isEmpty());
        assertFalse(AudioEngineManager.get().isPush());
        assertNotNull(card.findViewById(R.id.tv_tips));
    }
}
