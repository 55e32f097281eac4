/*
 * Asks this room's host to accept or reject an incoming single-room PK invite. The invite data
 * travels through the fragment arguments into pkBean. In init the dialog fills the views and
 * starts a countdown; intervalRange(0, 10, 0, 1) emits 0 through 9 one second apart. The label
 * therefore reads 10 down to 1, and the dialog dismisses itself once the last value is shown,
 * about nine seconds after opening. A button press stops that countdown and sends the answer with
 * the current room uid and the bean's roundId. The dialog closes once the request returns.
 */
package com.dratavan.erban.avroom.singleroompk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogSingleRoomPkReceivedBinding
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.SingleRoomPKModel
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SingleRoomPkReceivedDialog : BaseDialog<DialogSingleRoomPkReceivedBinding>() {

    companion object {

        fun newInstance(pkBean: RoomPkBean): SingleRoomPkReceivedDialog {
            val args = Bundle()
            args.putSerializable("RoomPkBean", pkBean)
            val dialog = SingleRoomPkReceivedDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Filled from the arguments written by newInstance. The lazy read happens in init.
     */
    private val pkBean: RoomPkBean by lazy { requireArguments().getSerializable("RoomPkBean") as RoomPkBean }
    /**
     * Kept so a button press can cancel the countdown. The countdown's doOnComplete dismisses the
     * dialog.
     */
    private var countdownDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun acceptOrRejectPk(agree: Boolean) {
        // Cancels the timer first so it cannot close the dialog while the answer is still being
        // sent.
        countdownDisposable?.dispose()
        // Accept and reject share this call and differ only in agree. The dialog closes either
        // way; on an error the throwable's message is toasted first.
        SingleRoomPKModel.acceptRoomPK(agree, AvRoomDataManager.get().roomUid, pkBean.roundId)
                .compose(bindToLifecycle())
                .subscribe({ dismissAllowingStateLoss() }) {
                    it.message.toast()
                    dismissAllowingStateLoss()
                }
    }

    @SuppressLint("CheckResult")
    override fun init() {
        binding.tvNick.text = subAndReplaceDot(pkBean.inviteRoomTitle, 7)
        // Duration is shown as pkDuration followed by the minutes suffix.
        binding.tvTime.text = "${pkBean.pkDuration}分钟"
        val pkDesc = pkBean.pkDesc
        // Both description views change only for a non-empty pkDesc. Otherwise they keep whatever
        // visibility the layout gives them.
        if (!pkDesc.isNullOrEmpty()) {
            binding.tvDescTitle.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = pkDesc
        }
        // 10-second countdown; the dialog closes itself when it runs out
        countdownDisposable = Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { dismissAllowingStateLoss() }
                .subscribe { binding.tvCloseTime.text = "${10 - it}" }
        binding.tvAccept.setOnClickListener { acceptOrRejectPk(true) }
        binding.tvReject.setOnClickListener { acceptOrRejectPk(false) }
    }
}
