/*
 * Manages at most one dialog at a time: every show method builds a new dialog and hands it to
 * replace, which closes and forgets the current one first, so dialog always holds the newest.
 * Progress dialogs come from LoadingDialog, every ok/cancel and ok-only variant runs through
 * confirm with a title, message, button texts, cancelability, auto-dismiss and message size, and
 * menus are built row by row in showMenuItemsDialog. The many show and dismiss names are aliases
 * of these few paths, and the setters feed only the no-argument show().
 */
package com.dratavan.erban.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.LoadingDialog;
import com.dratavan.erban.ui.widget.PopupMenuItem;

import java.util.List;

/**
 * The app's dialog manager (what the bases' getDialogManager() returns): it shows one dialog at a
 * time, a progress dialog, an ok/cancel or ok-only dialog, or a menu, and showing another one
 * closes the current one. Set up with setMessage/setOkText/.../setListener, show() shows a single
 * ok/cancel dialog; those buttons close it only with setAutoDismiss(true).
 */
public class ConfirmDialog {

    /**
     * Ok/cancel answer of a dialog. A button of a managed dialog first closes the dialog, then
     * calls the listener.
     */
    public interface ConfirmListener {
        /**
         * Called on an ok tap.
         */
        void onOk();

        /**
         * Called on a cancel tap; back or outside taps on a cancelable dialog do not call it.
         */
        default void onCancel() {
        }
    }

    /**
     * Used by the ok/cancel dialogs, the menus and showProgressDialog(String, boolean); the other
     * progress methods use the context they are passed.
     */
    private final Context context;
    private Dialog dialog;

    /**
     * Fields from here to listener are read only by show(); the other show methods take their
     * values as arguments.
     */
    private CharSequence message;
    private String okText;
    private String cancelText;
    private boolean autoDismiss;
    /**
     * 0 or less keeps the layout's own text size.
     */
    private int messageTextSize;
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void showProgressDialog(Context context) {
        // Cancelable, with LoadingDialog's own message.
        showProgress(context, null, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        showProgress(context, message, cancelable);
    }

    public void show(Context context) {
        showProgress(context, null, true);
    }

    public void showLoading(Context context) {
        showProgress(context, null, true);
    }

    public void showLoadingDialog(Context context) {
        showProgress(context, null, true);
    }

    public void showLoadingDialog(Context context, boolean cancelable) {
        showProgress(context, null, cancelable);
    }

    private void showProgress(Context context, CharSequence message, boolean cancelable) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Null keeps LoadingDialog's own message.
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setCancelable(cancelable);
        replace(loadingDialog);
    }

    /**
     * Closes whatever dialog this manager shows.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already closed, e.g. cancelled by the user, so
            // after this isShowing is false and a later dismiss does nothing.
            dialog = null;
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    public void dismissLoading() {
        dismissDialog();
    }

    public void dismissLoadingDialog() {
        dismissDialog();
    }

    public void dismissProgressDialog() {
        dismissDialog();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showOkCancelDialog(CharSequence message, ConfirmListener listener) {
        showOkCancelDialog(message, true, listener);
    }

    public void showOkCancelDialog(CharSequence message, boolean cancelable, ConfirmListener listener) {
        // The null okText falls back to the ok label from resources; the cancel button gets the
        // cancel label.
        confirm(null, message, null, cancelLabel(), cancelable, true, 0, listener);
    }

    public void showOkCancelDialog(CharSequence message, String okText, ConfirmListener listener) {
        confirm(null, message, okText, cancelLabel(), true, true, 0, listener);
    }

    public void showCustomOkCancelDialog(CharSequence message, String okText, ConfirmListener listener) {
        showOkCancelDialog(message, okText, listener);
    }

    /**
     * The message is the target's name, with the slogan on a second line when there is one.
     */
    public void showOkCancelWithTitleDialog(String title, String name, String slogan, ConfirmListener listener) {
        // Null or empty slogan leaves just the name; name "Room" and slogan "Hi" give "Room" and
        // "Hi" on two lines.
        CharSequence message = TextUtils.isEmpty(slogan) ? name : name + "\n" + slogan;
        confirm(title, message, null, cancelLabel(), true, true, 0, listener);
    }

    public void showConfirmDialog(CharSequence message, ConfirmListener listener) {
        showOkCancelDialog(message, true, listener);
    }

    public void showConfirmDialog(CharSequence message, String okText, ConfirmListener listener) {
        showOkCancelDialog(message, okText, listener);
    }

    public void showConfirmDialog(CharSequence message, String okText, String cancelText, ConfirmListener listener) {
        confirm(null, message, okText, cancelText, true, true, 0, listener);
    }

