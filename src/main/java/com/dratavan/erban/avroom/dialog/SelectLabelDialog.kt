/*
 * Shows a title above a set of labels and preselects the caller's current label when it is among
 * them. Label clicks and the confirm action are handed to the listeners the caller supplies.
 * Confirm runs the save listener and then dismisses.
 */
package com.dratavan.erban.avroom.dialog

import android.content.Context
import android.view.View
import com.donkingliang.labels.LabelsView
import com.dratavan.erban.R
import com.dratavan.erban.databinding.DialogSelectLabelBinding
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.xchat_android_library.annotation.LayoutId

/**
 * @ClassPath com.dratavan.erban.avroom.dialog.SelectLabelDialog
 */
@LayoutId(R.layout.dialog_select_label)
class SelectLabelDialog(
        context: Context,
        private val title: String,
        private val labels: List<String>,
        private val selectedLabel: String?,
        private val onLabelClickListener: LabelsView.OnLabelClickListener,
        private val onSaveClickListener: View.OnClickListener
) : BaseBindingDialog<DialogSelectLabelBinding>(context, R.style.dialog), View.OnClickListener {

    override fun init() {
        binding.setClickListener(this)

        binding.tvTitle.text = title
        binding.labelsView.setOnLabelClickListener(onLabelClickListener)
        binding.labelsView.setLabels(labels)

        // A null or absent selectedLabel leaves nothing selected. For example, labels ["a","b"]
        // with "b" selects index 1.
        if (labels.contains(selectedLabel)) {
            binding.labelsView.setSelects(labels.indexOf(selectedLabel))
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                // The caller's save listener runs while the dialog is still showing, and only then
                // is the dialog dismissed.
                onSaveClickListener.onClick(v)
                dismiss()
            }
        }
    }


}
