/*
 * Dialog for writing and sending a room broadcast. init wires up the close button and a
 * recommendation list whose items fill the input when tapped. It also adds a live length counter
 * that enables sending, plus a throttled send button, then loads the broadcast config for the
 * current room type. setupBroadcast stores that config in broadcastInfo, and trySendBroadcast
 * refuses to send until it exists. A successful send closes both the progress dialog and this
 * dialog, while a failure closes only the progress dialog.
 */
package com.dratavan.erban.avroom.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.avroom.adapter.SendBroadcastAdapter
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.SendBroadcastBinding
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.widget.SimpleTextWatcher
import com.dratavan.erban.utils.SpanBuilder
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.BroadcastInfo
import com.dratavan.xchat_android_core.room.model.AvRoomModel
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_library.utils.FastClickUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * @ClassPath com.dratavan.erban.avroom.dialog.SendBroadcastDialog
 */
class SendBroadcastDialog : BaseDialog<SendBroadcastBinding>() {

    /**
     * Returned by getWidth. It defaults to MATCH_PARENT until setWidth replaces it.
     */
    override var width = WindowManager.LayoutParams.MATCH_PARENT

    private lateinit var adapter: SendBroadcastAdapter
    private lateinit var rvDelegate: RVDelegate<String>

    /**
     * Kept so that starting a new countdown disposes the one before it.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Null until the config loads. Until then the counter falls back to a limit of 20 and sending
     * is refused.
     */
    private var broadcastInfo: BroadcastInfo? = null

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        adapter = SendBroadcastAdapter()
        rvDelegate = RVDelegate.Builder<String>()
                .setAdapter(adapter)
                .setRecyclerView(binding.rvRecommend)
                .setLayoutManager(LinearLayoutManager(context))
                .build()

        adapter.setOnItemClickListener { _, _, position ->
            binding.editContent.setText(adapter.getItem(position))
        }

        binding.editContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                // For example, 5 characters typed before the config arrives shows "5/20", and with
                // maxWords 50 loaded it shows "5/50".
                binding.tvContentNumLimit.text = "$length/${broadcastInfo?.maxWords ?: 20}"
                // Any non-empty text enables send. The minWords rule is checked only inside
                // trySendBroadcast.
                binding.tvSend.isEnabled = length != 0
            }
        })


        binding.tvSend.setOnClickListener {
            // A tap that FastClickUtil reports as fast within 1000 ms is dropped, so rapid taps
            // don't queue duplicate sends.
            if (FastClickUtil.isFastClick(1000L)) return@setOnClickListener
            trySendBroadcast()
        }

        // Room type falls back to 0 when there is no current room info. A load failure puts the
        // recommendation list into its error state.
        AvRoomModel.get().getBroadcastConfig(AvRoomDataManager.get().mCurrentRoomInfo?.type ?: 0)
                .compose(bindToLifecycle())
                .subscribe(Consumer { setupBroadcast(it) }, Consumer { rvDelegate.showError(true) })

    }

    @SuppressLint("SetTextI18n")
    private fun setupBroadcast(broadcastInfo: BroadcastInfo) {
        this.broadcastInfo = broadcastInfo
        rvDelegate.setData(broadcastInfo.recommends)

        // For example, availableTimes 2 and total 5 shows "2/5".
        binding.tvAvailableCountNum.text = "${broadcastInfo.availableTimes}/${broadcastInfo.total}"
        binding.editContent.hint = "输入内容不能少于${broadcastInfo.minWords}个字，请文明发言哦~"
        binding.tvContentNumLimit.text = "0/${broadcastInfo.maxWords}"
        // A positive seconds value means sending is still blocked, so the hint counts down.
        // Otherwise the hint states how many minutes of cooldown follow a send.
        if (broadcastInfo.seconds > 0) {
            subscribeCountdown(broadcastInfo)
        } else {
            binding.tvSendHint.text = "发布后，${broadcastInfo.minutes}分钟内不可再发布广播"
        }

    }

    @SuppressLint("SetTextI18n")
    private fun subscribeCountdown(broadcastInfo: BroadcastInfo) {
        // Prevents two countdowns from writing the same hint at once.
        countdownDisposable?.dispose()

        // The Action writes the same minutes hint that setupBroadcast uses. The Consumer shows
        // seconds minus each emitted value, highlighted, followed by the "can publish again" text.
        countdownDisposable = Observable.intervalRange(0, broadcastInfo.seconds.plus(1), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnComplete(Action { binding.tvSendHint.text = "发布后，${broadcastInfo.minutes}分钟内不可再发布广播" })
                .subscribe(Consumer { binding.tvSendHint.text = SpanBuilder().appendWithSpan((broadcastInfo.seconds - it).toString(), ForegroundColorSpan(Color.parseColor("#FFFDA615"))).append("后可以再次发布").build() })
    }

    @SuppressLint("CheckResult")
    private fun trySendBroadcast() {
        // A local copy lets the null check smart-cast it for the rest of the method.
        val broadcastInfo = broadcastInfo

        if (broadcastInfo == null) {
            "数据加载中,请稍后...".toast()
            return
        }

        val editable = binding.editContent.text

        // For example, with minWords 5, three typed characters give a toast and nothing is sent.
        if (editable == null || editable.isEmpty() || editable.length < broadcastInfo.minWords) {
            "输入内容不能少于${broadcastInfo.minWords}个字!".toast()
            return
        }


        // Requires the host activity to be a BaseActivity, since the cast throws otherwise.
        val dialog = (requireActivity() as BaseActivity).dialogManager
        // Shown before the request. Both the success and the error consumer dismiss it.
        dialog.showProgressDialog(context)
        AvRoomModel.get().sendRoomBroadcast(editable.toString(), AvRoomDataManager.get().getRoomId())
                .compose(bindToLifecycle())
                .subscribe(SendSuccessConsumer(dialog, this@SendBroadcastDialog), SendErrorConsumer(dialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Builds the dialog with an empty arguments bundle.
         */
        @JvmStatic
        fun create(): SendBroadcastDialog {
            val args = Bundle()
            val dialog = SendBroadcastDialog()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Toasts success, closes the progress dialog, then closes the broadcast dialog with state loss
     * allowed.
     */
    private class SendSuccessConsumer(private val dialog: ConfirmDialog, private val broadcastDialog: SendBroadcastDialog) : Consumer<String> {
        override fun accept(t: String) {
            "发送成功".toast()
            dialog.dismissDialog()
            broadcastDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Toasts the error message and closes only the progress dialog, so the typed text stays for a
     * retry.
     */
    private class SendErrorConsumer(private val dialog: ConfirmDialog): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.message.toast()
            dialog.dismissDialog()
        }
    }

}
