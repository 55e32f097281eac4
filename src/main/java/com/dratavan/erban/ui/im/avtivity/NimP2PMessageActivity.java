package com.dratavan.erban.ui.im.avtivity;

import android.content.Context;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;

/**
 * One-to-one chat outside a room (the messages tab).
 */
public class NimP2PMessageActivity extends NimRoomP2PMessageActivity {

    public static void start(Context context, String account) {
        start(context, NimP2PMessageActivity.class, account);
    }

}
