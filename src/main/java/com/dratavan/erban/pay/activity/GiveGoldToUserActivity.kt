/*
 * Lets the user send diamonds to the user passed in through start. onCreate reads that UserInfo
 * from the intent, and init fills in the recipient's details and sets up the amount field and
 * confirm button. Confirm opens a password dialog, which reports back to this activity as its
 * listener. When six digits are entered, onInputFinish calls PayModel.giveGold. On success it
 * closes this screen and opens GiveGoldSuccessActivity. The passwordDialog field is shared state:
 * the click handler sets it and onInputFinish reads from it.
 */
package com.dratavan.erban.pay.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jungly.gridpasswordview.GridPasswordView
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.pay.activity.GiveGoldSuccessActivity
import com.dratavan.erban.pay.password.GiveGoldPasswordDialog
import com.dratavan.xchat_android_core.DemoCache
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.user.bean.UserInfo

class GiveGoldToUserActivity : BaseActivity(), GridPasswordView.OnPasswordChangedListener,
    TextWatcher{
    private var user: UserInfo? = null
    private var passwordDialog: GiveGoldPasswordDialog? = null
    private val tvId by lazy { findViewById<TextView>(R.id.tvId) }
    private val tvNickname by lazy { findViewById<TextView>(R.id.tvNickname) }
    private val ivAvatar by lazy { findViewById<ImageView>(R.id.ivAvatar) }
    private val editGold by lazy { findViewById<EditText>(R.id.editGold) }
    private val tv_desc by lazy { findViewById<TextView>(R.id.tv_desc) }
    private val tvSure by lazy { findViewById<TextView>(R.id.tvSure) }
    private val tvCoin by lazy { findViewById<TextView>(R.id.tvCoin) }
    companion object {
        /**
         * The UserInfo goes into the intent as a Serializable under the key "user", which onCreate
         * reads back.
         */
        fun start(context: Context, user: UserInfo) {
            val intent = Intent(context, GiveGoldToUserActivity::class.java)
            intent.putExtra("user", user)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold_to_user)
        // If the extra is missing this is null, so init skips the recipient block and the confirm
        // button never gets a click listener.
        user = intent.getSerializableExtra("user") as UserInfo?
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        initTitleBar("转赠到寻梦帐号")

        // Everything in this block needs a recipient, so it does nothing when user is null.
        with(user) {
            if (this == null) return@with
            tvId.text = "Id:$erbanNo"
            tvNickname.text = nick
            ImageLoader.loadImage(context, avatar, ivAvatar)
            val initInfo = DemoCache.readInitInfo()
            // A rate of exactly 0.0 means no fee, which picks the shorter hint and description.
            // Any other rate picks the texts that mention a fee.
            editGold.hint = if (initInfo.redEnvelopeConfig.rate == 0.0) "请输入转赠钻石数量" else "请输入转赠钻石数量，需为10倍数"
            tv_desc.text = if (initInfo.redEnvelopeConfig.rate == 0.0) "钻石" else "钻石，另将收取一定比例手续费"

            tvSure.setOnClickListener {
                val gold = editGold.text.toString().toInt()
                if (gold <= 0) {
                    toast("请输入正确钻石数量")
                    return@setOnClickListener
                }

                // rate is a percentage of the amount
                val refundMoney = 1 * gold * initInfo.redEnvelopeConfig.rate / 100
                val tvValue = gold.toString()
                val nick = this.nick
                val tvDesc = if (refundMoney == 0.0) "" else "手续费:(${initInfo.redEnvelopeConfig.rate.toInt()}%): ${refundMoney}钻石"
                // The amount is passed on as the text the user typed, and the fee line only as
                // display text. Each tap makes a new dialog and replaces the stored one.
                this@GiveGoldToUserActivity.passwordDialog = GiveGoldPasswordDialog.newInstance(supportFragmentManager, tvValue, nick, tvDesc)
                // When the password is complete, the dialog calls back into onInputFinish here.
                passwordDialog!!.setPasswordListener(this@GiveGoldToUserActivity)
            }
        }

        // Shows the wallet's giveable amount, or "0" when no wallet info is loaded.
        tvCoin.text = PayModel.get().currentWalletInfo?.run { canGiveGoldNum.toString() } ?: 0.toString()
        editGold.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Keeps the confirm button enabled only while the field has non-blank text. The larger font is
     * used once an amount is present.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrBlank()) {
            editGold.textSize = 15f
            tvSure.isEnabled = false
        } else {
            editGold.textSize = 35f
            tvSure.isEnabled = true
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    @SuppressLint("CheckResult")
    override fun onTextChanged(psw: String) {
    }

    override fun onInputFinish(psw: String) {
        // Reads the digits from the dialog rather than the psw argument. If there is no dialog,
        // the result is an empty string, so nothing is sent.
        val password = passwordDialog?.passwordView?.passWord.orEmpty()
        if (password.length == 6) {
            val user = this.user ?: return
            dialogManager.showLoading(context)
            // The amount is sent as the raw field text, not the parsed number.
            PayModel.get().giveGold(user.uid, editGold.text.toString(), password)
                .compose(bindToLifecycle())
                .doOnError { throwable ->
                    toast(throwable.message)
                    // Clears the entered digits so the user can type the password again in the
                    // same dialog.
                    passwordDialog?.passwordView?.clearPassword()
                    dialogManager.dismissLoading()
                }.subscribe({
                    passwordDialog?.dismissAllowingStateLoss()
                    dialogManager.dismissLoading()
                    finish()
                    // The amount and nickname are read again here, after finish(), to fill the
                    // success screen.
                    GiveGoldSuccessActivity.start(context, editGold.text.toString(), user.nick)
                }, {})
        }
    }




}
