/*
 * Shows a dialog with the first-charge rewards in a horizontal list, and logs a statistics event
 * with the charge amount when it opens. init builds the RecyclerView delegate before anything
 * else. The prizes from the constructor can then be handed to it. The close button dismisses the
 * dialog through dismissSafely.
 */
package com.dratavan.erban.avroom.newuserchargegift

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.databinding.DialogNewUserChargePrizeBinding
import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.dialog_new_user_charge_prize)
class NewUserChargePrizeDialog(context: Context, private val chargeMoney: String?, private val prizes: List<FirstChargeReward>?) : BaseBindingDialog<DialogNewUserChargePrizeBinding>(context) {

    private lateinit var rvDelegate: RVDelegate<FirstChargeReward>
    override fun init() {
        rvDelegate = RVDelegate.Builder<FirstChargeReward>()
                .setAdapter(RewardAdapter())
                .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                .setRecyclerView(binding.rvPrize)
                .build()

        binding.btnClose.setOnClickListener { dismissSafely() }

        rvDelegate.setData(prizes)
        // This event is logged on every init, and the map value can be null when chargeMoney is
        // null.
        StatisticManager.Instance().onEvent("nugift_pop_finish_click",
                "新人专享礼物弹窗充值完成后弹窗",
                mapOf("charge_money" to chargeMoney))
    }
}
