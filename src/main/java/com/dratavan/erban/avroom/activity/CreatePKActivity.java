/*
 * Shows a screen holding nothing but the PK mode title, centred; start() opens it from any Context
 * with a plain intent.
 */
package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * The page that sets up a PK between the seats of the current room.
 */
public class CreatePKActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreatePKActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed to setContentView, this TextView fills the window, so Gravity.CENTER puts the
        // title in the middle of the screen.
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.room_PK_mode);
        setContentView(title);
    }
}
