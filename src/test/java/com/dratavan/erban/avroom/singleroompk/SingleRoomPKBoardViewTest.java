package com.dratavan.erban.avroom.singleroompk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.anotherroompk.RoomPKModel;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** P2 board: the owner of single room 10001 in a single-room PK against single room 10002. */
@RunWith(RobolectricTestRunner.class)
public class SingleRoomPKBoardViewTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    private final TestScheduler clock = new TestScheduler();
    private SingleRoomPKBoardView board;

    @Before
    public void runningPk() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        JsonObject seed = ServerRule.seed("room");
        for (long uid : new long[]{10001, 10002}) {
            JsonObject room = seed.getAsJsonArray("rooms").get(0).getAsJsonObject().deepCopy();
            room.addProperty("uid", uid);
            room.addProperty("roomId", uid + 40000);
            room.addProperty("type", 6);
            seed.getAsJsonArray("rooms").add(room);
        }
        ServerRule.reseed("room", seed);
        String ownTicket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        String otherTicket = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        String roundId = ServerRule.call("POST", "crossroompkround/initiateChallenge", ownTicket, "acceptUid", "10002",
                "duration", "5", "inviteUid", "10001", "operateUid", "10001", "pkType", "2").get("data").getAsString();
        ServerRule.call("POST", "crossroompkround/replyChallenge", otherTicket,
                "isAccept", "true", "roomUid", "10002", "roundId", roundId);
        ServerRule.call("POST", "gift/send", ownTicket, "giftId", "2", "giftNum", "1", "targetUids", "10002");
        RoomInfo own = new RoomInfo();
        own.setUid(10001);
        AvRoomDataManager.get().mCurrentRoomInfo = own;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        board = new SingleRoomPKBoardView(host);
        host.setContentView(board);
        RoomPKModel.INSTANCE.getRoomPKData(10001L).subscribe(AvRoomDataManager.get().roomPkLiveData::setValue);
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    @After
    public void leave() {
        AvRoomDataManager.get().roomPkLiveData.setValue(null);
        AvRoomDataManager.get().mCurrentRoomInfo = null;
    }

    private String text(int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    @Test
    public void aGiftToTheChallengerMovesItsScoreAndRankWhileThePkRuns() {
        assertEquals("0", text(R.id.tv_score_left));
        assertEquals("100", text(R.id.tv_score_right));
        assertEquals("100", ((TextView) board.findViewById(R.id.rank_view_right).findViewById(R.id.tv_value_1)).getText().toString());
        assertEquals(View.VISIBLE, board.findViewById(R.id.rank_view_right).findViewById(R.id.view_mvp).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.rank_view_left).findViewById(R.id.view_mvp).getVisibility());
        assertEquals("PK", text(R.id.tv_pk));
        assertTrue(text(R.id.tv_time), text(R.id.tv_time).matches("0(4:5\\d|5:00)"));
        assertEquals(View.GONE, board.findViewById(R.id.iv_pk_result).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.iv_find_him).getVisibility());
    }

    @Test
    public void afterThePkTheChallengersResultAndThePenaltyTimeShow() {
        RoomPkBean bean = AvRoomDataManager.get().roomPkLiveData.getValue();
        bean.setPkState(2);
        bean.setWinUid(bean.getCUid());
        bean.setPenaltyEndTime(System.currentTimeMillis() + 20_000);
        AvRoomDataManager.get().roomPkLiveData.setValue(bean);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);

        assertEquals("惩罚时间", text(R.id.tv_pk));
        assertTrue(text(R.id.tv_time), text(R.id.tv_time).matches("00:(19|20)"));
        ImageView result = board.findViewById(R.id.iv_pk_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(R.drawable.single_room_pk_ic_result_failed, Shadows.shadowOf(result.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRuleIconShowsTheServersRule() {
        board.findViewById(R.id.iv_rule).performClick();
        ShadowLooper.idleMainLooper();

        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("单人PK规则:\n1. "));
    }
}
