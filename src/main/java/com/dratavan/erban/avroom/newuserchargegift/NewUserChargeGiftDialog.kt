/*
 * Runs as an activity styled as a full-height popup that offers up to four first-charge products
 * with their rewards and a countdown. init registers with EventBus, wires the listeners and loads
 * NewUserChargeInfo. The result fills the buttons through onGoodsListLoaded and onGoodsSelected,
 * and it starts the minute timer in onLimitEndTimeLoaded. selectedGoods holds the current choice,
 * which the charge button passes to SelectPayTypeDialog. Payment results return through
 * onActivityResult. The popup closes on a close tap, a failed load, the end of the timer or any
 * NewUserChargeEvent.
 */
package com.dratavan.erban.avroom.newuserchargegift

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.trello.rxlifecycle3.android.ActivityEvent
import com.dratavan.erban.R
import com.dratavan.erban.avroom.firstcharge.SelectPayTypeDialog
import com.dratavan.erban.bank_card.activity.AddBankCardAgreementActivity
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.DialogNewUserChargeGiftBinding
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.setting.ModifyPwdActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.bean.FirstChargeGoods
import com.dratavan.xchat_android_core.pay.bean.FirstChargeReward
import com.dratavan.xchat_android_core.pay.bean.NewUserChargeInfo
import com.dratavan.xchat_android_core.pay.bean.PaymentResult
import com.dratavan.xchat_android_core.pay.event.NewUserChargeEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.user.IUserModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.NumberParser
import com.dratavan.xchat_android_library.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新用户礼物弹窗
 */
@LayoutId(R.layout.dialog_new_user_charge_gift)
class NewUserChargeGiftDialog : BaseViewBindingActivity<DialogNewUserChargeGiftBinding>() {

    /**
     * Products from the last load; a checked button's child index is used as this list's index.
     */
    private var goodsList: List<FirstChargeGoods>? = null
    /**
     * Product the charge button pays for; it stays null until a list with at least one item loads.
     */
    private var selectedGoods: FirstChargeGoods? = null
    private lateinit var rewardAdapter: RewardAdapter
    private lateinit var rewardDelegate: RVDelegate<FirstChargeReward>

