/*
 * Shows a bottom-docked form for inviting another room to a PK. The user picks an opponent through
 * RoomPKSearchActivity and a duration from three radio buttons or a typed value, and may add a
 * description. The picked room comes back in onActivityResult under request code 65450, the code
 * RoomPKSearchActivity.start uses. selectedRoom and pkDuration are the shared state, and every
 * change to either is followed by updateOkButton, which enables OK only when both are set. The OK
 * click checks the 5–180 range, then calls RoomPKModel.initiateRoomPK and closes on success.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.RoomPKCreateBinding
import com.dratavan.erban.ui.widget.SimpleTextWatcher
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.RoomPKModel
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.utils.toIntOrDef
import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.functions.Consumer

class RoomPKCreateActivity : BaseViewBindingActivity<RoomPKCreateBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomPKCreateActivity::class.java))
        }
    }

    private var selectedRoom: SimpleRoomInfo? = null
    /**
     * Starts at 10, the same value the rbTime10 option sets; updateOkButton treats 0 as no
     * duration.
     */
    private var pkDuration: Int = 10

    @SuppressLint("CheckResult")
    override fun init() {
        // setup dialog
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Full width, wrapped height and bottom gravity make the activity sit at the bottom of the
        // screen.
        window.setGravity(Gravity.BOTTOM)

        // listeners
        binding.ivHelp.setOnClickListener {
            RoomPkSimpleDialog.create().show(this)
        }
        binding.ivAddPkRoom.setOnClickListener {
            RoomPKSearchActivity.start(this)
        }
        binding.ivDeletePkRoom.setOnClickListener {
            binding.ivAddPkRoom.visibility = View.VISIBLE
            binding.llPkRoom.visibility = View.GONE
            selectedRoom = null
            updateOkButton()
        }
        binding.rbTime10.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pkDuration = 10
                // Clearing the typed time keeps the two inputs from disagreeing; the watcher
                // ignores empty text, so pkDuration stays at the radio's value.
                binding.editTime.setText("")
                updateOkButton()
            }
        }
        binding.rbTime20.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pkDuration = 20
                binding.editTime.setText("")
                updateOkButton()
            }
        }
        binding.rbTime30.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pkDuration = 30
                binding.editTime.setText("")
                updateOkButton()
            }
        }
        binding.editTime.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val str = editable?.toString()
                // Empty text is ignored so that a radio listener clearing the field does not
                // overwrite the duration it just set.
                if (str.isNullOrEmpty()) {
                    return
                }
                // Text that toIntOrDef cannot read as a number falls back to 0, which disables OK;
                // typing 45 sets pkDuration to 45.
                pkDuration = str.toIntOrDef(0)
                if (pkDuration != 0) {
                    // clearCheck calls the radios' listeners with isChecked false, which they
                    // ignore, so the typed value survives.
                    binding.rgTime.clearCheck()
                }
                updateOkButton()
            }
        })
        binding.tvOk.setOnClickListener {
            // The range is checked only here, not in updateOkButton, so a typed 3 enables OK but
            // leads to this toast.
            if (pkDuration < 5 || pkDuration > 180) {
                "PK时长在5-180分钟内,请重新输入!".toast()
                return@setOnClickListener
            }
            // If no room is selected the click is silently ignored.
            selectedRoom?.let {
                val beInviteRoomId = it.roomUid
                val pkTime = pkDuration
                // The current room and user are the inviting side; the picked room's roomUid is
                // the invited side.
                val inviteRoomUid = AvRoomDataManager.get().roomUid
                val inviteUid = AuthModel.get().currentUid
                val content = binding.editDesc.text?.toString()
                // bindToLifecycle ties the subscription to this activity's lifecycle; on error the
                // message is shown in a dialog and the form stays open for another try.
                RoomPKModel.initiateRoomPK(beInviteRoomId, pkTime, inviteRoomUid, inviteUid, content)
                        .compose(bindToLifecycle())
                        .subscribe(Consumer {
                            "发起邀请成功!".toast()
                            finish()
                        }, Consumer {
                            dialogManager.showOkDialog(it.message, null)
                        })
            }
        }
    }

    private fun updateOkButton(): Boolean {
        // Needs both an opponent and a nonzero duration; the return value repeats the enabled
        // state for callers.
        val result = selectedRoom != null && pkDuration != 0
        binding.tvOk.isEnabled = result
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 65450 must match the request code in RoomPKSearchActivity.start; a cancelled search
        // leaves the current selection as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 65450) {
            val info = data?.getSerializableExtra("SimpleRoomInfo") as? SimpleRoomInfo
            info?.let {
                selectedRoom = it
                binding.ivAddPkRoom.visibility = View.GONE
                binding.llPkRoom.visibility = View.VISIBLE

                ImageLoader.loadAvatar(this, it.avatar, binding.ivRoomAvatar)
                binding.tvRoomTitle.text = it.title.subAndReplaceDot(7)
                binding.tvRoomId.text = "大鹅号:${it.erbanNo}"

                updateOkButton()
            }
        }
    }
}
