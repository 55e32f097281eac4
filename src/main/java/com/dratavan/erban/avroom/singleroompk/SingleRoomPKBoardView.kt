/*
 * Shows a live room-versus-room PK scoreboard that redraws whenever the shared room PK LiveData
 * emits a new RoomPkBean. The constructor adds the inflated layout, wires the click actions and
 * starts observing; each emission goes through bindPkBean, which stores the bean for the click
 * handlers, fills ranks, avatar, scores and progress, and restarts a one-second ticker for the
 * countdown. The observer and the ticker both live until onDetachedFromWindow, which removes and
 * disposes them.
 */
package com.dratavan.erban.avroom.singleroompk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.databinding.SingleRoomPkBoardBinding
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SingleRoomPKBoardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so the layout is attached in init with MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    private val binding: SingleRoomPkBoardBinding = SingleRoomPkBoardBinding.inflate(LayoutInflater.from(context))

    private var refreshDisposable: Disposable? = null

    /**
     * Latest bean from bindPkBean; the click handlers do nothing while it is null.
     */
    private var pkBean: RoomPkBean? = null

    private val roomPkObserver = Observer<RoomPkBean> { bindPkBean(it) }

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.rankViewRight.resetToBlueBg()
        // observeForever is not tied to a lifecycle, so onDetachedFromWindow must remove this
        // observer.
        AvRoomDataManager.get().roomPkLiveData.observeForever(roomPkObserver)
        // The room owner never sees the jump button.
        binding.ivFindHim.visibility = if (AvRoomDataManager.get().isRoomOwner) View.GONE else View.VISIBLE

        binding.ivFindHim.setOnClickListener {
            pkBean?.let {
                AVRoomActivity.enterRoomByUid(context, it.aUid)
            }
        }

        binding.ivBlueAvatar.setOnClickListener {
            pkBean?.let {
                UserInfoActivity.start(context, it.aUid)
            }
        }

        binding.ivRule.setOnClickListener {
            SingleRoomPkRuleDialog.create().show(context)
        }
    }

    /**
     * Also stops the countdown ticker so it no longer updates this view's text.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AvRoomDataManager.get().roomPkLiveData.removeObserver(roomPkObserver)
        refreshDisposable?.dispose()
    }

    @SuppressLint("SetTextI18n")
    private fun bindPkBean(roomPkBean: RoomPkBean?) {
        this.pkBean = roomPkBean

        binding.rankViewLeft.bindRanks(roomPkBean?.csRank)

        binding.rankViewRight.bindRanks(roomPkBean?.asRank)

        binding.ivBlueAvatar.loadUrlWithDefaults(roomPkBean?.aAvatar)

        binding.tvBlueNickname.text = roomPkBean?.aNick.subAndReplaceDot(7)

        // A missing bean or percent counts as an even 0.5; for example 0.37 gives progress 37.
        binding.pbScore.progress = ((roomPkBean?.cPercent ?: 0.5f) * 100).toInt()

        // Keep the hot marker inside the bar even at extreme scores
        val layoutParams = binding.svgaHot.layoutParams as ConstraintLayout.LayoutParams
        // Clamped to 0.02..0.98, so 0.01 becomes 0.02 and 0.995 becomes 0.98.
        layoutParams.horizontalBias = when {
            (roomPkBean?.cPercent ?: 0.5f) < 0.02f -> 0.02f
            (roomPkBean?.cPercent ?: 0.5f) > 0.98f -> 0.98f
            else -> roomPkBean?.cPercent ?: 0.5f
        }
        binding.svgaHot.layoutParams = layoutParams

        binding.tvScoreLeft.text = (roomPkBean?.cAmount ?: 0L).toString()
        binding.tvScoreRight.text = (roomPkBean?.aAmount ?: 0L).toString()

        // Each bind replaces the previous ticker, so only one ticker runs and it reads the newest
        // bean.
        refreshDisposable?.dispose()
        // Refresh the countdown every second
        refreshDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Ticks start one second after binding; the first countdown text appears only
                    // then.
                    if (roomPkBean != null && roomPkBean.pkState == 1) {
                        binding.tvPk.text = "PK"
                        // Milliseconds left become whole seconds by integer division, so 45,500 ms
                        // shows 45 seconds; more than 30 is white and 30 or less is pink.
                        val remainSeconds = (roomPkBean.endTime - CurrentTimeUtils.getCurrentTime()).toInt() / 1000
                        binding.tvTime.setTextColor(Color.parseColor(if (remainSeconds > 30) "#ffffff" else "#ff87a1"))
                        // At zero or below, the settling text replaces the countdown.
                        binding.tvTime.text = (if (remainSeconds > 0) TimeUtil.secToTime(remainSeconds) else "结果结算中")
                                ?: "结果结算中"
                    } else {
                        binding.tvPk.text = "惩罚时间"
                        // With no bean, or no penalty end time, the time shows 00:00.
                        binding.tvTime.text = roomPkBean?.penaltyEndTime?.let {
                            val remainSeconds = (it - CurrentTimeUtils.getCurrentTime()).toInt() / 1000
                            binding.tvTime.setTextColor(Color.parseColor(if (remainSeconds > 30) "#fff600" else "#ff87a1"))
                            TimeUtil.secToTime(remainSeconds) ?: "00:00"
                        } ?: "00:00"
                    }
                }

        // While the PK is running or there is no bean, the result image is hidden.
        if (roomPkBean != null && roomPkBean.pkState != 1) {
            // A winUid of 0 selects the deuce image, a winner equal to cUid selects the failed
            // image, and any other winner selects the win image.
            if (roomPkBean.winUid == 0L) {
                binding.ivPkResult.visibility = View.VISIBLE
                binding.ivPkResult.setImageResource(R.drawable.single_room_pk_ic_result_deuce)
            } else if (roomPkBean.winUid == roomPkBean.cUid) {
                binding.ivPkResult.visibility = View.VISIBLE
                binding.ivPkResult.setImageResource(R.drawable.single_room_pk_ic_result_failed)
            } else {
                binding.ivPkResult.visibility = View.VISIBLE
                binding.ivPkResult.setImageResource(R.drawable.single_room_pk_ic_result_win)
            }
        } else {
            binding.ivPkResult.visibility = View.GONE
        }
    }
}
