package com.dratavan.erban.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * Binds a phone number to the account. No SMS service is reachable here: the screen shows its
 * title only.
 */
public class BindPhoneActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.money_bind_phone);
        setContentView(title);
    }
}
