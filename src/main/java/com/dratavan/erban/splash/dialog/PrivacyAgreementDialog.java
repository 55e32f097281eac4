/*
 * Shows the privacy and user agreement prompt. The confirm button stays disabled through a short
 * countdown, two phrases in the description open the matching agreement pages, and either button
 * closes the dialog and reports the choice. onCreate starts the countdown and builds the text.
 * onClick cancels the dialog, passes the listener true only for the confirm button, and then stops
 * the countdown. The listener must be set before a click to receive the result.
 */
package com.dratavan.erban.splash.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavan.erban.R;
import com.dratavan.erban.common.widget.ClickableSpanListener;
import com.dratavan.erban.ui.webview.SimpleWebViewActivity;
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

//隐私协议弹窗
public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener {
    public interface ResultListener {
        void onResult(boolean permitted);
    }

    private final int maxSeconds = 2;
    private ResultListener listener;
    private Disposable countdown;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Called once per tick with the elapsed seconds. With maxSeconds at 2, ticks 0, 1 and 2 show
     * "同意(2s)", then "同意(1s)", and finally enable the button and show plain "同意".
     */
    private void updateCountdown(TextView confirm, Long since) throws Exception {
        long remaining = maxSeconds - since;
        if (remaining == 0) {//0秒
            confirm.setEnabled(true);
            confirm.setText("同意");
        } else {//倒计时
            confirm.setText("同意" + "(" + remaining + "s" + ")");
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Disposing the countdown stops any late tick from touching the text after the dialog is
        // gone.
        cancel();
        if (null != listener) {
            listener.onResult(v.getId() == R.id.tv_confirm);
        }
        if (countdown != null) {
            countdown.dispose();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement);
        TextView confirm = findViewById(R.id.tv_confirm);
        // Stays disabled until the countdown's last tick enables it.
        confirm.setEnabled(false);
        confirm.setOnClickListener(this);
        // Emits 0 up to maxSeconds, the first value at once and then one per second. It is
        // observed on the main thread because each tick updates a view.
        countdown = Observable.intervalRange(0, 1 + maxSeconds, 0, 1, TimeUnit.SECONDS) //起始值 次数 初始延迟 间隔
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((v) -> updateCountdown(confirm, v));
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        TextView view = findViewById(R.id.tv_desc);
        String privacy = getContext().getString(R.string.tip_privacy_agreement);
        String user = getContext().getString(R.string.tip_user_agreement);
        // The description is formatted with both phrases, then indexOf finds where each one landed
        // so it can be coloured and made clickable.
        String des = getContext().getString(R.string.tip_privacy_agreement_desc, privacy, user);
        SpannableString spanStr = new SpannableString(des);
        int indexPrivacy = des.indexOf(privacy);
        int indexUser = des.indexOf(user);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#34a7ff")), indexPrivacy, indexPrivacy + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpanListener() {
            @Override
            public void onClick(@NonNull View v) {
                SimpleWebViewActivity.start(getContext(), UriProvider.getPrivacyAgreement());
            }
        }, indexPrivacy, indexPrivacy + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#34a7ff")), indexUser, indexUser + user.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpanListener() {
            @Override
            public void onClick(@NonNull View v) {
                SimpleWebViewActivity.start(getContext(), UriProvider.getUserProtocolUrl());
            }
        }, indexUser, indexUser + user.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spanStr);
        // LinkMovementMethod is what routes taps on the clickable spans to their onClick.
        view.setMovementMethod(new LinkMovementMethod());
        Window window = getWindow();
        if (null == window) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (null == layoutParams)
            return;
        // Width is 85.5 percent of the screen, rounded: 1080 px gives 923.4 + 0.5, truncated to
        // 923. Height is a fixed 425 dp.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.855 + 0.5);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = DensityUtil.dip2px(getContext(), 425);
        window.setAttributes(layoutParams);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
