/*
 * Turns chat-room events into on-screen effects inside one FrameLayout overlay: text banners that
 * animate in and are removed after a delay, SVGA animations with text or avatars drawn into named
 * layers, and MP4 or SVGA car entry effects. The constructor subscribes to the room event stream
 * and routes each event code either straight to an inflate method or into a per-kind list that an
 * Rx interval timer drains on the main thread, one message per tick. Car effects instead wait in a
 * FIFO whose head is the one playing, and the players' completion callbacks advance it. All stored
 * timers and the event subscription are disposed when the view leaves the window.
 */
package com.dratavan.erban.avroom.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.common.svga.SimpleSvgaCallback
import com.dratavan.erban.image.isActivityDestroyed
import com.dratavan.erban.image.loadAvatar
import com.dratavan.erban.image.loadBackground
import com.dratavan.erban.image.loadAnim
import com.dratavan.erban.databinding.LayoutRoomEffectBinding
import com.dratavan.erban.room.dating.DatingEffectHelper
import com.dratavan.erban.ui.widget.SimpleAnimListener
import com.dratavan.erban.ui.widget.drawgift.DrawGiftPlayHelper
import com.dratavan.erban.avroom.widget.MessageView.SpannableBuilder
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo
import com.dratavan.xchat_android_core.im.custom.bean.DatingAllNotifyAttachment
import com.dratavan.xchat_android_core.im.custom.bean.DatingAttachment
import com.dratavan.xchat_android_core.im.custom.bean.DrawGiftAttachment
import com.dratavan.xchat_android_core.im.custom.bean.GiftCompoundAttachment
import com.dratavan.xchat_android_core.im.custom.bean.LevelUpNoticeAttachment
import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment
import com.dratavan.xchat_android_core.im.custom.bean.RoomPKAttachment
import com.dratavan.xchat_android_core.im.custom.bean.RoomPkBean
import com.dratavan.xchat_android_core.im.custom.bean.RoomRankAttachment
import com.dratavan.xchat_android_core.im.custom.bean.RoomReceivedLuckyGiftAttachment
import com.dratavan.xchat_android_core.im.custom.bean.SingleRoomRankAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.room.bean.DatingNotifyInfo
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_library.utils.CollectionUtils

import effect.anim.config.EffectAnimConfig

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The only non-private member besides the constructors is onDetachedFromWindow, so all behaviour
 * is driven by the event subscription set up in the constructor.
 */
class RoomEffectView : FrameLayout {
    /**
     * Reads the View's own context on every access; inside the constructor the parameter of the
     * same name shadows it.
     */
    private val mContext: Context get() = context
    /**
     * FIFO of car effects where index 0 is the effect currently playing or being loaded. Example:
     * A is playing and B arrives, so the list is [A, B] and B waits; when A finishes,
     * showNextCarEffect removes A and starts B, leaving [B].
     */
    private val mCarEffectList: MutableList<CarInfo> by lazy { mutableListOf<CarInfo>() }
    /**
     * Milliseconds a banner stays in its container before its delayed removal runs (3500);
     * dating-all banners add another 1000.
     */
    private val noticeDuration: Int
    /**
     * Tick period in milliseconds for the box, box SVGA, lucky gift, gift compound and radish
     * queues; the other queues use fixed periods of 3, 4 or 6 seconds.
     */
    private val queueInterval: Int
    private val binding: LayoutRoomEffectBinding

    /**
     * Each of these lists pairs with one Disposable timer below: dispatch methods append to the
     * tail and the timer's tick removes and renders the head.
     */
    private val messagesBox by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesBoxSVGA by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesLuckyGift by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesMemberIn by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesLevelUp by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesDatingAll by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesRoomPK by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesSingleRoomPK by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesGiftCompound by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesRadish by lazy { mutableListOf<ChatRoomMessage>() }
    private val messagesRadishSVGA by lazy { mutableListOf<ChatRoomMessage>() }
    /**
     * True from the moment a car effect starts loading until showNextCarEffect or an error path
     * clears it; together with roomCarSvga.isAnimating it decides whether a new car effect starts
     * now or waits in the list.
     */
    private var carPlaying: Boolean = false
    /**
     * Set by event 94 and cleared by 95; while true, incoming car effects are dropped rather than
     * queued, and showNextCarEffect empties the list.
     */
    private var carBlocked: Boolean = false
    /**
     * These hold only the most recently loaded banner animation; each banner loads a fresh
     * instance, so reassigning them does not affect banners already animating.
     */
    private var boxAnim: Animation? = null
    private var noticeAnim: Animation? = null
    private var radishAnim: Animation? = null
    private var boxDisposable: Disposable? = null
    private var luckyGiftDisposable: Disposable? = null
    private var memberInDisposable: Disposable? = null
    private var levelUpDisposable: Disposable? = null
    private var datingAllAnim: Animation? = null
    private var datingAllDisposable: Disposable? = null
    /**
     * Assigned once in the constructor and disposed in onDetachedFromWindow; being a val, it is
     * not recreated if the view is attached again.
     */
    private val getEventDisposable: Disposable?
    private val drawGiftPlayHelper by lazy { DrawGiftPlayHelper(context as Activity) }
    /**
     * Holds the whole dating effect chain; inflateDatingNotice disposes it before starting a new
     * one, so at most one dating effect runs at a time.
     */
    private var datingDisposable: Disposable? = null
    // 房间pk
    private var roomPkDisposable: Disposable? = null
    // 单人房间pk
    private var singleRoomPkDisposable: Disposable? = null
    // 礼物合成
    private var giftCompoundDisposable: Disposable? = null

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
     * created from code and inflated from XML.
     */
    @JvmOverloads
    constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(mContext, attrs, defStyleAttr) {
        noticeDuration = 3500
        queueInterval = 1000
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // FrameLayout; every binding view used below lives inside it.
        binding = LayoutRoomEffectBinding.inflate(LayoutInflater.from(mContext), this, true)
        // No observeOn is applied here, so each branch runs on whichever thread
        // chatRoomEventObservable emits on; the queue timers then switch to the main thread before
        // rendering.
        getEventDisposable = IMNetEaseManager.get().chatRoomEventObservable
                .subscribe(Consumer<RoomEvent>({
                    // Null events are ignored, and while the local user is in a game every event
                    // is dropped, so nothing is queued for later either.
                    if (it == null || AvRoomDataManager.get().isSelfGamePlaying) return@Consumer
                    when (it.event) {
                        // On the local user's own entry, non-super-admins fetch their car from the
                        // server; needGetCarInfo true selects that path, which may also broadcast
                        // the car to the room.
                        RoomEvent.ENTER_ROOM -> if (!SuperAdminUtil.isSuperAdmin()) onCarEffectReceived(AuthModel.get().currentUid.toString(), null, true)
                        RoomEvent.ROOM_MEMBER_IN -> dispatchMemberIn(it.chatRoomMessage)
                        // Numeric codes are matched by value only; 91, 89, 70 and 98 render at
                        // once, the remaining numeric codes other than 33, 94 and 95 feed a queue,
                        // and unlisted codes fall through to else and are ignored.
                        49 -> dispatchBox(it.chatRoomMessage)
                        69 -> dispatchBoxSvga(it.chatRoomMessage)
                        65, 66 -> dispatchLuckyGift(it.chatRoomMessage)
                        68 -> dispatchLevelUp(it.chatRoomMessage)
                        93 -> dispatchGiftCompound(it.chatRoomMessage)
                        33 -> {
                            val carAttachment = it.mRoomCarMsgAttachment
                            if (carAttachment != null) {
                                // Another member's car arrives ready-made, so its attachment
                                // fields are copied into a CarInfo and the server lookup is
                                // skipped.
                                onCarEffectReceived(null, CarInfo(carAttachment.effect, carAttachment.viewUrl, carAttachment.otherViewType), false)
                            }
                        }
                        94 -> {
                            // Setting the flag before calling showNextCarEffect makes that call
                            // clear any queued effects and hide both players, stopping visible car
                            // effects immediately.
                            carBlocked = true
                            showNextCarEffect()
                        }
                        // Lifting the block does not bring back effects dropped while it was set;
                        // only effects arriving afterwards are queued.
                        95 -> carBlocked = false
                        96, 97 -> dispatchRadish(it.chatRoomMessage)
                        76 -> dispatchRoomPk(it.chatRoomMessage)
                        88 -> dispatchSingleRoomPk(it.chatRoomMessage)
                        91 -> inflateRoomRankNotice(it.chatRoomMessage)
                        89 -> inflateSingleRoomRankNotice(it.chatRoomMessage)
                        // The attachment is cast to DatingAttachment without a type check, so this
                        // code must only ever carry that attachment type.
                        70 -> inflateDatingNotice((it.chatRoomMessage.attachment as DatingAttachment).datingNotifyInfo)
                        71 -> dispatchDatingAll(it.chatRoomMessage)
                        98 -> handleDrawGiftEvent(it.chatRoomMessage)
                        else -> return@Consumer
                    }
                }))
        // Both players report completion here so the car FIFO advances whether the head played as
        // SVGA or MP4.
        binding.roomCarSvga.callback = object : SimpleSvgaCallback {
            override fun onFinished() {
                showNextCarEffect()
            }
        }
        binding.vapAnimView.setAnimListener(object : SimpleAnimListener {
            /**
             * 视频播放结束事件
             */
            override fun onVideoComplete() {
                showNextCarEffect() // 继续播放队列中下一个 MP4 动画
            }
        })
    }

