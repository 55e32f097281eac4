/*
 * Top-of-screen banner that announces a CP invite: it shows the inviter's avatar and nickname,
 * counts down five seconds, then dismisses itself. Its visit button stores the invite in
 * CpDataManager and opens CpInviteRecordActivity. Create it through newInstance so inviteInfo is
 * set before init binds it. The countdown subscription starts when the window attaches and is held
 * in disposeSet, which is disposed on timeout or on detach.
 */
package com.dratavan.erban.relation.cp.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.textspan.CpDataManager
import com.dratavan.erban.databinding.DialogCpGlobalBinding
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.relation.cp.activity.CpInviteRecordActivity
import com.dratavan.xchat_android_core.relation.cp.CpInviteInfo
import com.dratavan.xchat_android_library.annotation.LayoutId
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@LayoutId(R.layout.dialog_cp_global)
class CpGlobalDialog(context: Context) : BaseBindingDialog<DialogCpGlobalBinding>(context), View.OnClickListener {
    /**
     * Null when the dialog is built without newInstance; init then leaves avatar and nickname
     * unset, and visit stores null.
     */
    private var inviteInfo: CpInviteInfo? = null
    private val disposeSet by lazy { CompositeDisposable() }

    companion object {
        @JvmStatic
        fun newInstance(entity: CpInviteInfo, context: Context): CpGlobalDialog {
            val dialog = CpGlobalDialog(context)
            dialog.inviteInfo = entity
            return dialog
        }
    }

    /**
     * Disposing a CompositeDisposable is final: anything added to it later is disposed at once, so
     * a countdown begun after this runs no further.
     */
    private fun clearDisposables() {
        if (!disposeSet.isDisposed) {
            disposeSet.dispose()
        }
    }

    override fun init() {
        binding.ivClose.setOnClickListener(this)
        binding.tvVisit.setOnClickListener(this)

        // Back key and outside taps do not close it; only the close button, the countdown or code
        // calling dismiss do.
        setCancelable(false)
        inviteInfo?.run {
            ImageLoader2.loadAvatar(binding.ivAvatar, inviteAvatar)
            binding.tvNick.text = inviteNick
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val data = 5L
        // Counts down from 5 seconds and closes the dialog when it reaches zero
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onNext(t: Long) {
                        // interval first emits 0 after one second, so the label goes "5s" at t=0
                        // down to "0s" at t=5, when the dialog closes, about six seconds after
                        // attach.
                        binding.tvSec.text = "${data - t}s"
                        if (t == data) {
                            clearDisposables()
                            dismissSafely()
                        }
                    }

                    // Kept so detaching or timing out can stop the ticks.
                    override fun onSubscribe(d: Disposable) {
                        disposeSet.add(d)
                    }

                    override fun onComplete() {
                    }

                    // Errors end the countdown without closing the dialog.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismissSafely()
            R.id.tv_visit -> {
                // Stored before the activity starts so the record screen can read it; the dialog
                // itself stays open.
                CpDataManager.getInstance().inviteInfo = inviteInfo
                CpInviteRecordActivity.start(context, true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearDisposables()
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.attributes?.run {
                // Sits just below the status bar at full width (-1), 80dp tall, with no background
                // dimming.
                y = ScreenUtil.getStatusBarHeight(context)
                width = -1
                dimAmount = 0f
                height = ScreenUtil.dip2px(80f)
                gravity = Gravity.TOP
                // Assigning the attributes back is what makes the window apply these changes.
                it.attributes = this
            }
        }
    }
}
