package com.dratavan.erban.avroom.fragment;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;

/**
 * The presider's confirmation of the dating room's next step: ok moves the room on and toasts
 * the answer.
 */
class NextStageConfirmListener implements ConfirmDialog.ConfirmListener {
    private final NormalRoomFragment fragment;

    NextStageConfirmListener(NormalRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
        fragment.subscribeResultToast(new HomePartyModel().datingNextStage(AvRoomDataManager.get().getRoomUid()));
    }
}
