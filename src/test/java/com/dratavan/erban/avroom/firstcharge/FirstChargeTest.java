/*
 * Runs the first-charge offer and the new-user package screen as activities. The offer is launched
 * from a host activity and built from the intent that launch() started. It is then walked through
 * plan choice, the help popup, the pay-type dialog and a PaymentActivity started for a result.
 * That activity's result is handed back to the offer by hand, and the channel's unpaid answer ends
 * in a toast.
 */
package com.dratavan.erban.avroom.firstcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.newuserchargegift.NewUserChargeGiftDialog;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * The first-charge offer paid through the payment channel (which answers unpaid), and the new
 * user's limited-time packages.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstChargeTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * The help bubble is a PopupWindow, so its text is read from the latest popup the application
     * has shown.
     */
    private static String helpText() {
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) help.getContentView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void firstChargePlanIsPaidThroughTheChannelWhichAnswersUnpaid() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // launch() only starts an intent, so the offer is built from that intent to get its
        // extras.
        FirstChargeDialog.launch(host);
        Intent launched = shadowOf(host).getNextStartedActivity();
        FirstChargeDialog offer = Robolectric.buildActivity(FirstChargeDialog.class, launched).setup().get();

        assertEquals("6元", ((RadioButton) offer.findViewById(R.id.rb_plan_a)).getText().toString());
        assertEquals("98元", ((RadioButton) offer.findViewById(R.id.rb_plan_c)).getText().toString());
        offer.findViewById(R.id.rb_plan_a).performClick();
        offer.findViewById(R.id.iv_help).performClick();
        // With plan A selected, the help shows two lines.
        assertEquals("首充仅限一次\n到账后不可退", helpText());
        offer.findViewById(R.id.rb_plan_b).performClick();
        // Selecting plan B changes the title to its offer.
        assertEquals("充30元送300钻石", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // The help shows the plan selected now.
        offer.findViewById(R.id.iv_help).performClick();
        // The help now shows plan B's single line, not plan A's.
        assertEquals("首充仅限一次", helpText());

        offer.findViewById(R.id.tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recharging shows SelectPayTypeDialog under that tag, with WeChat chosen by default.
        SelectPayTypeDialog payType = (SelectPayTypeDialog) offer.getSupportFragmentManager().findFragmentByTag("SelectPayTypeDialog");
        assertTrue(payType.binding.rbWechat.isChecked());
        payType.binding.btnPay.performClick();

        // Paying starts PaymentActivity for a result with request code 1000 and plan B's product
        // id fc30.
        ShadowActivity.IntentForResult forPay = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals(1000, forPay.requestCode);
        assertEquals("fc30", forPay.intent.getStringExtra("chargeProdId"));
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, forPay.intent).setup().get();
        // PaymentActivity sets its result as soon as it is set up, and here that result is unpaid.
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(PaymentActivity.CODE_UNPAID, result.<PaymentResult>getParcelableExtra("key_pay_result").getCode());
        // The result is delivered to the offer as the system would, and the offer turns it into
        // the not-completed toast.
        shadowOf(offer).receiveResult(forPay.intent, Activity.RESULT_OK, result);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserPackagesCountDown() {
        NewUserChargeGiftDialog offer = Robolectric.buildActivity(NewUserChargeGiftDialog.class).setup().get();

        assertEquals("1元", ((RadioButton) offer.findViewById(R.id.rb_first)).getText().toString());
        // The fourth package is shown as well.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.rb_fourth).getVisibility());
        assertEquals("1元得20钻石", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // The time text is a countdown, so only its fixed prefix is checked.
        assertTrue(((TextView) offer.findViewById(R.id.tv_time)).getText().toString().startsWith("限时"));
    }
}
