package com.dratavan.erban.avroom.dialog;

import android.content.Context;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;

/**
 * The sign-up list of the room's vote PK: sign-up for the red (position 1) or blue (2) team,
 * cancel and share go to the listener.
 */
public class PkQueueDialog extends QueueDialog {

    public interface PkQueueListener {
        void onApply(PkQueueDialog dialog, int pos);

        void onShare(PkQueueDialog dialog);

        void onCancelApply(PkQueueDialog dialog);
    }

    private PkQueueListener listener;

    public PkQueueDialog(Context context) {
        super(context, R.string.roomn_pk_queue_title);
        addApplyButton(R.string.roomn_pk_apply_red, 1);
        addApplyButton(R.string.roomn_pk_apply_blue, 2);
    }

    public void setPkQueueListener(PkQueueListener listener) {
        this.listener = listener;
    }

    public void updateQueue(PKRespQueuingMicListInfo info) {
        showQueue(info.getQueue());
    }

    /** A seat changed for the account: the list is loaded again. */
    public void onMemberChanged(String account) {
        refreshQueue();
    }

    @Override
    public void refreshQueue() {
        addDisposable(PkModel.get().loadPKMicQueue().subscribe(this::updateQueue, this::onQueueLoadFailed));
    }

    @Override
    void onApplyClick(int pos) {
        listener.onApply(this, pos);
    }

    @Override
    void onCancelClick() {
        listener.onCancelApply(this);
    }

    @Override
    void onShareClick() {
        listener.onShare(this);
    }
}
