/*
 * Confirm-dialog callback for sharing a dynamic post: OK hands the stored post and target uid to
 * SelectFriendActivity.shareDynamic, which sends it and closes that screen, while cancel keeps the
 * interface's default behaviour.
 */
package com.dratavan.erban.friend.view;

import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.community.im.DynamicImMsg;

public final class ShareConfirmListener implements ConfirmDialog.ConfirmListener {

    public final SelectFriendActivity activity;

    public final DynamicImMsg message;

    public final String targetUid;

    public ShareConfirmListener(SelectFriendActivity activity, DynamicImMsg message, String targetUid){
        this.activity = activity;
        this.message = message;
        this.targetUid = targetUid;
    }

    @Override
    public void onCancel() {
        ConfirmDialog.ConfirmListener.super.onCancel();
    }

    @Override
    public final void onOk() {
        activity.shareDynamic(message,targetUid);
    }

}
