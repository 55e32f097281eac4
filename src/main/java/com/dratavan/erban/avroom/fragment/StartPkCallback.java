package com.dratavan.erban.avroom.fragment;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;

import io.reactivex.Single;

/**
 * The confirmation before starting (or restarting) the room's PK: ok sends the request and
 * toasts its answer.
 */
class StartPkCallback implements ConfirmDialog.ConfirmListener {
    private final NormalRoomFragment fragment;
    private final Single<String> chatroomPkService;

    StartPkCallback(NormalRoomFragment fragment, Single<String> chatroomPkService) {
        this.fragment = fragment;
        this.chatroomPkService = chatroomPkService;
    }

    @Override
    public void onOk() {
        fragment.subscribeResultToast(chatroomPkService);
    }
}
