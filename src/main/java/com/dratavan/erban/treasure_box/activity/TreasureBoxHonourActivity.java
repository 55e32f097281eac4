package com.dratavan.erban.treasure_box.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The honour box page, opened from the choice offered while the diamond box is open.
 */
public class TreasureBoxHonourActivity extends TreasureBoxActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TreasureBoxHonourActivity.class));
    }

    @Override
    protected String boxTitle() {
        return "荣耀砸蛋";
    }
}