    /**
     * Disposing the queue timers stops further ticks, but messages still waiting in the lists stay
     * there; banners already added keep their pending delayed removals.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        boxDisposable?.dispose()
        luckyGiftDisposable?.dispose()
        memberInDisposable?.dispose()
        levelUpDisposable?.dispose()
        datingAllDisposable?.dispose()
        getEventDisposable?.dispose()
        datingDisposable?.dispose()
        roomPkDisposable?.dispose()
        singleRoomPkDisposable?.dispose()
        giftCompoundDisposable?.dispose()
        boxSvgaDisposable?.dispose()
        radishDisposable?.dispose()
    }

    /**
     * Uses reflection to switch on the private mFadingMarqueeEnabled flag of the ViewConfiguration
     * for this context, then selects the TextView, since a marquee only scrolls while its view is
     * selected. Any of the three reflection failures is logged and the selection still happens.
     */
    private fun setupRoomTitleMarquee(tvTitle: TextView) {
        try {
            val viewConfiguration = ViewConfiguration.get(context)
            val mFadingEnabled = viewConfiguration.javaClass.getDeclaredField("mFadingMarqueeEnabled")
            mFadingEnabled.isAccessible = true
            mFadingEnabled[viewConfiguration] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        tvTitle.isSelected = true
    }
    /**
     * 缩略字符，超过 maxLength 字符缩略加省略号
     *
     * @param str 原字符串
     * @param maxLength 最大长度
     * @return 处理过的字符串
     */
    private fun truncateText(str: String?, maxLength: Int): String? {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        return if (str!!.length > maxLength) {
            str.substring(0, maxLength) + "…"
        } else {
            str
        }
    }



    // 进入房间的入场特效
    private fun memberInSvgaPath(level: Int): String {
        var path = ""
        if (level in 30..39) {
            path = "svga/svga_member_in_lv30.svga"
        } else if (level in 40..49) {
            path = "svga/svga_member_in_lv40.svga"
        } else if (level in 50..59) {
            path = "svga/svga_member_in_lv50.svga"
        } else if (level in 60..69) {
            path = "svga/svga_member_in_lv60.svga"
        } else if (level in 70..79) {
            path = "svga/svga_member_in_lv70.svga"
        } else if (level in 80..89) {
            path = "svga/svga_member_in_lv80.svga"
        } else if (level >= 90) {
            path = "svga/svga_member_in_lv90.svga"
        }
        return path
    }

    /**
     * Called when a car effect finishes, when it fails and when effects are blocked. The head of
     * the list is the effect that just ended, so it is removed first and the new head, if any, is
     * played.
     */
    private fun showNextCarEffect() {
        //Activity是否已经销毁
        val destroyed = isActivityDestroyed(context)
        // Returning here leaves carPlaying and the list as they are, so nothing more is played for
        // a destroyed Activity.
        if (destroyed) {
            return
        }
        carPlaying = false
        if (carBlocked && !mCarEffectList
                        .isEmpty()) {
            mCarEffectList.clear()
        }
        // An empty list, whether just cleared by the block or already drained, hides both players
        // so no last frame stays on screen.
        if (CollectionUtils.isEmpty(mCarEffectList)) {
            binding.roomCarSvga.visibility = View.GONE
            binding.vapAnimView.visibility = View.GONE
            return
        }
        mCarEffectList.removeAt(0)
        if (!CollectionUtils.isEmpty(mCarEffectList)) {
            showCarEffect(mCarEffectList[0])
        }
    }

    /**
     * Chooses the player per effect: otherViewType 1 with a non-empty viewUrl plays the MP4; any
     * other combination, such as type 1 with an empty URL, falls back to the SVGA effect URL.
     */
    private fun showCarEffect(info: CarInfo?) {
        if (info == null) {
            return
        }
        // 调用接口返回的 mp4 数据
        if (info.getOtherViewType() == 1 && !TextUtils.isEmpty(info.getViewUrl())) {
            playVapCar(info.getViewUrl())
        } else { // 不可用 mp4 数据，用 svga 动画代替
            playGiftEffect(info.getEffect())
        }
    }

    // 进房提示
    private fun inflateMemberInNotice(message: ChatRoomMessage) {
        // Precondition: the remote extension must hold experLevelSeq and fromType as Int values,
        // since the unchecked casts throw if a key is missing or holds another type. A message
        // without an extension, or with no target nicknames, is skipped.
        val attachment = message.attachment as ChatRoomNotificationAttachment
        val ext = message.remoteExtension
        if (ext != null) {
            val experLevelSeq = ext["experLevelSeq"] as Int
            val targetNicks: List<String?> = attachment.targetNicks
            if (CollectionUtils.isEmpty(targetNicks)) {
                return
            }
            val notifyView = LayoutInflater.from(mContext).inflate(R.layout.layout_member_in_notify, null) as SuperTextView
            /**
             * 1 首页推荐进房, 2 跟随进房, 8 接受邀请进房
             */
            val fromType = ext["fromType"] as Int
            val fromNick = ext["fromNick"] as String?
            val messageBuilder = MessageView.Builder(notifyView).append(targetNicks[0],
                    ForegroundColorSpan(-0x1))
            // The fromType checks run in order and each match overwrites the phrase; values other
            // than 1, 2 and 8 keep the default. Example: fromType 2 builds the follow phrase
            // around fromNick passed through subAndReplaceDot(7).
            var colorNick = " 进入了房间 "
            if (fromType == 1) {
                colorNick = " 根据首页推荐进入了房间"
            }
            if (fromType == 2) {
                colorNick = " 跟随 ${fromNick.subAndReplaceDot(7)}进入了房间"
            }
            if (fromType == 8) {
                colorNick = " 接受 ${fromNick.subAndReplaceDot(7)}的邀请,进入了房间"
            }
            messageBuilder.append(colorNick, ForegroundColorSpan(-0x1))
            notifyView.text = messageBuilder.build()

            // 入场特效 
            var svgaUrl: String? = ""
            // A per-user entry effect URL in the extension takes priority; without one the
            // level-based bundled asset is used.
            if (ext.containsKey(UserInfo.ENTER_ROOM_EFFECTS)){
                svgaUrl = ext[UserInfo.ENTER_ROOM_EFFECTS] as String?
            }
            // This string is what is actually drawn into the member-in SVGA: the target nickname,
            // shortened by subAndReplaceDot(7) and bracketed, followed by the chosen phrase.
            val s = "【${targetNicks[0].subAndReplaceDot(7)}】$colorNick"
            if (!TextUtils.isEmpty(svgaUrl)) {
                playSvgaUrl(s, svgaUrl)
            } else {
                playSvgaAsset(s, memberInSvgaPath(experLevelSeq))
            }
        }
    }

    /**
     * Returns without playing when the URL is empty, when room gift effects are switched off, or
     * while the local user is in a game. Otherwise carPlaying is set before the asynchronous
     * decode so arrivals during loading queue behind this one.
     */
    private fun playGiftEffect(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (AvRoomDataManager.get().mIsNeedGiftEffect) {
            if (AvRoomDataManager.get().isSelfGamePlaying) {
                return
            }
            carPlaying = true
            try {
                // URL construction throws MalformedURLException synchronously, before any decode
                // starts; that path only resets carPlaying and leaves the effect at the head of
                // the list.
                SVGAParser.shareParser().decodeFromURL(URL(url ), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.roomCarSvga.visibility = View.VISIBLE
                        // One loop with clearsAfterStop means the frame is cleared when playback
                        // ends, and the callback set in the constructor then calls
                        // showNextCarEffect.
                        binding.roomCarSvga.loops = 1
                        binding.roomCarSvga.clearsAfterStop = true
                        val drawable = SVGADrawable(videoItem)
                        binding.roomCarSvga.setImageDrawable(drawable)
                        binding.roomCarSvga.startAnimation()
                    }

                    override fun onError() {
                        onCarPlayError()
                    }
                }, null)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                carPlaying = false
            }
        }
    }

    /**
     * Hides the player, clears the playing flag, drops the failed effect from the queue and moves
     * on to the next queued one.
     */
    private fun onCarPlayError() {
        carPlaying = false
        binding.roomCarSvga.visibility = View.GONE
        showNextCarEffect()
    }

    /**
     * Uses the same gates as playGiftEffect; the MP4 player's completion listener from the
     * constructor advances the queue when playback ends.
     */
    private fun playVapCar(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (AvRoomDataManager.get().mIsNeedGiftEffect) {
            if (AvRoomDataManager.get().isSelfGamePlaying) {
                return
            }
            carPlaying = true
            binding.vapAnimView.visibility = View.VISIBLE
            loadAnim(binding.vapAnimView, url)
        }
    }

    // 会员进房提示
    private fun playSvgaUrl(s: String, svgaUrl: String?) {
        try {
            SVGAParser.shareParser().decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    showMemberInSvga(s, videoItem)
                }

                override fun onError() {
                }
            }, null)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    // 会员进房提示
    private fun playSvgaAsset(s: String, svgaMemberIn: String) {
        SVGAParser.shareParser().decodeFromAssets(svgaMemberIn, object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                showMemberInSvga(s, videoItem)
            }

            override fun onError() {

            }
        }, null)
    }

    /**
     * Draws the text as a StaticLayout with white 22 px paint into the layer keyed "room_text",
     * then stepToFrame(0, true) starts playback from the first frame. No finish callback is set,
     * so the view itself stays VISIBLE after its single loop.
     */
    private fun showMemberInSvga(s: String, videoItem: SVGAVideoEntity) {
        binding.roomMenberInSvga.visibility = View.VISIBLE
        binding.roomMenberInSvga.loops = 1
        binding.roomMenberInSvga.clearsAfterStop = true
        val dynamicItem = SVGADynamicEntity()
        val nameTextPaint = TextPaint()
        nameTextPaint.color = Color.WHITE
        nameTextPaint.textSize = 22f
        val nicknameStaticLayout = StaticLayout(s,
                0, s.length, nameTextPaint, 0,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        dynamicItem.setDynamicText(nicknameStaticLayout, "room_text")

        val drawable = SVGADrawable(videoItem, dynamicItem)
        binding.roomMenberInSvga.setImageDrawable(drawable)
        binding.roomMenberInSvga.stepToFrame(0,true)
    }

    // 升级提示特效
    private fun inflateLevelUpNotice(message: ChatRoomMessage) {
        // Both the message text and the picture URL must be present; otherwise the level-up notice
        // is skipped.
        val attachment = message.attachment as LevelUpNoticeAttachment
        val info = attachment.getMessage()
        val svagUrl = attachment.picUrl
        val roomUid = attachment.roomUid
        if (svagUrl != null && info != null) {
            showLevelUpSvga(info, svagUrl, roomUid )
        }
    }

    /**
     * The message text is drawn into the "y_yhname" layer and the view hides itself once its
     * single loop finishes. The click listener is set synchronously whether or not decoding
     * succeeds, and each call replaces it, so a tap opens the room of the latest level-up.
     */
    private fun showLevelUpSvga(info: String, svagUrl: String, roomUid: Long) {
        try {
            SVGAParser.shareParser().decodeFromURL(URL(svagUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.roomLevelUpSvga.visibility = View.VISIBLE
                    binding.roomLevelUpSvga.loops = 1
                    binding.roomLevelUpSvga.clearsAfterStop = true
                    val dynamicItem = SVGADynamicEntity()
                    val nameTextPaint = TextPaint()
                    nameTextPaint.color = Color.WHITE
                    nameTextPaint.textSize = 22f
                    dynamicItem.setDynamicText(info,nameTextPaint,"y_yhname")

                    val drawable = SVGADrawable(videoItem, dynamicItem)
                    binding.roomLevelUpSvga.setImageDrawable(drawable)
                    binding.roomLevelUpSvga.stepToFrame(0, true)
                    binding.roomLevelUpSvga.setCallback(object : SimpleSvgaCallback {
                        override fun onFinished() {
                            binding.roomLevelUpSvga.visibility = View.GONE
                        }
                    })
                }

                override fun onError() {

                }
            }, null)
            // Attached outside the decode callback, so the view jumps to this room even before the
            // animation appears.
            binding.roomLevelUpSvga.setOnClickListener { AVRoomActivity.start(mContext,roomUid) }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns quietly when the attachment is not a lucky gift attachment or carries no notice
     * info. Each notice gets its own SVGAImageView, so several can play at once inside
     * flLuckyGiftNotify.
     */
    private fun inflateLuckyGiftNotice(message: ChatRoomMessage?) {
        val attachment = message?.attachment as? RoomReceivedLuckyGiftAttachment ?: return

        val luckyBagNoticeInfo = attachment.luckyBagNoticeInfo?:return

        val spannableBuilder = SpannableBuilder()
                .append("恭喜！", ForegroundColorSpan(-0x1))
                .append("${luckyBagNoticeInfo.nick.subAndReplaceDot(6)} ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("在", ForegroundColorSpan(-0x1))
                .append("${luckyBagNoticeInfo.luckyBagName} ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("中欧气爆棚,开出了价值 ", ForegroundColorSpan(-0x1))
                .append("${luckyBagNoticeInfo.goldPrice} ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("钻的", ForegroundColorSpan(-0x1))
                .append(luckyBagNoticeInfo.giftName, ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
        val svgaImageView = SVGAImageView(mContext)
        svgaImageView.loops = 1
        svgaImageView.clearsAfterStop = true
        SVGAParser.shareParser().decodeFromAssets("svga/lucky_gift_notify.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The view is added only once decoding succeeds, so a failed decode adds nothing
                // to the container.
                binding.flLuckyGiftNotify.addView(svgaImageView)
                val dynamicItem = SVGADynamicEntity()
                val textPaint = TextPaint()
                textPaint.color = Color.WHITE
                textPaint.textSize = 24f
                dynamicItem.setDynamicText(StaticLayout(spannableBuilder.build(), 0, spannableBuilder.build().length,
                        textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false), "fdpp_copywriting")
                // 已在该房间时隐藏跳转入口
                if (AvRoomDataManager.get().roomUid == luckyBagNoticeInfo.roomUid) {
                    dynamicItem.setHidden(true, "img_206")
                } else {
                    svgaImageView.setOnClickListener {
                        svgaImageView.callback = null
                        AVRoomActivity.start(mContext, luckyBagNoticeInfo.roomUid)
                    }
                }
                val drawable = SVGADrawable(videoItem, dynamicItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.stepToFrame(0, true)
            }

            override fun onError() {
            }
        })
        // Removal is posted so it runs after the finish callback returns rather than while the
        // view is still dispatching it.
        svgaImageView.setCallback(object : SimpleSvgaCallback {
            override fun onFinished() {
                binding.flLuckyGiftNotify.post {
                    binding.flLuckyGiftNotify.removeView(svgaImageView)
                }
            }
        })
    }

    /**
     * Returns quietly for any attachment other than RoomBoxPrizeAttachment. The prize count is
     * appended only above one: prizeNum 3 adds "x3", prizeNum 1 adds nothing.
     */
    private fun inflateRadishNotice(message: ChatRoomMessage?) {
        val attachment = message?.attachment as? RoomBoxPrizeAttachment ?: return
        val radishNoticeView = LayoutInflater.from(mContext).inflate(R.layout.layout_room_radish_notify, null) as TextView
        radishNoticeView.setBackgroundResource(R.drawable.bg_radish_notice)
        val spannableBuilder = SpannableBuilder()
                .append("厉害了! ", ForegroundColorSpan(-0x1))
                .append("${attachment.nick.subAndReplaceDot(6)} ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append(attachment.boxTypeStr + " 获得", ForegroundColorSpan(-0x1))

                .append(attachment.prizeName, ForegroundColorSpan(resources.getColor(R.color.notice_gift)))
        if (attachment.prizeNum > 1) {
            spannableBuilder.append("x" + attachment.prizeNum, ForegroundColorSpan(-0x1))
        }
        radishNoticeView.text = spannableBuilder.build()
        // Turns on marquee scrolling so a long radish notice scrolls inside its TextView.
        setupRoomTitleMarquee(radishNoticeView)
        radishAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        binding.flRadishNotify.addView(radishNoticeView)
        radishNoticeView.startAnimation(radishAnim)
        // With a 1000 ms queue period and a 3500 ms lifetime, up to four radish banners can be in
        // flflRadishNotify at once: at 3000 ms the banners from 0, 1000, 2000 and 3000 ms are all
        // still present.
        binding.flRadishNotify.postDelayed(Runnable { binding.flRadishNotify.removeView(radishNoticeView) }, noticeDuration.toLong())
    }

    /**
     * Queue pattern shared by the dispatch methods. The timer emits immediately, then every
     * period, and each tick shows and removes the head of the queue. takeWhile ends the timer on
     * the first tick that finds the queue empty. A new timer is started when none was ever created
     * or when the previous one has ended.
     */
    private fun dispatchLuckyGift(message: ChatRoomMessage) {
        // The shared notice container is only ever switched to VISIBLE in this class, never back
        // to GONE.
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        messagesLuckyGift.add(message)
        if (luckyGiftDisposable == null || luckyGiftDisposable?.isDisposed == true) {
            // Example: three lucky-gift messages arriving together are shown at 0, 1000 and 2000
            // ms; the tick at 3000 ms finds the list empty and ends the timer, so the next message
            // starts a new timer and appears immediately.
            luckyGiftDisposable = Observable.interval(0, queueInterval.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesLuckyGift.size > 0 }
                    .subscribe { inflateLuckyGiftNotice(messagesLuckyGift.removeAt(0)) }
        }
    }

     private fun dispatchGiftCompound(message: ChatRoomMessage) {
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        messagesGiftCompound.add(message)
        if (giftCompoundDisposable == null || giftCompoundDisposable?.isDisposed == true) {
            giftCompoundDisposable = Observable.interval(0, queueInterval.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesGiftCompound.size > 0 }
                    .subscribe { inflateGiftCompoundNotice(messagesGiftCompound.removeAt(0)) }
        }
    }

    /**
     * The 4 second period is longer than the 3500 ms banner lifetime, so each room PK banner is
     * removed 500 ms before the next one is added and they never overlap.
     */
    private fun dispatchRoomPk(message: ChatRoomMessage) {
        messagesRoomPK.add(message)
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        if (roomPkDisposable == null || roomPkDisposable?.isDisposed == true) {
            roomPkDisposable =
                Observable.interval(0, 4, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeWhile { messagesRoomPK.size > 0 }
                        .subscribe { inflateRoomPkNotice(messagesRoomPK.removeAt(0)) }
        }

    }

    /**
     * Same timing as the room PK queue, but with its own list, timer and container, so both kinds
     * can show at the same time.
     */
    private fun dispatchSingleRoomPk(message: ChatRoomMessage) {
        messagesSingleRoomPK.add(message)
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        if (singleRoomPkDisposable == null || singleRoomPkDisposable?.isDisposed == true) {
            singleRoomPkDisposable =
                Observable.interval(0, 4, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeWhile { messagesSingleRoomPK.size > 0 }
                        .subscribe { inflateSingleRoomPkNotice(messagesSingleRoomPK.removeAt(0)) }
        }
    }

    /**
     * The message must be non-null with a RoomBoxPrizeAttachment; otherwise the assertion or cast
     * throws. Unlike the radish banner, the nickname is not shortened and no marquee is enabled.
     */
    private fun inflateBoxNotice(message: ChatRoomMessage?) {
        val attachment = message!!.attachment as RoomBoxPrizeAttachment
        val boxNoticeView = LayoutInflater.from(mContext).inflate( R.layout.layout_room_box_notify, null) as TextView
        val spannableBuilder = SpannableBuilder()
                .append("厉害了! ", ForegroundColorSpan(-0x1))
                .append("${attachment.nick} ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("摘" + attachment.boxTypeStr + "获得 ", ForegroundColorSpan(-0x1))
                .append(attachment.prizeName, ForegroundColorSpan(resources.getColor(R.color.notice_gift)))
        if (attachment.prizeNum > 1) {
            spannableBuilder.append("x" + attachment.prizeNum, ForegroundColorSpan(-0x1))
        }
        boxNoticeView.text = spannableBuilder.build()
        boxAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        binding.flBoxNotify.addView(boxNoticeView)
        boxNoticeView.startAnimation(boxAnim)
        binding.flBoxNotify.postDelayed(Runnable { binding.flBoxNotify.removeView(boxNoticeView) }, noticeDuration.toLong())
    }

    /**
     * Unlike the lucky gift notice, the view is added before decoding starts and is removed only
     * from onFinished, once its single loop ends. Text drawing and playback happen in
     * NoticeSvgaCallback.
     */
    private fun inflateBoxSvgaNotice(message: ChatRoomMessage?) {
        val attachment = message!!.attachment as RoomBoxPrizeAttachment
        val spannableBuilder = SpannableBuilder()
                .append("厉害了! ", ForegroundColorSpan(-0x1))
                .append("${attachment.nick} ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("摘" + attachment.boxTypeStr + "获得 ", ForegroundColorSpan(-0x1))
                .append(attachment.prizeName, ForegroundColorSpan(resources.getColor(R.color.notice_gift)))
        if (attachment.prizeNum > 1) {
            spannableBuilder.append("x" + attachment.prizeNum, ForegroundColorSpan(-0x1))
        }
        val svgaImageView = SVGAImageView(mContext)
        svgaImageView.loops = 1
        svgaImageView.clearsAfterStop = true
        svgaImageView.setLayoutParams(LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        svgaImageView.setCallback(object : SimpleSvgaCallback {
            override fun onFinished() {
                binding.flBoxSvgaNotify.post {
                    binding.flBoxSvgaNotify.removeView(svgaImageView)
                }
            }
        })
        binding.flBoxSvgaNotify.addView(svgaImageView)
        SVGAParser.shareParser().decodeFromAssets("svga/box_notify.svga", NoticeSvgaCallback(spannableBuilder, svgaImageView), null)
    }

    /**
     * Rendered at once with no queue, so rank notices arriving close together overlap in
     * flRoomRankNotify, a container shared with the single-room rank notice. Tapping opens the
     * room of msgBean.uid.
     */
    private fun inflateRoomRankNotice(message: ChatRoomMessage?) {
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        val attachment = message!!.attachment as RoomRankAttachment
        val msgBean = attachment.msgBean
        val rankNoticeView = LayoutInflater.from(mContext).inflate(R.layout.layout_room_rank_notify, null)
        val contentView = rankNoticeView.findViewById<View>(R.id.tv_content) as TextView
        val messageBuilder = MessageView.Builder(contentView)
                .append("恭喜", ForegroundColorSpan(-0x1))
                .append("「${msgBean.title}」房间", ForegroundColorSpan(Color.parseColor("#FFFC4C")))
                .append(msgBean.desc, ForegroundColorSpan(-0x1))
                .append("TOP1", ForegroundColorSpan(Color.parseColor("#FFFC4C")))
        contentView.text = messageBuilder.build()
        rankNoticeView.setOnClickListener(View.OnClickListener { AVRoomActivity.start(context, msgBean.uid) })
        binding.flRoomRankNotify.addView(rankNoticeView)
        noticeAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        rankNoticeView.startAnimation(noticeAnim)
        binding.flRoomRankNotify.postDelayed(Runnable { binding.flRoomRankNotify.removeView(rankNoticeView) }, noticeDuration.toLong())
    }

    /**
     * Shows nickname, description and avatar instead of a composed sentence, using the same
     * container, animation and 3500 ms lifetime as the room rank notice.
     */
    private fun inflateSingleRoomRankNotice(message: ChatRoomMessage?) {

        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }

        val attachment = message!!.attachment as SingleRoomRankAttachment
        val msgBean = attachment.msgBean

        val rankNoticeView = LayoutInflater.from(mContext).inflate(R.layout.layout_single_room_rank_notify, null)
        rankNoticeView.findViewById<TextView>(R.id.tv_nick).text = msgBean.nick.subAndReplaceDot(6)
        rankNoticeView.findViewById<TextView>(R.id.tv_desc).text = msgBean.desc
        loadAvatar(rankNoticeView.findViewById<ImageView>(R.id.iv_avatar),msgBean
                .getAvatar())
        rankNoticeView.setOnClickListener(View.OnClickListener { AVRoomActivity.start(context, msgBean.uid) })
        binding.flRoomRankNotify.addView(rankNoticeView)
        noticeAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        rankNoticeView.startAnimation(noticeAnim)
        binding.flRoomRankNotify.postDelayed(Runnable { binding.flRoomRankNotify.removeView(rankNoticeView) }, noticeDuration.toLong())
    }

    /**
     * Returns quietly for other attachment types; playback itself is handled by
     * drawGiftPlayHelper.
     */
    private fun handleDrawGiftEvent(message: ChatRoomMessage?) {
        val drawGiftAttachment = message?.attachment as? DrawGiftAttachment ?: return
        drawGiftPlayHelper.playDrawGift(drawGiftAttachment.getGiftId(), drawGiftAttachment.getDrawFixedArray(), false)
    }

    /**
     * Member-in effects are spaced 6 seconds apart and do not touch clNotify, since they play in
     * their own SVGA view.
     */
    private fun dispatchMemberIn(message: ChatRoomMessage) {
        messagesMemberIn.add(message)
        if (memberInDisposable == null || memberInDisposable?.isDisposed == true) {
            memberInDisposable = Observable.interval(0, 6, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesMemberIn.size > 0 }
                    .subscribe { inflateMemberInNotice(messagesMemberIn.removeAt(0)) }
        }
    }

    /**
     * Same 6 second spacing as member-in; each level-up reuses roomLevelUpSvga, replacing whatever
     * it was showing.
     */
    private fun dispatchLevelUp(message: ChatRoomMessage) {
        messagesLevelUp.add(message)
        if (levelUpDisposable == null || levelUpDisposable?.isDisposed == true) {
            levelUpDisposable = Observable.interval(0, 6, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesLevelUp.size > 0 }
                    .subscribe { inflateLevelUpNotice(messagesLevelUp.removeAt(0)) }
        }
    }

    private fun dispatchBox(message: ChatRoomMessage) {
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        messagesBox.add(message)
        if (boxDisposable == null || boxDisposable?.isDisposed == true) {
            boxDisposable = Observable.interval(0, queueInterval.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesBox.size > 0 }
                    .subscribe { inflateBoxNotice(messagesBox.removeAt(0)) }
        }
    }

    private fun dispatchBoxSvga(message: ChatRoomMessage) {
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        messagesBoxSVGA.add(message)
        if (boxSvgaDisposable == null || boxSvgaDisposable?.isDisposed == true) {
            boxSvgaDisposable = Observable.interval(0, queueInterval.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesBoxSVGA.size > 0 }
                    .subscribe { inflateBoxSvgaNotice(messagesBoxSVGA.removeAt(0)) }
        }
    }

    /**
     * Though declared among the methods, these initializers run with all other property
     * initializers before the constructor body, so they are null before any event arrives.
     */
    private var boxSvgaDisposable: Disposable? = null
    private var radishDisposable: Disposable? = null
    private fun dispatchRadish(message: ChatRoomMessage) {
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        messagesRadish.add(message)
        if (radishDisposable == null || radishDisposable?.isDisposed == true) {
            radishDisposable = Observable.interval(0, queueInterval.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesRadish.size > 0 }
                    .subscribe { inflateRadishNotice(messagesRadish.removeAt(0)) }
        }
    }

    /**
     * With a 3 second period and a 4500 ms lifetime, two dating-all banners can overlap: the first
     * is still present for 1500 ms after the second appears.
     */
    private fun dispatchDatingAll(message: ChatRoomMessage) {
        if (binding.clNotify.visibility == View.GONE) {
            binding.clNotify.visibility = View.VISIBLE
        }
        messagesDatingAll.add(message)
        if (datingAllDisposable == null || datingAllDisposable?.isDisposed == true) {
            datingAllDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile { messagesDatingAll.size > 0 }
                    .subscribe { inflateDatingAllNotice(messagesDatingAll.removeAt(0)) }
        }
    }

    private fun inflateDatingAllNotice(message: ChatRoomMessage?) {
        // The message must be non-null with a DatingAllNotifyAttachment; a null info returns
        // quietly. The positional componentN accessors below depend on the property order of that
        // info type.
        val notifyInfo = (message!!.attachment as DatingAllNotifyAttachment).getDatingAllNotifyInfo()?:return
        val srcNick = notifyInfo.component3()
        val dstNick = notifyInfo.component4()
        val roomId = notifyInfo.component5()
        val roomTitle = notifyInfo.component6()
        val roomIcon = notifyInfo.component7()
        val level = notifyInfo.component8()
        val address = notifyInfo.component10()
        val roomUid = AvRoomDataManager.get().roomUid
        // 判断是否在本房间,是则不显示
        if(roomUid==roomId)return
        val datingAllNoticeView = LayoutInflater.from(mContext).inflate(R.layout.layout_room_dating_all_notify, null) as TextView
           datingAllNoticeView.setOnClickListener { AVRoomActivity.start(mContext,roomId) }
        // Level 3 and level 2 get their own backgrounds; any other value, including 0 or higher
        // than 3, falls back to the level 1 drawable.
        val bgRes =
                if (level==3) {
                    R.drawable.bg_dating_hand_3
                } else if (level == 2){
                    R.drawable.bg_dating_hand_2
                } else {
                    R.drawable.bg_dating_hand_1
                }
        datingAllNoticeView.setBackgroundResource(bgRes)
        // The resource is set directly first, and loadBackground then receives the room icon
        // together with the same resource.
        loadBackground(mContext,roomIcon,bgRes,datingAllNoticeView)
        // Example: a room title of twelve characters "ABCDEFGHIJKL" appears as "(ABCDEFGHIJ…)",
        // and each nickname is cut to eight characters plus the ellipsis.
        val spannableBuilder = SpannableBuilder()
                .append( "恭喜", ForegroundColorSpan(-0x1))
                .append(truncateText(srcNick, 8), ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("与", ForegroundColorSpan(-0x1))
                .append(truncateText(dstNick, 8), ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append("在(${truncateText(roomTitle, 10)})${address}", ForegroundColorSpan(-0x1))
        datingAllNoticeView.text = spannableBuilder.build()
        datingAllAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        binding.flDatingAllNotify.addView(datingAllNoticeView)
        datingAllNoticeView.startAnimation(datingAllAnim)
        binding.flDatingAllNotify.postDelayed(Runnable { binding.flDatingAllNotify.removeView(datingAllNoticeView) }, (noticeDuration + 1000).toLong())
    }

    /**
     * Runs one dating effect: optionally a mic-to-mic path animation, then the SVGA with both
     * avatars and nicknames, then a per-second countdown of svgaSecond ticks. Completion, error or
     * disposal all end in doFinally, which hides flSvgaDating.
     */
    @SuppressLint("SetTextI18n")
    private fun inflateDatingNotice(it: DatingNotifyInfo ) {
        // Disposing the previous chain also triggers its doFinally, hiding the panel before the
        // new effect starts.
        datingDisposable?.dispose()
        // An empty listener makes the panel consume taps so they do not fall through to the room
        // views beneath it.
        binding.flSvgaDating.setOnClickListener { }
        binding.ivDatingClose.setOnClickListener {
            binding.flSvgaDating.visibility = View.GONE
            datingDisposable?.dispose()
        }
        // Hiding is posted, so it runs on a later pass of the main thread rather than inside this
        // call.
        binding.flSvgaDating.post { binding.flSvgaDating.visibility = View.GONE }
        datingDisposable = Single.just(it)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { info ->
                    // 已选人且未互相心动时先播放麦位连线动画
                    if (it.hasSelectUser && !it.hasHeart) {
                        animateMicPath(it.position, it.targetPosition)
                        // The path animation gets MIC_PATH_DURATION ms before the SVGA loads;
                        // Single.timer emits on a background scheduler, which is why the chain
                        // observes on the main thread again afterwards.
                        Single.timer(EffectAnimConfig.MIC_PATH_DURATION, TimeUnit.MILLISECONDS).map { info }
                    } else {
                        Single.just(info)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !TextUtils.isEmpty(it.svgaUrl) }
                .toObservable()
                .flatMap { info ->
                    Observable.create<DatingNotifyInfo> { emitter ->
                        SVGAParser.shareParser().decodeFromURL(URL(it.svgaUrl), object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                binding.flSvgaDating.visibility = View.VISIBLE
                                // The countdown row starts hidden and is revealed by the
                                // subscriber when five seconds remain.
                                binding.llDatingSvgaTime.visibility = View.GONE
                                val dynamicItem = SVGADynamicEntity()
                                val nameTextPaint = TextPaint()
                                nameTextPaint.color = Color.WHITE
                                nameTextPaint.textSize = ScreenUtil.sp2px(10f).toFloat()
                                DatingEffectHelper.setDynamicImage(binding.svgaDating, dynamicItem, it.avatar, "z_tx")
                                DatingEffectHelper.setDynamicImage(binding.svgaDating, dynamicItem, it.targetAvatar, "y_tx")
                                val nickname = it.nickname.subAndReplaceDot(5)
                                dynamicItem.setDynamicText(StaticLayout(nickname, 0, nickname.length, nameTextPaint, 0,
                                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false), "z_yhname")
                                val targetNickname = it.targetNickname.subAndReplaceDot(5)
                                dynamicItem.setDynamicText(StaticLayout(targetNickname, 0, targetNickname.length, nameTextPaint, 0,
                                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false), "y_yhname")
                                val drawable = SVGADrawable(videoItem, dynamicItem)
                                binding.svgaDating.setImageDrawable(drawable)
                                binding.svgaDating.startAnimation()
                                emitter.onNext(info)
                                emitter.onComplete()
                            }

                            override fun onError() {
                                emitter.onError(Throwable("svga解析失败"))
                            }
                        }, null)
                    }
                }
                .flatMap { _ -> Observable.interval(0, 1, TimeUnit.SECONDS).take(it.svgaSecond.toLong()) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { binding.flSvgaDating.visibility = View.GONE }
                .subscribe({ second ->
                    // 倒计时剩余秒数, 剩 5 秒时显示倒计时
                    val remaining = it.svgaSecond - second
                    binding.tvDatingSecond.text = "${remaining}S"
                    if (remaining == 5L) {
                        binding.llDatingSvgaTime.visibility = View.VISIBLE
                    }
                }, { e -> e.printStackTrace() })
    }

    /**
     * Looks up screen points for both mic positions in mMicPointMap; a position with no entry
     * passes null to showMicPath.
     */
    private fun animateMicPath(start: Int, end: Int) {
        val micPointMap = AvRoomDataManager.get().mMicPointMap
        val rootView = binding.root as ViewGroup
        DatingEffectHelper.showMicPath(context, rootView, micPointMap[start], micPointMap[end])
    }

    /**
     * Same flow as inflateBoxSvgaNotice with its own asset, container and callback: the view is
     * added before decoding and removed from onFinished.
     */
    private fun inflateGiftCompoundNotice(message: ChatRoomMessage?) {
        val msgBean = (message!!.attachment as GiftCompoundAttachment)
                .msgBean
        val spannableBuilder = SpannableBuilder()
                .append(msgBean.nick.subAndReplaceDot(7) + " ", ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
                .append(msgBean.msg + " ", ForegroundColorSpan(-0x1))
                .append(msgBean.giftName, ForegroundColorSpan(resources.getColor(R.color.notice_nick)))
        val svgaImageView = SVGAImageView(mContext)
        svgaImageView.loops = 1
        svgaImageView.clearsAfterStop = true
        svgaImageView.setLayoutParams(LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        svgaImageView.setCallback(object : SimpleSvgaCallback {
            override fun onFinished() {
                binding.flGiftCompoundNotify.post {
                    binding.flGiftCompoundNotify.removeView(svgaImageView)
                }
            }
        })
        binding.flGiftCompoundNotify.addView(svgaImageView)
        SVGAParser.shareParser().decodeFromAssets("svga/gift_compound_notify.svga"
                , GiftCompoundCallback(spannableBuilder, svgaImageView), null)
    }

    /**
     * The left side shows the winner and the right the loser, titles shortened by
     * subAndReplaceDot(7); the go-room button opens the winning room. Unqueued banners added here
     * come only from the 4 second PK timer.
     */
    private fun inflateRoomPkNotice(message: ChatRoomMessage?) {
        val attachment = message!!.attachment as RoomPKAttachment

        val roomPkBean:RoomPkBean = attachment.roomPkBean
        val messageView = LayoutInflater.from(mContext).inflate(R.layout.layout_room_pk_notify, null)

        (messageView.findViewById<View>(R.id.tv_title_left) as TextView).text= roomPkBean.winTitle.subAndReplaceDot(7)
        (messageView.findViewById<View>(R.id.tv_title_right) as TextView).text = roomPkBean.failTitle.subAndReplaceDot(7)
        (messageView.findViewById<View>(R.id.tv_win_text) as TextView).text = roomPkBean.msg
        loadAvatar(messageView.findViewById<View>(R.id.iv_avatar_left) as ImageView,roomPkBean.winAvatar)
        loadAvatar(messageView.findViewById<View>(R.id.iv_avatar_right) as ImageView,roomPkBean.failAvatar)
        (messageView.findViewById<View>(R.id.tv_go_room) as TextView).setOnClickListener{
            AVRoomActivity.start(context, roomPkBean.winUid)
        }
        binding.flRoomPkNotify.addView(messageView)
        noticeAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        messageView.startAnimation(noticeAnim)
        binding.flRoomPkNotify.postDelayed({ binding.flRoomPkNotify.removeView(messageView) }, noticeDuration.toLong())
    }

    /**
     * Same layout flow as inflateRoomPkNotice but showing the winner's and loser's nicknames
     * instead of room titles, in its own container.
     */
    private fun inflateSingleRoomPkNotice(message: ChatRoomMessage?) {
        val attachment = message!!.attachment as RoomPKAttachment

        val roomPkBean: RoomPkBean = attachment.roomPkBean
        val messageView = LayoutInflater.from(mContext).inflate(R.layout.layout_single_room_pk_notify, null)

        (messageView.findViewById<View>(R.id.tv_title_left) as TextView).text = roomPkBean.winNick.subAndReplaceDot(7)
        (messageView.findViewById<View>(R.id.tv_title_right) as TextView).text = roomPkBean.failNick.subAndReplaceDot(7)
        (messageView.findViewById<View>(R.id.tv_win_text) as TextView).text = roomPkBean.msg
        loadAvatar(messageView.findViewById<View>(R.id.iv_avatar_left) as ImageView, roomPkBean.winAvatar)
        loadAvatar(messageView.findViewById<View>(R.id.iv_avatar_right) as ImageView, roomPkBean.failAvatar)
        (messageView.findViewById<View>(R.id.tv_go_room) as TextView).setOnClickListener {
            AVRoomActivity.start(context, roomPkBean.winUid)
        }
        binding.flSingleRoomPkNotify.addView(messageView)
        noticeAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify)
        messageView.startAnimation(noticeAnim)
        binding.flSingleRoomPkNotify.postDelayed({ binding.flSingleRoomPkNotify.removeView(messageView) }, noticeDuration.toLong())
    }

    /**
     * Two entry paths into the car FIFO. With needGetCarInfo the car is fetched by uid (null uid
     * becomes 0) and, if it is in use, has status 3 and is not hidden by the VIP enterHide flag,
     * it is queued locally and also broadcast to the room. Without it, the given CarInfo is queued
     * directly.
     */
    @SuppressLint("CheckResult")
    private fun onCarEffectReceived(uid: String?, carInfo: CarInfo?, needGetCarInfo: Boolean) {
        if (needGetCarInfo) {
            UserModel.get().getUserInfoFromServer(uid?.toLong() ?: 0L)
                    .subscribe({ userInfo ->
                        if (userInfo != null && userInfo.carInfo != null) {
                            if (userInfo.carInfo.isUsing && userInfo.carInfo.status == 3
                                    && (userInfo.userVipInfoVO == null || !userInfo.userVipInfoVO.enterHide)) {
                                if (AvRoomDataManager.get().mIsNeedGiftEffect) {
                                    // The local effect is gated by the effects switch, game state
                                    // and block flag, but the broadcast below is sent whenever the
                                    // car qualifies, even if nothing plays locally.
                                    if (!AvRoomDataManager.get().isSelfGamePlaying && !carBlocked) {
                                        mCarEffectList.add(userInfo.carInfo)
                                        // Plays at once only when no car effect is animating or
                                        // loading; otherwise it waits in the list for
                                        // showNextCarEffect.
                                        if (!binding.roomCarSvga.isAnimating && !carPlaying) {
                                            showCarEffect(userInfo.carInfo)
                                        }
                                    }
                                }
                                IMNetEaseManager.get()
                                        .sendCarPlayRoomMsgBySdk(userInfo.carInfo, userInfo.uid, userInfo.nick).subscribe({ }, { e -> e.printStackTrace() })
                            }
                        }
                    }, { e -> e.printStackTrace() })
        } else {
            if (carInfo == null) {
                return
            }
            if (AvRoomDataManager.get().mIsNeedGiftEffect) {
                if (AvRoomDataManager.get().isSelfGamePlaying) {
                    return
                }
                if (carBlocked) {
                    return
                }
                // Appended even when it will not start now, so the completion callbacks can pick
                // it up later. Example: with A playing, B is added behind A and this method
                // returns.
                mCarEffectList.add(carInfo)
                if (binding.roomCarSvga.isAnimating || carPlaying) {
                    return
                }
                showCarEffect(carInfo)
            }
        }
    }

    /**
     * A private nested class with no reference to RoomEffectView; it holds only the builder and
     * target view. On success it draws the built text centered in white 24 px paint into the
     * "fdpp_copywriting" layer and starts playback; decode errors are ignored.
     */
    private class NoticeSvgaCallback(
            private val spannableBuilder: SpannableBuilder,
            private val svgaImageView: SVGAImageView
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val dynamicItem = SVGADynamicEntity()
            val textPaint = TextPaint()
            textPaint.color = Color.WHITE
            textPaint.textSize = 24f
            val text = spannableBuilder.build()
            dynamicItem.setDynamicText(StaticLayout(text, 0, text.length, textPaint, 0,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false), "fdpp_copywriting")
            svgaImageView.setImageDrawable(SVGADrawable(videoItem, dynamicItem))
            svgaImageView.stepToFrame(0, true)
        }

        override fun onError() {
        }
    }

    /**
     * Performs the same steps as NoticeSvgaCallback: centered white 24 px text in the
     * "fdpp_copywriting" layer, playback from frame 0, and decode errors ignored.
     */
    private class GiftCompoundCallback(
            private val spannableBuilder: SpannableBuilder,
            private val svgaImageView: SVGAImageView
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val dynamicItem = SVGADynamicEntity()
            val textPaint = TextPaint()
            textPaint.color = Color.WHITE
            textPaint.textSize = 24f
            val text = spannableBuilder.build()
            dynamicItem.setDynamicText(StaticLayout(text, 0, text.length, textPaint, 0,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false), "fdpp_copywriting")
            svgaImageView.setImageDrawable(SVGADrawable(videoItem, dynamicItem))
            svgaImageView.stepToFrame(0, true)
        }

        override fun onError() {
        }
    }
}
