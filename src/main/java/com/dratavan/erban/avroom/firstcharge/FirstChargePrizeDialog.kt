/*
 * Shows a dialog with a description text and a list of first-charge rewards. The rewards are laid
 * out by a flexbox layout manager through an RVDelegate. The dialog closes only through its close
 * button.
 */
package com.dratavan.erban.avroom.firstcharge

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.databinding.DialogFirstChargePrizeBinding2
import com.dratavan.erban.image.RVDelegate
import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.dialog_first_charge_prize)
class FirstChargePrizeDialog(
        context: Context,
        private val descText: String?,
        private val rewards: List<FirstChargeReward>?,
) : BaseBindingDialog<DialogFirstChargePrizeBinding2>(context) {

    /**
     * This is assigned in init(), so setData below depends on the builder having run first.
     */
    private lateinit var rvDelegate: RVDelegate<FirstChargeReward>

    override fun init() {
        rvDelegate = RVDelegate.Builder<FirstChargeReward>()
                .setAdapter(RewardAdapter())
                .setLayoutManager(FlexboxLayoutManager(context).apply {
                    this.setAlignItems(4)
                    this.setJustifyContent(5)
                })
                .setRecyclerView(binding.rvReward)
                .build()
        binding.btnClose.setOnClickListener {
            dismissSafely()
        }
        // Both descText and rewards are nullable and are passed on unchanged. The shown code does
        // not check them.
        binding.tvDesc.text = descText
        rvDelegate.setData(rewards)
    }
}
