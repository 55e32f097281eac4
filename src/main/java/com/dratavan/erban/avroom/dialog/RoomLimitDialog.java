/*
 * Builds a bare dialog in the app's dialog style whose only content is one centered title text on
 * an opaque white background.
 */
package com.dratavan.erban.avroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;

/**
 * The CP room owner's entry limit panel.
 */
public class RoomLimitDialog extends Dialog {

    public RoomLimitDialog(Context context) {
        super(context, R.style.dialog);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(0xFFFFFFFF);
        // setPadding takes raw pixels, so the margin's visible size changes with screen density.
        title.setPadding(48, 48, 48, 48);
        title.setText(R.string.roomb_room_limit);
        setContentView(title);
    }
}
