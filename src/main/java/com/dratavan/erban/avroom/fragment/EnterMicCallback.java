/*
 * Holds the arguments of one seat request from the time the confirmation dialog is built, and
 * passes them unchanged to the fragment's requestEnterMic when the user confirms.
 */
package com.dratavan.erban.avroom.fragment;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * The gift-value confirmation before taking a seat: ok takes the seat it was made for.
 */
class EnterMicCallback implements ConfirmDialog.ConfirmListener {
    private final NormalRoomFragment fragment;
    private final int pos;
    private final String account;
    private final boolean enterMic;
    /**
     * The room as it was when the dialog opened; it is not read again at confirm time.
     */
    private final RoomInfo roomInfo;

    EnterMicCallback(NormalRoomFragment fragment, int pos, String account, boolean enterMic, RoomInfo roomInfo) {
        this.fragment = fragment;
        this.pos = pos;
        this.account = account;
        this.enterMic = enterMic;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onOk() {
        // Arguments go through in constructor order, so the seat taken is the one the dialog was
        // made for.
        fragment.requestEnterMic(pos, account, enterMic, roomInfo);
    }
}
