/*
 * Preloads the next room for a switch-room page. SwitchRoomEvent pushes room infos onto the front
 * of cacheRoomInfoList. openNextRoom shows the head room's background and requests its full info,
 * at most once per interval while no request is pending. switchToPendingRoom switches at once if
 * that info has arrived; otherwise it sets switchPending so the response does the switch. Each
 * switch, and each failed request, clears the state and starts a 10-second timer that stops the
 * background animation.
 */
package com.dratavan.erban.avroom.fragment

import android.annotation.SuppressLint
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.databinding.FragmentSingleRoomBinding2
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.SwitchRoomEvent
import com.dratavan.xchat_android_core.room.model.AvRoomModel
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class RoomSwitchFragment : BaseViewBindingFragment<FragmentSingleRoomBinding2>() {
    /**
     * Holds the fetched info until a switch is asked for; cleared before each new request.
     */
    private var pendingRoomInfo: RoomInfo? = null
    private var switchPending = false
    private var lastRequestTime = 0L
    private var requesting = false
    /**
     * False until the head room's background has been painted once; after that, calls only restart
     * the animation.
     */
    private var roomOpened = false
    private var countdownTimer: Disposable? = null
    private var roomRequest: Disposable? = null
    private val intervalMillis = 60_000
    private val emptyStrings: Array<String> = arrayOf("")

    private fun switchToRoom(info: RoomInfo) {
        // Drops the head entry of the cache before opening the room.
        cacheRoomInfoList.removeAt(0)
        AVRoomActivity.start(mContext, info)

        resetAndStartCountdown()
    }

    private fun resetAndStartCountdown() {
        roomOpened = false
        pendingRoomInfo = null
        lastRequestTime = 0L
        switchPending = false
        requesting = false
        countdownTimer?.dispose()
        // Disposing first keeps a single countdown; after 10 s it stops the background animation
        // on the main thread.
        countdownTimer = Single.timer(10L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.svgaImageViewBg.stopAnimation()
            }, { it.printStackTrace() })

    }

    private val cacheRoomInfoList = ArrayList<RoomInfo>()

    @SuppressLint("CheckResult")
    fun openNextRoom() {
        // With nothing cached, the host activity returns to page 1; the cast requires an
        // AVRoomActivity host.
        if (cacheRoomInfoList.isEmpty()) {
            (activity as AVRoomActivity).selectPage(1)
            return
        }
        if (!roomOpened) {
            AVRoomActivity.showRoomBackground(
                mContext,
                cacheRoomInfoList[0],
                binding.svgaImageViewBg,
                emptyStrings
            )
            roomOpened = true
        } else {
            if (!binding.svgaImageViewBg.isAnimating) {
                binding.svgaImageViewBg.startAnimation()
            }
        }
        // Throttle: a request at 100000 ms followed by a call at 130000 ms gives 30000 < 60000, so
        // no request is made; a call at 160000 ms gives exactly 60000, so it goes through.
        if (requesting || CurrentTimeUtils.getCurrentTime() - lastRequestTime < intervalMillis) {
            return
        }
        pendingRoomInfo = null
        lastRequestTime = CurrentTimeUtils.getCurrentTime()
        requesting = true
        roomRequest = AvRoomModel.get().requestRoomInfo(cacheRoomInfoList[0].uid.toString())
            .subscribe({ info ->
                if (switchPending) {
                    switchToRoom(info)
                } else {
                    pendingRoomInfo = info
                    if (!StringUtils.isBlank(info.backPic)) {
                        AVRoomActivity.showRoomBackground(
                            mContext,
                            info,
                            binding.svgaImageViewBg,
                            emptyStrings
                        )
                    }
                }
            }) {
                // On failure, the state is reset and the user is sent back to the current room's
                // page.
                toast("已经到顶啦~自动为您返回当前房间")
                resetAndStartCountdown()
                (activity as AVRoomActivity).selectPage(1)
            }
    }

    override fun init() {
        EventBus.getDefault().register(this)
    }

    fun switchToPendingRoom() {
        val info = pendingRoomInfo
        if (info != null) {
            switchToRoom(info)
        } else {
            switchPending = true
        }
    }

    override fun onDestroyView() {
        // Unregisters from the event bus, disposes both subscriptions and clears the animation
        // view before the base class drops the binding.
        EventBus.getDefault().unregister(this)
        roomOpened = false
        countdownTimer?.dispose()
        roomRequest?.dispose()
        requesting = false
        lastRequestTime = 0L
        binding.svgaImageViewBg.clear()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoomEvent(event: SwitchRoomEvent) {
        // The newest room goes to the head, which is the entry openNextRoom and switchToRoom use.
        cacheRoomInfoList.add(0, event.roomInfo)
    }
}
