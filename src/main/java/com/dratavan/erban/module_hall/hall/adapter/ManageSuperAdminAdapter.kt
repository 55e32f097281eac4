/*
 * Binds each SuperAdminInfo to a row with avatar, nickname and erbanNo behind a label, and
 * forwards taps on iv_more to the item-child listener. Each row also holds a nested horizontal
 * RecyclerView that lists that admin's rooms through ManageRoomAdapter.
 */
package com.dratavan.erban.module_hall.hall.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminHall
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminInfo

class ManageSuperAdminAdapter : BaseQuickAdapter<SuperAdminInfo, BaseViewHolder>(R.layout.item_manage_super_admin) {

    override fun convert(helper: BaseViewHolder, item: SuperAdminInfo) {
        ImageLoader.loadAvatar(item.avatar, helper.getView(R.id.iv_avatar))
        helper.setText(R.id.tv_nickname, item.nick)
                .setText(R.id.tv_id, "大鹅号:${item.erbanNo}")
                .addOnClickListener(R.id.iv_more)

        val rvRoom = helper.getView<RecyclerView>(R.id.rv_room)
        // The inner list's delegate and adapter are built only the first time a row view is bound.
        // Recycled rows keep that adapter, and each bind just swaps in the current admin's
        // roomList.
        if (rvRoom.adapter == null) {
            RVDelegate.Builder<SuperAdminHall>()
                    .setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
                    .setRecyclerView(rvRoom)
                    .setEmptyView(EmptyViewFactory.create(mContext, "暂无管理的房间"))
                    .setAdapter(ManageRoomAdapter())
                    .build()
        }
        (rvRoom.adapter as BaseQuickAdapter<SuperAdminHall, BaseViewHolder>).setNewData(item.roomList)
    }
    
}
