/*
 * Shows a draggable board for a PK between two rooms: names, avatars, rank lists, a score bar and
 * a countdown. From the constructor the view observes AvRoomDataManager's roomPkLiveData without a
 * lifecycle owner, and it removes that observer in onDetachedFromWindow. Each emitted bean is
 * stored and rebound, and each rebind restarts a one-second ticker that redraws the remaining
 * time. Clicks on avatars, the gift icon and the enter button post RxBus events or open the
 * opponent room, using the last stored bean.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.common.widget.DragLayout
import com.dratavan.erban.databinding.LayoutRoomPkBoardViewBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.ShowGiftDialogEvent
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_library.rxbus.RxBus
import com.dratavan.xchat_android_library.utils.ClickUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RoomPKBoardView : DragLayout{
    /**
     * The binding is inflated without a parent, so the constructor adds its root to this layout.
     */
    private val binding = LayoutRoomPkBoardViewBinding.inflate(LayoutInflater.from(context))
    private var helpPopupWindow: PopupWindow? = null
    private var disposable: Disposable? = null
    private var pkBean: RoomPkBean? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {

        // The root starts at the expanded size of 339 by 233 dp, matching the expanded branch of
        // the toggle below.
        addView(binding.root, RelativeLayout.LayoutParams(ScreenUtil.dip2px(339f), ScreenUtil.dip2px(233f)))

        binding.leftCrRank.resetToDefaults()
        binding.rightArRank.resetToDefaults()

        // Property initializers, including pkObserver declared further down, run before this body,
        // so the observer already exists here. LiveData hands it the current value at once if one
        // is set.
        AvRoomDataManager.get().roomPkLiveData.observeForever(pkObserver)

        binding.ivExpand.setOnClickListener {
            // Clicks within 1000 ms are dropped, so the size toggle and the arrow rotation cannot
            // get out of step.
            if (ClickUtils.isFastDoubleClick(1000)) {
                return@setOnClickListener
            }
            binding.groupRank.run {
                visibility = if (visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            // Expanded uses 233 dp with the large background and collapsed uses 137 dp with the
            // small one. The width stays at 339 dp either way.
            if (binding.groupRank.visibility == View.VISIBLE) {
                binding.clRoot.setBackgroundResource(R.drawable.bg_room_pk_board)
                binding.clRoot.layoutParams = (binding.clRoot.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ScreenUtil.dip2px(339f)
                    height = ScreenUtil.dip2px(233f)
                }
            } else {
                binding.clRoot.setBackgroundResource(R.drawable.bg_room_pk_board_small)
                binding.clRoot.layoutParams = (binding.clRoot.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ScreenUtil.dip2px(339f)
                    height = ScreenUtil.dip2px(137f)
                }
            }
            // Each toggle rotates the arrow by another 180 degrees, so its direction follows the
            // state.
            binding.ivExpand.animate().rotationBy(180f).start()
        }

        binding.ivHelp.setOnClickListener {
            showHelpPopup()
        }

        // Before the first bean arrives pkBean is null and the click does nothing. The left side
        // belongs to cUid.
        binding.ivAvatarLeft.setOnClickListener {
            pkBean?.run {
                RxBus.get().post(ShowUserInfoDialogEvent(cUid.toString()))
            }
        }

        // The right avatar opens the info dialog for aUid.
        binding.ivAvatarRight.setOnClickListener {
            pkBean?.run {
                RxBus.get().post(ShowUserInfoDialogEvent(aUid.toString()))
            }
        }

        // Opens the room of aUid, the right-hand side.
        binding.ivEnterRightRoom.setOnClickListener {
            pkBean?.run {
                AVRoomActivity.start(context, aUid)
            }
        }

        binding.ivGift.setOnClickListener(GiftButtonListener)
    }

    /**
     * The singleton holds no state, so one instance can serve every board.
     */
    object GiftButtonListener : View.OnClickListener {
        override fun onClick(v: View) {
            RxBus.get().post(ShowGiftDialogEvent())
        }

    }

    /**
     * Every LiveData emission, null included, goes straight to bindPkBean.
     */
    private val pkObserver = Observer { roomPKBean: RoomPkBean? ->
        bindPkBean(roomPKBean)
    }

    private fun showHelpPopup() {
        // The popup is built once, on first use, and reused after that.
        if (helpPopupWindow == null) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.layout_room_pk_help_view, null)
            helpPopupWindow = PopupWindow(contentView, ScreenUtil.dip2px(244f), ScreenUtil.dip2px(177f)).apply {
                // A transparent background plus outside-touchable and focusable lets a tap outside
                // the popup close it.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = true
                isFocusable = true
            }
        }

        // Any exception thrown while showing the popup is printed and not rethrown.
        try {
            helpPopupWindow?.showAsDropDown(binding.ivHelpAnchor, 0, 0, Gravity.START or Gravity.BOTTOM)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPkBean(it: RoomPkBean?) {
        // The bean is kept for the click handlers. A null bean also clears every field to its
        // default below.
        pkBean = it

        // The titles are cut by subAndReplaceDot with a limit of 7.
        binding.tvRoomNameLeft.text = it?.cTitle.subAndReplaceDot(7)
        ImageLoader.loadAvatar(context, it?.cAvatar, binding.ivAvatarLeft, R.drawable.default_avatar)
        binding.leftCrRank.setRankList(it?.crRank)
        binding.leftCsRank.setRankList(it?.csRank)

        binding.tvRoomNameRight.text = it?.aTitle.subAndReplaceDot(7)
        ImageLoader.loadAvatar(context, it?.aAvatar, binding.ivAvatarRight, R.drawable.default_avatar)
        binding.rightArRank.setRankList(it?.arRank)
        binding.rightAsRank.setRankList(it?.asRank)

        // cPercent is read as a 0 to 1 share for the left side, and null falls back to 0.5. For
        // example, 0.62 gives progress 62 and a horizontal bias of 0.62, which places the hot
        // effect at the split.
        binding.pbScore.progress = ((it?.cPercent ?: 0.5f) * 100).toInt()
        (binding.svgaHot.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = it?.cPercent ?: 0.5f
        }.also {
            binding.svgaHot.layoutParams = it
        }


        // Missing amounts show as 0.
        binding.tvScoreLeft.text = (it?.cAmount ?: 0).toString()
        binding.tvScoreRight.text = (it?.aAmount ?: 0).toString()

        // The old ticker is disposed so only one countdown runs at a time.
        disposable?.dispose()
        // Refreshes the remaining PK time on the main thread
        disposable = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    val time = when(it) {
                        // The first tick comes one second after binding, so the text keeps its old
                        // value until then.
                        null -> "00:00"
                        else -> ((it?.endTime!! - CurrentTimeUtils.getCurrentTime()).toInt().div(1000).also { second->
                            binding.tvTime.setTextColor(if (second <= 30) Color.parseColor("#ff87a1") else Color.parseColor("#fff600"))

                            binding.tvTime.visibility = if (second > 0) View.VISIBLE else View.GONE
                            binding.tvEndHint.visibility = if (second > 0) View.GONE else View.VISIBLE
                        }).let { aa->
                            TimeUtil.secToTime(aa) ?: "00:00"
                        }
                    }
                    // secToTime's result is shown, or "00:00" when it returns null.
                    binding.tvTime.text = time
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the observeForever call in the constructor and also stops the ticker.
        AvRoomDataManager.get().roomPkLiveData.removeObserver(pkObserver)
        disposable?.dispose()
    }
}