    public void showConfirmDialog(CharSequence message, boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    public void showConfirmDialog(String title, CharSequence message, String okText, String cancelText,
                                  boolean cancelable, ConfirmListener listener) {
        show(title, message, okText, cancelText, cancelable, listener);
    }

    public void showConfirmDialogWithOkText(CharSequence message, String okText, ConfirmListener listener) {
        showOkCancelDialog(message, okText, listener);
    }

    public void showConfirm(CharSequence message, ConfirmListener listener) {
        showOkCancelDialog(message, true, listener);
    }

    public void showConfirm(CharSequence message, boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    public void showOkCancel(CharSequence message, boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    public void show(String title, CharSequence message, String okText, String cancelText, boolean cancelable,
                     ConfirmListener listener) {
        confirm(title, message, okText, cancelText, cancelable, true, 0, listener);
    }

    /**
     * An ok-only dialog.
     */
    public void showOkDialog(CharSequence message) {
        showOkDialog(message, null);
    }

    public void showOkDialog(CharSequence message, ConfirmListener listener) {
        // A null cancel text hides the cancel button, leaving only ok, so no button calls
        // onCancel; a null listener makes ok just close the dialog.
        confirm(null, message, null, null, true, true, 0, listener);
    }

    public void showTip(CharSequence message) {
        showOkDialog(message, null);
    }

    public void showNoticeDialog(CharSequence message, boolean cancelable) {
        // Ok-only with no listener: ok only closes it.
        confirm(null, message, null, null, cancelable, true, 0, null);
    }

    /**
     * A list of menu rows with a cancel row under them; a tap on a row closes the menu and runs it.
     */
    public void showMenuItemsDialog(List<PopupMenuItem> items, String cancelText) {
        AppCompatDialog menuDialog = new AppCompatDialog(context);
        menuDialog.setContentView(R.layout.dialog_menu);
        LinearLayout itemsView = menuDialog.findViewById(R.id.ll_menu_items);
        for (PopupMenuItem item : items) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_menu, itemsView, false);
            row.setText(item.getTitle());
            // Closing before the item's action runs means an action that opens another dialog
            // through this manager keeps it open.
            row.setOnClickListener(v -> {
                dismissDialog();
                item.getListener().onClick();
            });
            itemsView.addView(row);
        }
        TextView cancelView = menuDialog.findViewById(R.id.btn_menu_cancel);
        cancelView.setText(cancelText);
        // The cancel row only closes the menu; no item action runs.
        cancelView.setOnClickListener(v -> dismissDialog());
        replace(menuDialog);
    }

    public void showMenuDialog(List<PopupMenuItem> items, String cancelText) {
        showMenuItemsDialog(items, cancelText);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setContent(CharSequence content) {
        this.message = content;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * The message size in px.
     */
    public void setMessageTextSize(int messageTextSize) {
        this.messageTextSize = messageTextSize;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ok/cancel dialog set up with the setters.
     */
    public void show() {
        // Always cancelable; a cancel text never set, or set to null, falls back to the cancel
        // label, so show() always has a cancel button.
        confirm(null, message, okText, cancelText != null ? cancelText : cancelLabel(), true, autoDismiss,
                messageTextSize, listener);
    }

    /**
     * The one ok/cancel dialog: no title hides the title, no cancel text hides the cancel button.
     */
    private void confirm(String title, CharSequence message, String okText, String cancelText, boolean cancelable,
                         boolean autoDismiss, int messageTextSize, ConfirmListener listener) {
        AppCompatDialog confirmDialog = new AppCompatDialog(context);
        confirmDialog.setContentView(R.layout.dialog_confirm);
        confirmDialog.setCancelable(cancelable);
        TextView titleView = confirmDialog.findViewById(R.id.tv_confirm_title);
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView messageView = confirmDialog.findViewById(R.id.tv_confirm_message);
        messageView.setText(message);
        // Sizes up to 0 are ignored, so 0 (the default) keeps the layout's size.
        if (messageTextSize > 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }
        TextView okView = confirmDialog.findViewById(R.id.btn_confirm_ok);
        okView.setText(okText != null ? okText : context.getString(R.string.confirm_dialog_ok));
        okView.setOnClickListener(v -> {
            // Closing before the listener means a dialog the listener opens here is not closed by
            // this tap; without autoDismiss the dialog stays until something else closes it.
            if (autoDismiss) {
                dismissDialog();
            }
            if (listener != null) {
                listener.onOk();
            }
        });
        TextView cancelView = confirmDialog.findViewById(R.id.btn_confirm_cancel);
        // Only null hides cancel; an empty string still shows an empty cancel button.
        if (cancelText == null) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(cancelText);
            cancelView.setOnClickListener(v -> {
                if (autoDismiss) {
                    dismissDialog();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        replace(confirmDialog);
    }

    private String cancelLabel() {
        return context.getString(R.string.confirm_dialog_cancel);
    }

    private void replace(Dialog next) {
        // Closing first keeps at most one dialog of this manager on screen; a dialog shown through
        // another manager is not touched.
        dismissDialog();
        dialog = next;
        next.show();
    }
}
