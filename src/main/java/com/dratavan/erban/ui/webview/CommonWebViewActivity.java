/*
 * Opens a WebView that fills the screen and loads the URL from the intent extra under KEY_URL. The
 * plain WebViewClient keeps link navigation inside this view instead of handing it to another app.
 * KEY_URL is package-visible, so subclasses can start themselves with the same extra.
 */
package com.dratavan.erban.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavan.erban.base.BaseActivity;

/**
 * Shows one web page of the app's site (rules, levels, agreements, banners) in a full screen.
 */
public class CommonWebViewActivity extends BaseActivity {

    static final String KEY_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
