/*
 * Shows a bottom sheet dialog for picking a payment channel for one charge product. It first loads
 * the user's wallet info to decide which radio button starts checked and which one is hidden
 * behind the "more" link. The pay button stays blocked until that load sets payType. After that,
 * the pay button starts PaymentActivity with the channel of the checked radio button and closes
 * the dialog.
 */
package com.dratavan.erban.avroom.firstcharge

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogSelectPayTypeBinding2
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.PaymentActivity
import com.dratavan.xchat_android_core.pay.bean.WalletInfo
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.functions.Consumer

@LayoutId(R.layout.dialog_select_pay_type)
class SelectPayTypeDialog : BaseDialog<DialogSelectPayTypeBinding2>() {

    companion object {
        /**
         * The values are kept in the fragment arguments and not in fields, so they come back when
         * the fragment is recreated.
         */
        fun newInstance(chargeProdId: String, descText: String): SelectPayTypeDialog {
            val dialog = SelectPayTypeDialog()
            dialog.arguments = Bundle().apply {
                putString("chargeProdId", chargeProdId)
                putString("descText", descText)
            }
            return dialog
        }
    }

    /**
     * If the argument is absent, this is an empty string.
     */
    private val chargeProdId by lazy { requireArguments().getString("chargeProdId", "") }
    private val descText by lazy { requireArguments().getString("descText", "") }
    /**
     * This holds the radio button that was removed from the group for defaultPay 1 or 2, so tvMore
     * can put it back. In every other case it stays null.
     */
    private var pendingView: View? = null
    /**
     * This stays empty until walletInfo returns. It only gates the pay button, because the channel
     * that is sent comes from the checked radio button.
     */
    private var payType = ""

    @SuppressLint("CheckResult")
    override fun init() {
        // bindToLifecycle ties the subscription to the dialog's lifecycle. Errors go to
        // ErrorHandler, which leaves payType empty, so the pay button keeps showing the wait
        // toast.
        PayModel
            .get()
            .walletInfo
            .compose(this.bindToLifecycle())
            .subscribe(Consumer {
                applyDefaultPay(it)
            }, ErrorHandler)

        binding.tvDesc.text = descText

        binding.btnPay.setOnClickListener {
            if (payType.isEmpty()) {
                ToastUtils.show("数据初始化中,请稍后~")
                return@setOnClickListener
            }
            // The rbAlipay state decides the channel. If rbWechat is checked, or neither button
            // is, "wx" is sent.
            if (binding.rbAlipay.isChecked) {
                PaymentActivity.start(requireActivity(), "alipay_v2", chargeProdId)
            } else {
                PaymentActivity.start(requireActivity(), "wx", chargeProdId)
            }
            dismissAllowingStateLoss()
        }
        binding.tvMore.setOnClickListener {
            // addView appends the view at the end of the group, and hiding tvMore stops a second
            // add. When pendingView is null, a tap does nothing.
            pendingView?.let {
                binding.rg.addView(it)
                binding.tvMore.visibility = View.GONE
            }
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Width and gravity are assigned before super.onStart() runs.
     */
    override fun onStart() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun applyDefaultPay(info: WalletInfo) {
        // For defaultPay 1, payType becomes "alipay_v2", rbAlipay is removed and rbWechat is
        // checked. For defaultPay 2, the roles are mirrored. For 4, both buttons stay visible. For
        // 0 or any other value, nothing is removed and rbAlipay is checked.
        binding.rg.visibility = View.VISIBLE
        // 1 and 2 hide one option behind tvMore; 4 puts WeChat first
        when (info.defaultPay) {
            1 -> {
                payType = "alipay_v2"
                pendingView = binding.rbAlipay
                binding.rg.removeView(binding.rbAlipay)
                binding.rbWechat.isChecked = true
                binding.tvMore.visibility = View.VISIBLE
            }
            2 -> {
                payType = "wx"
                pendingView = binding.rbWechat
                binding.rg.removeView(binding.rbWechat)
                binding.rbAlipay.isChecked = true
                binding.tvMore.visibility = View.VISIBLE
            }
            4 -> {
                payType = "wx"
                binding.rbWechat.isChecked = true
                binding.rg.removeView(binding.rbAlipay)
                // Removing rbAlipay and then adding it back moves it to the last index of rg.
                binding.rg.addView(binding.rbAlipay)
            }
            else -> {
                payType = "alipay_v2"
                binding.rbAlipay.isChecked = true
            }
        }
    }

}
