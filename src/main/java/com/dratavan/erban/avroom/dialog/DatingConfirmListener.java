package com.dratavan.erban.avroom.dialog;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * Confirm handler of the dating mode switch: ok turns the room's dating mode over.
 */
public final class DatingConfirmListener implements ConfirmDialog.ConfirmListener {

    private final RoomOperationDialog dialog;
    private final RoomInfo roomInfo;

    public DatingConfirmListener(RoomOperationDialog dialog, RoomInfo roomInfo) {
        this.dialog = dialog;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onOk() {
        dialog.toggleDating(roomInfo);
    }
}
