package com.dratavan.erban.ui.webview;

import android.content.Context;
import android.content.Intent;

/**
 * Shows the dating room's rule page in a full screen, as CommonWebViewActivity shows a page.
 */
public class DatingRuleWebViewActivity extends CommonWebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DatingRuleWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
}
