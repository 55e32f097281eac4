/*
 * Shows one voice row of a skill card. The row records through TimerRecorderView, plays the saved
 * clip through the shared AudioPlayerHelper, and offers restart and delete confirmations.
 * createView must run first, because binding and context are lateinit and both dialogs read
 * context lazily. Recorder callbacks switch the binding between view states (0, 5, or the item's
 * selectedIndex). Playback is tracked in state (11 idle, 10 playing) and mirrored to the binding
 * after every change.
 */
package com.dratavan.erban.skill.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nimlib.sdk.media.record.RecordType
import com.dratavan.erban.R
import com.dratavan.erban.audio.player.AudioPlayCallback
import com.dratavan.erban.audio.player.AudioPlayerHelper
import com.dratavan.erban.databinding.LayoutSkillAudioBinding
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.xchat_android_core.utils.TextUtils
import com.dratavan.xchat_android_core.utils.toast
import java.io.File

class RecordIResourceItem(private val itemAttribute: ItemAttribute)
    : SkillItem, TimerRecorderView.RecordListener, View.OnClickListener {

    private lateinit var binding: LayoutSkillAudioBinding
    private lateinit var context: Context

    // 播放状态：11 未播放，10 播放中
    private var state = 11
    /**
     * Set on each progress tick to recordDuration minus the reported value. For example, 15 − 12
     * gives 3, which just passes the minimum checked in onRecordSaved.
     */
    private var duration: Int = 0

    /**
     * Being lazy, the message is fixed at first use. It depends on whether selectedIndex is 2 at
     * that moment, and later changes to selectedIndex don't update it.
     */
    private val restartDialog: ConfirmDialog by lazy {
        ConfirmDialog(context).also { dialog ->
            dialog.setMessage(if(itemAttribute.selectedIndex == 2) "您录制的声音正在审核中，确定要重新录制吗？" else "确定要重新录制吗？")
            dialog.setCancelText("否")
            dialog.setOkText("是")
            dialog.setAutoDismiss(true)
            dialog.setMessageTextSize(ScreenUtil.dip2px(16f))
            dialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onOk() {
                    // Playback stops before the row returns to state 0, so the old clip doesn't
                    // keep playing over a new recording.
                    if(AudioPlayerHelper.getInstance().isPlaying()) {
                        stopPlayback()
                    }
                    binding.setViewState(0)
                }

                override fun onCancel() {}
            })
        }
    }

    private val deleteDialog: ConfirmDialog by lazy {
        ConfirmDialog(context).also { dialog ->
            dialog.setMessage("确定要删除该声音吗？")
            dialog.setCancelText("取消")
            dialog.setAutoDismiss(true)
            dialog.setMessageTextSize(ScreenUtil.dip2px(16f))
            dialog.setOkText("确定")
            dialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onOk() {
                    if(AudioPlayerHelper.getInstance().isPlaying()) {
                        stopPlayback()
                    }
                    // Deleting changes nothing locally. It only reports onSkillEdited to the
                    // item's listener and leaves the handling to it.
                    itemAttribute.itemEventListener?.onSkillEdited()
                }

                override fun onCancel() {}
            })
        }
    }
    companion object {
    }

    /**
     * Recording is capped at 15 on the recorder. The initial view state comes from selectedIndex,
     * and the cancel label depends on isSelf.
     */
    private fun initViews() {
        binding.recorderView.apply {
            recordListener = this@RecordIResourceItem
            recordDuration = 15
        }
        binding.setViewState(itemAttribute.selectedIndex)
        itemAttribute.propVal?.let { binding.setPropVal(it) }
        binding.btnCancel.text = if(itemAttribute.isSelf) "取消录制" else "取消重新录制"
        binding.setClick(this)
    }

    private fun playAudio(url: String?) {
        // A second tap while playing, or a null or empty url, does nothing and leaves state
        // unchanged.
        if(state == 10 || TextUtils.isEmptyText(url)) return
        state = 10
        binding.setPlayState(state)
        AudioPlayerHelper.getInstance().play(url, object : AudioPlayCallback {
            override fun onPrepared() {}

            override fun onPlaying(play: Long) {}

            // Both completion and error reset state to 11, so the next tap on the play controls
            // starts playback again.
            override fun onCompletion() {
                state = 11
                binding.setPlayState(state)
            }

            override fun onError(error: String?) {
                toast("播放出错，请重试")
                state = 11
                binding.setPlayState(state)
            }

        })
    }

    private fun stopPlayback() {
        // Returns without touching the shared player when this row isn't playing.
        if(state == 11) return
        AudioPlayerHelper.getInstance().stop()
        state = 11
        binding.setPlayState(state)
    }

    override val attr: ItemAttribute get() = itemAttribute

    /**
     * Always true, so this row never makes SkillCardView.isValid false.
     */
    override fun isValid(): Boolean = true

    override fun refresh() {}

    override fun onRecordProgress(current: Int) {
        duration = binding.recorderView.recordDuration - current
    }

    override fun createView(context: Context): View {
        this.context = context
        binding = LayoutSkillAudioBinding.inflate(LayoutInflater.from(context))
        initViews()
        return binding.root
    }

    override fun onRecordSaved(file: File?) {
        // Clips shorter than 3 (for example, duration 2) are rejected. The view returns to state 0
        // and the listener isn't told about the file.
        if(duration < 3) {
            toast("录制时间不能少于3s哦")
            binding.setViewState(0)
            return
        }
        itemAttribute.itemEventListener?.onRecordFinished(file, duration)
    }

    override fun onRecordCancel() {
        // A cancel restores whatever state the item started in, not state 0.
        binding.setViewState(itemAttribute.selectedIndex)
    }

    override fun onRecordFail() {
        toast("录制失败，请重试")
        setViewState(0)
    }

    override fun onRecordStart(file: File?, recordType: RecordType?) {
        // State 5 is the recording layout; it is replaced by onRecordCancel, onRecordFail or a
        // rejected save.
        binding.setViewState(5)
    }

    fun setViewState(viewState: Int) {
        binding.setViewState(viewState)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_cancel -> binding.recorderView.stopRecording(true)
            R.id.btn_restart -> {
                // The same lazily built dialog is reused, so it is dismissed first if it is
                // already showing and then shown again.
                if(restartDialog.isShowing)
                    restartDialog.dismiss()
                restartDialog.show()
            }
            R.id.btn_delete -> {
                if(deleteDialog.isShowing)
                    deleteDialog.dismiss()
                deleteDialog.show()
            }
            R.id.tv_sound, R.id.iv_play -> {
                if(state == 11)
                    // The first selected property's propVal is played as the audio url. If there
                    // is none, the value is null and playAudio ignores it.
                    playAudio(itemAttribute.selectedProperties.getOrNull(0)?.propVal)
                else stopPlayback()
            }
        }
    }
}
