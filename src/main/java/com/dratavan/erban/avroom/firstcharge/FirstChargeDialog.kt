/*
 * Runs a dialog-styled activity that loads up to three first-charge plans. The user picks one with
 * three radio buttons, and the screen shows that plan's title and reward list. The chosen plan is
 * then handed to SelectPayTypeDialog for payment. The loaded list and the current selection live
 * in fields that the plan buttons, the help popup and the recharge button all read. Payment
 * outcomes come back through onActivityResult, and a FirstChargeEvent on the EventBus closes the
 * screen.
 */
package com.dratavan.erban.avroom.firstcharge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayoutManager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.bank_card.activity.AddBankCardAgreementActivity
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.DialogFirstChargeBinding
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.setting.ModifyPwdActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.bean.FirstChargeGoods
import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward
import com.dratavan.xchat_android_core.pay.bean.PaymentResult
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.NumberParser
import com.dratavan.xchat_android_library.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@LayoutId(R.layout.dialog_first_charge)
class FirstChargeDialog : BaseViewBindingActivity<DialogFirstChargeBinding>() {

    /**
     * Plans in server order, where index 0, 1 and 2 map to rbPlanA, rbPlanB and rbPlanC. It stays
     * null until the list request succeeds, so plan clicks before then select nothing.
     */
    private var goodsList: List<FirstChargeGoods>? = null
    /**
     * Plan currently shown. It stays null while loading or when the list is empty, and the help
     * and recharge buttons check it before acting.
     */
    private var selectedGoods: FirstChargeGoods? = null
    /**
     * Assigned inside the RVDelegate builder in init; selectGoods calls it, so plans can only be
     * bound after that builder has run, which init's order ensures.
     */
    private lateinit var rewardAdapter: RewardAdapter
    private lateinit var rewardDelegate: RVDelegate<FirstChargeReward>
    private lateinit var helpPopupWindow: PopupWindow

