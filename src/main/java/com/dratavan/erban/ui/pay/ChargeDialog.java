/*
 * Shows the cached wallet balance and a button that opens ChargeActivity and then closes the
 * dialog. Only showDialog can create it, because the constructor is private.
 */
package com.dratavan.erban.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

/**
 * The recharge prompt: the diamond balance and a way to the recharge page.
 */
public class ChargeDialog extends Dialog {

    public static void showDialog(Context context) {
        new ChargeDialog(context).show();
    }

    private ChargeDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_charge);
        // Reads the cached wallet without making a request. When none is cached, the balance text
        // is left unset.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        TextView goldText = findViewById(R.id.tv_text_gold);
        if (walletInfo != null) {
            goldText.setText(context.getString(R.string.gold_num_text, walletInfo.getDiamondNum()));
        }
        findViewById(R.id.tv_recharge).setOnClickListener(v -> {
            ChargeActivity.start(context);
            dismiss();
        });
    }
}
