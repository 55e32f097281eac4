/*
 * Renders CP invite records with avatar, inviter nickname and a state label, and forwards taps on
 * that label to clickListener. The label's text comes from the numeric state, and only state 1
 * leaves it enabled.
 */
package com.dratavan.erban.relation.cp.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.xchat_android_core.relation.cp.UserCpListEntity

class InviteRecordAdapter(private val context: Context) : BaseQuickAdapter<UserCpListEntity, BaseViewHolder>(R.layout.item_cp_invite_record) {
    /**
     * Read when the label is tapped, not when the row is bound, so setting it after binding still
     * works.
     */
    var clickListener: OnRecordClickListener? = null

    override fun convert(helper: BaseViewHolder, item: UserCpListEntity?) {
        val avatar = item?.inviteUserAvatar
        // The avatar is loaded only when the item has one.
        if (avatar != null) {
            ImageLoader2.loadAvatar(helper.getView<ImageView>(R.id.iv_avatar), avatar)
        }
        val nick = item?.inviteUserNick
        helper.getView<TextView>(R.id.tv_name).text = nick
        val visit = helper.getView<TextView>(R.id.tv_visit)
        item?.let {
            // States 1 to 6 each map to one string resource; any other value sets no text.
            when (it.state) {
                1 -> visit.text = context.resources.getString(R.string.invite_cp_state_visit)
                2 -> visit.text = context.resources.getString(R.string.invite_cp_state_agreed)
                3 -> visit.text = context.resources.getString(R.string.invite_cp_state_refused)
                4 -> visit.text = context.resources.getString(R.string.invite_cp_state_unbinding)
                5 -> visit.text = context.resources.getString(R.string.invite_cp_state_unbound)
                6 -> visit.text = context.resources.getString(R.string.invite_cp_state_invalid)
            }
            // Only state 1 leaves the label clickable; for every other state it is disabled.
            visit.isEnabled = it.state == 1
        }
        // Nothing happens on a tap when either the item or clickListener is null.
        visit.setOnClickListener { item?.let { clickListener?.onRecordClick(it) } }
    }

    interface OnRecordClickListener {
        fun onRecordClick(entity: UserCpListEntity)
    }
}
