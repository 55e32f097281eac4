package com.dratavan.erban.ui.im;

import android.content.Context;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;

/**
 * Where a banner, a centre entry or a message's link leads: a room (type 2, the value is the room
 * owner's uid) or a web page (type 3, the value is its address). Other types lead nowhere.
 */
public class RoomSkipHelper {

    public static final int SKIP_TYPE_ROOM = 2;
    public static final int SKIP_TYPE_WEB = 3;

    public static void skip(Context context, int type, String value) {
        if (context == null || value == null || value.isEmpty()) {
            return;
        }
        if (type == SKIP_TYPE_ROOM) {
            try {
                AVRoomActivity.start(context, Long.parseLong(value.trim()));
            } catch (NumberFormatException ignored) {
                // not a room uid: nowhere to go
            }
        } else if (type == SKIP_TYPE_WEB) {
            CommonWebViewActivity.start(context, value);
        }
    }
}
