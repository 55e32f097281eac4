/*
 * Asks the user to accept or refuse an incoming PK invite. It shows the inviting room's title, the
 * duration, an optional description and a countdown. Either button sends the answer through
 * RoomPKModel.acceptRoomPK for the current room and the bean's roundId, and the dialog closes
 * whether the call succeeds or fails. If nobody answers, the countdown closes the dialog without
 * sending anything.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.RoomPkReceivedBinding
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.RoomPKModel
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class RoomPkReceivedDialog : BaseDialog<RoomPkReceivedBinding>() {

    companion object {

        @JvmStatic
        fun create(pkBean: RoomPkBean): RoomPkReceivedDialog {
            val bundle = Bundle()
            bundle.putSerializable("RoomPkBean", pkBean)
            val dialog = RoomPkReceivedDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    private val pkBean: RoomPkBean by lazy {
        requireArguments().getSerializable("RoomPkBean") as RoomPkBean
    }
    /**
     * Held so sendResponse can stop the auto-close countdown once the user answers.
     */
    private var countdownDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun sendResponse(isAccept: Boolean) {
        // Stopping the countdown first keeps its doOnComplete from dismissing the dialog while the
        // request is still running.
        countdownDisposable?.dispose()
        RoomPKModel.acceptRoomPK(isAccept, AvRoomDataManager.get().roomUid, pkBean.roundId)
                .compose(bindToLifecycle())
                .subscribe(Consumer { dismissAllowingStateLoss() },
                        Consumer {
                            toast(it.message)
                            dismissAllowingStateLoss()
                        })
    }

    @SuppressLint("CheckResult")
    override fun init() {
        binding.tvNick.text = pkBean.inviteRoomTitle.subAndReplaceDot(7)
        binding.tvTime.text = "${pkBean.pkDuration}分钟"
        val pkDesc = pkBean.pkDesc
        // The description views are made visible only for a non-null, non-empty pkDesc; otherwise
        // they stay as the layout defines them.
        if (!pkDesc.isNullOrEmpty()) {
            binding.tvDescTitle.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = pkDesc
        }

        // 10 second countdown, then the dialog closes itself
        countdownDisposable = Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { dismissAllowingStateLoss() }
                .subscribe { binding.tvCloseTime.text = (10 - it).toString() }

        binding.tvAccept.setOnClickListener {
            sendResponse(true)
        }
        binding.tvRefuse.setOnClickListener {
            sendResponse(false)
        }
    }

}
