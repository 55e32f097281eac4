/*
 * Opens the wallet, checks the balance and the three laid-out charge products, picks the second
 * product and confirms the pay-type dialog. The payment activity it starts for a result is built
 * from that intent, and its result is fed back to the wallet. The channel answers unpaid, so the
 * test expects a toast, an unchanged balance on screen, and the same diamondNum from the server
 * for a fresh sign-in.
 */
package com.dratavan.erban.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.firstcharge.SelectPayTypeDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.pay.PaymentActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The wallet: the balance and the charge products, one paid through the channel, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    @Test
    public void aProductIsPaidThroughTheChannelWhichAnswersUnpaid() throws Exception {
        // As the Me tab's wallet opens it (MeFragmentTest).
        ChargeActivity wallet = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // Lets the wallet's balance and product loads reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1000钻石", ((TextView) wallet.findViewById(R.id.tv_text_gold)).getText().toString());
        RecyclerView products = wallet.findViewById(R.id.recycler_view);
        // A forced 1080x1920 layout creates the product rows. getChildCount only counts laid-out
        // children, so all three must fit in that height.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 1920);
        assertEquals(3, products.getChildCount());
        assertEquals("¥30", ((TextView) products.getChildAt(1).findViewById(R.id.tv_money)).getText().toString());

        // Child 1 is the ¥30 product checked above, so the tap picks it.
        products.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found under the tag "SelectPayTypeDialog", so the tap must have shown it
        // under that exact tag.
        SelectPayTypeDialog payType = (SelectPayTypeDialog) wallet.getSupportFragmentManager().findFragmentByTag("SelectPayTypeDialog");
        payType.binding.btnPay.performClick();
        // The payment screen is started for a result, so it is read from the for-result queue, not
        // from plain starts.
        ShadowActivity.IntentForResult forPay = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals("c30", forPay.intent.getStringExtra("chargeProdId"));
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, forPay.intent).setup().get();
        // The result code is always RESULT_OK here. What the wallet acts on is the result intent
        // that the built PaymentActivity set.
        shadowOf(wallet).receiveResult(forPay.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("1000钻石", ((TextView) wallet.findViewById(R.id.tv_text_gold)).getText().toString());
        String ticket = ServerRule.signIn("13800000001", "123456").get("ticket").getAsString();
        // The balance is read as a double, so it is compared within 0.001.
        assertEquals(1000.0, ServerRule.call("GET", "purse/query", ticket, "uid", "10001")
                .getAsJsonObject("data").get("diamondNum").getAsDouble(), 0.001);
    }
}
