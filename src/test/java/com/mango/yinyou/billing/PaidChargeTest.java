/*
 * Runs PaymentActivity for charge product fc30 over channel wx with PayChannel.paid switched on.
 * It checks everything the charge touches: the result returned to the caller, the FirstChargeEvent
 * caught by this class on EventBus, the wallet's diamonds, and the first-charge list now failing.
 * The flag and the EventBus registration are undone in finally.
 */
package com.mango.yinyou.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A paid first charge (the channel set to paid by this test alone): the diamonds reach the wallet,
 * the first-charge event goes out and the offer is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidChargeTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    private FirstChargeEvent event;

    @Subscribe
    public void onFirstCharge(FirstChargeEvent event) {
        this.event = event;
    }

    @Test
    public void paidFirstChargeIsBookedOnce() {
        // A static flag, so it is cleared in finally to keep it out of other tests in the same
        // process.
        PayChannel.paid = true;
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent().putExtra("payChannel", "wx").putExtra("chargeProdId", "fc30");
            // setup() runs the activity's lifecycle; the test expects the payment to have finished
            // and the result intent to be set by the time it returns.
            PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

            PaymentResult result = shadowOf(pay).getResultIntent().getParcelableExtra("key_pay_result");
            assertEquals(PaymentActivity.CODE_PAID, result.getCode());
            assertEquals("充30元送300钻石", event.getChargeProdTitle());
            assertEquals(1600.0, PayModel.get().getCurrentWalletInfo().getDiamondNum(), 0.001);
            // One error from getFirstChargeList means the offer can no longer be fetched once it
            // has been used.
            assertTrue(PayModel.get().getFirstChargeList().test().errorCount() == 1);
        } finally {
            PayChannel.paid = false;
            EventBus.getDefault().unregister(this);
        }
    }
}
