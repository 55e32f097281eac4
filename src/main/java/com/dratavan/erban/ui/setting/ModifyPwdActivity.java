package com.dratavan.erban.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * Sets (type 2) or resets (type 3) the payment password. No password service is reachable here:
 * the screen shows its title only.
 */
public class ModifyPwdActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getIntExtra(KEY_TYPE, 2) == 2 ? R.string.set_pay_pwd : R.string.reset_pay_pwd);
        setContentView(title);
    }
}
