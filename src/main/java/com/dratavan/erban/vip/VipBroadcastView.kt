/*
 * Shows incoming VIP broadcast chat-room messages one at a time in a bar that fades in and out.
 * Messages arrive from EventBus while the view is attached and go into a first-in, first-out
 * queue. A single interval timer pops one message per tick into the views through bindMessage.
 * When a tick finds the queue empty, the timer completes and starts a fade-out that hides the bar.
 * Tapping the bar posts the uid of the message on show to RxBus.
 */
package com.dratavan.erban.vip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.dratavan.erban.databinding.LayoutVipBroadcastViewBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.im.custom.bean.VipMessageAttachment
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.vip.VipBroadcastMsgEvent
import com.dratavan.xchat_android_library.rxbus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class VipBroadcastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Queue of pending messages: appended at the tail by enqueueMessage and taken from the head by
     * the timer, only ever on the main thread.
     */
    private val messagesLazy = lazy { mutableListOf<ChatRoomMessage>() }
    private val messages get() = messagesLazy.value
    /**
     * Inflated without a parent; init adds the root with full width and wrapped height.
     */
    private val binding = LayoutVipBroadcastViewBinding.inflate(LayoutInflater.from(context))
    private var timerDisposable: Disposable? = null
    /**
     * Holds the latest fade-out so a new message can detect and cancel it.
     */
    private var fadeOutAnimator: Animator? = null

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.llRoot.setOnClickListener {
            // The tag is the uid string written by bindMessage for the message currently shown.
            val userId = binding.llRoot.tag as String
            RxBus.get().post(ShowUserInfoDialogEvent(userId))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    private fun enqueueMessage(message: ChatRoomMessage) {
        messages.add(message)
        // Fades in only when hidden or fading out, so messages arriving while one is showing do not
        // restart the fade.
        if (visibility == View.GONE || fadeOutAnimator?.isRunning == true) {
            // Cancelling an Animator also calls onAnimationEnd, so the listener hides the bar and
            // stops the scroll first; VISIBLE must be set after this line.
            fadeOutAnimator?.cancel()
            visibility = View.VISIBLE
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500).start()
        }
        // Shows one queued message every 5 seconds; one timer at a time, ending (and fading the bar
        // out) at the first tick that finds the queue empty.
        if (timerDisposable?.isDisposed != false) {
            // An initial delay of 0 shows the new message at once. For example, three messages
            // queued together are shown at 0 s, 5 s and 10 s, and at 15 s takeWhile sees an empty
            // queue and the fade-out starts. The observer counts as disposed after completion, so
            // the next message starts a new timer.
            timerDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile { messages.size > 0 }
                .doOnComplete {
                    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(200).run {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animator: Animator) {
                                binding.marqueeText.stopScroll()
                                visibility = View.GONE
                            }
                            override fun onAnimationStart(animator: Animator) {}
                            override fun onAnimationCancel(animator: Animator) {}
                            override fun onAnimationRepeat(animator: Animator) {}
                        })
                        // Kept so enqueueMessage can test isRunning and cancel this fade.
                        fadeOutAnimator = this
                        start()
                    }
                }
                .subscribe { bindMessage(messages.removeAt(0)) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindMessage(message: ChatRoomMessage?) {
        // A message whose attachment is not a VipMessageAttachment, or has no vipMessageInfo,
        // leaves the previous content on screen.
        val attachment = message?.attachment as? VipMessageAttachment
        attachment?.vipMessageInfo?.let {
            ImageLoader.loadAvatar(it.avatar, binding.avatar)
            ImageLoader.loadImage(context, it.vipIcon, binding.vipIcon)
            binding.tvNick.text = "${subAndReplaceDot(it.nick, 7)}:"
            binding.marqueeText.text = it.content
            binding.marqueeText.startScroll()
            // Stored as a String because the click listener casts the tag to String.
            binding.llRoot.tag = "${it.uid}"
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the register in onAttachedToWindow so the bus keeps no reference to a detached view.
        EventBus.getDefault().unregister(this)
        // Disposing stops the ticks without running doOnComplete, so no fade-out runs here.
        timerDisposable?.dispose()
    }

    /**
     * Main-thread delivery keeps queue changes on the same thread as the timer callbacks, which
     * observe on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipBroadcastMsgEvent(event: VipBroadcastMsgEvent) {
        event.message?.let { enqueueMessage(it) }
    }
}
