/*
 * Binds each VIP privilege row with its name, description and icon. The row is shown at half
 * opacity unless the stored VipInfo lists the item's authType among its owned types.
 */
package com.dratavan.erban.vip

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.vip.VipAuthInfo
import com.dratavan.xchat_android_core.vip.VipInfo

/**
 * VIP权益适配器
 */
class VipAuthAdapter : BaseQuickAdapter<VipAuthInfo, BaseViewHolder>(R.layout.item_vip_auth) {
    
    private var vipInfo: VipInfo? = null
    
    override fun convert(helper: BaseViewHolder, item: VipAuthInfo) {
        helper.setText(R.id.tv_auth_name, item.authName)
            .setText(R.id.tv_auth_desc, item.authDesc)
        
        // 加载权益图标
        val ivIcon = helper.getView<ImageView>(R.id.iv_auth_icon)
        ivIcon.loadUrlWithDefaults(item.authIcon)
        
        // 根据是否拥有该权益设置不同的透明度
        val isOwned = vipInfo?.ownAuthTypes?.contains(item.authType) == true
        helper.itemView.alpha = if (isOwned) 1.0f else 0.5f
    }
    
    /**
     * Only stores the value. Rows already on screen keep their old alpha until they are bound
     * again.
     */
    fun setVipInfo(vipInfo: VipInfo?) {
        this.vipInfo = vipInfo
    }
}
