/*
 * Binds each SuperAdminHall to a selectable row that shows avatar, name and hallRoomId. The check
 * icon is drawn from hasManage, and taps on iv_check go to the item-child listener in
 * SuperAdminRoomSetActivity, which flips the flag and rebinds the row.
 */
package com.dratavan.erban.module_hall.hall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminHall

class ManageRoomSetAdapter : BaseQuickAdapter<SuperAdminHall, BaseViewHolder>(R.layout.item_manage_room_set) {

    override fun convert(helper: BaseViewHolder, item: SuperAdminHall) {
        ImageLoader.loadAvatar(item.hallAvatar, helper.getView(R.id.iv_avatar))
        helper.setText(R.id.tv_nickname, item.hallName)
                .setText(R.id.tv_id, item.hallRoomId)
                .setImageResource(R.id.iv_check, if (item.hasManage) R.mipmap.common_ic_checked else R.mipmap.common_ic_unchecked)
                .addOnClickListener(R.id.iv_check)
    }
    
}
