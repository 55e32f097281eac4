/*
 * Shows the room's seat queue and passes sign-up, cancel and share taps to a MicQueueListener. The
 * only apply button carries position 0. refreshQueue loads the list for AvRoomDataManager's room
 * uid and feeds it to showQueue through updateQueue.
 */
package com.dratavan.erban.avroom.dialog;

import android.content.Context;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;

/**
 * The seat queue of a room in queuing mode: who waits for a seat; sign-up (for any seat, position
 * 0), cancel and share go to the listener.
 */
public class MicQueueDialog extends QueueDialog {

    public interface MicQueueListener {
        void onCancelApply(MicQueueDialog dialog);

        void onApply(MicQueueDialog dialog, int pos);

        void onShare(MicQueueDialog dialog);
    }

    private MicQueueListener listener;

    public MicQueueDialog(Context context) {
        super(context, R.string.roomn_mic_queue_title);
        addApplyButton(R.string.roomn_mic_queue_apply, 0);
    }

    public void setMicQueueListener(MicQueueListener listener) {
        this.listener = listener;
    }

    public void updateQueue(RespQueuingMicListInfo info) {
        showQueue(info.getQueue());
    }

    @Override
    public void refreshQueue() {
        // Loads page 1 with up to 50 entries; the subscription is registered through
        // addDisposable, and a failure goes to onQueueLoadFailed.
        addDisposable(MicQueueModel.get().loadMicQueueList(AvRoomDataManager.get().getRoomUid(), 1, 50)
                .subscribe(this::updateQueue, this::onQueueLoadFailed));
    }

    @Override
    void onApplyClick(int pos) {
        // The listener has to be set before any button tap, since the call is made on it directly.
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