    @SuppressLint("CheckResult")
    override fun init() {
        // Height is the screen height minus the status bar; a width of -1 fills the parent.
        val screenHeight: Int = ScreenUtil.screenHeight - ScreenUtil.getStatusBarHeight(context).toInt()
        window.setLayout(-1, screenHeight)
        window.setGravity(Gravity.CENTER)
        // Undone in onDestroy; onNewUserChargeEvent fires only between the two calls.
        EventBus.getDefault().register(this)
        this.binding.rgCharge.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                val goods: List<FirstChargeGoods>? = goodsList
                // The buttons must be the group's direct children in list order; an index past the
                // end of the list gives null, which onGoodsSelected ignores.
                onGoodsSelected(goods?.getOrNull(group.indexOfChild(group.findViewById<View>(checkedId))))
            }
        })
        this.binding.tvCharge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val goods: FirstChargeGoods? = selectedGoods
                if (goods != null) {
                    val chargeProdId: String = goods.getChargeProdId()
                    // The price label is the yuan sign followed by the product's charge money.
                    SelectPayTypeDialog.newInstance(chargeProdId, "\u00a5" + goods.getChargeMoney())
                        .show(this@NewUserChargeGiftDialog)
                    // The analytics map carries the amount with a yuan suffix, so a charge money
                    // of 6 gives "6元".
                    StatisticManager.Instance().onEvent(
                            "nugift_pop_click",
                            "\u65b0\u4eba\u4e13\u4eab\u793c\u7269\u5f39\u7a97\u5145\u503c\u70b9\u51fb",
                            mapOf("charge_money" to "" + goods.getChargeMoney() + "元"))
                    return
                }
                "请选择充值产品!".toast()
            }
        })
        this.rewardAdapter = RewardAdapter()
        this.rewardDelegate = RVDelegate.Builder<FirstChargeReward>()
                .setAdapter(rewardAdapter)
                .setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                .setRecyclerView(this.binding.rvReward)
                .build()
        // The progress dialog stays up until the request succeeds or fails; both paths dismiss it.
        this.getDialogManager().showProgressDialog(this)
        PayModel.get().getNewUserChargeInfo()
            .compose(bindToLifecycle<NewUserChargeInfo>())
            .subscribe(object : Consumer<NewUserChargeInfo> {
                override fun accept(newUC: NewUserChargeInfo) {
                    this@NewUserChargeGiftDialog.onGoodsListLoaded(newUC.getLimitFirstChargeTaskList())
                    this@NewUserChargeGiftDialog.onLimitEndTimeLoaded(newUC.getLimitEndTime())
                    this@NewUserChargeGiftDialog.getDialogManager().dismissDialog()
                }

            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    it.printStackTrace()
                    this@NewUserChargeGiftDialog.getDialogManager().dismissDialog()
                    ToastUtils.show(it.message)
                    // A failed load closes the popup, since there is nothing to choose from.
                    this@NewUserChargeGiftDialog.finish()
                }
            })
        // 拦截内容区域的点击，避免触发根布局的关闭
        this.binding.layoutContent.setOnClickListener { }
        val finishClick: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@NewUserChargeGiftDialog.finish()
                StatisticManager.Instance().onEvent(
                        "nugift_pop_close_click",
                        "\u65b0\u4eba\u4e13\u4eab\u793c\u7269\u5f39\u7a97\u5173\u95ed\u70b9\u51fb")
            }
        }
        // The background and the close icon share one listener, so both log the same close event.
        this.binding.root.setOnClickListener(finishClick)
        this.binding.ivClose.setOnClickListener(finishClick)
    }

    @SuppressLint("SetTextI18n")
    private fun onGoodsListLoaded(goodsList: List<FirstChargeGoods>) {
        this.goodsList = goodsList
        // Selects the first product first, so the title, button and rewards are filled even if no
        // button is checked below.
        onGoodsSelected(goodsList.getOrNull(0))
        val rbList: List<RadioButton> = listOf(this.binding.rbFirst,
                this.binding.rbSecond,
                this.binding.rbThird,
                this.binding.rbFourth)
        var checked = false
        for ((index, rb) in rbList.withIndex()) {
            val goods: FirstChargeGoods? = goodsList.getOrNull(index)
            if (goods != null) {
                // Checks only the first product not yet charged, and setChecked fires the group
                // listener, which moves the selection there. With [charged, open, open] the second
                // button is checked and the second product is selected. If all are charged, no
                // button is checked and the first product stays selected with its button disabled.
                if (!(goods.isFinishCharge() || checked)) {
                    rb.setChecked(true)
                    checked = true
                }
                rb.setVisibility(View.VISIBLE)
                rb.setText("" + goods.getChargeMoney() + "元")
            } else {
                // Only four buttons exist, so products past the fourth are never shown; buttons
                // without a product are hidden.
                rb.setVisibility(View.GONE)
            }
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun onLimitEndTimeLoaded(endTimestamp: Long) {
        // 剩余分钟数，向上取整
        val min: Long = (endTimestamp - CurrentTimeUtils.getCurrentTime()) / 1000 / 60 + 1
        // From 60000 ms past the end onward min is 0 or less, so no timer starts.
        if (min <= 0) {
            return
        }
        // Emits min values, the first at once and then one per minute. It is disposed on DESTROY,
        // and once the last value is emitted doOnComplete closes the popup.
        Observable.intervalRange(0,
                min,
                0,
                1,
                TimeUnit.MINUTES).compose(this.bindUntilEvent<Long>(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).doOnComplete(object : Action {
            override fun run() {
                this@NewUserChargeGiftDialog.finish()
            }
        }).subscribe(object : Consumer<Long> {
            override fun accept(it: Long) {
                // Time left is recomputed from the clock on every tick instead of being counted
                // down from min.
                val timeLeftMillis: Long = endTimestamp - CurrentTimeUtils.getCurrentTime()
                if (timeLeftMillis <= 0) {
                    val userModel: IUserModel = UserModel.get()
                    val userInfo: UserInfo? = userModel.getCacheLoginUserInfo()
                    // On expiry the cached login user's showLimitCharge flag is set to false
                    // before the popup closes.
                    userInfo?.setShowLimitCharge(false)
                    this@NewUserChargeGiftDialog.finish()
                    return
                }
                this@NewUserChargeGiftDialog.binding.tvTime
                    .setText("限时" + TimeUtil.getElapseTimeForNewUserCharge(timeLeftMillis))
            }

        }, ChargeGiftErrorConsumer)
    }

    /**
     * Null input leaves the previous selection and the views unchanged.
     */
    private fun onGoodsSelected(goods: FirstChargeGoods?) {
        if (goods != null) {
            this.selectedGoods = goods
            this.binding.tvTitle.setText(goods.getChargeProdTitle())
            // For a product already charged the button is disabled, so its rewards can still be
            // viewed but it cannot be charged.
            this.binding.tvCharge.setEnabled(!goods.isFinishCharge())
            rewardAdapter.setNewData(goods.getFirstChargeRewardList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returning result dismisses the current dialog first.
        this.getDialogManager().dismissDialog()
        // -1 is Activity.RESULT_OK; other result codes are ignored.
        if (resultCode == -1) {
            if (requestCode == 1000 && data != null && data.getExtras() != null) {
                val paymentResult: PaymentResult? = data.getParcelableExtra("key_pay_result")
                if (paymentResult != null) {
                    val code: Int? = NumberParser.parseInteger(paymentResult.getCode())
                    // Code 10108 shows a dialog whose OK opens the real-name web page, and 30006
                    // shows one that opens the bank card agreement screen. Any other code toasts
                    // the message and refreshes the wallet.
                    if (code != null && code.toInt() == 10108) {
                        this.getDialogManager().showCustomOkCancelDialog(this.getString(R.string.tips_need_to_certification),
                            this.getString(R.string.go_to_certification),
                            object : ConfirmDialog.ConfirmListener {
                            override fun onOk() {
                                CommonWebViewActivity.start(this@NewUserChargeGiftDialog,
                                        UriProvider.getTutuRealNamePage())
                            }

                        })
                    } else if (code != null && code.toInt() == 30006) {
                        this.getDialogManager().showOkCancelDialog(this.getString(R.string.tips_need_bind_bank_card_first),
                            object : ConfirmDialog.ConfirmListener {
                            override fun onOk() {
                                AddBankCardAgreementActivity.start(this@NewUserChargeGiftDialog)
                            }

                        })
                    } else {
                        this.toast(paymentResult.getMsg())
                        val payModel: PayModel = PayModel.get()
                        val authModel: AuthModel = AuthModel.get()
                        // The wallet result is discarded; errors are only printed.
                        payModel.getWalletInfo(authModel.getCurrentUid()).subscribe({ }, { e -> e.printStackTrace() })
                    }
                }
            }
            // Checked separately from request 1000, so it only depends on an OK result for request
            // 200.
            if (requestCode == 200) {
                ModifyPwdActivity.start(this, 3)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and pairs with the registration in init.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewUserChargeEvent(event: NewUserChargeEvent?) {
        // The event's content is not read, so any posted event, even null, closes the popup.
        this.finish()
    }

    /**
     * Error handler for the countdown that only prints the stack trace.
     */
    object ChargeGiftErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // Starts the popup with no extras; init loads all its data itself.
            context.startActivity(Intent(context, NewUserChargeGiftDialog::class.java))
        }
    }

}
