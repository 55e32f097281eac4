/*
 * Tests red packets end to end against the test server, mixing UI clicks with direct server calls
 * made as a second account. The first test walks one user through setting a payment password, the
 * amount limits, a wrong and a right password, the balance drop, and the record list after another
 * user opens the packet. The other two tests have user 10002 send a packet from the server side,
 * then follow the notice's go-room button into a freshly built AVRoomActivity. State is shared
 * through AvRoomDataManager, DemoCache and EventBus, so each test puts back what it changed.
 */
package com.dratavan.erban.avroom.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.pay.password.GiveGoldPasswordDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.Rooms;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.erban.ui.setting.ModifyPwdActivity;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.encrypt.DESUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Red packets: sending one in a room within the init config's limits and with the payment
 * password (set first on its page, a wrong one refused), another user opening it, the records, and the all-server notice's way to the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPackageTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * Set only by onClose, and that runs only while this test instance is registered on EventBus,
     * which the third test does.
     */
    private CloseRedPackageDialogEvent closed;

    @After
    public void leave() {
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    @Subscribe
    public void onClose(CloseRedPackageDialogEvent event) {
        closed = event;
    }

    @Test
    public void roomRedPacketIsSentWithinTheLimitsAndOpenedByAnother() throws Exception {
        // The user has no payment password yet.
        JsonObject pay = ServerRule.seed("pay");
        // Removing 10001's payment password and clearing bindPaymentPwd makes the first send tap
        // open the set-password page instead of the password dialog.
        pay.getAsJsonObject("payPasswords").remove("10001");
        ServerRule.reseed("pay", pay);
        JsonObject users = ServerRule.seed("user");
        users.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("bindPaymentPwd", false);
        ServerRule.reseed("user", users);
        // Loads the init config, the current user and the wallet before the dialog reads them; the
        // dialog's 1000 balance comes from the wallet.
        InitialModel.get().init(true).subscribe();
        UserModel.get().updateCurrentUserInfo().subscribe();
        PayModel.get().getWalletInfo().subscribe();
        // The dialog is shown in a plain activity, not a room, so a current room owned by 10001 is
        // set by hand and cleared in the finally block.
        RoomInfo room = new RoomInfo();
        room.setUid(10001);
        AvRoomDataManager.get().mCurrentRoomInfo = room;
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new RedPackageSendDialog().show(host.getSupportFragmentManager(), "send");
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog send = ShadowDialog.getLatestDialog();
            assertEquals("1000", ((TextView) send.findViewById(R.id.tv_balance_num)).getText().toString());

            // With no bound password, tapping send starts ModifyPwdActivity, which is built from
            // the intent the host recorded.
            send.findViewById(R.id.iv_send).performClick();
            ModifyPwdActivity setPwd = Robolectric.buildActivity(ModifyPwdActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            // No password exists yet, so the old-password field is hidden.
            assertEquals(View.GONE, setPwd.findViewById(R.id.et_old_pwd).getVisibility());
            ((EditText) setPwd.findViewById(R.id.et_new_pwd)).setText("1234");
            setPwd.findViewById(R.id.tv_confirm).performClick();
            // A four-digit password is refused, and so is a six-digit one whose confirmation
            // differs.
            assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
            ((EditText) setPwd.findViewById(R.id.et_new_pwd)).setText("246810");
            ((EditText) setPwd.findViewById(R.id.et_confirm_pwd)).setText("246811");
            setPwd.findViewById(R.id.tv_confirm).performClick();
            assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
            ((EditText) setPwd.findViewById(R.id.et_confirm_pwd)).setText("246810");
            // Matching six-digit entries close the page and mark the cached user as having a
            // payment password.
            setPwd.findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(setPwd.isFinishing());
            assertTrue(UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd());

            ((EditText) send.findViewById(R.id.edit_red_num)).setText("5");
            ((EditText) send.findViewById(R.id.edit_gold_num)).setText("200000");
            // 200000 is above the upper bound of 100000 that the toast states, so nothing is sent.
            send.findViewById(R.id.iv_send).performClick();
            assertEquals("钻石数量不能小于100或大于100000!", ShadowToast.getTextOfLatestToast());

            ((EditText) send.findViewById(R.id.edit_gold_num)).setText("100");
            // 100 is within the range, so the tap opens the password dialog, found by its fragment
            // tag.
            send.findViewById(R.id.iv_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GiveGoldPasswordDialog password = (GiveGoldPasswordDialog) host.getSupportFragmentManager()
                    .findFragmentByTag("giveGoldPasswordDialog");
            ((EditText) password.getPasswordView().getChildAt(0)).setText("123456");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
            ((EditText) password.getPasswordView().getChildAt(0)).setText("246810");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
            // 1000 minus the 100 sent gives 900, both in the wallet model and on the balance
            // label.
            assertEquals(900.0, PayModel.get().getCurrentWalletInfo().getDiamondNum(), 0.001);
            assertEquals("900", ((TextView) send.findViewById(R.id.tv_balance_num)).getText().toString());

            // The second account opens envelope "1" directly over HTTP; this is the packet just
            // sent, the first in the seeded server.
            String other = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
            JsonObject opened = ServerRule.call("POST", "room/redEnvelope/open", other, "redEnvelopeId", "1");
            assertEquals(200, opened.get("code").getAsInt());

            RedPackageOpenDialog.newInstance("1").show(host.getSupportFragmentManager(), "open");
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog records = ShadowDialog.getLatestDialog();
            RecyclerView list = records.findViewById(R.id.rv_record);
            // Measuring and laying out the list makes RecyclerView create its rows, so getChildAt
            // can read them; the other user's row comes first and the current user's row second.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("阿杰", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals("我", ((TextView) list.getChildAt(1).findViewById(R.id.tv_nickname)).getText().toString());
        } finally {
            AvRoomDataManager.get().mCurrentRoomInfo = null;
        }
    }

    /** The other user (10002, wallet filled) sends a red packet of 1000 diamonds in ten shares. */
    private static String sendAsTheOther(String type, String roomUid) throws Exception {
        // Gives 10002 a balance of 5000 through the gift seed, so the 1000-diamond send can be
        // paid.
        JsonObject gifts = ServerRule.seed("gift");
        gifts.getAsJsonObject("wallets").getAsJsonObject("10002").addProperty("diamondNum", 5000);
        ServerRule.reseed("gift", gifts);
        String other = ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
        // The password goes through DESAndBase64 before it is posted, and the response's data
        // field is returned as the envelope id that the tests look up in DemoCache.
        return ServerRule.call("POST", "room/redEnvelope/send", other, "goldNum", "1000", "num", "10", "type", type,
                "roomUid", roomUid, "text", "恭喜发财", "password", DESUtils.DESAndBase64("654321")).get("data").getAsString();
    }

    /** Goes to the room from the red packet's notice, as its button does, and opens the room started. */
    private static AVRoomActivity goToTheRoom(AVRoomActivity room) {
        // The server's notice for the packet puts this dialog on the current room's fragment
        // manager; its button starts a new AVRoomActivity, which is built here from the recorded
        // intent.
        RedPackageGoRoomDialog notice = Rooms.find(room.getSupportFragmentManager(), RedPackageGoRoomDialog.class);
        notice.binding.ivGoRoom.performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        AVRoomActivity entered = Robolectric.buildActivity(AVRoomActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return entered;
    }

    @Test
    public void aRedPacketSentInTheRoomIsAnnouncedAndOpenedThere() throws Exception {
        AVRoomActivity room = Rooms.enter(10003);
        String id = sendAsTheOther("1", "10003");
        ShadowLooper.idleMainLooper();
        // The message view's first child is the chat recycler; it is laid out so that the holder
        // for the last adapter position exists to be read.
        RecyclerView screen = (RecyclerView) ((ViewGroup) room.findViewById(R.id.message_view)).getChildAt(0);
        screen.measure(0, 0);
        screen.layout(0, 0, 720, 1280);
        TextView last = (TextView) screen.findViewHolderForAdapterPosition(screen.getAdapter().getItemCount() - 1).itemView;
        assertEquals("阿杰 发了一个红包", last.getText().toString());

        // Even for the same room the button starts a new activity, and that activity shows the
        // open dialog with the amount in diamonds.
        AVRoomActivity same = goToTheRoom(room);
        RedPackageOpenDialog open = Rooms.find(same.getSupportFragmentManager(), RedPackageOpenDialog.class);
        assertTrue(open.binding.tvAmount.getText().toString().endsWith("钻石"));
        // Once the packet is opened, DemoCache holds the envelope id returned by the send.
        assertTrue(DemoCache.readRedPackage().containsKey(id));
    }

    @Test
    public void anotherRoomsRedPacketForAllRoomsLeadsThereToOpenIt() throws Exception {
        // Registering lets onClose capture the close event; unregistering in the finally block
        // keeps this instance off the bus for later tests.
        EventBus.getDefault().register(this);
        try {
            AVRoomActivity room = Rooms.enter(10003);
            // Type "2" with room 10004 is a packet sent in another room that still reaches 10003
            // as a notice.
            String id = sendAsTheOther("2", "10004");
            ShadowLooper.idleMainLooper();

            AVRoomActivity other = goToTheRoom(room);
            // Going to the other room posts CloseRedPackageDialogEvent, and the current room uid
            // switches to 10004.
            assertNotNull(closed);
            assertEquals(10004L, AvRoomDataManager.get().getRoomUid());
            Rooms.find(other.getSupportFragmentManager(), RedPackageOpenDialog.class);
            assertTrue(DemoCache.readRedPackage().containsKey(id));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
