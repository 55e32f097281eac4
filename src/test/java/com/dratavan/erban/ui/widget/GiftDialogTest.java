/*
 * Opens the room gift panel in a real room activity and drives it with taps. Wallet balances are
 * polled through PayModel until the expected figure appears. Setup passes through the launcher,
 * enters the room, writes two seat entries into the chat-room queue and loads the gift list. Only
 * after that does it show the dialog, whose send listener turns the chosen targets into uids for
 * GiftModel.sendRoomGift. Each test leaves the room afterwards, so the next test's setup enters it
 * anew.
 */
package com.dratavan.erban.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.fragment.GiftReceiverCallback;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.pay.ChargeDialog;
import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The room's gift panel, opened and answered as BaseRoomFragment does (it sends through
 * GiftModel.sendRoomGift into GiftReceiverCallback), in room 10003 with 10002 on seat 1 and 10004
 * on seat 4 as their profiles give them (seed: 10001 holds 1000 diamonds, 20 roses in the
 * knapsack).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Both fields are set in enterRoom and used by the tests and their helpers.
     */
    private GiftDialog dialog;
    private AVRoomActivity activity;

    /** The seat entry a member's own app writes: the account, nick and avatar of the member's profile. */
    private static String seat(long uid) {
        // blockingGet holds the test thread until the profile arrives, so the seat entry carries
        // the server's nick and avatar.
        UserInfo user = UserModel.get().getUserInfoFromServer(uid).blockingGet();
        JsonObject entry = new JsonObject();
        entry.addProperty("account", String.valueOf(uid));
        entry.addProperty("nick", user.getNick());
        entry.addProperty("avatar", user.getAvatar());
        return entry.toString();
    }

    @Before
    public void enterRoom() {
        // from the launcher, which loads the wallet
        Robolectric.buildActivity(MainActivity.class).setup();
        activity = Rooms.enter(10003);
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        // Seat keys "1" and "4" receive the two members' entries, which the dialog later lists as
        // receivers.
        service.updateQueue("50003", "1", seat(10002));
        service.updateQueue("50003", "4", seat(10004));
        // Runs the queue-update callbacks posted to the main thread, so the room knows its seated
        // members before the dialog reads them.
        ShadowLooper.idleMainLooper();
        // Blocks until the room's gift list is loaded, so the dialog shows gifts as soon as it
        // opens.
        GiftModel.get().refreshGiftList("10003").blockingGet();

        // sourceTag is static, so it is set before the dialog is built and stays set for later
        // tests.
        GiftDialog.sourceTag = "房间";
        dialog = new GiftDialog(activity, 0);
        // Seat accounts are strings; Long.parseLong turns each into a uid and would throw on a
        // non-numeric account.
        dialog.setGiftSendListener((gift, targets, number, msg, isKnap, toAll, points, callback) -> {
            List<Long> uids = new ArrayList<>();
            for (MicMemberInfo target : targets) {
                uids.add(Long.parseLong(target.getAccount()));
            }
            GiftModel.get().sendRoomGift(gift.getGiftId(), uids, number, msg, isKnap, toAll, points)
                    .subscribe(new GiftReceiverCallback(callback));
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void leave() {
        // Releases the room data held by the manager so the next test's Rooms.enter starts from an
        // empty room.
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    @Test
    public void sendsToASeatThenToAllSeatsAndTooLittleBalanceIsRefused() throws Exception {
        RecyclerView avatars = dialog.findViewById(R.id.avatar_list);
        // Three avatars: the all-seats entry at position 0, then the two seated members.
        assertEquals(3, avatars.getAdapter().getItemCount());
        assertEquals("余额：1000钻石", ((TextView) dialog.findViewById(R.id.tv_text_gold)).getText().toString());

        // the first gift (玫瑰, 10) to seat 1
        avatars.findViewHolderForAdapterPosition(1).itemView.performClick();
        send();
        // 1000 − 10 = 990 after one rose.
        waitFor(() -> diamonds() == 990);
        // the room shows the gift's effect
        String effect = "小鱼 送给 阿杰 玫瑰×1";
        waitFor(() -> findText(activity.getWindow().getDecorView(), effect) != null);

        // to all seats: 2 receivers
        avatars.findViewHolderForAdapterPosition(0).itemView.performClick();
        send();
        // Two receivers at 10 each: 990 − 20 = 970.
        waitFor(() -> diamonds() == 970);

        // 告白气球 (520) to both needs 1040: refused, nothing paid, the button back
        clickText("告白气球");
        send();
        View sendButton = dialog.findViewById(R.id.btn_send);
        // The button is disabled while a send is pending; waiting for it to be enabled again marks
        // the end of the refused request.
        waitFor(sendButton::isEnabled);
        assertEquals(970, diamonds());
        assertEquals("赠送", ((TextView) sendButton).getText().toString());

        // The recharge link must open a ChargeDialog and leave it showing.
        dialog.findViewById(R.id.tv_recharge).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendsFromTheKnapsackWithoutPaying() throws Exception {
        // Switches to the knapsack tab; the send below then spends a stored item instead of
        // diamonds.
        clickText("背包");
        ShadowLooper.idleMainLooper();
        RecyclerView avatars = dialog.findViewById(R.id.avatar_list);
        avatars.findViewHolderForAdapterPosition(1).itemView.performClick();
        send();

        // The stored count falls from 20 to 19 while the wallet stays at 1000, and the cell shows
        // the new count.
        waitFor(() -> GiftModel.get().getKnapList().size() > 0 && GiftModel.get().getKnapList().get(0).getCount() == 19);
        assertEquals(1000, diamonds());
        waitFor(() -> findText(dialog.getWindow().getDecorView(), "x19") != null);
    }

    /**
     * Idling the main looper lets the work the click posted run before the caller continues.
     */
    private void send() {
        dialog.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static long diamonds() {
        // Rounds the wallet's diamond figure so it can be compared with whole numbers.
        return Math.round(PayModel.get().getWalletInfo().blockingGet().getDiamondNum());
    }

    private void clickText(String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        // a gift cell answers the tap on its whole cell
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first and returns the first shown TextView whose text matches exactly;
     * isShown skips matching views that are hidden, such as those on pages not displayed.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // posted results are delivered; the final assert fails the test on timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
