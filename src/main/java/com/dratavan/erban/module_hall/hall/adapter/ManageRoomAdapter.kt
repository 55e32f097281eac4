/*
 * Binds each SuperAdminHall to an item_manage_room row that shows its avatar with 5dp rounded
 * corners, passing default_cover, and its hall name. ManageSuperAdminAdapter uses it as the
 * horizontal room list inside each admin row.
 */
package com.dratavan.erban.module_hall.hall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminHall

class ManageRoomAdapter : BaseQuickAdapter<SuperAdminHall, BaseViewHolder>(R.layout.item_manage_room) {

    override fun convert(helper: BaseViewHolder, item: SuperAdminHall) {
        ImageLoader.loadCornerImage(mContext, item.hallAvatar, helper.getView(R.id.iv_room_avatar), R.drawable.default_cover, ScreenUtil.dip2px(5f))
        helper.setText(R.id.tv_room_name, item.hallName)
    }
    
}
