/*
 * Dialog asking the user to accept or refuse a CP invite described by detailEntity. It shows the
 * inviter's nickname highlighted in the title, the gift, its price and the declaration, with an
 * HH:MM:SS countdown to reply expiry. Agree, refuse and close each dismiss it; agree and refuse
 * also notify listener. When the countdown reaches zero, listener.onTimeout fires and the timer
 * stops, but the dialog does not dismiss itself. The timer starts on window attach and is disposed
 * on detach.
 */
package com.dratavan.erban.relation.cp.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.cputil.format.padTwoDigits
import com.dratavan.erban.textspan.SpannableHelper
import com.dratavan.erban.databinding.DialogCpInviteReplyBinding
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.xchat_android_core.relation.cp.CpInviteDetailEntity
import com.dratavan.xchat_android_library.annotation.LayoutId
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@LayoutId(R.layout.dialog_cp_invite_reply)
class CpInviteReplyDialog(context: Context) : BaseBindingDialog<DialogCpInviteReplyBinding>(context), View.OnClickListener {
    var detailEntity: CpInviteDetailEntity? = null
    var listener: OnReplyListener? = null
    private val disposeSet by lazy { CompositeDisposable() }

    /**
     * One tick per second, with t counting up from 0, so remainingSeconds - t is the time left.
     */
    private fun startCountdown(remainingSeconds: Int) {
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposeSet.add(d)
                    }

                    override fun onNext(t: Long) {
                        // Once the time left reaches zero or below, it is clamped to 0, the timer
                        // is disposed and onTimeout fires on that tick. For example, 90 ticks down
                        // from 00:01:30 and ends showing 00:00:00.
                        val secondsRemains = (remainingSeconds - t).toInt().let { if (it > 0) it else 0.apply { disposeTimer(); listener?.onTimeout() } }
                        // Splits seconds into fields; for example 3725 gives hour 1, minute 2,
                        // second 5, shown as "01:02:05".
                        val hour = secondsRemains / 3600
                        val minute = secondsRemains % 3600 / 60
                        val second = secondsRemains % 3600 % 60
                        val formatHour = hour.padTwoDigits()
                        val formatMinute = minute.padTwoDigits()
                        val formatSecond = second.padTwoDigits()
                        val countdownText = "$formatHour:$formatMinute:$formatSecond"
                        SpannableHelper.setApprovalHint(countdownText, binding.tvTime)
                    }

                    override fun onComplete() {
                        disposeTimer()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        disposeTimer()
                    }
                })
    }

    private fun bindDetail(entity: CpInviteDetailEntity) {
        // Only the nickname, from index 0 to its length, gets the highlight colour.
        binding.tvDialogTitle.text = SpannableHelper.setColorSpanText(
                "${entity.inviteNick}邀请你达成CP关系，是否同意？",
                Color.parseColor("#4C5AF1"),
                0,
                entity.inviteNick.length
        )
        // The price is truncated to a whole number before display.
        SpannableHelper.setInviteGiftPrice(context, entity.propsName, entity.propsPrice.toInt().toString(), binding.tvPrice)
        binding.tvDeclaration.text = entity.declaration
        // Reads detailEntity, which init passes in as entity, so both refer to the same data.
        ImageLoader2.loadImage(binding.ivProps, detailEntity?.propsImg)
    }

    private fun disposeTimer() {
        if (!disposeSet.isDisposed) {
            disposeSet.dispose()
            // clear() empties the set after dispose() has stopped every subscription in it.
            disposeSet.clear()
        }
    }

    override fun init() {
        // The width is a fixed fraction of screen width; for example a 1080px screen gives 840px.
        val scale = 0.7786667F
        val screenWidth = ScreenUtil.screenWidth
        width = (screenWidth * scale).toInt()
        // Routes the layout's click bindings to onClick.
        binding.click = this
        detailEntity?.let {
            bindDetail(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detailEntity?.let {
            // replyExpireTime is treated as the number of seconds left to reply.
            startCountdown(it.replyExpireTime)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismissSafely()
            R.id.tv_agree -> {
                listener?.onAgree()
                dismissSafely()
            }
            R.id.tv_refuse -> {
                listener?.onRefuse()
                dismissSafely()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeTimer()
    }

    interface OnReplyListener {
        fun onRefuse()
        fun onAgree()
        fun onTimeout()
    }
}
