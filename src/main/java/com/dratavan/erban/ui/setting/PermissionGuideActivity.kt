/*
 * Serves as the menu page for personal information and permission documents. The system permission
 * row opens GrantedPermissionsActivity, and each other handled row opens CommonWebViewActivity
 * with a URL from UriProvider. init sets the title and gives the activity to the binding as click
 * listener, so taps on the rows route through onClick.
 */
package com.dratavan.erban.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.ActivityPermissionGuideBinding
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider

/**
 * @Description: 权限指引
 */
class PermissionGuideActivity : BaseViewBindingActivity<ActivityPermissionGuideBinding>(), View.OnClickListener {

    override fun init() {
        initTitleBar("个人信息与权限")
        // Passes this activity into the binding's click variable. Rows wired to it in the layout
        // call onClick below.
        binding.setClick(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, and ids not listed here match no branch, so nothing
        // happens.
        when (v?.id) {
            R.id.tv_system_permission -> GrantedPermissionsActivity.start(this)
            // Each URL is fetched from UriProvider at tap time, not cached by this page.
            R.id.tv_privacy_guide -> CommonWebViewActivity.start(this, UriProvider.getPrivacyUrl())
            R.id.tv_sdk_permission -> CommonWebViewActivity.start(this, UriProvider.getSDKPermissionUrl())
            R.id.tv_device_permission -> CommonWebViewActivity.start(this, UriProvider.getDeivcePermissionUrl())
            R.id.tv_personal_permission -> CommonWebViewActivity.start(this, UriProvider.getPersonalInfoUrl())
            R.id.tv_charge_agreement-> CommonWebViewActivity.start(this, UriProvider.getChargeAgreementUrl())
            R.id.tv_registration_agreement -> CommonWebViewActivity.start(this, UriProvider.getRegistrationAgreementUrl())
            R.id.tv_live_service_agreement -> CommonWebViewActivity.start(this, UriProvider.getLiveServiceAgreementUrl())
            R.id.tv_community_specification -> CommonWebViewActivity.start(this, UriProvider.getCommunitySpecificationUrl())
            R.id.tv_cancellation_agreement -> CommonWebViewActivity.start(this, UriProvider.getCancellationAgreementUrl())
        }
    }

    companion object Starter {
        fun start(context: Context) {
            val intent = Intent(context, PermissionGuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
