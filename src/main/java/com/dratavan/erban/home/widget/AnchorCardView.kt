/*
 * Shows a card for one anchor, with avatar, nick, signature, gender icon, a picture strip and an
 * optional voice clip, and hides it after a countdown or an upward swipe. setAnchorInfo leads to
 * bindAnchorInfo, which inflates the layout once, vibrates, fills the views and starts a 10-second
 * timer. Playing the clip disposes the timer, and pausing restarts it from the seconds still left,
 * so the card does not time out while audio plays. The playing flag gates play, pause and the
 * auto-hide. Detaching from the window pauses audio and cancels the vibration and the timer.
 */
package com.dratavan.erban.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.audio.player.AudioPlayCallback
import com.dratavan.erban.audio.player.AudioPlayerHelper
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.image.loadAvatar
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.erban.ui.user.decorationsend.ItemSpaceDecoration
import com.dratavan.erban.databinding.LayoutAnchorCardViewBinding
import com.dratavan.xchat_android_core.room.bean.AnchorInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @description: 主播信息卡片，包含音频播放
 */
class AnchorCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutAnchorCardViewBinding

    /**
     * Seconds left on the card. It drops by one on each timer tick and becomes the start value
     * when the timer restarts after playback, so a pause resumes the count rather than resetting
     * it.
     */
    private var countdown: Long = 10

    /**
     * Raw screen Y of the last ACTION_DOWN, the origin for drag offsets.
     */
    private var touchStartY = 0f

    /**
     * True while the clip plays. playVoice and pausePlayback return early when it already holds
     * the state they would set, and the countdown hides the card only while it is false.
     */
    private var playing = false

    private var anchorInfo: AnchorInfo? = null

    /**
     * The current countdown subscription, disposed before a new one starts so that two timers
     * never run at once.
     */
    private var timerDisposable: Disposable? = null

    private var vibrator: Vibrator? = null
    /**
     * Android pattern of alternating off and on durations in ms: no delay, vibrate for 1000, then
     * 2500 off. It is used with repeat index -1, so it plays once.
     */
    private val vibratePattern = longArrayOf(0, 1000, 2500)

    fun setAnchorInfo(anchorInfo: AnchorInfo) {
        this.anchorInfo = anchorInfo
        bindAnchorInfo()
    }

    private fun initView() {
        // This guard makes inflation happen once, so later setAnchorInfo calls reuse the same
        // binding and picture adapter.
        if (this::binding.isInitialized) return
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        binding = LayoutAnchorCardViewBinding.inflate(LayoutInflater.from(context))
        addView(
            binding.root,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )

        binding.recyclerviewSkillCard.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_anchor_card_skill_abspicture) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    val ivSkillPic = helper.getView<ImageView>(R.id.iv_skill_picture)
                    ivSkillPic.loadUrl(item)
                }
            }

        binding.recyclerviewSkillCard.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerviewSkillCard.addItemDecoration(ItemSpaceDecoration(context, 4))
    }

    private fun bindAnchorInfo() {
        val anchorInfo = anchorInfo
        if (anchorInfo != null) {
            //刷新卡片的倒计时
            countdown = 10L
            initView()
            //震动N秒
            startVibration()

            visibility = VISIBLE

            // This relies on initView having installed this BaseQuickAdapter just above.
            val picAdapter = binding.recyclerviewSkillCard.adapter as BaseQuickAdapter<String, BaseViewHolder>
            picAdapter.setNewData(anchorInfo.absCardPics)

            bindVoiceCard(anchorInfo.voiceCard)

            binding.ivAvatar.loadAvatar(anchorInfo.avatar)
            binding.ivAvatar.setOnClickListener {
                UserInfoActivity.start(context, anchorInfo.uid)
            }
            binding.tvNick.text = anchorInfo.nick.subAndReplaceDot(7)

            binding.tvSignature.text = anchorInfo.userDesc
            binding.tvSignature.isVisible = !anchorInfo.userDesc.isNullOrEmpty()

            // Any gender value other than 1 shows the female icon.
            if (anchorInfo.gender == 1) {
                binding.ivGender.setImageResource(R.drawable.ic_gender_male)
            } else {
                binding.ivGender.setImageResource(R.drawable.ic_gender_female)
            }

            binding.btnEnterRoom.setOnClickListener {
                // The room is entered by roomUid when it converts to a nonzero value, else by the
                // anchor uid; for example, a null roomUid gives 0, so uid is used.
                val roomUid = anchorInfo.roomUid?.toLong() ?: 0L
                val uid = if (roomUid != 0L) {
                    roomUid
                } else {
                    anchorInfo.uid
                }
                AVRoomActivity.start(context, uid)
                visibility = View.GONE
                pausePlayback()
                StatisticManager.Instance()
                    .onEvent(
                        "personalshow_top_card_room_click",
                        "个播展示卡片进入房间点击",
                        mapOf("room_id" to anchorInfo.erbanNo.toString())
                    )
            }
            //启动倒计时
            startCountdown()
            StatisticManager.Instance()
                .onEvent("personalshow_top_card_show", "个播展示卡片曝光")
        } else {
            visibility = GONE
        }
    }

    /**
     * Each bind resets the wave to paused, and the click handler captures this voiceCard, so a
     * rebind replaces the clip that plays.
     */
    private fun bindVoiceCard(voiceCard: UserInfoSkillEntity?) {
        if (voiceCard != null) {
            binding.llAudio.visibility = VISIBLE
            binding.waveView.pause()
            binding.llAudio.setOnClickListener {
                toggleVoice(voiceCard.propVals)
            }
        } else {
            binding.llAudio.visibility = GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        timerDisposable?.dispose()
        val total = countdown
        // intervalRange emits total+1 values, 0 through total, the first at once and then one per
        // second; with total 10 the label counts from 剩余10s down to 剩余0s over 10 seconds, then
        // completes.
        timerDisposable = Observable.intervalRange(0, total + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // After ticks 0, 1 and 2 from a start of 10 this reaches 7, so a restart begins at
                // 剩余7s.
                countdown-- // 更新剩余时间
                val time = total - it
                binding.tvTime.text = "剩余${time}s"
            }
            .doOnComplete {
                //倒计时结束且未在播放时自动划走
                if (!playing) {
                    visibility = GONE
                }
            }
            .subscribe()
    }

    private fun toggleVoice(voicePath: List<String?>) {
        if (CollectionUtils.isEmpty(voicePath)) return
        var voiceUrl: String? = ""
        // The last entry starting with http is taken as the clip URL; if none matches, voiceUrl
        // stays empty and the next check returns.
        for (value in voicePath) {
            if (value!!.startsWith("http")) {
                voiceUrl = value
            }
        }
        if (TextUtils.isEmpty(voiceUrl)) return
        if (!playing) {
            //播放
            playVoice(voiceUrl)
        } else {
            pausePlayback()
        }
    }

    private fun playVoice(voiceUrl: String?) {
        if (playing) {
            return
        }
        //暂停倒计时
        timerDisposable?.dispose()
        playing = true
        binding.waveView.play()
        binding.ivPlay.setImageResource(R.drawable.ic_skill_play)

        // Both completion and errors go through pausePlayback, which restarts the countdown and
        // puts back the paused icon.
        AudioPlayerHelper.getInstance().play(voiceUrl, object : AudioPlayCallback {
            override fun onPlaying(position: Long) {
            }

            override fun onCompletion() {
                pausePlayback()
            }

            override fun onPrepared() {
            }

            override fun onError(error: String) {
                ToastUtils.show("播放出错，请重试")
                pausePlayback()
            }
        })
        StatisticManager.Instance()
            .onEvent("personalshow_top_card_voice_click", "个播展示卡片播放语音点击")
    }

    private fun startVibration() {
        if (vibrator == null) {
            vibrator =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        // Any running pattern is cancelled first, so binding a new card restarts the vibration
        // instead of overlapping it.
        vibrator?.cancel()
        val audioAttributes =
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM).build()
        vibrator?.vibrate(vibratePattern, -1, audioAttributes)
    }

    /**
     * The early return keeps the countdown from restarting when nothing is playing, for example on
     * detach or after a swipe-away with no audio.
     */
    private fun pausePlayback() {
        if (!playing) {
            return
        }
        //启动倒计时
        startCountdown()
        playing = false
        binding.waveView.pause()
        binding.ivPlay.setImageResource(R.drawable.ic_skill_pause)
        AudioPlayerHelper.getInstance().pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops playback, vibration and the countdown after the view leaves the window.
        pausePlayback()
        vibrator?.cancel()
        timerDisposable?.dispose()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                //滑动
                if ((event.rawY - touchStartY) < 0) {
                    translationY = event.rawY - touchStartY
                }
            }

            MotionEvent.ACTION_UP -> {
                val slideToRactio = event.rawY - touchStartY
                // The card is dismissed when released after a drag up of more than half its height
                // (integer halved); with height 400 the rawY change must be below -200, and the
                // card then slides to -height, pauses audio and hides.
                if (slideToRactio < -(height / 2)) {
                    //上滑超过1/2，划走卡片
                    animateTranslation(translationY, -height.toFloat()) {
                        pausePlayback()
                        visibility = GONE
                    }
                } else {
                    //动画复位
                    animateTranslation(translationY, 0f) {}
                    translationY = 0f
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                //动画复位
                animateTranslation(translationY, 0f) {}
            }
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true
    }

    private fun animateTranslation(startY: Float, endY: Float, onComplete: () -> Unit) {
        // The translationY property is animated by name, and onComplete runs from onAnimationEnd,
        // which Android also calls when the animation is cancelled.
        val animation = ObjectAnimator.ofFloat(this, "TranslationY", startY, endY)
        animation.duration = 200
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onComplete()
            }
        })
        animation.start()
    }
}
