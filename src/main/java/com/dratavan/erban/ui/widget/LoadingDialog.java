package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.R;

/**
 * A progress dialog: a spinner with a short text. A touch outside does not close it.
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        TextView messageView = findViewById(R.id.tv_loading_message);
        messageView.setText(message);
    }
}
