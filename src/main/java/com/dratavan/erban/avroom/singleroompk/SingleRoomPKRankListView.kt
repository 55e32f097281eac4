/*
 * Shows one side's top three contributors in a single-room PK, with an amount and an avatar for
 * each slot, and lets a tap on an avatar request that user's info dialog through RxBus. bindRanks
 * fills all three slots from a rank list and stores each uid in its avatar's tag, which the click
 * listener reads later. resetToBlueBg switches the placeholder used by empty slots, so it must run
 * before bindRanks for empty slots to get the blue background.
 */
package com.dratavan.erban.avroom.singleroompk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dratavan.erban.R
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.databinding.LayoutSingleRoomPkRankListBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent
import com.dratavan.xchat_android_library.rxbus.RxBus

class SingleRoomPKRankListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutSingleRoomPkRankListBinding
    /**
     * Index 0 to 2 in this array and in ivAvatars is the same rank slot, because bindRanks loops
     * over tvValues.indices and uses that index for both.
     */
    private val tvValues: Array<TextView>
    private val ivAvatars: Array<CircleImageView>
    /**
     * Placeholder for slots that have no avatar URL; it starts red, and only resetToBlueBg changes
     * it.
     */
    private var avatarDefaultRes: Int = R.drawable.single_room_pk_bg_red_mic

    init {
        this.binding = LayoutSingleRoomPkRankListBinding.inflate(LayoutInflater.from(context))

        this.tvValues = arrayOf(binding.tvValue1, binding.tvValue2, binding.tvValue3)
        this.ivAvatars = arrayOf(binding.ivAvatar1, binding.ivAvatar2, binding.ivAvatar3)

        addView(binding.root)

        ivAvatars.forEach {
            it.setOnClickListener(AvatarClickListener(it))
        }
    }

    private class AvatarClickListener(private val ivAvatar: CircleImageView) : View.OnClickListener {

        override fun onClick(v: View?) {

            // The tag is the uid that bindRanks set, so tapping an empty slot, whose tag is null,
            // posts nothing.
            ivAvatar.tag?.let {

                RxBus.get().post(ShowUserInfoDialogEvent(it.toString()))

            }

        }

    }

    fun resetToBlueBg() {

        binding.ivAvatar1.setImageResource(R.drawable.single_room_pk_bg_blue_mic)
        binding.ivAvatar2.setImageResource(R.drawable.single_room_pk_bg_blue_mic)
        binding.ivAvatar3.setImageResource(R.drawable.single_room_pk_bg_blue_mic)

        avatarDefaultRes = R.drawable.single_room_pk_bg_blue_mic

    }

    /**
     * A null or short list still fills all three slots: a missing entry gives amount "0", a null
     * avatar and a null uid. With a two-item list, slot 3 shows "0" hidden with INVISIBLE, which
     * keeps its space, and taps on it do nothing.
     */
    fun bindRanks(list: List<RoomPkBean.RankBean>?) {

        tvValues.indices.forEach { index ->
            val rankBean = list?.getOrNull(index)

            val rankValue: String
            val avatar: String?
            val uid: Long?

            rankValue = rankBean?.amount ?: "0"
            avatar = rankBean?.avatar
            uid = rankBean?.uid

            tvValues[index].text = rankValue
            tvValues[index].visibility = if ("0" != tvValues[index].text) View.VISIBLE else View.INVISIBLE

            if (index == 0) {

                // Only the first slot controls viewMvp, and it is removed with GONE rather than
                // INVISIBLE when the top amount is "0".
                binding.viewMvp.visibility = if ("0" != tvValues[index].text) View.VISIBLE else View.GONE

            }

            // 没有头像时显示麦位背景
            ImageLoader.loadAvatar(context, avatar, ivAvatars[index],
                    if (avatar.isNullOrEmpty()) avatarDefaultRes else R.drawable.default_avatar)
            ivAvatars[index].tag = uid

        }

    }

}
