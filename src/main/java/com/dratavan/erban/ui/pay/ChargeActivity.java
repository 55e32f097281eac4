package com.dratavan.erban.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * The recharge page: the user's diamond balance, loaded from the wallet. No payment service is
 * reachable here, so nothing can be bought from it.
 */
public class ChargeActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView balance = new TextView(this);
        balance.setId(R.id.tv_text_gold);
        balance.setGravity(Gravity.CENTER);
        setContentView(balance);
        mCompositeDisposable.add(PayModel.get().getWalletInfo()
                .compose(RxHelper.bindContext(this))
                .subscribe(info -> balance.setText(getString(R.string.gold_num_text, info.getDiamondNum())),
                        e -> toast(e.getMessage())));
    }
}
