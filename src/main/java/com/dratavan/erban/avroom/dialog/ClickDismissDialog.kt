/*
 * A container dialog that dismisses when its root view is clicked. Its window lets touches outside
 * pass through and never takes focus.
 */
package com.dratavan.erban.avroom.dialog

import android.annotation.SuppressLint
import android.view.WindowManager
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.ContainerDialogBinding

class ClickDismissDialog : BaseDialog<ContainerDialogBinding>() {

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        // The click lands only on the root view, so taps outside the window don't dismiss it.
        binding.root.setOnClickListener { dismissAllowingStateLoss() }

        //不拦截窗口外的触摸事件,也不获取焦点
        super@ClickDismissDialog.getDialog()?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
