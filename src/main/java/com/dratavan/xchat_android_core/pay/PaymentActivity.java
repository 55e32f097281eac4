/*
 * Runs one payment: onCreate opens an order with PayModel.applyCharge, hands its order number to
 * PayChannel.pay, and only when that reports payment books it with chargePaid, which also reloads
 * the wallet. Success, non-payment and errors all end in finishWith, so the caller gets RESULT_OK
 * and must read the PaymentResult code: CODE_PAID, CODE_UNPAID or -1. The running chain sits in
 * disposables until onDestroy.
 */
package com.dratavan.xchat_android_core.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent;
import com.dratavan.xchat_android_core.pay.event.NewUserChargeEvent;
import com.mango.yinyou.billing.PayChannel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Pays a charge product: opens an order on the server, has the payment channel pay it and books a
 * paid order. Hands a PaymentResult back under "key_pay_result" to the caller's request 1000.
 */
public class PaymentActivity extends Activity {

    public static final int REQUEST_CODE = 1000;
    public static final String KEY_PAY_RESULT = "key_pay_result";
    /** The channel's answer when the order was not paid. */
    public static final String CODE_UNPAID = "6001";
    public static final String CODE_PAID = "200";

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The extra keys must match those onCreate reads; REQUEST_CODE lets the caller's
     * onActivityResult tell this reply apart.
     */
    public static void start(Activity activity, String payChannel, String chargeProdId) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class)
                .putExtra("payChannel", payChannel)
                .putExtra("chargeProdId", chargeProdId), REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payChannel = getIntent().getStringExtra("payChannel");
        disposables.add(PayModel.get().applyCharge(getIntent().getStringExtra("chargeProdId"), payChannel)
                .flatMap(order -> {
                    // When the channel reports no payment, chargePaid is skipped, so the opened
                    // order is not booked and the wallet is not reloaded.
                    if (!PayChannel.pay(payChannel, order.getOrderNo())) {
                        return Single.just(new PaymentResult(CODE_UNPAID, "支付未完成"));
                    }
                    return PayModel.get().chargePaid(order.getOrderNo()).map(done -> {
                        // The events are posted before the result is handed back, so listeners
                        // hear of the charge even if the caller ignores the result.
                        if (done.isFirstCharge()) {
                            EventBus.getDefault().post(new FirstChargeEvent(done.getChargeProdTitle(), done.getFirstChargeRewardList()));
                        }
                        if (done.isNewUserCharge()) {
                            EventBus.getDefault().post(new NewUserChargeEvent());
                        }
                        return new PaymentResult(CODE_PAID, "充值成功");
                    });
                })
                .subscribe(this::finishWith, e -> finishWith(new PaymentResult("-1", e.getMessage()))));
    }

    /**
     * Errors arrive here too, with code -1 and the exception's message, which may be null.
     */
    private void finishWith(PaymentResult result) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_PAY_RESULT, result));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late reply from calling finishWith on a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }
}
