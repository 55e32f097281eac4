/*
 * Shows the result of a finished single-room PK from a RoomPkBean: the c-side nickname, amount and
 * avatar, up to three contributors from csRank, and a set of backgrounds chosen by winUid. The
 * bean travels in the fragment arguments, so the dialog must be created through newInstance before
 * init reads it. A close label counts down, and the dialog dismisses itself when the countdown
 * completes or earlier when the label is tapped.
 */
package com.dratavan.erban.avroom.singleroompk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.DialogSingleRoomPkFinishBinding
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class SingleRoomPkFinishDialog : BaseDialog<DialogSingleRoomPkFinishBinding>() {

    companion object Factory {

        fun newInstance(pkBean: RoomPkBean): SingleRoomPkFinishDialog {

            val bundle = Bundle().apply {

                putSerializable("RoomPkBean", pkBean)

            }

            return SingleRoomPkFinishDialog().apply {

                arguments = bundle

            }

        }

    }

    /**
     * Lazy, so the arguments are read on first use in init; requireArguments throws if the dialog
     * was made without newInstance.
     */
    private val roomPkBean by lazy {

        requireArguments().getSerializable("RoomPkBean") as RoomPkBean

    }

    @SuppressLint("SetTextI18n")
    override fun init() {

        binding.tvClose.setOnClickListener {

            dismissAllowingStateLoss()

        }

        binding.tvTitleRed.text = roomPkBean.cNick.subAndReplaceDot(7)
        binding.tvValueRed.text = roomPkBean.cAmount.toString()
        binding.ivAvatarRed.loadUrlWithDefaults(roomPkBean.cAvatar, error = R.drawable.default_avatar)

        // Each rank row is shown only when csRank has an entry at that index. An empty list hides
        // all three rows and shows the empty tip; the tip is tied only to the first entry.
        val firstRankingBean = roomPkBean.csRank.getOrNull(0)
        if (firstRankingBean != null) {
            binding.groupRank1.visibility = View.VISIBLE
            binding.tvRankNick1.text = firstRankingBean.nick.subAndReplaceDot(7)
            binding.tvRankValue1.text = "PK值:${firstRankingBean.amount}"
            binding.ivAvatar1.loadUrlWithDefaults(firstRankingBean.avatar, error = R.drawable.default_avatar)

        } else {
            binding.groupRank1.visibility = View.GONE
            binding.tvEmptyTip.visibility = View.VISIBLE
        }

        val secondRankingBean = roomPkBean.csRank.getOrNull(1)
        if (secondRankingBean != null) {
            binding.groupRank2.visibility = View.VISIBLE
            binding.tvRankNick2.text = secondRankingBean.nick.subAndReplaceDot(7)
            binding.tvRankValue2.text = "PK值:${secondRankingBean.amount}"
            binding.ivAvatar2.loadUrlWithDefaults(secondRankingBean.avatar, error = R.drawable.default_avatar)

        } else {
            binding.groupRank2.visibility = View.GONE
        }

        val thirdRankingBean = roomPkBean.csRank.getOrNull(2)
        if (thirdRankingBean != null) {
            binding.groupRank3.visibility = View.VISIBLE
            binding.tvRankNick3.text = thirdRankingBean.nick.subAndReplaceDot(7)
            binding.tvRankValue3.text = "PK值:${thirdRankingBean.amount}"
            binding.ivAvatar3.loadUrlWithDefaults(thirdRankingBean.avatar, error = R.drawable.default_avatar)

        } else {
            binding.groupRank3.visibility = View.GONE
        }

        // 5 秒倒计时结束后自动关闭
        Observable
            .intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete({

                // Runs once the sixth value has been emitted, at about 5 seconds. bindToLifecycle
                // stops the stream first if the dialog is destroyed earlier, so no late dismiss
                // happens.
                dismissAllowingStateLoss()

            })
            .subscribe  {

                // intervalRange(0, 6, 0, 1, SECONDS) emits 0 to 5 one second apart, starting at
                // once, so the label reads 5, 4, 3, 2, 1 and 0 before completion.
                binding.tvClose.text = "关闭(${5 - it})"

            }

        // The 0L branch is tested before cUid, so it wins if both match. A winUid equal to cUid
        // selects the win set, and any other value selects the failed set; each branch switches
        // all three background views together.
        when (roomPkBean.winUid) {

            // winUid 为 0 表示平局
            0L -> {

                binding.viewBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_deuce)
                binding.viewAvatarBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_deuce_avatar)
                binding.viewContributeBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_deuce_contribute)

            }

            roomPkBean.cUid -> {

                binding.viewBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_win)
                binding.viewAvatarBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_win_avatar)
                binding.viewContributeBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_win_contribute)

            }

            else -> {

                binding.viewBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_failed)
                binding.viewAvatarBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_failed_avatar)
                binding.viewContributeBg.setBackgroundResource(R.drawable.single_room_pk_bg_finish_failed_contribute)

            }

        }

    }

    /**
     * Overrides the base dialog's width property so this dialog spans the full width.
     */
    override var width: Int = ViewGroup.LayoutParams.MATCH_PARENT

}
