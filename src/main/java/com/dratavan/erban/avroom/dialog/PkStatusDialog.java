/*
 * Shows a one-line notice that the vote PK has started, as a padded TextView on the panel
 * background in the dialog style.
 */
package com.dratavan.erban.avroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dratavan.erban.R;

/**
 * Tells the room its vote PK has begun.
 */
public class PkStatusDialog extends Dialog {

    public PkStatusDialog(Context context) {
        super(context, R.style.dialog);
        TextView text = new TextView(context);
        text.setBackgroundColor(context.getResources().getColor(R.color.roomn_panel_bg));
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.roomn_pk_started);
        setContentView(text);
    }
}
