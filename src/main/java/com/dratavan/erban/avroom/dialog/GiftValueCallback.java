package com.dratavan.erban.avroom.dialog;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;

/**
 * Confirm handler of the gift value switch: ok turns the room's gift value over.
 */
public final class GiftValueCallback implements ConfirmDialog.ConfirmListener {

    private final RoomOperationDialog dialog;

    public GiftValueCallback(RoomOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        RoomOperationDialog.refreshGiftValue(dialog);
    }
}
