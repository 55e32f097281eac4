package com.dratavan.erban.helper.giftvalue;

import android.content.Context;

import com.dratavan.erban.R;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

/**
 * Asks before an action that clears the seats' gift values while the room shows them:
 * {@link #TYPE_CLOSE} closing the gift value, {@link #TYPE_UP_MIC} taking a seat.
 */
public class GiftValueGuard {

    public static final int TYPE_CLOSE = 1;
    public static final int TYPE_UP_MIC = 4;

    private static final GiftValueGuard INSTANCE = new GiftValueGuard();

    public static GiftValueGuard get() {
        return INSTANCE;
    }

    private GiftValueGuard() {
    }

    /** Whether the action of the type must be confirmed first: the room shows gift values. */
    public boolean needConfirm(int type) {
        return AvRoomDataManager.get().isShowGiftValue();
    }

    /**
     * Asks with the type's message on the dialog manager (a new one for null); ok runs the
     * listener.
     */
    public void showConfirm(Context context, ConfirmDialog dialogManager, int type, ConfirmDialog.ConfirmListener listener) {
        ConfirmDialog dialog = dialogManager == null ? new ConfirmDialog(context) : dialogManager;
        dialog.showOkCancelDialog(context.getString(type == TYPE_UP_MIC
                ? R.string.roomb_gift_value_up_mic_confirm : R.string.roomb_gift_value_close_confirm), listener);
    }
}
