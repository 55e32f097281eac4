/*
 * Opens the VIP centre against the stub server, which is reset before each test. The member case
 * waits for the asynchronously loaded level block and checks what it shows. The non-member case
 * removes 10001 from the seed and checks the offer to open VIP. It then walks the payment path:
 * the pay-type dialog, the PaymentActivity built from the recorded intent, and its result handed
 * back so the centre reacts with a toast.
 */
package com.dratavan.erban.vip;

import static com.dratavan.erban.vip.VipTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.firstcharge.SelectPayTypeDialog;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre: a member sees the level values, a non-member the charge to open VIP (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class VipMainActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ServerRule.call("POST", "stub/reset", null);
    }

    @Test
    public void memberSeesTheLevelValuesAndSettings() throws Exception {
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();

        // The member block and the perk count load asynchronously, so both are waited for before
        // any assert.
        waitUntil(() -> activity.binding.llMyVipInfo.getVisibility() == View.VISIBLE);
        waitUntil(() -> "4/4".equals(activity.binding.tvAuthNum.getText().toString()));
        assertEquals("子爵", activity.binding.tvCurrLevelName.getText().toString());
        // 子爵 is the top open level (公爵 is coming soon): the max-level hint, no next level.
        assertEquals(View.VISIBLE, activity.binding.tvMaxLevelHint.getVisibility());
        assertEquals(View.GONE, activity.binding.tvOpenVip.getVisibility());
        // The level indicator has three pages.
        assertEquals(3, activity.binding.magicIndicator.getNavigator().getAdapter().getCount());
    }

    @Test
    public void nonMemberSeesTheChargeToOpen() throws Exception {
        JsonObject seed = ServerRule.seed("vip");
        // Removing 10001 from the members seed makes the signed-in user a non-member.
        seed.getAsJsonObject("members").remove("10001");
        ServerRule.reseed("vip", seed);
        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();

        waitUntil(() -> "30立刻成为大鹅贵族".equals(activity.binding.tvOpenVip.getText().toString()));
        assertEquals(View.VISIBLE, activity.binding.tvOpenVip.getVisibility());
        assertEquals("尚未开通贵族", activity.binding.tvNotOpen.getText().toString());

        activity.binding.tvOpenVip.performClick();
        // The pay dialog is added by tag after the click, not at once, so the lookup is retried.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectPayTypeDialog") != null);
        SelectPayTypeDialog pay = (SelectPayTypeDialog) activity.getSupportFragmentManager().findFragmentByTag("SelectPayTypeDialog");
        // The payment options group becoming visible shows that the pay types have loaded.
        waitUntil(() -> pay.requireView().findViewById(R.id.rg).getVisibility() == View.VISIBLE);

        // The order opens and the payment channel answers unpaid.
        pay.requireView().findViewById(R.id.btn_pay).performClick();
        // Robolectric only records startActivityForResult; the test builds PaymentActivity from
        // that intent and waits for it to finish.
        Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
        PaymentActivity channel = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        waitUntil(channel::isFinishing);
        // Passes the channel's result code and data back to the VIP centre, which drives its
        // onActivityResult and shows the toast.
        shadowOf(activity).receiveResult(payment, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }
}
