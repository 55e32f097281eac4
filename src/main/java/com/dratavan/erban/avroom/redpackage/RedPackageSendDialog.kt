/*
 * Collects a red packet's total diamonds, packet count and greeting, checks them against limits
 * from the cached InitInfo, then asks for a six-digit payment password and submits the packet.
 * init sets the starting mode from that config and wires every click handler. The handlers flip
 * allRed and giftType, and redPacketType reads both flags when the request is built. A passing
 * send check opens GiveGoldPasswordDialog with this dialog as its listener, so onInputFinish gets
 * the password and makes the network call. EventBus registration in init is paired with
 * unregistration in onDestroy; the two subscribers refresh the balance or close the dialog.
 */
package com.dratavan.erban.avroom.redpackage

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jungly.gridpasswordview.GridPasswordView
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.DialogRedPackageSendBinding
import com.dratavan.erban.pay.password.GiveGoldPasswordDialog
import com.dratavan.erban.ui.login.BindPhoneActivity
import com.dratavan.erban.ui.pay.ChargeActivity
import com.dratavan.erban.ui.setting.ModifyPwdActivity
import com.dratavan.erban.ui.webview.DialogWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.initial.InitialModel
import com.dratavan.xchat_android_core.initial.bean.InitInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.dratavan.xchat_android_core.redpackage.RedPackageModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.toIntOrDef
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.FastClickUtil
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.encrypt.DESUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@LayoutId(R.layout.dialog_red_package_send)
class RedPackageSendDialog : BaseDialog<DialogRedPackageSendBinding>(), GridPasswordView.OnPasswordChangedListener, TextWatcher {

    /**
     * True selects the all-mic limits (the server* config values, multiples of 100); false selects
     * the room limits (multiples of 10). Only selectAllRed and selectRoomRed change it.
     */
    private var allRed = false // 全麦
    /**
     * Changed only through the tvChangeType click handler. It decides which minimum-per-packet
     * check applies on send.
     */
    private var giftType = false // 礼物红包
    /**
     * Lazy, so the ConfirmDialog is first built inside onInputFinish while the dialog is attached,
     * not when the fragment is constructed.
     */
    private val dialogManager: ConfirmDialog by lazy { ConfirmDialog(context) }

    /**
     * Replaced each time the send checks pass. It stays null before that, so the safe calls in
     * onInputFinish do nothing.
     */
    private var passwordDialog: GiveGoldPasswordDialog? = null

    /**
     * 1 房间 手气
     * 2 全麦 手气
     * 3 房间 礼物
     * 4 全麦 礼物
     */
    private val redPacketType: Int
        get() = when {
            // Worked out again on every read, so it follows the current tab and toggle. For
            // example, allRed true with giftType false gives 2.
            allRed -> {
                //全麦红包
                if (giftType) {
                    //礼物类型
                    4
                } else {
                    // 钻石红包
                    2
                }
            }
            else -> {
                if (giftType) {
                    3
                } else {
                    1
                }
            }
        }

    /**
     * TextWatcher requires this; only afterTextChanged does any work.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(editable: Editable) {
        // Only shows the count, for example seven characters shows "7/20"; nothing in this class
        // cuts input at 20.
        binding.tvRedTextLimit.text = "${editable.length}/20"
    }

    /**
     * Submission waits for onInputFinish; partial input is ignored.
     */
    override fun onTextChanged(psw: String) {
    }

