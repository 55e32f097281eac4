/*
 * Shows the splash screen and, on first start, asks for privacy consent. It starts the init config
 * refresh and draws the cached splash picture if InitialModel has one. If consent is already
 * stored, it closes itself after SPLASH_MILLIS; otherwise it shows a privacy dialog that cannot be
 * cancelled. Agreeing stores a flag in the splash preferences and closes the splash; refusing
 * finishes this activity and those below it in the task.
 */
package com.dratavan.erban.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dratavan.erban.R;
import com.dratavan.erban.databinding.ActivitySplashBinding;
import com.dratavan.erban.splash.dialog.PrivacyAgreementDialog;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.netease.nim.uikit.support.glide.GlideApp;

import java.io.File;

/**
 * Shown over MainActivity on a cold start: the splash picture cached by InitialModel, if any, and
 * on first start the privacy consent. Agreeing is remembered; refusing closes the app.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String PREFS = "splash";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final long SPLASH_MILLIS = 1500;

    /**
     * This is false until the user has agreed once, and false again after the app's data is
     * cleared.
     */
    public static boolean isPrivacyAgreed(Context context) {
        return prefs(context).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Both callbacks are empty because the result is not used here. Having an error callback
        // keeps an init failure from reaching RxJava's global error handler.
        InitialModel.get().init(false).subscribe(info -> { }, error -> { });
        // The picture file is read only when a local splash record exists.
        if (InitialModel.get().getLocalSplashVo() != null) {
            GlideApp.with(this)
                    .load(new File(DemoCache.readSplashPicture()))
                    .transform(new SplashCropTransformation())
                    .into(binding.ivSplash);
        }
        if (isPrivacyAgreed(this)) {
            // Posting on the root view runs finish on the main thread after 1500 ms. The return
            // skips the dialog for users who already agreed.
            binding.getRoot().postDelayed(this::finish, SPLASH_MILLIS);
            return;
        }
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(this);
        // Back presses cannot close the dialog, so only an answer through the listener ends this
        // screen.
        dialog.setCancelable(false);
        dialog.setListener(permitted -> {
            if (permitted) {
                // Although apply writes to disk later, isPrivacyAgreed sees true at once, because
                // SharedPreferences updates its in-memory copy first.
                prefs(this).edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                finish();
            } else {
                finishAffinity();
            }
        });
        dialog.show();
    }
}
