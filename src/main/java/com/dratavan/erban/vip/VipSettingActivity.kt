/*
 * Screen with a single switch for the VIP enterHide setting. The switch first shows the cached
 * login user's enterHide value. It then follows VipViewModel's invisibleInRoom LiveData, and each
 * flip is passed to changeInvisibleInRoom. The view model's loading state shows or dismisses the
 * shared progress dialog.
 */
package com.dratavan.erban.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.databinding.VipSettingBinding
import com.dratavan.xchat_android_core.user.UserModel

class VipSettingActivity : BaseViewBindingActivity<VipSettingBinding>() {
    /**
     * Scoped to this activity.
     */
    private val viewModelLazy = viewModels<VipViewModel>()
    private val viewModel get() = viewModelLazy.value

    override fun needSteepStateBar() = true

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, VipSettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        initWhiteTitleBar("贵族设置")

        viewModel.loadingLiveData.observe(this, Observer {
            // Any value other than true, null included, dismisses the dialog.
            if (it == true) dialogManager.show(this) else dialogManager.dismiss()
        })
        viewModel.invisibleInRoom.observe(this, Observer {
            // Updates from the view model replace the cached value set below; null turns the
            // switch off.
            binding.switchHideGoRoom.setOn(it == true)
        })
        // When there is no cached login user or VIP info, the switch starts off.
        val vipInfoVO = UserModel.get().cacheLoginUserInfo?.userVipInfoVO
        binding.switchHideGoRoom.setOn(vipInfoVO?.enterHide == true)
        binding.switchHideGoRoom.setOnSwitchStateChangeListener {
            viewModel.changeInvisibleInRoom(it)
        }
    }

    override fun initWhiteTitleBar(title: String?) {
        // If the layout has no title_bar, mTitleBar becomes null and none of this setup runs.
        mTitleBar = findViewById<TitleBar>(R.id.title_bar)?.also {
            it.setTitle(title)
            it.setImmersive(false)
            it.setTitleColor(resources.getColor(R.color.white))
            it.setLeftImageResource(R.drawable.arrow_left_white)
            it.setCommonBackgroundColor(resources.getColor(R.color.transparent))
            it.setLeftClickListener { onLeftClickListener() }
        }
    }
}
