/*
 * Dialog for sending a VIP loudspeaker broadcast. It loads the user's remaining quota from the
 * view model, shows it, and enforces a 60-second cooldown since the last send with a
 * once-per-second RxJava countdown. The send button rejects blank text and passes the rest to the
 * view model; a successful send closes the dialog. While the view model reports loading, a host
 * BaseActivity shows a progress dialog. A failed load shows an OK dialog for code 8710 or a toast
 * otherwise, and closes this dialog in both cases.
 */
package com.dratavan.erban.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogVipBroadcastBinding
import com.dratavan.xchat_android_core.bean.response.BeanResult
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_core.vip.VipBroadcastInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * VIP喇叭广播弹窗
 */
class VipBroadcastDialog : BaseDialog<DialogVipBroadcastBinding>() {

    /**
     * Holds the running countdown. It is replaced when new info arrives and disposed when the
     * cooldown ends or the view is destroyed.
     */
    private var disposable: Disposable? = null
    /**
     * viewModels scopes the view model to this dialog, so each new dialog instance starts with
     * fresh LiveData.
     */
    private val viewModel by viewModels<VipViewModel>()

    @SuppressLint("SetTextI18n")
    override fun init() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.ivSend.setOnClickListener {
            // Empty or whitespace-only text is rejected before any request is made.
            if (binding.editContent.text.isNullOrBlank()) {
                "请输入喇叭内容".toast()
                return@setOnClickListener
            }
            viewModel.sendVipBroadcast(binding.editContent.text.toString())
        }
        // Only an explicit true closes the dialog; false or null leaves it open for another try.
        viewModel.broadcastSent.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                dismissAllowingStateLoss()
            }
        }
        activity?.let {
            // Progress UI is shown only when the host is a BaseActivity; other hosts get no
            // loading indicator.
            if (it is BaseActivity) {
                (it.dialogManager).let { manager ->
                    viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
                        if (loading == true) {
                            manager.showProgressDialog(activity)
                        } else {
                            manager.dismissDialog()
                        }
                    }
                }
            }
        }
        // The load starts before the observer is attached. LiveData delivers its latest value on
        // attach, so a result set in between is not lost.
        viewModel.loadVipBroadcastInfo()
        viewModel.broadcastInfo.observe(viewLifecycleOwner, broadcastResultObserver)
    }

    private val broadcastResultObserver: Observer<BeanResult<VipBroadcastInfo>> =
        object : Observer<BeanResult<VipBroadcastInfo>> {
            override fun onChanged(broadcastInfoResult: BeanResult<VipBroadcastInfo>) {
                if (!broadcastInfoResult.isSuccess) {
                    if (broadcastInfoResult.code == 8710) {
                        // Shown once the loading has ended: the one dialog manager closes its
                        // dialog when the loading does.
                        val host = requireActivity() as BaseActivity
                        host.window.decorView.post {
                            host.dialogManager.showOkDialog(broadcastInfoResult.message)
                        }
                    } else {
                        broadcastInfoResult.message.toast()
                    }
                    // Both failure paths close the dialog and return before the countdown starts.
                    dismissAllowingStateLoss()
                    return
                }
                // A success without data leaves the root hidden.
                val info = broadcastInfoResult.data ?: return
                // 展示界面
                binding.clRoot.visibility = View.VISIBLE
                binding.tvSendLimit.text = "剩余次数${info.remainCount}/${info.totalCount}"
                // Disposing first keeps two countdowns from running when the LiveData emits again.
                disposable?.dispose()
                // An initial delay of 0 fires the first tick at once, so the button state is set
                // without waiting a second.
                disposable =
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CountdownConsumer(info))
            }

            // 每秒刷新发送按钮状态和剩余冷却时间
            private inner class CountdownConsumer(
                private val info: VipBroadcastInfo
            ) : Consumer<Long?> {

                override fun accept(aLong: Long?) {
                    // Whole seconds since the last send, by integer division. For example, 45,500
                    // ms elapsed gives 45, and the tip shows 15.
                    val lastSendTime = (CurrentTimeUtils.getCurrentTime() - info.lastSendTime) / 1000
                    // At exactly 60 seconds the button stays disabled for one more tick. From 61
                    // it is enabled and the interval stops, since nothing changes after that.
                    if (lastSendTime > 60) {
                        binding.tvSendTip.text = "发布后，1分钟内不可使用小喇叭～"
                        binding.ivSend.isEnabled = true
                        disposable?.dispose()
                    } else {
                        binding.ivSend.isEnabled = false
                        binding.tvSendTip.text = "${60 - lastSendTime}后可再次使用喇叭喊话~"
                    }
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown touches the binding, so it ends with the view.
        disposable?.dispose()
    }

    companion object {
        @JvmStatic
        fun newInstance(): VipBroadcastDialog {
            val args = Bundle()
            val fragment = VipBroadcastDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
