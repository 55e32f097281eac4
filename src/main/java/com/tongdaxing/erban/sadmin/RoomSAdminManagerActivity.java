/*
 * Opens a page whose whole content is one centered TextView showing the room super-admin manager
 * label. start launches it from the given context.
 */
package com.tongdaxing.erban.sadmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * The super admin's page for managing the current room.
 */
public class RoomSAdminManagerActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomSAdminManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code rather than inflated from a layout, so this single title view
        // is the entire content view.
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.sa_label_room_super_a_manager);
        setContentView(title);
    }
}
