package com.dratavan.erban.ui.im;

import android.content.Context;
import android.text.TextUtils;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;

/** Where a banner, a centre item or an IM route leads: skipType 1 a room (value: its owner uid), 2 a web page. */
public class RoomSkipHelper {

    public static void skip(Context context, int skipType, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (skipType == 1) {
            AVRoomActivity.start(context, Long.parseLong(value));
        } else if (skipType == 2) {
            CommonWebViewActivity.start(context, value);
        }
    }
}
