/*
 * Shows the activity_room_newbie layout under the find-newbie title. start carries whether the
 * screen was opened inside a room as the boolean extra "inRoom", and a reader must fetch it with
 * that exact key.
 */
package com.dratavan.tutu.room_chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * "Find newbies", opened from the messages page (inRoom: opened inside a room).
 */
public class RoomNewbieActivity extends BaseActivity {

    public static void start(Activity activity, boolean inRoom) {
        Intent intent = new Intent(activity, RoomNewbieActivity.class);
        intent.putExtra("inRoom", inRoom);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_newbie);
        initTitleBar(getString(R.string.msg_find_newbie));
    }
}
