/*
 * Binds each SuperAdminInfo search result to a row with avatar, nickname, erbanNo, a gender icon
 * and a set button whose taps go to the item-child listener.
 */
package com.dratavan.erban.module_hall.hall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminInfo

class SearchAdminAdapter : BaseQuickAdapter<SuperAdminInfo, BaseViewHolder>(R.layout.item_search_admin) {

    override fun convert(helper: BaseViewHolder, item: SuperAdminInfo) {
        ImageLoader.loadAvatar(item.avatar, helper.getView(R.id.iv_avatar))
        // When hasSet is true, the button shows the already-set label and is disabled so it cannot
        // be tapped again. A gender of 1 picks the male icon and any other value picks the female
        // icon.
        helper.setText(R.id.tv_nickname, item.nick)
                .setText(R.id.tv_id, item.erbanNo)
                .setText(R.id.tv_set, if (item.hasSet) "已设置为超管" else "设置为超管")
                .setEnabled(R.id.tv_set, !item.hasSet)
                .setImageResource(R.id.iv_gender, if (item.gender == 1) R.drawable.ic_gender_male else R.drawable.ic_gender_female)
                .addOnClickListener(R.id.tv_set)

    }

}
