/*
 * Shows a field for a typed count and, on OK, hands a positive whole number to the listener. Empty
 * or non-positive input is ignored, and the dialog stays as it is.
 */
package com.dratavan.erban.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dratavan.erban.R;

/**
 * Asks for a gift count typed by hand; a positive number is handed to the listener.
 */
public class ManualNumberDialog extends Dialog {

    private OnNumberConfirmListener onNumberConfirmListener;

    public ManualNumberDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setOnNumberConfirmListener(OnNumberConfirmListener onNumberConfirmListener) {
        this.onNumberConfirmListener = onNumberConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the field and the OK button.
        setContentView(R.layout.dialog_manual_number);
        EditText numberEdit = findViewById(R.id.et_number);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Trimmed first, so "  12 " counts as 12 and input made only of spaces counts as
            // empty.
            String text = numberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text) || Integer.parseInt(text) <= 0) {
                return;
            }
            // The dialog is not dismissed here, even after a valid number.
            if (onNumberConfirmListener != null) {
                onNumberConfirmListener.onConfirm(Integer.parseInt(text));
            }
        });
    }

    public interface OnNumberConfirmListener {
        void onConfirm(int number);
    }
}
