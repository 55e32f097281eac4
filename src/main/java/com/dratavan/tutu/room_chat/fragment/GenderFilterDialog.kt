/*
 * Bottom-anchored, full-width dialog that turns two radio-group choices into integer codes for a
 * callback; confirm sends them and closes, close only dismisses.
 */
package com.dratavan.tutu.room_chat.fragment

import android.view.Gravity
import android.view.ViewGroup
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogGenderFilterBinding

class GenderFilterDialog : BaseDialog<DialogGenderFilterBinding>() {


    override var gravity = Gravity.BOTTOM

    override var width = ViewGroup.LayoutParams.MATCH_PARENT

    private var filterListener: ((Int, Int) -> Unit)? = null

    override fun init() {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener {
            // No checked button (id -1) or an unknown id maps to 0; e.g. rb_gender_male with
            // rb_hello_no sends (1, 2). Without a listener, confirm just dismisses.
            filterListener?.invoke(
                when(binding.rgGender.checkedRadioButtonId){
                    R.id.rb_gender_female -> 2
                    R.id.rb_gender_male -> 1
                    else -> 0
                },
                when(binding.rgHello.checkedRadioButtonId){
                    R.id.rb_hello_already -> 1
                    R.id.rb_hello_no -> 2
                    else -> 0
                })
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns this so it chains onto newInstance(); a later call replaces the earlier listener.
     */
    fun setFilterListener(onFilterListener: (Int, Int) -> Unit): GenderFilterDialog{
        filterListener = onFilterListener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(): GenderFilterDialog {
            return GenderFilterDialog()
        }
    }

}
