/*
 * Prefetches the next single room and switches to it on request. requestNextRoom starts or resumes
 * the background SVGA and starts at most one fetch per interval. The fetched room is kept in
 * pendingRoomInfo, and its background picture is shown. switchToPendingRoom switches right away
 * when a room is ready; otherwise it sets switchPending so that the fetch callback switches when
 * the room arrives. Every switch and every failed fetch goes through resetAndStartCountdown, which
 * clears the shared flags and stops the background animation 10 seconds later. onDestroyView
 * cancels the subscriptions and clears the view.
 */
package com.dratavan.erban.avroom.fragment

import android.annotation.SuppressLint

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADrawable
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.databinding.FragmentSingleRoomBinding2
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.SwitchRoomEvent
import com.dratavan.xchat_android_core.room.model.AvRoomModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 单人房切换：预先请求下一个房间并加载其背景
 */
class SingleRoomSwitchFragment : BaseViewBindingFragment<FragmentSingleRoomBinding2>() {

    /**
     * Room fetched ahead of time; it is cleared when a new fetch starts and on every reset.
     */
    private var pendingRoomInfo: RoomInfo? = null
    /**
     * Set when a switch is asked for before the fetch returns, so the fetch callback switches at
     * once instead of storing the room.
     */
    private var switchPending = false

    /**
     * Start time of the last fetch; 0 lets the next call pass the interval check.
     */
    private var lastRequestTime = 0L
    /**
     * True from the start of a fetch until a reset or onDestroyView clears it; a fetch whose room
     * is only stored leaves it true, so no new fetch starts before a switch.
     */
    private var requesting = false
    /**
     * Whether the SVGA file has already been decoded into the background view; later calls only
     * restart its animation.
     */
    private var bgLoaded = false

    private var countdownDisposable: Disposable? = null
    private var nextRoomDisposable: Disposable? = null

    /**
     * Minimum gap in milliseconds between fetch starts: with lastRequestTime 50000 and now 100000
     * the gap of 50000 is too short and the call returns.
     */
    private val switchIntervalMs = 60000
    private val extraTags = arrayOf("")

    override fun init() {}

    private fun playSvga(v: SVGAImageView, asset: String) {
        SVGAParser.shareParser().decodeFromAssets(asset, SvgaPlayCallback(v), null)
    }

    private fun switchRoom(info: RoomInfo) {
        // The event carries the room being left, read before the activity switches.
        EventBus.getDefault().post(SwitchRoomEvent(AvRoomDataManager.get().mCurrentRoomInfo!!))
        AVRoomActivity.switchToRoom(mContext, info)
        resetAndStartCountdown()
    }

    private fun resetAndStartCountdown() {
        pendingRoomInfo = null
        lastRequestTime = 0L
        switchPending = false
        requesting = false

        // Drops any earlier timer so only one stop is pending.
        countdownDisposable?.dispose()

        // 10秒后停止背景动画
        countdownDisposable = Single.timer(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.svgaImageViewBg.stopAnimation()
            }, SingleRoomErrorConsumer)
    }

    //开始请求下个房间
    @SuppressLint("CheckResult")
    fun requestNextRoom() {

        if (!bgLoaded) {
            playSvga(binding.svgaImageViewBg, "svga/single_back.svga")
            bgLoaded = true
        } else if (!binding.svgaImageViewBg.isAnimating) {
            binding.svgaImageViewBg.startAnimation()
        }

        if (requesting) return

        val now = CurrentTimeUtils.getCurrentTime()

        if (now - lastRequestTime < switchIntervalMs) {
            return
        }

        pendingRoomInfo = null
        lastRequestTime = now
        requesting = true

        // Kept so that onDestroyView can cancel a request still in flight.
        nextRoomDisposable = AvRoomModel.get().nextSingleRoomInfo
            .subscribe(Consumer { info ->
                if (switchPending) {
                    switchRoom(info)
                } else {
                    pendingRoomInfo = info
                    //请求到房间后，加载背景图
                    if (!StringUtils.isBlank(info.backPic)) {
                        AVRoomActivity.showRoomBackground(
                            mContext,
                            info, binding.svgaImageViewBg, extraTags
                        )
                    }
                }
            }, Consumer<Throwable> { e ->
                toast("已经到底啦~自动为您返回当前房间")
                // A failed fetch clears the flags so the next call can fetch at once, and the
                // activity is sent to page 1.
                resetAndStartCountdown()
                (activity as AVRoomActivity).selectPage(1)
            })
    }

    override fun onDestroyView() {
        bgLoaded = false
        countdownDisposable?.dispose()
        // The flags are reset only when a request was still running, so a recreated view can fetch
        // immediately.
        nextRoomDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                requesting = false
                lastRequestTime = 0L
            }
        }
        binding.svgaImageViewBg.clear()
        super.onDestroyView()
    }

    /**
     * Sets the decoded animation as the view's drawable and starts it; decode errors are ignored.
     */
    class SvgaPlayCallback(val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }

        override fun onError() {

        }

    }

    object SingleRoomErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Switches now if a room is ready; otherwise it defers the switch to the fetch callback.
     */
    fun switchToPendingRoom() {
        pendingRoomInfo?.let {
            switchRoom(it)
        } ?: run {
            switchPending = true
        }
    }

}
