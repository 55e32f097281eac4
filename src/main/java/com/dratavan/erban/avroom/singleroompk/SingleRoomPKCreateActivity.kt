/*
 * Bottom-anchored form for inviting another room to a PK: the user picks a target room through the
 * search screen, picks a duration with a preset radio button or a typed number, and may add a
 * description. selectedRoom and pkMinutes hold the choices; each change calls refreshSubmitState
 * to enable or disable the submit button. The 5 to 30 minute range is checked only on submit,
 * which then calls SingleRoomPKModel.initiateRoomPK and closes the screen on success.
 */
package com.dratavan.erban.avroom.singleroompk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.SingleRoomPkCreateBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.ui.widget.SimpleTextWatcher
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo
import com.dratavan.xchat_android_core.room.anotherroompk.SingleRoomPKModel
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.utils.toIntOrDef
import com.dratavan.xchat_android_core.utils.toast
import java.io.Serializable

class SingleRoomPKCreateActivity : BaseViewBindingActivity<SingleRoomPkCreateBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SingleRoomPKCreateActivity::class.java)
            context.startActivity(intent)
        }

    }

    private var selectedRoom: SimpleRoomInfo? = null
    /**
     * Starts at 10 to match the preset; 0 means no usable duration.
     */
    private var pkMinutes: Int = 10

    /**
     * The button is enabled whenever a room is selected and the minutes are nonzero; out-of-range
     * values such as 45 still enable it and are rejected on click.
     */
    private fun refreshSubmitState(): Boolean {
        val enable = selectedRoom != null && pkMinutes != 0
        binding.tvOk.isEnabled = enable
        return enable
    }

    @SuppressLint("CheckResult")
    override fun init() {
        // Full width at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        binding.tvRule.setOnClickListener {
            SingleRoomPkRuleDialog.create().show(this@SingleRoomPKCreateActivity)
        }
        binding.ivAddPkRoom.setOnClickListener {
            SingleRoomPKSearchActivity.start(this@SingleRoomPKCreateActivity)
        }
        // Clearing the room disables submit until another room is picked.
        binding.ivDeletePkRoom.setOnClickListener {
            binding.ivAddPkRoom.visibility = View.VISIBLE
            binding.llPkRoom.visibility = View.GONE
            selectedRoom = null
            refreshSubmitState()
        }
        binding.rbTime10.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pkMinutes = 10
                // Clearing the field fires afterTextChanged with empty text, which returns early,
                // so the preset value just set is kept.
                binding.editTime.setText("")
                refreshSubmitState()
            }
        }
        binding.rbTime20.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pkMinutes = 20
                binding.editTime.setText("")

                refreshSubmitState()
            }
        }
        binding.rbTime30.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pkMinutes = 30
                binding.editTime.setText("")

                refreshSubmitState()
            }
        }
        binding.editTime.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val minutesString = s?.toString()
                // Empty text leaves pkMinutes unchanged.
                if (minutesString.isNullOrEmpty()) {
                    return
                }
                // Text that is not a number falls back to 0 through toIntOrDef(0), which disables
                // submit.
                pkMinutes = minutesString.toIntOrDef(0)
                if (pkMinutes != 0) {
                    // A typed nonzero value unchecks the presets; their listeners receive
                    // isChecked false and change nothing.
                    binding.rgTime.clearCheck()
                }
                refreshSubmitState()
            }
        })
        binding.tvOk.setOnClickListener {
            // Duration is checked before the room, so a bad duration shows the toast even with no
            // room selected.
            if (pkMinutes < 5 || 30 < pkMinutes) {
                "PK时长在5-30分钟内,请重新输入!".toast()
                return@setOnClickListener
            }
            if (selectedRoom == null) {
                return@setOnClickListener
            }
            // The arguments are the target room uid, the minutes, the current room uid, the
            // current user uid and the optional description; bindToLifecycle ties the request to
            // this activity.
            SingleRoomPKModel.initiateRoomPK(selectedRoom!!.roomUid, pkMinutes, AvRoomDataManager.get().roomUid, AuthModel.get().currentUid, binding.editDesc.text?.toString()).compose(bindToLifecycle()).subscribe({
                "发起邀请成功!".toast()
                finish()
            }, {
                // Failures stay on this screen and show the error message in a dialog.
                dialogManager.showOkDialog(it.message, null)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 65450 and RESULT_OK are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 65450) {
            val result: Serializable? = data?.getSerializableExtra("SimpleRoomInfo")
            // An extra of any other type is ignored and the current selection stays.
            val simpleRoomInfo = if (result != null && result is SimpleRoomInfo) result else null
            if (simpleRoomInfo != null) {
                this.selectedRoom = simpleRoomInfo
                binding.ivAddPkRoom.visibility = View.GONE
                binding.llPkRoom.visibility = View.VISIBLE
                ImageLoader.loadAvatar(this, simpleRoomInfo.avatar, binding.ivRoomAvatar)
                binding.tvRoomTitle.text = simpleRoomInfo.title.subAndReplaceDot(7)
                // Shows the picked room's erbanNo with a fixed prefix, then re-checks whether
                // submit can be enabled.
                binding.tvRoomId.text = "大鹅号:" + simpleRoomInfo.erbanNo
                refreshSubmitState()
            }
        }
    }
}
