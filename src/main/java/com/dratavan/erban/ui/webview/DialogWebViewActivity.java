package com.dratavan.erban.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavan.erban.base.BaseActivity;

/**
 * Shows one web page (rules, ranks, help) in a panel at the bottom of the screen, over the screen
 * that opened it. With fullHeight the panel takes the whole height, otherwise two thirds of it.
 */
public class DialogWebViewActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_FULL_HEIGHT = "fullHeight";

    public static void start(Context context, String url) {
        start(context, url, false);
    }

    public static void start(Context context, String url, boolean fullHeight) {
        Intent intent = new Intent(context, DialogWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_FULL_HEIGHT, fullHeight);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = getIntent().getBooleanExtra(KEY_FULL_HEIGHT, false)
                ? WindowManager.LayoutParams.MATCH_PARENT
                : getResources().getDisplayMetrics().heightPixels * 2 / 3;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