    @SuppressLint("CheckResult")
    override fun onInputFinish(psw: String) {
        // Reads the password from the view rather than psw. A missing dialog or view gives an
        // empty string, which fails the length check below.
        val password = passwordDialog?.passwordView?.passWord ?: ""
        if (password.length != 6) {
            return
        }

        // The progress dialog is dismissed on both the error path and the success path.
        dialogManager.show(context)
        // Arguments are, in order: total, greeting (a default greeting when blank), count, the
        // room info's uid as text ("null" when no room is set), type, and the DES/Base64-encoded
        // password.
        RedPackageModel.sendRedPackage(binding.editGoldNum.text.toString(),
                if (binding.editRedText.text.toString().length == 0) "恭喜发财，大吉大利！" else binding.editRedText.text.toString(),
                binding.editRedNum.text.toString(), AvRoomDataManager.get().mCurrentRoomInfo?.uid.toString(),
                redPacketType, DESUtils.DESAndBase64(password))
                .doOnError {
                    // Error handling lives in doOnError. The empty second lambda in subscribe only
                    // stops RxJava from treating the failure as unhandled.
                    dialogManager.dismiss()
                    ToastUtils.show(it.message)
                    // Clearing lets the user type the password again; the password dialog stays
                    // open.
                    passwordDialog?.passwordView?.clearPassword()
                }
                .subscribe({
                    // Fire-and-forget wallet refresh; failures are only printed.
                    PayModel.get().getWalletInfo(AuthModel.get().currentUid).subscribe({ }, { e -> e.printStackTrace() })
                    dialogManager.dismiss()
                    ToastUtils.show("发送成功")
                    // Uses state-loss-tolerant dismissal because the result can arrive after the
                    // host has saved its state.
                    passwordDialog?.dismissAllowingStateLoss()
                    dismissAllowingStateLoss()
                    //上报红包成功
                    StatisticManager.Instance().onEvent("room_sendhongbao_success", "发红包成功")
                }, { })
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        EventBus.getDefault().register(this)
        val walletInfo = PayModel.get().currentWalletInfo
        walletInfo?.let {
            // toInt truncates, so 123.9 shows 123. With no cached wallet the label keeps its
            // layout text until an update event arrives.
            binding.tvBalanceNum.text = it.diamondNum.toInt().toString()
        }
        // Without cached config no limits are known, so it starts a reload for a later attempt and
        // closes now.
        if (InitialModel.get().cacheInitInfo == null) {
            InitialModel.get().init(true).subscribe({ }, { })
            ToastUtils.show("获取红包信息失败,请稍后再试!")
            dismissAllowingStateLoss()
            return
        }
        // The InitInfo() fallback is reached only if the cache was cleared between the two reads.
        val initInfo = InitialModel.get().cacheInitInfo ?: InitInfo()
        // Captures this initInfo, so the hints and limits stay fixed for the dialog's lifetime
        // even if the config reloads.
        val selectRoomRed = {
            allRed = false
            binding.tvAllRed.apply {
                alpha = .5f
            }
            binding.tvRoomRed.apply {
                alpha = 1f
            }
            binding.indicatorAllRed.visibility = View.GONE
            binding.indicatorRoomRed.visibility = View.VISIBLE
            binding.tvGoldNumHint.text = "红包总金额不低于${initInfo.redEnvelopeConfig.roomRedEnvelopeMinAmount}钻石，且必须为10的倍数"
            binding.editRedNum.hint = "${initInfo.redEnvelopeConfig.roomRedEnvelopeMinNum}-${initInfo.redEnvelopeConfig.roomRedEnvelopeMaxNum}"

        }

        val selectAllRed = {
            allRed = true
            binding.tvAllRed.apply {
                alpha = 1f
            }
            binding.tvRoomRed.apply {
                alpha = .5f
            }
            binding.indicatorAllRed.visibility = View.VISIBLE
            binding.indicatorRoomRed.visibility = View.GONE
            binding.tvGoldNumHint.text = "红包总金额不低于${initInfo.redEnvelopeConfig.serverRedEnvelopeMinAmount}钻石，且必须为100的倍数"
            binding.editRedNum.hint = "${initInfo.redEnvelopeConfig.serverRedEnvelopeMinNum}-${initInfo.redEnvelopeConfig.serverRedEnvelopeMaxNum}"
        }

        // Any position value other than 2, including unknown ones, opens in room mode.
        if (initInfo.redEnvelopedPosition != 2) {
            selectRoomRed()
        } else {
            selectAllRed()
        }
        //点击充值
        binding.tvCharge.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        binding.tvChangeType.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        binding.tvChangeType.setOnClickListener {
            // The hint names the current type and the button names the other type, so the two
            // labels always swap together with the flag.
            if (giftType) {
                binding.tvRedTypeHint.text = "当前为手气红包，"
                binding.tvChangeType.text = "改为礼物红包"
                giftType = false
            } else {
                binding.tvRedTypeHint.text = "当前为礼物红包，"
                binding.tvChangeType.text = "改为手气红包"
                giftType = true
            }
        }
        // Starts in gift mode by firing the toggle in code, which keeps the flag and both labels
        // consistent. giftType is still false here, so it flips exactly once.
        if (initInfo.redEnvelopeType == 2) {
            if (!giftType) {
                binding.tvChangeType.callOnClick()
            }
        }
        binding.tvCharge.setOnClickListener {
            // Ignores repeat taps within 800 ms so only one ChargeActivity is opened.
            if (FastClickUtil.isFastClick(800L)) return@setOnClickListener
            ChargeActivity.start(context)
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.ivRedRule.setOnClickListener {
            DialogWebViewActivity.start(context, UriProvider.getRedPacketRule())
        }

        binding.ivSend.setOnClickListener {
            // If no user info is cached, the phone and payment-password checks are skipped and
            // validation continues.
            val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo
            if (cacheLoginUserInfo != null) {
                if (!cacheLoginUserInfo.isBindPhone) {
                    BindPhoneActivity.start(context)
                    return@setOnClickListener
                } else if (!cacheLoginUserInfo.isBindPaymentPwd) {
                    ModifyPwdActivity.start(context, 2)
                    return@setOnClickListener
                }
            }

            // Each limit is taken from the all-mic or room config according to the selected tab.
            val roomMinNum = if (allRed) initInfo.redEnvelopeConfig.serverRedEnvelopeMinNum else initInfo.redEnvelopeConfig.roomRedEnvelopeMinNum
            val roomMaxNum: Int = if (allRed) initInfo.redEnvelopeConfig.serverRedEnvelopeMaxNum else initInfo.redEnvelopeConfig.roomRedEnvelopeMaxNum
            val roomMinAmount: Int = if (allRed) initInfo.redEnvelopeConfig.serverRedEnvelopeMinAmount else initInfo.redEnvelopeConfig.roomRedEnvelopeMinAmount
            val roomMaxAmount: Int = if (allRed) initInfo.redEnvelopeConfig.serverRedEnvelopeMaxAmount else initInfo.redEnvelopeConfig.roomRedEnvelopeMaxAmount
            // an unset rate falls back to 0.68
            val exchangeDiamondsRate: Double = if (initInfo.redEnvelopeConfig.exchangeDiamondsRate == 0.0) {
                0.68
            } else {
                initInfo.redEnvelopeConfig.exchangeDiamondsRate
            }
            // Non-numeric text becomes the extension's default value, which then faces the range
            // check.
            val redNum = binding.editRedNum.text.toString().toIntOrDef()
            if (redNum < roomMinNum || redNum > roomMaxNum) {
                ToastUtils.show("红包数量不能小于${roomMinNum}或大于${roomMaxNum}!")
                return@setOnClickListener
            }
            val goldNum = binding.editGoldNum.text.toString().toIntOrDef()
            if (allRed) {
                // The multiple check runs before the range check, so 250 in all-mic mode is
                // rejected here whatever the limits are.
                if ((goldNum % 100) != 0) {
                    ToastUtils.show("钻石数必须为100的倍数!")
                    return@setOnClickListener
                }
            } else {
                if ((goldNum % 10) != 0) {
                    ToastUtils.show("钻石数必须为10的倍数!")
                    return@setOnClickListener
                }
            }
            if (goldNum < roomMinAmount || goldNum > roomMaxAmount) {
                ToastUtils.show("钻石数量不能小于${roomMinAmount}或大于${roomMaxAmount}!")
                return@setOnClickListener
            }
            // Gift packets need at least one diamond each. For example, 100 diamonds over 200
            // packets is 0.5, which is rejected.
            if (giftType && (goldNum.toFloat() / redNum) < 1) {
                ToastUtils.show("单个红包金额过低")
                return@setOnClickListener
            }

            // Lucky packets are scaled by the rate. For example, 10 diamonds over 100 packets
            // times 0.68 is 0.068, below 0.1 and rejected; 100 over 100 gives 0.68 and passes.
            if (!giftType && (goldNum.toFloat() / redNum * exchangeDiamondsRate) < 0.1) {
                ToastUtils.show("单个红包金额过低")
                return@setOnClickListener
            }
            // requireFragmentManager throws if the dialog is already detached. The listener is
            // attached right after, which routes password entry back to onInputFinish.
            passwordDialog = GiveGoldPasswordDialog.newInstance(requireFragmentManager(), binding.editGoldNum.text.toString())
            passwordDialog?.setPasswordListener(this)
        }
        binding.tvAllRed.setOnClickListener {
            // Ignores taps on the tab that is already selected, so its hints are not rebuilt for
            // no reason.
            if (allRed) return@setOnClickListener
            selectAllRed()
        }
        binding.tvRoomRed.setOnClickListener {
            if (!allRed) return@setOnClickListener
            selectRoomRed()
        }
        binding.editRedText.addTextChangedListener(this)
        // Keeps the Enter key from acting in the greeting field.
        binding.editRedText.setOnEditorActionListener(EnterKeyListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        // Full width, with height fitting the content; both are assigned before the base onStart
        // runs.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        super.onStart()
    }

    override fun onDestroyView() {
        // Pairs with the addTextChangedListener call in init, so the watcher does not outlive this
        // view binding.
        binding.editRedText.removeTextChangedListener(this)
        super.onDestroyView()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        // Shows 0 when no wallet is cached, truncating the same way as init.
        binding.tvBalanceNum.text = (PayModel.get().currentWalletInfo?.diamondNum?.toInt() ?: 0).toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRedPackageDialog(event: CloseRedPackageDialogEvent) {
        // Lets other code close this dialog by posting the event.
        dismissAllowingStateLoss()
    }

    private object EnterKeyListener : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returns true only for Enter key events, consuming them. IME action buttons send a
            // null event, so they return false and get their default handling.
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
}
