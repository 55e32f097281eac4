package com.dratavan.erban.bank_card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * The agreement shown before binding a bank card. No bank service is reachable here: the screen
 * shows its title only.
 */
public class AddBankCardAgreementActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddBankCardAgreementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.add_bank_card_agreement);
        setContentView(title);
    }
}
