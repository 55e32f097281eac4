/*
 * Confirm callback that, once the user accepts, asks AvRoomModel to clean the public screen using
 * roomInfo's uid and the current user's uid, then toasts success or the error message.
 */
package com.dratavan.erban.avroom.dialog;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

public final class CleanScreenConfirmListener implements ConfirmDialog.ConfirmListener {

    @Override
    public final void onOk() {
        AvRoomModel.get().cleanScreen(roomInfo.getUid(), AuthModel.get().getCurrentUid())
                .doOnSuccess(cleanScreenResponse -> ToastUtils.show("清空公屏成功!"))
                .doOnError(throwable -> ToastUtils.show(throwable.getMessage()))
                .subscribe(cleanScreenResponse -> { }, throwable -> { });
    }

    public final RoomInfo roomInfo;

    public CleanScreenConfirmListener(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
