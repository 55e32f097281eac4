/*
 * Checks the VIP settings screen and several VIP dialogs against a reset stub server, using
 * VipSettingActivity as their host. Setup reloads the signed-in profile and waits for it, because
 * the screen and the dialogs read the cached profile. It also provides waitUntil, the polling
 * helper the other VIP and decoration tests import. Tests change the seed through ServerRule, then
 * read results back both from the app's cache and from the server's own endpoints. A test that
 * sets a current room by hand has it cleared afterwards.
 */
package com.dratavan.erban.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.widget.SwitchButton;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.vip.VipInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;

/** VIP settings, the perk and tip dialogs, the room horn sender and the upgrade dialog. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private VipSettingActivity host;

    @Before
    public void setUp() throws Exception {
        ServerRule.call("POST", "stub/reset", null);
        // test() subscribes at once; waiting for one value ensures the cached profile is loaded
        // before the settings screen is created.
        TestObserver<?> user = UserModel.get().updateCurrentUserInfo().test();
        waitUntil(() -> user.valueCount() == 1);
        host = Robolectric.buildActivity(VipSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The horn test sets the current room directly; clearing it keeps later tests from seeing
        // a room.
        AvRoomDataManager.get().mCurrentRoomInfo = null;
    }

    /**
     * Idles once before the first check so work already posted can satisfy it, then polls up to
     * 500 times, 10 ms apart (about 5 s); the final assert fails on timeout.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Signs in afresh each call and returns the server's horn data for 10001 in room 10003, with
     * its code and data.
     */
    private static JsonObject hornMember() throws Exception {
        JsonObject login = ServerRule.signIn("13800000001", "123456");
        return ServerRule.call("GET", "vip/getUserVipRoomHorn", login.get("ticket").getAsString(), "roomUid", "10003");
    }

    @Test
    public void settingHidesOnRoomEntry() throws Exception {
        SwitchButton button = host.findViewById(R.id.switch_hide_go_room);
        assertFalse(button.isOn());

        button.performClick();

        // The cached profile turning true shows the server accepted the change and the app updated
        // its cache.
        waitUntil(() -> UserModel.get().getCacheLoginUserInfo().getUserVipInfoVO().getEnterHide());
        assertTrue(button.isOn());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // A new sign-in loads the profile again: the setting comes back with it.
        TestObserver<?> user = UserModel.get().updateCurrentUserInfo().test();
        waitUntil(() -> user.valueCount() == 1);
        VipSettingActivity again = Robolectric.buildActivity(VipSettingActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.switch_hide_go_room)).isOn());
    }

    @Test
    public void refusedSettingPutsTheSwitchBack() throws Exception {
        JsonObject seed = ServerRule.seed("vip");
        // At level 1 the perk is refused; the switch must go back off and the cache must stay
        // false.
        seed.getAsJsonObject("members").getAsJsonObject("10001").addProperty("vipLevel", 1);
        ServerRule.reseed("vip", seed);
        SwitchButton button = host.findViewById(R.id.switch_hide_go_room);

        button.performClick();

        waitUntil(() -> "当前贵族等级没有进房隐身特权".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(button.isOn());
        assertFalse(UserModel.get().getCacheLoginUserInfo().getUserVipInfoVO().getEnterHide());
    }

    @Test
    public void tipAndPerkDialogsShowAndClose() throws Exception {
        AuthInfoDialog info = AuthInfoDialog.Factory.newInstance("", "进房隐身", "进入房间时不提示");
        info.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("进房隐身", info.binding.tvAuthName.getText().toString());
        assertEquals("进入房间时不提示", info.binding.tvAuthDesc.getText().toString());
        info.binding.ivClose.performClick();
        waitUntil(() -> info.getDialog() == null);

        VipTipDialog tip = VipTipDialog.Factory.newInstance();
        tip.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        tip.binding.btnClose.performClick();
        waitUntil(() -> tip.getDialog() == null);
    }

    @Test
    public void hornIsSentOnceThenWaitsAMinute() throws Exception {
        // A bare RoomInfo with uid 10003 as the current room gives the horn dialog a room to send
        // to.
        RoomInfo room = new RoomInfo();
        room.setUid(10003);
        AvRoomDataManager.get().mCurrentRoomInfo = room;
        VipBroadcastDialog dialog = VipBroadcastDialog.newInstance();
        dialog.show(host);
        waitUntil(() -> dialog.binding.clRoot.getVisibility() == View.VISIBLE);
        // The seed leaves 4 of 5 sends, and the send button starts enabled.
        assertEquals("剩余次数4/5", dialog.binding.tvSendLimit.getText().toString());
        assertTrue(dialog.binding.ivSend.isEnabled());

        dialog.binding.editContent.setText("大家好");
        dialog.binding.ivSend.performClick();
        waitUntil(() -> dialog.getDialog() == null);

        JsonObject info = hornMember().getAsJsonObject("data");
        // After one send the server reports 3 left.
        assertEquals(3, info.get("remainCount").getAsInt());
        VipBroadcastDialog again = VipBroadcastDialog.newInstance();
        again.show(host);
        waitUntil(() -> again.binding.clRoot.getVisibility() == View.VISIBLE);
        // Within the wait, the reopened dialog keeps send disabled and shows a waiting tip.
        assertFalse(again.binding.ivSend.isEnabled());
        assertTrue(again.binding.tvSendTip.getText().toString().endsWith("后可再次使用喇叭喊话~"));
        JsonObject login = ServerRule.signIn("13800000001", "123456");
        JsonObject refused = ServerRule.call("GET", "vip/sendRoomHorn", login.get("ticket").getAsString(),
                "roomUid", "10003", "content", "再来一次");
        // The server refuses a direct second send too, with code 8711.
        assertEquals(8711, refused.get("code").getAsInt());
        // Dismissing and idling closes the dialog before the test ends.
        again.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hornWithoutMembershipIsExplainedAndClosed() throws Exception {
        JsonObject seed = ServerRule.seed("vip");
        seed.getAsJsonObject("members").remove("10001");
        ServerRule.reseed("vip", seed);
        VipBroadcastDialog dialog = VipBroadcastDialog.newInstance();
        dialog.show(host);

        // Without membership the dialog closes itself; the server reports code 8710 for the horn
        // data, and a confirmation dialog explains why.
        waitUntil(() -> dialog.getDialog() == null);
        assertEquals(8710, hornMember().get("code").getAsInt());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开通贵族后才可使用喇叭喊话",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_message)).getText().toString());
    }

    @Test
    public void aLevelRiseShowsTheUpgradeDialogThatKeepsTheOriginalDress() throws Exception {
        JsonObject vip = ServerRule.seed("vip");
        vip.getAsJsonObject("members").getAsJsonObject("10001").addProperty("vipLevel", 1);
        // Level 1 with 800 points; the gift below adds 520, and 800 + 520 = 1320 passes the 1000
        // needed.
        vip.getAsJsonObject("members").getAsJsonObject("10001").addProperty("score", 800);
        ServerRule.reseed("vip", vip);
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();

        // A 骑士 with 800 of 1000 points spends 520 diamonds on a gift: the level rises to 子爵.
        ServerRule.call("POST", "gift/send", ticket, "uid", "10001", "giftId", "3", "targetUids", "10003", "giftNum", "1");
        shadowOf(Looper.getMainLooper()).idle();
        // The upgrade dialog is looked up by its tag on the host's fragment manager after the main
        // looper has run.
        VipUpgradeDialog dialog = (VipUpgradeDialog) host.getSupportFragmentManager().findFragmentByTag("VipUpgradeDialog");
        // The animation running shows the dialog has been bound before its text is read.
        waitUntil(() -> dialog.binding.svgaView.isAnimating());
        assertEquals("恭喜你成为「子爵」！当前已自动佩戴该等级装扮，是否保留原有装扮？",
                dialog.binding.tvLevelDesc.getText().toString());

        // Keeping the original dress must close the dialog.
        dialog.binding.btnSave.performClick();

        waitUntil(() -> dialog.getDialog() == null);
    }
}
