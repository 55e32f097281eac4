/*
 * Exercises the common room screen found in AVRoomActivity against the test server and the IM chat
 * room. open() enters a room and lays the screen out at 720 by 1280 so lists and seats have rows.
 * roomMessages() reads what the chat room holds, to check what the screen sent. Seat, menu and
 * picture helpers drive the seat grid, its menus and the avatars loaded by Glide. The
 * AvRoomDataManager and AudioEngineManager singletons are then read for the resulting seat and
 * audio state.
 */
package com.dratavan.erban.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomInviteActivity;
import com.dratavan.erban.avroom.widget.GiftV2View;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.erban.ui.widget.UserCardDialog;
import com.dratavan.xchat_android_core.im.custom.bean.MicInviteAttachment;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The common room screen of a normal room opened through AVRoomActivity, with its top contributors. */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    private static BaseRoomFragment<?, ?> open(long roomUid) {
        // Recording permission is granted first, so taking a seat and using the mic go ahead
        // without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AVRoomActivity activity = Rooms.enter(roomUid);
        BaseRoomFragment<?, ?> screen = Rooms.find(activity.getSupportFragmentManager(), BaseRoomFragment.class);
        assertNotNull(screen);
        View root = screen.requireView();
        // The fragment's root gets no size of its own under Robolectric, so it is measured and
        // laid out at a fixed phone size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return screen;
    }

    /** The messages the room's chat room holds now, oldest first. */
    static List<ChatRoomMessage> roomMessages(String roomId) {
        List<ChatRoomMessage> messages = new ArrayList<>();
        // The list is filled inside the callback, so it holds messages only if the callback has
        // run by the time it is returned; on failure it stays empty.
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, 0, 100)
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> result) {
                        messages.addAll(result);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        return messages;
    }

    /** The texts of the room's messages, as "account:text". */
    private static List<String> roomTexts(String roomId) {
        List<String> texts = new ArrayList<>();
        for (ChatRoomMessage message : roomMessages(roomId)) {
            // Messages without text content, such as attachments, are skipped.
            if (message.getContent() != null) {
                texts.add(message.getFromAccount() + ":" + message.getContent());
            }
        }
        return texts;
    }

    /** Clicks the seat view with this id at adapter position (seat position + 1). */
    private static void clickSeat(BaseRoomFragment<?, ?> screen, int adapterPosition, int viewId) {
        RecyclerView seats = (RecyclerView) ((ViewGroup) screen.requireView().findViewById(R.id.micro_view)).getChildAt(0);
        // Zero specs mean unspecified size, then the seats get a 720 by 600 area so the row at the
        // given position exists.
        seats.measure(0, 0);
        seats.layout(0, 0, 720, 600);
        seats.getLayoutManager().findViewByPosition(adapterPosition).findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row of the showing menu dialog with this text. */
    private static void clickMenu(String text) {
        // Works on the dialog shown last, which must be the seat menu the previous click opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        LinearLayout items = menu.findViewById(R.id.ll_menu_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView row = (TextView) items.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing row fails the test by name instead of silently doing nothing.
        throw new AssertionError("no menu row " + text);
    }

    /** The address of the picture the view was last asked to load (null: none). */
    private static Object picture(ImageView view) throws Exception {
        // Glide stores its request on the view, so a new target over the same view reads it back,
        // and null means nothing was asked to load.
        Request request = new DrawableImageViewTarget(view).getRequest();
        if (request == null) {
            return null;
        }
        // The address sits in the request's private model field, which is read by reflection.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void theTopContributorsAreWhoGaveMostInThisRoom() throws Exception {
        String mine = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        String other = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        // 阿杰 gives 200 here; I give 500 in another room and 10 here.
        ServerRule.call("POST", "gift/send", other, "giftId", "2", "giftNum", "2", "targetUids", "10003", "roomUid", "10003");
        ServerRule.call("POST", "gift/send", mine, "giftId", "2", "giftNum", "5", "targetUids", "10004", "roomUid", "10004");
        BaseRoomFragment<?, ?> screen = open(10003);
        // The user's own gift here is worth 10, per the note above.
        Rooms.sendGift(1, 1, 10003);

        screen.requireView().findViewById(R.id.contribute_list).performClick();
        ImageView second = screen.requireView().findViewById(R.id.iv_rank_1);
        // Avatars load asynchronously, so this waits up to about five seconds for the second slot.
        for (int i = 0; i < 100 && !"http://127.0.0.1/avatar/10001.png".equals(picture(second)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("http://127.0.0.1/avatar/10001.png", picture(second));
        // Ranked within room 10003 only: 10002 at 200 first, 10001 at 10 second, and nobody third.
        assertEquals("http://127.0.0.1/avatar/10002.png", picture(screen.requireView().findViewById(R.id.iv_rank_0)));
        assertNull(picture(screen.requireView().findViewById(R.id.iv_rank_2)));
    }

    @Test
    public void aPublicMessageGoesToTheRoomAndShowsOnTheScreen() {
        BaseRoomFragment<?, ?> screen = open(10003);
        EditText input = screen.requireView().findViewById(R.id.input_edit);
        input.setText("大家晚上好");
        screen.requireView().findViewById(R.id.input_send).performClick();
        ShadowLooper.idleMainLooper();

        // The signed-in user is 10001, so the message shows up as "10001:" plus its text in chat
        // room 50003.
        assertTrue(roomTexts("50003").contains("10001:大家晚上好"));
        // A sent message clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aGiftAnotherMemberSendsShowsOnTheScreenWithItsEffect() throws Exception {
        BaseRoomFragment<?, ?> screen = open(10003);
        JsonObject gifts = ServerRule.seed("gift");
        // Member 10002 gets 100 diamonds first so the gift is affordable.
        gifts.getAsJsonObject("wallets").getAsJsonObject("10002").addProperty("diamondNum", 100);
        ServerRule.reseed("gift", gifts);
        String other = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();

        // The gift is sent on the server by the other member, and the screen learns of it through
        // the IM.
        ServerRule.call("POST", "gift/send", other, "uid", "10002", "roomUid", "10003", "giftId", "1",
                "targetUids", "10003", "giftNum", "2");
        ShadowLooper.idleMainLooper();

        RecyclerView messages = (RecyclerView) ((ViewGroup) screen.requireView().findViewById(R.id.message_view)).getChildAt(0);
        messages.measure(0, 0);
        messages.layout(0, 0, 720, 1280);
        // The newest message is the last adapter position.
        TextView last = (TextView) messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView;
        assertEquals("阿杰 送给 星星 玫瑰 x2", last.getText().toString());
        GiftV2View effect = Rooms.findView(screen.requireActivity().getWindow().getDecorView(), GiftV2View.class);
        // The effect view writes the count with × while the message list writes x.
        assertEquals("阿杰 送给 星星 玫瑰×2", ((TextView) effect.getChildAt(effect.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void aQuickPhraseIsSentAtMostOnceInTenSeconds() {
        BaseRoomFragment<?, ?> screen = open(10003);
        RecyclerView phrases = screen.requireView().findViewById(R.id.rv_speedy_message);
        phrases.measure(0, 0);
        phrases.layout(0, 0, 720, 100);
        // Two phrases clicked at once: the first is sent, and the second falls within ten seconds
        // and is refused with a toast.
        phrases.getLayoutManager().findViewByPosition(0).performClick();
        phrases.getLayoutManager().findViewByPosition(1).performClick();
        ShadowLooper.idleMainLooper();

        List<String> texts = roomTexts("50003");
        assertTrue(texts.contains("10001:大家好"));
        assertFalse(texts.contains("10001:欢迎欢迎"));
        assertEquals("你发送的太频繁啦，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberTakesAFreeSeatAndLeavesItFromTheOwnCard() {
        BaseRoomFragment<?, ?> screen = open(10003);
        // Adapter position 2 is seat 1, which the user takes with the up button.
        clickSeat(screen, 2, R.id.iv_up);
        assertEquals(1, AvRoomDataManager.get().getMicPosition("10001"));
        // Taking a seat moves the audio engine out of the audience role and enables the mic
        // button.
        assertFalse(AudioEngineManager.get().isAudienceRole());
        View mic = screen.requireView().findViewById(R.id.tv_room_mic);
        assertTrue(mic.isEnabled());
        // the button opens the mic and closes it again
        boolean muted = AudioEngineManager.get().isMute();
        mic.performClick();
        assertEquals(!muted, AudioEngineManager.get().isMute());
        // The button's selected state tracks the change in mute, and a second press restores the
        // first state.
        assertEquals(muted, mic.isSelected());
        mic.performClick();
        assertEquals(muted, AudioEngineManager.get().isMute());

        // Clicking the user's own nick on the seat opens the user card, whose down button leaves
        // the seat.
        clickSeat(screen, 2, R.id.tv_nick);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_user_card_down_mic).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AvRoomDataManager.get().isOnMic("10001"));
        assertTrue(AudioEngineManager.get().isAudienceRole());
        // Leaving the seat puts audio back in the audience role and disables the mic button.
        assertFalse(screen.requireView().findViewById(R.id.tv_room_mic).isEnabled());
    }

    @Test
    public void theOwnerLocksAndMutesASeatFromTheSeatMenu() {
        // The room of 10001 is opened through the model before the screen enters it.
        AvRoomModel.get().openRoom(3, 0).blockingGet();
        BaseRoomFragment<?, ?> screen = open(10001);
        int toasts = ShadowToast.shownToastCount();

        clickSeat(screen, 2, R.id.iv_up);
        clickMenu("锁麦");
        // Adapter position 2 is seat 1, so the lock shows on seat 1 of the queue map.
        assertTrue(AvRoomDataManager.get().mMicQueueMemberMap.get(1).mRoomMicInfo.isMicLock());

        clickSeat(screen, 3, R.id.iv_up);
        clickMenu("禁麦");
        // Adapter position 3 is seat 2, which is muted.
        assertTrue(AvRoomDataManager.get().mMicQueueMemberMap.get(2).mRoomMicInfo.isMicMute());
        // done without an error toast
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theOwnerInvitesAnOnlineMemberUpFromTheSeatMenu() {
        AvRoomModel.get().openRoom(3, 0).blockingGet();
        BaseRoomFragment<?, ?> screen = open(10001);
        // Adapter position 4 is seat 3, the seat the invite will name.
        clickSeat(screen, 4, R.id.iv_up);
        clickMenu("抱TA上麦");

        // The invite list is started for a result, so it is built from that intent and its result
        // is fed back by hand.
        Intent started = Shadows.shadowOf(screen.requireActivity()).getNextStartedActivityForResult().intent;
        RoomInviteActivity invite = Robolectric.buildActivity(RoomInviteActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ListView members = invite.findViewById(R.id.lv_room_invite);
        // Picks the first listed online member.
        members.performItemClick(null, 0, 0);
        Shadows.shadowOf(screen.requireActivity()).receiveResult(started,
                Shadows.shadowOf(invite).getResultCode(), Shadows.shadowOf(invite).getResultIntent());
        ShadowLooper.idleMainLooper();

        MicInviteAttachment sent = null;
        // Walks the whole history, keeping the last mic invite sent.
        for (ChatRoomMessage message : roomMessages("50001")) {
            if (message.getAttachment() instanceof MicInviteAttachment) {
                sent = (MicInviteAttachment) message.getAttachment();
            }
        }
        assertNotNull(sent);
        assertEquals(10001, sent.getUid());
        // The invite carries uid 10001 and seat 3.
        assertEquals(3, sent.getPosition());
    }

    @Test
    public void aMembersCardOpensFromTheBusAndItsGiftButtonOpensTheGiftPanel() {
        open(10003);
        // A ShowUserInfoDialogEvent posted on RxBus is enough to open the member's card, without
        // touching the screen.
        RxBus.get().post(new ShowUserInfoDialogEvent("10002"));
        ShadowLooper.idleMainLooper();

        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof UserCardDialog);
        assertEquals("阿杰", ((TextView) card.findViewById(R.id.tv_user_card_nick)).getText().toString());

        card.findViewById(R.id.btn_user_card_gift).performClick();
        ShadowLooper.idleMainLooper();
        // The card's gift button opens the gift panel, which is then shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
