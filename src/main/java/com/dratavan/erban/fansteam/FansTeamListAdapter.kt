/*
 * Binds one joined fan team per row: anchor avatar, nameplate icon and nickname. Tapping a row
 * opens the user page for that team's teamUid.
 */
package com.dratavan.erban.fansteam

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.xchat_android_core.fansteam.FansTeamInfo

class FansTeamListAdapter : BaseQuickAdapter<FansTeamInfo, BaseViewHolder>(R.layout.item_fans_team_list) {
    override fun convert(helper: BaseViewHolder, item: FansTeamInfo?) {
        // A null item leaves the recycled row showing whatever it was bound to before.
        item?:return
        ImageLoader.loadImage(mContext, item.anchorAvatar, helper.getView<ImageView>(R.id.iv_avatar))
        ImageLoader.loadImage(mContext, item.icon, helper.getView<ImageView>(R.id.iv_nameplate))
        helper.setText(R.id.tv_nickname, item.anchorNick)
        helper.itemView.setOnClickListener {
            UserInfoActivity.start(mContext, item.teamUid)
        }
    }
}
