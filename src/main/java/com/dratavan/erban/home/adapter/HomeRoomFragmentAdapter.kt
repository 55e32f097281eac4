package com.dratavan.erban.home.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.home.bean.HomeTabMapInfo

/**
 * The recommend page's tag grid: a tag (item type 1) shows its picture and name, an empty slot
 * (type 0) a blank cell.
 */
class HomeRoomFragmentAdapter(context: Context?) : BaseMultiItemQuickAdapter<HomeTabMapInfo, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_home_room_tab_empty)
        addItemType(1, R.layout.item_home_room_tab)
    }

    override fun convert(helper: BaseViewHolder, item: HomeTabMapInfo) {
        if (item.itemType == 1) {
            helper.getView<ImageView>(R.id.iv_tab_pic).loadUrlWithDefaults(item.pict)
            helper.setText(R.id.tv_tab_name, item.name)
        }
    }
}
