/*
 * Shows the final result of a room PK from a RoomPkBean passed in through the fragment arguments.
 * The red side is filled from the c-prefixed fields and the blue side from the a-prefixed fields.
 * The first entries of csRank and crRank fill the contributor and charm slots. winUid compared
 * with cUid picks both the crown icons and one of three colour themes: draw, win or loss.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.RoomPkFinishBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.utils.subAndReplaceDot

class RoomPkFinishDialog : BaseDialog<RoomPkFinishBinding>() {

    companion object {

        /**
         * Build the dialog only through this factory, because init reads the bean back from the
         * arguments under the same "RoomPkBean" key.
         */
        @JvmStatic
        fun create(pkBean: RoomPkBean): RoomPkFinishDialog {
            val bundle = Bundle()
            bundle.putSerializable("RoomPkBean", pkBean)
            val dialog = RoomPkFinishDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Read lazily on first use inside init; requireArguments throws if the dialog was built
     * without create.
     */
    private val roomPkBean: RoomPkBean by lazy {
        requireArguments().getSerializable("RoomPkBean") as RoomPkBean
    }

    /**
     * Overrides the base dialog's width with -1, the value Android uses for MATCH_PARENT.
     */
    override var width: Int = -1

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvTitleRed.text = roomPkBean.cTitle.subAndReplaceDot(7)
        binding.tvValueRed.text = roomPkBean.cAmount.toString()
        // The red crown shows only for a real win by the c side; a winUid of 0 hides it even if
        // cUid is also 0.
        binding.ivRedWin.visibility = if (roomPkBean.cUid == roomPkBean.winUid && roomPkBean.winUid != 0L) View.VISIBLE else View.GONE
        ImageLoader.loadAvatar(context, roomPkBean.cAvatar, binding.ivAvatarRed, R.drawable.default_avatar)
        binding.tvTitleBlue.text = roomPkBean.aTitle.subAndReplaceDot(7)
        binding.tvValueBlue.text = roomPkBean.aAmount.toString()
        // Any nonzero winUid other than cUid counts as a blue win. For example, winUid 9 with cUid
        // 5 shows the blue crown, while winUid 0 or 5 hides it.
        binding.ivBlueWin.visibility = if (roomPkBean.cUid == roomPkBean.winUid || roomPkBean.winUid == 0L) View.GONE else View.VISIBLE
        ImageLoader.loadAvatar(context, roomPkBean.aAvatar, binding.ivAvatarBlue, R.drawable.default_avatar)
        // getOrNull(0) leaves the contributor slot as the layout defines it when the list is
        // empty.
        roomPkBean.csRank.getOrNull(0)?.let {
            binding.tvNickContribute.text = it.nick.subAndReplaceDot(7)
            binding.tvValueContribute.text = "神豪值:${it.amount}"
            ImageLoader.loadAvatar(context, it.avatar, binding.ivAvatarContribute, R.drawable.default_avatar)
        }
        roomPkBean.crRank.getOrNull(0)?.let {
            binding.tvNickCharm.text = it.nick.subAndReplaceDot(7)
            binding.tvValueCharm.text = "魅力值:${it.amount}"
            ImageLoader.loadAvatar(context, it.avatar, binding.ivAvatarCharm, R.drawable.default_avatar)
        }
        // winUid 0 means a draw
        when {
            roomPkBean.winUid == 0L -> {
                binding.viewScoreBg.setBackgroundResource(R.drawable.bg_719cea_radius_10)
                binding.viewBg.setBackgroundResource(R.drawable.bg_room_pk_finish_deuce)
                binding.viewRankBgFirst.setBackgroundResource(R.drawable.bg_room_pk_finish_rank_deuce)
                binding.viewRankBgSecond.setBackgroundResource(R.drawable.bg_room_pk_finish_rank_deuce)
                binding.ivClose.setImageResource(R.drawable.ic_room_pk_finish_close_deuce)
            }
            // With cUid 5, winUid 5 takes this win theme, winUid 0 is caught by the draw branch
            // above, and any other value such as 9 falls through to the failed theme.
            roomPkBean.winUid == roomPkBean.cUid -> {
                binding.viewScoreBg.setBackgroundResource(R.drawable.bg_edbf89_radius_10)
                binding.viewBg.setBackgroundResource(R.drawable.bg_room_pk_finish_win)
                binding.viewRankBgFirst.setBackgroundResource(R.drawable.bg_room_pk_finish_rank_win)
                binding.viewRankBgSecond.setBackgroundResource(R.drawable.bg_room_pk_finish_rank_win)
                binding.ivClose.setImageResource(R.drawable.ic_room_pk_finish_close_win)
            }
            else -> {
                binding.viewScoreBg.setBackgroundResource(R.drawable.bg_bfabf6_radius_10)
                binding.viewBg.setBackgroundResource(R.drawable.bg_room_pk_finish_failed)
                binding.viewRankBgFirst.setBackgroundResource(R.drawable.bg_room_pk_finish_rank_failed)
                binding.viewRankBgSecond.setBackgroundResource(R.drawable.bg_room_pk_finish_rank_failed)
                binding.ivClose.setImageResource(R.drawable.ic_room_pk_finish_close_failed)
            }
        }
    }

}
