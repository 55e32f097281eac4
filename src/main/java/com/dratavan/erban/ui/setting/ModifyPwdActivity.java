/*
 * Collects a six-digit payment password, typed twice, and sends it with the old one to PayModel.
 * The intent's type only chooses the title. Whether the old-password field shows depends on the
 * cached login user's bindPaymentPwd. On confirm it checks the lengths, then that the two entries
 * match, then calls setPaymentPwd. After that succeeds it calls updateCurrentUserInfo, then toasts
 * and finishes.
 */
package com.dratavan.erban.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * Sets (type 2) or resets (type 3) the payment password: six digits, typed twice; a password set
 * before is asked for first. The server keeps it and marks the user's bindPaymentPwd.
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
        setContentView(R.layout.activity_modify_pwd);
        // A missing type defaults to 2. Any value other than 2 shows the reset title.
        initTitleBar(getString(getIntent().getIntExtra(KEY_TYPE, 2) == 2 ? R.string.set_pay_pwd : R.string.reset_pay_pwd));
        EditText oldPwd = findViewById(R.id.et_old_pwd);
        EditText newPwd = findViewById(R.id.et_new_pwd);
        EditText confirmPwd = findViewById(R.id.et_confirm_pwd);
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        // A missing cached user counts as unbound, so the old-password field is hidden and its
        // length is not checked.
        boolean bound = user != null && user.isBindPaymentPwd();
        oldPwd.setVisibility(bound ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String password = newPwd.getText().toString();
            // Only the length is checked. The old password must be six characters only when its
            // field is shown; when it is hidden, its text is still sent as the old password.
            if (password.length() != 6 || (bound && oldPwd.length() != 6)) {
                toast(getString(R.string.pages_pay_pwd_length));
            } else if (!password.equals(confirmPwd.getText().toString())) {
                toast(getString(R.string.pages_pay_pwd_mismatch));
            } else {
                // The user refresh runs only after the password call succeeds. An error from
                // either toasts its message and keeps the screen open for another try.
                mCompositeDisposable.add(PayModel.get().setPaymentPwd(oldPwd.getText().toString(), password)
                        .flatMap(message -> UserModel.get().updateCurrentUserInfo())
                        .compose(RxHelper.bindContext(this))
                        .subscribe(info -> {
                            toast(getString(R.string.pages_pay_pwd_done));
                            finish();
                        }, e -> toast(e.getMessage())));
            }
        });
    }
}