    /**
     * Checks plan A and selects the first plan, then labels the buttons with each charge money
     * plus a 元 suffix. A list of one or two hides the unused buttons. An empty list, or one longer
     * than three, matches no branch, so the button texts stay as laid out; for an empty list
     * nothing is selected.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPlans(goods: List<FirstChargeGoods>) {
        this.goodsList = goods
        binding.rbPlanA.isChecked = true
        selectGoods(goods.getOrNull(0))
        when (goods.size) {
            1 -> {
                binding.rbPlanB.visibility = View.GONE
                binding.rbPlanC.visibility = View.GONE
                binding.rbPlanA.text = goods[0].getChargeMoney() + "元"
            }
            2 -> {
                binding.rbPlanC.visibility = View.GONE
                binding.rbPlanA.text = goods[0].getChargeMoney() + "元"
                binding.rbPlanB.text = goods[1].getChargeMoney() + "元"
            }
            3 -> {
                binding.rbPlanA.text = goods[0].getChargeMoney() + "元"
                binding.rbPlanB.text = goods[1].getChargeMoney() + "元"
                binding.rbPlanC.text = goods[2].getChargeMoney() + "元"
            }
        }
    }

    private fun showHelpPopup() {
        val goods = selectedGoods
        if (goods == null) {
            ToastUtils.show("数据加载中,请稍后...")
            return
        }
        // Built once, on the first tap. Its text is set on every tap from the currently selected
        // plan.
        if (!::helpPopupWindow.isInitialized) {
            //求帮助pop
            helpPopupWindow = PopupWindow(
                LayoutInflater.from(context).inflate(R.layout.layout_first_charge_help_view, null),
                ScreenUtil.dip2px(150f), ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this.isOutsideTouchable = true
                this.isFocusable = true
            }
        }
        // The description may hold literal backslash-n and backslash-r pairs, and these are turned
        // into real line breaks, so a two-character escape between two sentences splits them onto
        // two lines.
        helpPopupWindow.contentView.findViewById<TextView>(R.id.tv_content).text =
            goods.getChargeProdDesc()?.replace("\\n", "\n")?.replace("\\r", "\r")
        // Any exception from showing the popup is only printed, and the tap then has no visible
        // effect.
        try {
            helpPopupWindow.showAsDropDown(
                binding.viewHelpAnchor, 0, 0, Gravity.BOTTOM
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectGoods(goods: FirstChargeGoods?) {
        goods?.let {
            this.selectedGoods = it
            val chargeProdTitle = it.getChargeProdTitle()
            val giveMoney = it.giveMoney
            // Case-sensitive search for the first occurrence of the bonus amount in the title. For
            // example, title 充100送50 with giveMoney 50 gives index 5, and the span below colours
            // characters 5 up to 7 exclusive, which is the 50.
            val index = chargeProdTitle.indexOf(giveMoney, 0, false)
            if (index == -1) {
                binding.tvTitle.text = it.getChargeProdTitle()
            } else {
                binding.tvTitle.text = SpannableStringBuilder(it.getChargeProdTitle())
                    .apply { setSpan(ForegroundColorSpan(Color.parseColor("#FFA027")), index, index + (it.giveMoney?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
            // Replaces the reward list with this plan's rewards each time a plan is picked.
            rewardAdapter.setNewData(it.firstChargeRewardList)
        }
    }

    @SuppressLint("CheckResult")
    override fun init() {
        // Full width and the screen height minus the status bar, so the window covers the screen
        // below the status bar.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.screenHeight - ScreenUtil.getStatusBarHeight(context)
        )
        window.setGravity(Gravity.CENTER)
        // Paired with unregister in onDestroy; without this registration the FirstChargeEvent
        // handler never runs.
        EventBus.getDefault().register(this)
        // Each plan button unchecks the other two itself and picks the plan at its own index. If
        // that index is past the loaded list, selectGoods gets null and the previous plan stays
        // selected.
        binding.rbPlanA.setOnClickListener {
            binding.rbPlanA.isChecked = true
            binding.rbPlanB.isChecked = false
            binding.rbPlanC.isChecked = false
            selectGoods(goodsList?.getOrNull(0))
        }
        binding.rbPlanB.setOnClickListener {
            binding.rbPlanA.isChecked = false
            binding.rbPlanB.isChecked = true
            binding.rbPlanC.isChecked = false
            selectGoods(goodsList?.getOrNull(1))
        }
        binding.rbPlanC.setOnClickListener {
            binding.rbPlanA.isChecked = false
            binding.rbPlanB.isChecked = false
            binding.rbPlanC.isChecked = true
            selectGoods(goodsList?.getOrNull(2))
        }
        binding.ivHelp.setOnClickListener {
            showHelpPopup()
        }
        binding.tvRecharge.setOnClickListener {
            // Passes the plan id and its price with a ¥ prefix; with no selection it only shows a
            // toast.
            selectedGoods?.let { goods ->
                SelectPayTypeDialog.newInstance(goods.chargeProdId, "¥${goods.chargeMoney}")
                    .show(this)
            } ?: "请选择充值产品!".toast()
        }
        rewardDelegate = RVDelegate.Builder<FirstChargeReward>()
            .setAdapter(RewardAdapter().also { rewardAdapter = it })
            .setLayoutManager(FlexboxLayoutManager(context).also {
                it.setAlignItems(4)
                it.setJustifyContent(5)
            })
            .setRecyclerView(binding.recyclerView)
            .build()
        // The progress dialog stays up until the plan request ends, and bindToLifecycle ties the
        // subscription to this activity's lifecycle. On failure the error message is shown and the
        // screen closes, since there is nothing to choose from.
        dialogManager.showProgressDialog(this)
        PayModel.get().firstChargeList
            .compose(bindToLifecycle())
            .subscribe({
                bindPlans(it)
                dialogManager.dismissDialog()
            }, {
                it.printStackTrace()
                dialogManager.dismissDialog()
                ToastUtils.show(it.message)
                finish()
            })
        // swallow clicks on the content so that only the outside area closes the dialog
        binding.clContent.setOnClickListener { }
        // The root fills the window, so a tap anywhere outside clContent finishes the activity.
        binding.root.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dismisses any progress dialog for every returning request, even a cancelled one, before
        // the result code is checked.
        dialogManager.dismissDialog()
        if (resultCode != Activity.RESULT_OK) return
        // Request 1000 carries a PaymentResult. Its code, parsed as an integer, leads to one of
        // three outcomes: a prompt to open the real-name page, a prompt to add a bank card, or a
        // toast of the message.
        if (requestCode == 1000 && data != null && data.extras != null) {
            data.getParcelableExtra<PaymentResult>("key_pay_result")?.let {
                when (NumberParser.parseInteger(it.code)) {
                    10108 -> {
                        dialogManager.showOkCancelDialog(
                            getString(R.string.tips_need_to_certification),
                            getString(R.string.go_to_certification),
                            object : ConfirmDialog.ConfirmListener {
                                override fun onOk() {
                                    CommonWebViewActivity.start(
                                        this@FirstChargeDialog,
                                        UriProvider.getTutuRealNamePage()
                                    )
                                }
                            })
                    }
                    30006 -> {
                        dialogManager.showOkDialog(
                            getString(R.string.tips_need_bind_bank_card_first),
                            object : ConfirmDialog.ConfirmListener {
                                override fun onOk() {
                                    AddBankCardAgreementActivity.start(
                                        this@FirstChargeDialog
                                    )
                                }

                            })
                    }
                    else -> {
                        toast(it.msg)
                        // Refreshes wallet info after the result. The response is ignored here,
                        // and errors are only printed.
                        PayModel.get().getWalletInfo(AuthModel.get().currentUid)
                            .subscribe({ }, { e -> e.printStackTrace() })
                    }
                }
            }
        }
        // Request 200 opens ModifyPwdActivity with argument 3; this check runs independently of
        // the 1000 branch.
        if (requestCode == 200) {
            ModifyPwdActivity.start(this, 3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; any FirstChargeEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstRechargeEvent(event: FirstChargeEvent) {
        finish()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // Starts the activity with a plain Intent that carries no extras; the plans are
            // fetched later in init.
            context.startActivity(Intent(context, FirstChargeDialog::class.java))
        }
    }

}
