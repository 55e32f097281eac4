/*
 * Compound view with three rank slots, each an amount label and an avatar, filled from a list of
 * RoomPkBean.RankBean. Each avatar's tag holds its slot's uid, so AvatarClickListener can post
 * that user's info event; setRankList rewrites the tags on every update. resetToDefaults switches
 * backgrounds and placeholders to the charm drawables, and the placeholder it stores is used by
 * later setRankList calls for entries without an avatar.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dratavan.erban.R
import com.dratavan.erban.databinding.RoomPKRankListBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean

class RoomPKRankListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent; init attaches its root to this FrameLayout.
     */
    private val binding = RoomPKRankListBinding.inflate(LayoutInflater.from(context))
    /**
     * Index i of valueViews and avatarViews is the same rank slot, and setRankList fills both from
     * list index i.
     */
    private val valueViews = arrayOf(binding.tvValue1, binding.tvValue2, binding.tvValue3)
    private val avatarViews = arrayOf(binding.ivAvatar1, binding.ivAvatar2, binding.ivAvatar3)
    /**
     * Placeholder for slots without an avatar URL; it stays the contribute drawable until
     * resetToDefaults replaces it.
     */
    private var defaultAvatarResId = R.drawable.bg_room_pk_rank_contribute_default

    init {
        addView(binding.root)
        // Each listener reads the tag only at click time, so tag changes in setRankList need no
        // new listener.
        for (iv in avatarViews) {
            iv.setOnClickListener(AvatarClickListener(iv))
        }
    }

    fun resetToDefaults() {
        binding.tvValue1.setBackgroundResource(R.drawable.bg_room_pk_charm)
        binding.tvValue2.setBackgroundResource(R.drawable.bg_room_pk_charm)
        binding.tvValue3.setBackgroundResource(R.drawable.bg_room_pk_charm)

        binding.viewRank1.setBackgroundResource(R.drawable.bg_room_pk_rank_charm1)
        binding.viewRank2.setBackgroundResource(R.drawable.bg_room_pk_rank_charm2)
        binding.viewRank3.setBackgroundResource(R.drawable.bg_room_pk_rank_charm2)

        binding.ivAvatar1.setImageResource(R.drawable.bg_room_pk_rank_charm_default)
        binding.ivAvatar2.setImageResource(R.drawable.bg_room_pk_rank_charm_default)
        binding.ivAvatar3.setImageResource(R.drawable.bg_room_pk_rank_charm_default)
        defaultAvatarResId = R.drawable.bg_room_pk_rank_charm_default
    }

    fun setRankList(list: List<RoomPkBean.RankBean>?) {
        for (i in valueViews.indices) {
            // A null or short list yields a null bean for the remaining slots: amount "0", hidden
            // label, placeholder avatar and a null tag.
            val bean = list?.getOrNull(i)

            valueViews[i].text = bean?.amount ?: "0"
            // Any amount equal to "0", including a missing entry, hides the label.
            valueViews[i].visibility = if ("0" == valueViews[i].text) View.GONE else View.VISIBLE
            // The fourth argument is defaultAvatarResId when the bean has no avatar URL and
            // default_avatar otherwise.
            ImageLoader.loadAvatar(context, bean?.avatar, avatarViews[i], if (bean?.avatar.isNullOrEmpty()) defaultAvatarResId else R.drawable.default_avatar)
            // A null uid makes AvatarClickListener ignore clicks on this slot.
            avatarViews[i].tag = bean?.uid
        }
    }
}
