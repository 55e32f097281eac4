/*
 * Base fragment for a live voice-room screen. It finds the shared views (message list, bottom bar,
 * text input, mic seats) and wires their clicks, then keeps them in step with room state read from
 * the AvRoomDataManager and AudioEngineManager singletons. Room events come from the IM chat-room
 * observable subscribed in initiate() and are routed through handleRoomEvent to small refresh
 * helpers. EventBus and RxBus deliver @-mentions, screen clears, red packets and requests to open
 * the gift panel or a user card. Sending text, gifts, mic toggles and seat-menu choices goes to
 * the presenter. The lateinit views must be assigned by onFindViews before onSetListener, initiate
 * or any event handler uses them.
 */
package com.dratavan.erban.avroom.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.common.antispam.AntiSpamEvent
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.android.FragmentEvent
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.RoomInviteActivity
import com.dratavan.erban.avroom.activity.RoomTitleEditActivity
import com.dratavan.erban.avroom.adapter.MicListener
import com.dratavan.erban.avroom.dialog.DatingVipDialog
import com.dratavan.erban.avroom.dialog.RoomOperationDialog
import com.dratavan.erban.avroom.dialog.RoomTipDialog
import com.dratavan.erban.avroom.firstcharge.FirstChargeDialog
import com.dratavan.erban.avroom.presenter.BaseRoomPresenter
import com.dratavan.erban.avroom.redpackage.RedPackageGoRoomDialog
import com.dratavan.erban.avroom.redpackage.RedPackageSendDialog
import com.dratavan.xchat_android_core.im.custom.bean.RedPackageAttachment
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.MessageLongClickListener
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.event.RoomUpdateEvent
import com.dratavan.erban.home.adapter.BannerAdapter
import com.dratavan.erban.image.loadAvatar
import com.dratavan.erban.room.BottomViewListener
import com.dratavan.erban.room.SoftKeyboardHelper
import com.dratavan.erban.room.contribution.RoomContributionView
import com.dratavan.erban.shipantics.PullRadishActivity
import com.dratavan.erban.treasure.helper.TreasureBoxHelper
import com.dratavan.erban.ui.webview.DialogWebViewActivity
import com.dratavan.erban.ui.widget.PopupMenuItem
import com.dratavan.erban.ui.widget.GiftDialog
import com.dratavan.erban.ui.widget.UserCardDialog
import com.dratavan.erban.ui.widget.emoticon.EmoticonDialog
import com.dratavan.erban.ui.widget.magicindicator.util.UIUtil
import com.dratavan.erban.ui.widget.rollviewpager.DensityUtil
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView
import com.dratavan.erban.ui.widget.rollviewpager.hintview.ColorPointHintView
import com.dratavan.erban.utils.KeyboardUtils
import com.dratavan.tutu.music.widget.MusicPlayerView
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity
import com.dratavan.xchat_android_core.DemoCache
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomMicInfo
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.helper.AtProxy
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.manager.AudioEngineManager
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.mentoring_relationship.event.MentoringStopCountingEvent
import com.dratavan.xchat_android_core.room.anotherroompk.ShowGiftDialogEvent
import com.dratavan.xchat_android_core.room.anotherroompk.ShowUserInfoDialogEvent
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.room.event.RoomAtEvent
import com.dratavan.xchat_android_core.room.event.RoomClearScreenEvent
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.BaseInfo
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.net.VipLevelNotEnoughException
import com.dratavan.xchat_android_library.base.app.state.AppStateUtils
import com.dratavan.xchat_android_library.rxbus.RxBus
import com.dratavan.xchat_android_library.utils.ActivityUtils
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.NumberParser
import com.dratavan.xchat_android_library.utils.TimeUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Generic over the contribution view and its presenter, so subclasses can supply their own
 * presenter. It implements the view interface, the gift panel's send listener and the mic seat
 * listener itself, so it passes `this` for all of them.
 */
open class BaseRoomFragment<V : RoomContributionView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), View.OnClickListener,
        GiftDialog.GiftSendListener, RoomContributionView, MicListener {

    /**
     * Logged-in user's uid, read once in initiate(). Until then it is 0, so updateBottomView or
     * updateMicButtonState called earlier check mic state for uid 0.
     */
    private var currentUid: Long = 0
    /**
     * These lateinit views are assigned in onFindViews. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var messageView: MessageView
    protected lateinit var bottomView: BottomView
    protected lateinit var inputLayout: RelativeLayout
    protected lateinit var inputEdit: EditText
    protected lateinit var inputSend: ImageView
    protected lateinit var microView: MicroView
    /**
     * Inflated from musicPlayerStub the first time updateBottomView sees the user on a mic. It
     * stays null for users who never go on mic, so onResume and releaseRoomResources use null-safe
     * calls on it.
     */
    private var musicPlayerView: MusicPlayerView? = null
    private var radishEntrance: View? = null
    /**
     * A ViewStub can be inflated only once. updateBottomView inflates it only while
     * musicPlayerView is still null.
     */
    private var musicPlayerStub: ViewStub? = null
    /**
     * Subscription to the IM chat-room event stream made in initiate(). It is disposed and cleared
     * in onDestroy.
     */
    private var chatRoomEventDisposable: Disposable? = null
    /**
     * Last seen public-screen-closed flag. updateCloseScreenState compares the room info against
     * it, so the clear-and-notify work runs only when the flag changes.
     */
    private var closeScreen: Boolean = false
    /**
     * Cached red-envelope switch. It is seeded in initiate() and refreshed from room info by
     * updateRedEnvelopeSwitch.
     */
    private var redEnvelopeSwitch: Boolean = false
    /**
     * Exposed as a Java field for subclasses. sendDatingTipMessage posts its tip only while this
     * is false.
     */
    @JvmField
    protected var tipShown: Boolean = false
    // 快捷消息上次发送的时间
    private var lastSpeedyMessageTime: Long = 0
    /**
     * Last applied gift-value display flag. updateGiftValueState toggles GiftValueMrg only on
     * init, or when the room's flag differs from this one.
     */
    private var showGiftValue: Boolean = false

    /**
     * The dialog references are kept so dismissDialogs can close them. The emoticon and gift
     * dialogs set their field back to null on dismiss, so the next open builds a new one.
     */
    private var redPackageDialog: RedPackageSendDialog? = null
    private var emoticonDialog: EmoticonDialog? = null
    private var roomPanelDialog: GiftDialog? = null
    /**
     * Created on the first @-mention over inputEdit and then reused. It is passed to the presenter
     * with each text message.
     */
    private var atProxy: AtProxy? = null
    /**
     * Registered with SoftKeyboardHelper in onSetListener. Hiding the soft keyboard also hides the
     * input bar, so the bar does not stay up without a keyboard.
     */
    private val keyboardListener = object : SoftKeyboardHelper.KeyboardListener {
        override fun onKeyboardShown(keyboardHeight: Int) {

        }

        override fun onKeyboardHidden(keyboardHeight: Int) {
            inputLayout.visibility = View.GONE
        }
    }

    /**
     * Dispatches every chat-room event. Subclasses override it and must call super so the shared
     * handling below still runs. Named RoomEvent constants and bare numeric codes are both matched
     * against roomEvent.event, and codes with no branch are ignored. A null event returns at once.
     */
    @CallSuper
    open fun handleRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null) {
            return
        }
        when (roomEvent.event) {
            // entered the room
            RoomEvent.ENTER_ROOM -> {
                Logger.e("进入房间事件")
                updateView()
                updateRemoteMuteState()
                updateGiftValueState(true)
                GiftValueMrg.get().updateRoomGiftValue(false)
            }
            // kicked out of the room
            RoomEvent.KICK_OUT_ROOM -> {
                // Only a kick-out whose reason is CHAT_ROOM_INVALID releases the room views. Any
                // kick-out removes the event's account from the cached chat-room members.
                if (roomEvent.reason != null && roomEvent.reason.reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    releaseRoomResources()
                }
                AvRoomDataManager.get().removeChatRoomMember(roomEvent.account.toString())
            }

            // Branch for code 20: it clears isFromMentoring on the room data and tells EventBus
            // listeners to stop their mentoring count.
            20 -> {
                AvRoomDataManager.get().isFromMentoring = false
                EventBus.getDefault().post(MentoringStopCountingEvent())
            }
            32 -> microView.adapter.notifyDataSetChanged()
            90 -> messageView.clearMessages()
            // Branch for code 24: it refreshes room info and applies the event's queue info.
            // GiftValueMrg.handleReconnect(false) is called only when the app is in the foreground
            // and the owner is not on a mic.
            24 -> {
                mvpPresenter?.refreshRoomInfo()
                mvpPresenter?.updateRoomQueue(roomEvent.roomQueueInfo)
                if (AppStateUtils.isAppOnForeground(mContext)) {
                    if (!AvRoomDataManager.get().isOwnerOnMic) {
                        GiftValueMrg.get().handleReconnect(false)
                    }
                }

            }
            // Branch for code 25: it toasts only when isOwner matches the event's account, not
            // currentUid.
            25 -> if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                toast(R.string.crowded_down)
            }

            4 -> ToastUtils.show(mContext.resources.getString(R.string.kick_mic))

            58 -> ToastUtils.show(mContext.resources.getString(R.string.kick_mic_by_s_admin))

            // An invite to go on mic is acted on only when isOwner matches the event's account.
            // embraceOnMic then puts the current user on the event's seat.
            RoomEvent.INVITE_UP_MIC -> if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                embraceOnMic(roomEvent.micPosition)
            }
            // Branch for code 6: micPosition is passed along, but onRoomGiftValueUpdated does not
            // use it and redraws every seat.
            6 -> onRoomGiftValueUpdated(roomEvent.micPosition)
            RoomEvent.MIC_STATE_CHANGE -> onMicPositionUpdated(roomEvent.micPosition, roomEvent.posState)
            RoomEvent.ROOM_MEMBER_EXIT -> removeRoomMember(roomEvent.account)
            RoomEvent.QUEUE_MEMBER_CHANGE -> refreshMicroAndBottom(roomEvent.micPosition)
            // 更新房间信息
            RoomEvent.ROOM_INFO_UPDATE -> {
                Logger.e("房间更新事件")
                sendDatingTipMessage()
                updateCloseScreenState()
                updateRedEnvelopeSwitch()
                updateView()
                updateRemoteMuteState()
                updateGiftValueState(false)
            }

            // Codes 11 and 12 only redraw the views.
            11, 12 -> updateView()
            // Codes 55, 56 and 59 drop the event's account from the cached chat-room members. Null
            // or empty accounts are skipped.
            55, 56, 59 -> {
                val account = roomEvent.account
                if (!TextUtils.isEmpty(account)) {
                    AvRoomDataManager.get().removeChatRoomMember(account)
                }
            }
            57 -> microView.adapter.notifyDataSetChanged()
            else -> {
            }
        }
    }

    override fun showToast(msg: String) {
        toast("关注失败，请稍后重试")
    }

    /**
     * Owners and admins ask for the new-style editor, everyone else for the dialog.
     * showRoomTitleEditor still sends super admins to the dialog whatever their role.
     */
    fun showRoomTitleOrDialog() {
        val isNewVersion = AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin
        showRoomTitleEditor(isNewVersion)
    }

    /**
     * Single path for public-screen text, used by the send button and by speedy messages. The
     * checks run in order: IM login, non-empty text, then the room's close-screen flag. Each
     * failed check toasts and returns. With no current room info nothing is sent and the text
     * stays in the input. On success auto-scroll is turned on so the new message scrolls into
     * view, and the input is cleared.
     */
    @SuppressLint("CheckResult")
    fun sendMessage(msg: String) {
        if (!AuthModel.get().isImLogin) {
            ToastUtils.show("网络异常，请重试！")
            return
        }
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("请输入要发送的内容哦~")
            return
        }
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo != null) {
            if (roomInfo.isCloseScreen) {
                toast("房间公屏已关闭")
                return
            }
            mvpPresenter?.sendTextMessage(msg, atProxy)
            messageView.setNeedAutoScroll(true)
            inputEdit.setText("")
        }
    }

    open fun showToast2(msg: String?) {
        toast(msg)
    }

    /**
     * Shows the bottom controls and the music player only for users on a mic. The send-message
     * mode follows the same on-mic flag. The speaker button is shown open when the engine is not
     * remote-muted. Subclasses must call super.
     */
    @CallSuper
    open fun updateBottomView() {
        val isOnMic = AvRoomDataManager.get().isOnMic(currentUid)
        if (isOnMic) {
            bottomView.showBottomLayouts()
        } else {
            bottomView.hideBottomLayouts()
        }
        bottomView.setSendMsgMode(isOnMic)
        bottomView.setRemoteMuteOpen(!AudioEngineManager.get().isRemoteMute)
        if (isOnMic) {
            if (musicPlayerView == null) {
                // `as?` leaves musicPlayerView null if the inflated view is not a MusicPlayerView.
                // After a successful inflate, later calls only toggle visibility.
                musicPlayerView = musicPlayerStub?.inflate() as? MusicPlayerView
            }
            musicPlayerView?.visibility = View.VISIBLE
        } else {
            musicPlayerView?.visibility = View.GONE
        }
    }

    /**
     * Dating VIP seats are gated. A user who is not a dating VIP gets the VIP dialog and the click
     * stops there; every other click goes to the presenter.
     */
    override fun onMicMemberClick(pos: Int, micMemberInfo: MicMemberInfo?) {
        if (AvRoomDataManager.get().isDatingVipMic(pos)) {
            if (!AvRoomDataManager.get().isDatingVip(AuthModel.get().currentUid)) {
                DatingVipDialog.create(mContext).show()
                return
            }
        }
        mvpPresenter?.clickMicMember(pos, micMemberInfo)
    }

    override fun onMicPositionOp(pos: Int) {
        mvpPresenter?.unlockMicro(pos)
    }

    /**
     * Refuses a seat change while the user is in a game. Otherwise it sets the cached login user's
     * gameStatus to 0 and asks for RECORD_AUDIO. The presenter moves the user only if the
     * permission is granted. The error lambda handles a failure of the permission request itself.
     */
    @SuppressLint("CheckResult")
    override fun updateMicState(micPosition: Int, account: String, close: Boolean) {
        if (AvRoomDataManager.get().isSelfGamePlaying) {
            ToastUtils.show("游戏中不可以换麦!")
            return
        }
        val userInfo = UserModel.get().cacheLoginUserInfo
        userInfo?.gameStatus = 0
        checkPermission(Manifest.permission.RECORD_AUDIO).subscribe({
            if (it) {
                mvpPresenter?.upMicro(micPosition, account, close)
            } else {
                toast("请给予麦克风权限后再试!")
            }

        }, { toast("发生一些异常,请稍后重试!") })

    }

    /**
     * Works out the mic button from several sources, checked in order. No current room, audience
     * role, or the user's own seat muted by the room: the button is disabled and closed. Otherwise
     * it is enabled, and open only if the engine is unmuted and RECORD_AUDIO is granted. Example:
     * on a seat, engine unmuted, no permission gives enabled but closed, and the engine is muted
     * to match. Subclasses must call super.
     */
    @CallSuper
    open fun updateMicButtonState() {
        //判断房间是否存在
        val isExitRoom = AvRoomDataManager.get().mCurrentRoomInfo != null

        if (isExitRoom) {
            val role = AudioEngineManager.get().isAudienceRole
            if (role) {
                bottomView.setMicBtnEnable(false)
                bottomView.setMicBtnOpen(false)
            } else {
                //判断自己是否被禁言
                val mMicMemberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(currentUid.toString())
                if (mMicMemberInfo != null && mMicMemberInfo.mChatRoomMember != null) {
                    if (currentUid.toString() == mMicMemberInfo.mChatRoomMember.account) {
                        val roomMicInfo = mMicMemberInfo.mRoomMicInfo
                        if (roomMicInfo != null && roomMicInfo.isMicMute) {
                            bottomView.setMicBtnEnable(false)
                            bottomView.setMicBtnOpen(false)
                            return
                        }
                    }
                }

                bottomView.setMicBtnEnable(true)

                if (AudioEngineManager.get().isMute) {
                    bottomView.setMicBtnOpen(false)
                } else {
                    val grant = hasRecordAudioPermission()
                    // 如果麦克风权限没有授予，则强制关闭麦克风
                    if (!grant) {
                        AudioEngineManager.get().setMute(true)
                    }
                    bottomView.setMicBtnOpen(grant)

                }
            }

        } else {
            bottomView.setMicBtnEnable(false)
            bottomView.setMicBtnOpen(false)
        }
    }

    override fun showLoadingDialog() {
        updateMicButtonState()
        toast(R.string.kick_mic)
    }

    override fun selectTab(pos: Int) {
        StatisticManager.Instance().onEvent("room-focus-on-homeowner", "语音房-关注房主")
        messageView.scrollToPosition(pos, true)
    }

    override fun hideLoadingDialog() {
        // post queues SendFollowOwnerMessageV2 on the message view's main-thread queue, so it runs
        // after the current work instead of immediately.
        messageView.post(SendFollowOwnerMessageV2)
    }

    override fun showEmpty() {
        microView.adapter.notifyDataSetChanged()
    }

    override fun refreshList() {
        // Same deferred post as above, with the first SendFollowOwnerMessage runnable.
        messageView.post(SendFollowOwnerMessage)
    }

    override fun onRequestError() {
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // The tip dialog is shown only while a room is current.
        if (mCurrentRoomInfo != null) {
            RoomTipDialog(mContext).show()
        }
    }

    override fun finishLoading() {
        microView.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Fills up to three rank avatars from the first three entries. A missing ImageView is skipped.
     * Slots beyond data.size get loadAvatar(null); for example, with two users the third image
     * gets null.
     */
    override fun showContributeList(data: List<RoomContributeUserInfo>) {
        val views = listOf(
                mView.findViewById<ImageView?>(R.id.iv_rank_0),
                mView.findViewById<ImageView?>(R.id.iv_rank_1),
                mView.findViewById<ImageView?>(R.id.iv_rank_2)
        )
        for (index in views.indices) {
            val imageView = views[index] ?: continue
            val user = data.getOrNull(index)
            imageView.loadAvatar(user?.avatar)
        }

    }

    /**
     * Runs once the views exist. It caches the uid and the room flags, applies the starting state,
     * subscribes to room events and RxBus requests, and starts network loads. Subclasses must call
     * super.
     */
    @SuppressLint("CheckResult")
    @CallSuper
    override fun initiate() {
        // Without record-audio permission, mIsNeedOpenMic is set true. The same flag is set by
        // embraceOnMic and read by onMicToggleClick. It is left unchanged when it is already true
        // or the permission is granted.
        if (!AvRoomDataManager.get().mIsNeedOpenMic && !hasRecordAudioPermission()) {
            AvRoomDataManager.get().mIsNeedOpenMic = true
        }

        currentUid = AuthModel.get().currentUid
        closeScreen = AvRoomDataManager.get().isCloseScreen
        redEnvelopeSwitch = AvRoomDataManager.get().isOpenRedPackage
        showGiftValue = AvRoomDataManager.get().isShowGiftValue
        // init=true is required here. showGiftValue was just copied from the room, so with
        // init=false the change check could never pass.
        updateGiftValueState(true)
        updateView()
        updateMicButtonState()

        microView.setOnMicroItemClickListener(this)
        // handleRoomEvent runs on whatever thread the IM observable emits on. The disposable is
        // kept for onDestroy.
        chatRoomEventDisposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe { roomEvent ->
            handleRoomEvent(roomEvent)
        }
        // The cached queue info is applied only when a room is current, a cache exists, and
        // isFirstEnterRoomOrChangeOtherRoom is false for the room uid. A null room uid is checked
        // as 0L.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null
                && IMNetEaseManager.get().mCacheRoomQueueInfo != null
                && !AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(AvRoomDataManager.get().mCurrentRoomInfo?.uid
                        ?: 0L)) {
            mvpPresenter?.updateRoomQueue(IMNetEaseManager.get().mCacheRoomQueueInfo)
        }

        // This subscription is bound to the whole fragment lifecycle. The gift-panel and user-card
        // subscriptions below end at DESTROY_VIEW and move to the main thread before acting.
        RxBus.get().toObservable(RoomUpdateEvent::class.java).compose(bindToLifecycle()).subscribe { showRoomTitleEditor(false) }
        RxBus.get().toObservable(ShowGiftDialogEvent::class.java).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe { showGiftPanel(it.giftId) }
        RxBus.get().toObservable(ShowUserInfoDialogEvent::class.java).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe { openUserCard(it.uid) }
        // The result is not used; the refresh is started only for its side effect.
        GiftModel.get().refreshGiftList(AvRoomDataManager.get().roomUid.toString()).subscribe()
        requestRoomInfo()
        mvpPresenter?.loadContributeList()
        GiftValueMrg.get().updateRoomGiftValue(false)
        // The radish entrance is visible only when the treasure box is enabled and not hidden. The
        // negated OR here equals enabled && !hidden.
        radishEntrance?.isVisible = !(TreasureBoxHelper.isHidden() || !TreasureBoxHelper.isEnabled())
    }

    /**
     * Dismisses whichever of the three dialogs is held. An exception is printed rather than
     * rethrown, but a throw from an earlier dismiss skips the later ones. Subclasses must call
     * super.
     */
    @CallSuper
    open fun dismissDialogs() {
        try {
            if (roomPanelDialog != null) {
                roomPanelDialog?.dismiss()
            }
            if (emoticonDialog != null) {
                emoticonDialog?.dismiss()
            }
            if (redPackageDialog != null) {
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
                // throw after the state has been saved.
                redPackageDialog?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showNetworkError(error: String) {
        inputEdit.setText("")
        KeyboardUtils.hideKeyboard(activity, inputEdit)
    }

    /**
     * Handles two results. An invite pick from RoomInviteActivity invites the chosen user to the
     * chosen seat. Request code 100 with RESULT_OK sends a room-sharing message to the picked
     * target.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RoomInviteActivity.REQUEST_CODE && resultCode == RoomInviteActivity.RESULT_INVITE) {
            if (data == null || data.extras == null) {
                return
            }
            val account = data.extras?.getString("account")
            val nick = data.extras?.getString("nick")
            if (TextUtils.isEmpty(account)) {
                return
            }

            // In leave mode the owner's own account cannot be invited; the user is told to turn
            // leave mode off first.
            if (AvRoomDataManager.get().isLeaveMode && account == AvRoomDataManager.get().roomUid.toString()) {
                showToast2(getString(R.string.tips_close_leave_mode_first))
                return
            }
            // Int.MIN_VALUE marks a missing position and stops the invite.
            val position = data.extras?.getInt("position", Int.MIN_VALUE)
            if (position == Int.MIN_VALUE) {
                return
            }
            mvpPresenter?.inviteUpMicro(BaseInfo(account, nick), position ?: Int.MIN_VALUE)
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //房间分享
            val targetUid = data?.getStringExtra("EXTRA_TARGET_UID")
            // The session type defaults to 1 when the extra is absent or data is null. targetUid
            // can be null and is passed on as it is.
            val sessionType = data?.getIntExtra("EXTRA_SESSION_TYPE", 1) ?: 1
            IMNetEaseManager.get().sendSharingRoomMessage(sessionType, targetUid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAntiSpamEvent(event: AntiSpamEvent?) {
        // The event's fields are not read; any anti-spam event shows the same fixed toast.
        ToastUtils.show("发送失败，示例App提醒您文明用语~")
    }

    /** A red packet sent in this room or, for all rooms, in another: its notice leads to its room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPackageEvent(attachment: RedPackageAttachment) {
        RedPackageGoRoomDialog.newInstance(attachment.redPackageNotifyInfo).show(mContext)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearScreenEvent(event: RoomClearScreenEvent?) {
        // Clears the local message list only.
        messageView.clearMessages()
    }

    /**
     * Handles clicks on the views that use this fragment as listener. Ids not listed here are
     * ignored. Opening the ranking page also reloads the contributor avatars. Subclasses must call
     * super.
     */
    @CallSuper
    override fun onClick(view: View) {
        when (view.id) {
            R.id.contribute_list -> {
                DialogWebViewActivity.start(mContext, UriProvider.getRoomRanking())
                StatisticManager.Instance().onEvent("mp_room_rankingList_click", "房间榜")
                mvpPresenter?.loadContributeList()
            }
            R.id.input_send -> {
                StatisticManager.Instance().onEvent("room_chat", "语音房_公屏发言")
                sendInputText()
            }
            R.id.iv_first_charge_enter -> FirstChargeDialog.launch(mContext)
            R.id.iv_treasure_box, R.id.iv_treasure_box_cp -> TreasureBoxHelper.openTreasureBox(mContext)
            R.id.iv_radish_entrance -> PullRadishActivity.start(mContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus registration lasts from onCreate to onDestroy. Every @Subscribe method here is
        // delivered on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Disposes the room-event subscription and unregisters from EventBus before the superclass
        // tears down.
        chatRoomEventDisposable?.dispose()
        chatRoomEventDisposable = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released with the view, not with the fragment. releaseRoomResources can also
        // run earlier, after a kick-out or from onNewIntent.
        releaseRoomResources()
    }

    /**
     * Assigns every lateinit view and the optional ones, and must run before onSetListener and
     * initiate. Subclasses that add views must call super.
     */
    @CallSuper
    override fun onFindViews() {
        messageView = mView.findViewById(R.id.message_view)
        bottomView = mView.findViewById(R.id.bottom_view)
        inputLayout = mView.findViewById(R.id.input_layout)
        inputEdit = mView.findViewById(R.id.input_edit)
        inputSend = mView.findViewById(R.id.input_send)

        microView = mView.findViewById(R.id.micro_view)
        musicPlayerStub = mView.findViewById(R.id.vs_music_player)

        radishEntrance = mView.findViewById(R.id.iv_radish_entrance)
        // The click consumer gets an account string. Empty strings and "0" are ignored; any other
        // value opens that user's card.
        messageView.setClickConsumer { chatRoomMessage ->
            if (!TextUtils.isEmpty(chatRoomMessage) && chatRoomMessage != "0") {
                openUserCard(chatRoomMessage)
            }
        }

        messageView.setOnClick(object : MessageView.MessageClickListener {
            override fun onUserClick(pos: Int) {
                // A user click in the message list goes to the presenter's attentionRoomOwner with
                // the clicked position and the room uid.
                mvpPresenter?.attentionRoomOwner(pos, AvRoomDataManager.get().roomUid)
            }

            override fun onUserLongClick(pos: Int) {}

            override fun onTitleClick() {
                showRoomTitleEditor(false)
            }
        })
    }

    /**
     * Releases the old room's views when the intent carries a non-zero ROOM_UID and either no room
     * is current or the uid differs. A missing or zero ROOM_UID changes nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val newUid = intent.getLongExtra("ROOM_UID", 0)
        if (newUid != 0L) {
            val activeRoomUid = AvRoomDataManager.get().mCurrentRoomInfo
            if (activeRoomUid == null || newUid != activeRoomUid.uid) {
                releaseRoomResources()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        musicPlayerView?.resume()
        // Mic permission is checked again here, so a grant changed while the fragment was paused
        // shows on the button. Room info is refreshed only when the last chat-room status is
        // LOGINED.
        updateMicButtonState()
        val statusChangeData = AvRoomDataManager.get().chatRoomStatusChangeData
        if (statusChangeData != null && statusChangeData.status === StatusCode.LOGINED) {
            mvpPresenter?.refreshRoomInfo()
        }
    }

    /**
     * Creates atProxy if needed and inserts the mention into inputEdit at once. The input bar and
     * keyboard appear only after showInputKeyboard's 200 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onRoomAtEvent(event: RoomAtEvent) {
        if (atProxy == null) {
            atProxy = AtProxy(inputEdit)
        }
        showInputKeyboard()
        atProxy?.insertAitMember(event.account, event.name)
    }

    /**
     * Turns the selected targets' accounts into Long uids; a non-numeric account throws
     * NumberFormatException before anything is sent. The request is disposed on DESTROY. A
     * VipLevelNotEnoughException also shows the required VIP level. Since doOnError does not
     * consume the error, success and error both reach GiftReceiverCallback, which wraps the
     * panel's callback. The CP-room statistic is logged without waiting for the result.
     */
    @SuppressLint("CheckResult")
    override fun onSendGiftBtnClick(giftInfo: GiftInfo, selectedTargetInfos: ArrayList<MicMemberInfo>, number: Int, ticket: String?, comboHasTicket: Boolean, continuousSend: Boolean, mActionPath: List<List<Int>>?, callback: GiftDialog.GiftSendCallback) {
        val micInfos = mutableListOf<Long>()
        for (i in selectedTargetInfos.indices) {
            val account = selectedTargetInfos[i].account
            micInfos.add(account.toLong())
        }
        GiftModel.get().sendRoomGift(giftInfo.giftId, micInfos, number, ticket, comboHasTicket, continuousSend, mActionPath).compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnError {
            if (it is VipLevelNotEnoughException) {
                dialogManager.showOkDialog("尚未达到赠送${giftInfo.giftName}所需贵族等级,所需贵族等级:${giftInfo.giftVipInfo?.vipName}")
            }
        }.subscribe(GiftReceiverCallback(callback))
        if (AvRoomDataManager.get().isCpRoom) {
            StatisticManager.Instance().onEvent("roomcp_gift_open_click", "礼物面板按钮")
        }

    }

    /**
     * Subclasses must call super, since this also sets the send button, the input dismissal and
     * the keyboard listener.
     */
    @CallSuper
    override fun onSetListener() {
        bottomView.setMagicBtnEnable(true)
        inputSend.setOnClickListener(this)
        // Touching the input layout clears focus, hides the bar and closes the keyboard. Returning
        // false leaves the touch unconsumed, so it still reaches other handlers.
        inputLayout.setOnTouchListener { _, _ ->
            inputEdit.clearFocus()
            inputLayout.visibility = View.GONE
            KeyboardUtils.hideKeyboard(activity, inputEdit)
            false
        }

        // Long-pressing a message opens the input after a delay and inserts an @ for that user
        // right away.
        messageView.setOnLongClickListener(object : MessageLongClickListener {
            override fun onLongClick(view: View, uid: String?, nickName: String?) {
                showInputKeyboard()
                if (atProxy == null) {
                    atProxy = AtProxy(inputEdit)
                }
                atProxy?.insertAitMember(uid, nickName)

            }

        })

        registerKeyboardListener()
    }


    /**
     * Empty data returns without changing visibility. With one banner both hint drawables are
     * null, so no dots are drawn. With two or more, the focused dot is a 9x4 dp white bar and the
     * others are 4x4 dp in color_66FFFFFF, all with 2 dp corners. Pages advance every 3000 ms with
     * a 500 ms animation.
     */
    fun showBanner(rollPagerView: RollPagerView, data: List<BannerInfo>, bottomMargin: Float = 0F) {
        if (CollectionUtils.isEmpty(data)) return
        rollPagerView.visibility = View.VISIBLE
        val isHaveIndicator = data.size > 1
        rollPagerView.setHintView(object : ColorPointHintView(mContext, Color.WHITE, mContext.resources.getColor(R.color.color_66FFFFFF)) {
            override fun makeFocusDrawable(): Drawable? {
                val drawable = GradientDrawable()
                drawable.setColor(Color.WHITE)
                drawable.cornerRadius = DensityUtil.dip2px(getContext(), 2f).toFloat()
                drawable.setSize(DensityUtil.dip2px(getContext(), 9f), DensityUtil.dip2px(getContext(), 4f))
                return if (!isHaveIndicator) {
                    null
                } else drawable
            }

            override fun makeNormalDrawable(): Drawable? {
                val normal = GradientDrawable()
                normal.setColor(this@BaseRoomFragment.mContext.resources.getColor(R.color.color_66FFFFFF))
                normal.cornerRadius = DensityUtil.dip2px(getContext(), 2f).toFloat()
                normal.setSize(DensityUtil.dip2px(getContext(), 4f), DensityUtil.dip2px(getContext(), 4f))
                return if (!isHaveIndicator) {
                    null
                } else normal
            }
        })
        val adapter = BannerAdapter(mContext, data)
        rollPagerView.setAdapter(adapter)
        rollPagerView.setPlayDelay(3000)
        rollPagerView.setAnimationDurtion(500)
        adapter.notifyDataSetChanged()
        adapter.setOnBannerClickListener { url ->
            StatisticManager.Instance().onEvent("room_promote", "语音房_推广入口")
            DialogWebViewActivity.start(mContext, url)
        }

        val viewPager = rollPagerView.viewPager
        // An offscreen limit equal to the banner count keeps every page alive, so no page is
        // rebuilt while the banners cycle.
        viewPager.offscreenPageLimit = data.size
        // The layout params are cast to RelativeLayout.LayoutParams. bottomMargin is in dp and is
        // converted to px here.
        var params = viewPager.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, UIUtil.dip2px(mContext, bottomMargin))
        viewPager.layoutParams = params
    }

    /**
     * Shows quick-phrase chips only when the room has phrases and the stored hide time has
     * expired; otherwise the container is hidden. A tap sends at most one phrase per 10 seconds,
     * using a strict comparison. Example: after a send at 6000 ms, a tap at 16000 ms (10000 apart)
     * is refused and a tap at 16001 ms is sent.
     */
    fun setupSpeedyMessage(speedyMessageContainer: View) {
        val rvSpeedyMessage: RecyclerView = speedyMessageContainer.findViewById(R.id.rv_speedy_message)
        val speedyMessages = AvRoomDataManager.get().phrases
        if (CollectionUtils.isEmpty(speedyMessages)) {
            speedyMessageContainer.visibility = View.GONE
            return
        }
        // 快捷消息隐藏的时间
        val speedyGoneTime = DemoCache.readSpeedyMessageGoneTime()
        if (TimeUtils.isOverdue(speedyGoneTime)) {
            // 上次关闭时间已过期，需要显示快捷消息
            val adapter = SpeedyMessageAdapter(R.layout.item_speedy_message)
            rvSpeedyMessage.adapter = adapter
            rvSpeedyMessage.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter.setNewData(speedyMessages)
            // lastSpeedyMessageTime is updated even when sendMessage refused the text. A throttled
            // tap reports a closed screen first if that applies, otherwise the too-frequent toast.
            // With no current room nothing is shown.
            adapter.setOnItemClickListener { _, _, pos ->
                // 先判断发言时间间隔
                if (CurrentTimeUtils.getCurrentTime() - lastSpeedyMessageTime > 10 * 1000) {
                    // 发送文字
                    sendMessage(speedyMessages[pos])
                    // 更新上次发送的时间
                    lastSpeedyMessageTime = CurrentTimeUtils.getCurrentTime()
                    // 快捷消息统计
                    StatisticManager.Instance().onEvent("room_quickchat", "语音房_快捷发言")
                } else {
                    val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
                    if (roomInfo != null) {
                        if (roomInfo.isCloseScreen) {
                            toast("房间公屏已关闭")
                            return@setOnItemClickListener
                        }
                        ToastUtils.show("你发送的太频繁啦，请稍后再试")
                    }
                }
            }
            // 设置【关闭快捷消息】点击监听
            val closeSpeedyMessage: View = speedyMessageContainer.findViewById(R.id.iv_close_speedy_message)
            closeSpeedyMessage.setOnClickListener(SpeedyMessageCloseListener(speedyMessageContainer))
        } else {
            // 上次关闭时间未过期，不用显示快捷消息
            speedyMessageContainer.visibility = View.GONE
        }
    }

    /**
     * Builds and shows the operation menu for seat pos. A super admin gets lock only when the seat
     * is unlocked and both PK mode and mic queuing are off, and forbid only when the seat is not
     * muted. Everyone else gets go-on-mic unless in a single room. They get invite unless it is a
     * dating VIP seat, and in single rooms only the owner gets it. They get lock/unlock unless PK
     * mode is on or it is a dating VIP seat, and always forbid/unforbid.
     */
    override fun updateMicUser(micInfo: RoomMicInfo, pos: Int, uid: Long) {
        val menu = mutableListOf<PopupMenuItem>()
        val stringBuilder = StringBuilder()
        stringBuilder.append(getString(R.string.embrace_up_mic))
        // Only the owner seat in dating mode adds the host label suffix and passes beInvite to
        // RoomInviteActivity. The pick comes back through onActivityResult.
        val beInvite = (pos == AvRoomDataManager.OWNER_MIC_POSITION && AvRoomDataManager.get().isDatingMode)
        val beInviteSpanString = if (beInvite) "当主持人" else ""
        stringBuilder.append(beInviteSpanString)
        val embraceOnMicListener= object : PopupMenuItem.MenuItemListener {
            override fun onClick() {
                RoomInviteActivity.start(this@BaseRoomFragment, pos, beInvite)
            }
        }
        val embraceUpMic = PopupMenuItem(stringBuilder.toString(),embraceOnMicListener)

        val forBidMicListener = object : PopupMenuItem.MenuItemListener {
            override fun onClick() {
                if (micInfo.isMicMute) {//unForbid mic
                    if (SuperAdminUtil.isSuperAdmin()) {
                        ToastUtils.show("超管不能操作")
                        return
                    }
                    mvpPresenter?.unmuteMicro(pos)
                } else {
                    // setOperateType(3) before muteMicro, and setOperateType(2) before lockMicro
                    // below, tell the presenter which operation follows. The unmute and unlock
                    // paths set no type.
                    mvpPresenter?.setOperateType(3)
                    mvpPresenter?.muteMicro(pos)
                }
            }
        }
        val forbidMic = PopupMenuItem(getString(if (micInfo.isMicMute) R.string.no_forbid_mic else R.string.forbid_mic),forBidMicListener)


        val queuingMicro = AvRoomDataManager.get().isQueuingMicro
        val isHostMic = pos == AvRoomDataManager.OWNER_MIC_POSITION
        // With mic queuing on, seats other than the owner's use the queue versions of the lock and
        // unlock labels; the owner seat always uses the plain ones.
        val unLockMic = getString(if (queuingMicro && !isHostMic) R.string.unlock_mic_queue else R.string.unlock_mic)
        val lockMic = getString(if (queuingMicro && !isHostMic) R.string.lock_mic_queue else R.string.lock_mic)
        val micLockListener = object : PopupMenuItem.MenuItemListener {
            override fun onClick() {
                if (micInfo.isMicLock) {//mic is lock
                    if (SuperAdminUtil.isSuperAdmin()) {
                        ToastUtils.show("超管不能操作")
                        return
                    }
                    mvpPresenter?.unlockMicro(pos)
                } else {
                    mvpPresenter?.setOperateType(2)
                    mvpPresenter?.lockMicro(pos)
                }
            }
        }
        val locakMicMenu = PopupMenuItem(if (micInfo.isMicLock) unLockMic else lockMic,micLockListener)

        val embrace = object : PopupMenuItem.MenuItemListener {
            override fun onClick() {
                // Going on mic sends the uid as text through updateMicState, so the game check and
                // the audio permission request apply.
                updateMicState(pos, "" + uid, false)
            }
        }
        val embraceItem = PopupMenuItem("上麦",embrace)
        if (SuperAdminUtil.isSuperAdmin()) {
            //房间锁麦
            if (!AvRoomDataManager.get().isOpenPKMode) {
                if (!micInfo.isMicLock && !(queuingMicro)) {
                    menu.add(locakMicMenu)
                }
            }
            if (!micInfo.isMicMute) {//mic isn't forbid
                menu.add(forbidMic)
            }
        } else {
            if (!AvRoomDataManager.get().isSingleRoom) {
                menu.add(embraceItem)
            }
            //邀请上麦
            if (!AvRoomDataManager.get().isSingleRoom || AvRoomDataManager.get().isRoomOwner) {
                if (!AvRoomDataManager.get().isDatingVipMic(pos)) {
                    menu.add(embraceUpMic)
                }
            }
            //房间锁麦
            if (!AvRoomDataManager.get().isOpenPKMode) {
                if (!AvRoomDataManager.get().isDatingVipMic(pos)) {
                    menu.add(locakMicMenu)
                }
            }
            menu.add(forbidMic)
        }


        dialogManager.showMenuDialog(menu, getString(R.string.cancel))
    }

    /**
     * Hook that subclasses extend to redraw more; the base only refreshes the bottom bar. It runs
     * on enter, on room info updates and for codes 11 and 12. Subclasses must call super.
     */
    @CallSuper
    open fun updateView() {
        updateBottomView()
    }

    /**
     * Cleans up after a member leaves. A seated member is taken down through the presenter with
     * true. Every matching entry is removed from the manager list through the iterator, which
     * avoids ConcurrentModificationException while looping. The cached creator member is cleared
     * when the account is the owner's.
     */
    fun removeRoomMember(account: String?) {
        // 如果在麦上 下麦
        if (AvRoomDataManager.get().isOnMic(account)) {
            val micPosition = AvRoomDataManager.get().getMicPosition(account)
            mvpPresenter?.downMicro(micPosition, true)
        }
        // 处理管理员列表
        val iterator = AvRoomDataManager.get().mRoomManagerList.listIterator()
        while (iterator.hasNext()) {
            if (iterator.next().account == account) {
                iterator.remove()
            }
        }

        if (AvRoomDataManager.get().isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null
        }
    }

    @CallSuper
    open fun embraceOnMic(pos: Int) {
        // mIsNeedOpenMic is forced true before the user is put on seat pos. The notice is shown
        // only while the activity is alive, through the hosting BaseMvpActivity's dialog manager.
        AvRoomDataManager.get().mIsNeedOpenMic = true
        mvpPresenter?.upMicro(pos, AuthModel.get().currentUid.toString(), true)

        if (ActivityUtils.isActivityAlive(baseActivity)) {
            (activity as BaseMvpActivity<*, *>?)?.run {
                dialogManager?.showNoticeDialog(getString(R.string.embrace_on_mic), true)
            }
        }
    }

    /**
     * In leave mode or a single room, the owner seat opens the owner's card even when nobody sits
     * there. Otherwise a card opens only for a seat whose member has a non-empty account.
     */
    override fun onMicPositionClick(pos: Int) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo != null && (roomInfo.isLeaveMode || AvRoomDataManager.get().isSingleRoom)) {
            if (pos == AvRoomDataManager.OWNER_MIC_POSITION) {
                //show room owner info
                openUserCard(roomInfo.uid.toString())
                return
            }
        }
        val member = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos)
        if (member?.mChatRoomMember == null) {
            return
        }
        val memberAccount = member.mChatRoomMember.account
        if (TextUtils.isEmpty(memberAccount)) {
            return
        }
        openUserCard(memberAccount)
    }

    /**
     * Handles the bottom-bar buttons. It is open and inner, so subclasses can extend it and still
     * reach the fragment's dialogs and state.
     */
    open inner class RoomBottomListener : BottomViewListener() {
        override fun onMoreClick() {
            if (AvRoomDataManager.get().isCpRoom) {
                StatisticManager.Instance().onEvent("cp_room_more_click", "更多面板按钮")
            } else {
                StatisticManager.Instance().onEvent("mp_room_more_click", "更多面板按钮")
            }
            // A new RoomOperationDialog is built on every tap. Its red-packet action replaces
            // redPackageDialog, so dismissDialogs closes the latest one.
            var roomOperationDialog = RoomOperationDialog(mContext)
            roomOperationDialog.setRedPacketListener {
                redPackageDialog = RedPackageSendDialog()
                redPackageDialog?.show(activity)
                StatisticManager.Instance().onEvent("room_sendhongbao", "进入发红包页面")
            }
            roomOperationDialog.show()
        }

        /**
         * Does nothing when the user has no seat, the seat is muted by the room, or the engine is
         * in audience role. Without audio permission it asks for it first. On grant it flips mute,
         * sets role 1, clears mIsNeedOpenMic and redraws the button.
         */
        @SuppressLint("CheckResult")
        override fun onMicToggleClick() {
            val memberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(AuthModel.get().getCurrentUid().toString())
            if (memberInfo?.mRoomMicInfo == null) {
                return
            }
            val roomMircInfo = memberInfo.mRoomMicInfo
            if (roomMircInfo.isMicMute) {
                return
            }
            // 如果当前角色是非上麦角色，就不执行
            if (AudioEngineManager.get().isAudienceRole) {
                return
            }
            if (!hasRecordAudioPermission()) {
                checkPermission(Manifest.permission.RECORD_AUDIO)
                        .subscribe {
                            if (it) {
                                AvRoomDataManager.get().mIsNeedOpenMic = false
                                AudioEngineManager.get().setMute(!AudioEngineManager.get().isMute)
                                AudioEngineManager.get().setRole(1)
                                updateMicButtonState()
                            } else {
                                toast("开启权限后才能开麦")
                            }
                        }
                return
            }

            // After the flip, mIsNeedOpenMic equals the new mute state. Example: muted with flag
            // true becomes unmuted with flag false; role 1 is set if the user is on a mic, and no
            // statistic is logged. Unmuted with flag false becomes muted with flag true, and the
            // close-mic statistic is logged.
            val pastMicroStatus = AvRoomDataManager.get().mIsNeedOpenMic
            AudioEngineManager.get().setMute(!AudioEngineManager.get().isMute)
            AvRoomDataManager.get().mIsNeedOpenMic = AudioEngineManager.get().isMute
            updateMicButtonState()

            // 打开麦克风不采集声音 或 关闭麦克风 的统计与操作
            if (pastMicroStatus) {
                // 切换到广播角色，采集声音
                if (AvRoomDataManager.get().isOnMic(currentUid)) {
                    AudioEngineManager.get().setRole(1)
                }
                return
            }
            if (AvRoomDataManager.get().isCpRoom()) {
                StatisticManager.Instance().onEvent("cp_room_close_mic_click", "关闭麦克风");
            } else {
                StatisticManager.Instance().onEvent("mp_room_close_mic_click", "关闭麦克风");
            }
        }
        /**
         * Logs a statistic only when sound is being turned off, then flips remote mute.
         * updateRemoteMuteState redraws the speaker button only while a room is current.
         */
        override fun onSoundToggleClick() {
            if (!AudioEngineManager.get().isRemoteMute) {
                //未静音,说明要关闭扬声器，关闭扬声器
                if (AvRoomDataManager.get().isCpRoom()) {
                    StatisticManager.Instance().onEvent("cp_room_close_sound_click", "关闭声音");
                } else {
                    StatisticManager.Instance().onEvent("mp_room_close_sound_click", "关闭声音");
                }
            }
            AudioEngineManager.get().setRemoteMute(!AudioEngineManager.get().isRemoteMute)
            updateRemoteMuteState()
        }

        override fun onMessageClick() {
            StatisticManager.Instance().onEvent("room_message", "语音房_消息")
            RoomMsgActivity.start(mContext)
        }

        /**
         * Only users on a mic or the room owner may send emoticons. The dialog is created if none
         * is held and set to null again on dismiss. The isShowing check stops a second show while
         * it is visible.
         */
        override fun onEmoticonClick() {
            if (AvRoomDataManager.get().isCpRoom()) {
                StatisticManager.Instance().onEvent("cp_room_emoticon_click", "表情面板按钮")
            } else {
                StatisticManager.Instance().onEvent("mp_room_emoticon_click", "表情面板按钮")
            }
            if (!AvRoomDataManager.get().isOnMic(currentUid)&&!AvRoomDataManager.get().isRoomOwner()) {
                toast("上麦才能发表情哦!")
                return
            }

            if (emoticonDialog == null) {
                emoticonDialog = EmoticonDialog(context)
                emoticonDialog?.setOnDismissListener {
                    emoticonDialog = null
                }
            }
            if (emoticonDialog == null || !emoticonDialog!!.isShowing) {
                emoticonDialog?.show()
            }
        }

        /**
         * Opens the gift panel with gift id 0. ShowGiftDialogEvent opens it with a specific id.
         */
        override fun onGiftClick() {
            showGiftPanel(0)
        }

        override fun onInputBoxClick() {
            // Shows the input bar at once, unlike showInputKeyboard, which waits 200 ms.
            inputLayout.visibility = View.VISIBLE
            inputEdit.isFocusableInTouchMode = true
            inputEdit.requestFocus()
            KeyboardUtils.showKeyboard(context, inputEdit)
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.appContext, "room_input_box_click",
                    "底部文字输入框点击", null)
        }
    }

    /**
     * Reuses a held panel. The giftId is used only when the panel is created, so a second request
     * while a panel is held keeps the first id. Showing is skipped while the panel is visible or
     * the activity is finishing. The statistic is logged in every case.
     */
    private fun showGiftPanel(giftId: Int) {
        if (roomPanelDialog == null) {
            GiftDialog.sourceTag = "房间"
            roomPanelDialog = GiftDialog(context, giftId)
            roomPanelDialog?.setGiftSendListener(this)
            roomPanelDialog?.setOnDismissListener {
                roomPanelDialog = null
            }
        }
        if (roomPanelDialog == null || !roomPanelDialog!!.isShowing) {
            if (!requireActivity().isFinishing) {
                roomPanelDialog?.show()
            }
        }
        val isCpRoom = AvRoomDataManager.get().isCpRoom()
        if (isCpRoom) {
            StatisticManager.Instance().onEvent("cp_room_gift_click", "礼物面板按钮")
        } else {
            StatisticManager.Instance().onEvent("mp_room_gift_click", "礼物面板按钮")
        }
    }

    /**
     * pos is not used; the bottom bar, the mic button and the whole seat list are refreshed.
     */
    private fun refreshMicroAndBottom(pos: Int) {
        updateBottomView()
        updateMicButtonState()
        microView.adapter.notifyDataSetChanged()
    }

    /**
     * KTV and CP rooms clear the gift-value observers instead. Otherwise the setting is applied on
     * init, or when a current room reports a flag different from the cached one. Example: cached
     * false and room true sets the cache to true and calls openOrCloseGiftValue; equal values do
     * nothing.
     */
    private fun updateGiftValueState(init: Boolean) {
        if (AvRoomDataManager.get().isOpenKTV || AvRoomDataManager.get().isCpRoom) {
            // KTV or CP房间 不展示礼物魅力值
            GiftValueMrg.get().clearObsever()
        } else {
            if (init || (AvRoomDataManager.get().mCurrentRoomInfo != null && showGiftValue != AvRoomDataManager.get().isShowGiftValue)) {
                showGiftValue = AvRoomDataManager.get().isShowGiftValue
                GiftValueMrg.get().openOrCloseGiftValue()
            }
        }
    }

    /**
     * Can run more than once: after a kick-out, from onNewIntent and from onDestroyView. Each call
     * releases every component again.
     */
    fun releaseRoomResources() {
        messageView.release()
        microView.release()
        musicPlayerView?.release()
        GiftValueMrg.get().clearObsever()
    }

    private fun sendInputText() {
        sendMessage(inputEdit.text.toString())
    }

    /**
     * Shows the input bar and keyboard after 200 ms. Text inserted in the meantime is already in
     * inputEdit.
     */
    private fun showInputKeyboard() {
        inputLayout.postDelayed({
            inputLayout.visibility = View.VISIBLE
            inputEdit.isFocusableInTouchMode = true
            inputEdit.requestFocus()
            KeyboardUtils.showKeyboard(context, inputEdit)
        }, 200)
    }

    /**
     * Does nothing without a current room. A user who is not a super admin asking for the new
     * style gets RoomTitleEditActivity with the description and introduction. Super admins, and
     * calls with isNewStyle=false, get RoomTitleDialog under tag "roomTitle".
     */
    private fun showRoomTitleEditor(isNewStyle: Boolean) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        if (!SuperAdminUtil.isSuperAdmin() && isNewStyle) {
            val isCpRoom = AvRoomDataManager.get().isCpRoom()
            if (isCpRoom) {
                StatisticManager.Instance().onEvent("cp_room_setTopic_click", "设置房间话题");
            } else {
                StatisticManager.Instance().onEvent("mp_room_setTopic_click", "设置房间话题");
            }
            RoomTitleEditActivity.start(activity, roomInfo.roomDesc, roomInfo.introduction)
        } else {
            val fragment = RoomTitleDialog.newInstance(roomInfo.roomDesc, roomInfo.introduction)
            fragment.show(requireActivity().supportFragmentManager, "roomTitle")
        }
    }

    private fun openUserCard(uid: String) {
        // The uid arrives as text and is turned into a number by NumberParser. The three true
        // flags and `this` are passed to UserCardDialog unchanged.
        UserCardDialog.show(mContext, NumberParser.parse(uid), true, true, true, this)
    }

    private fun registerKeyboardListener() {
        SoftKeyboardHelper.registerListener(activity, keyboardListener)
    }

    /**
     * Copies the server red-envelope flag into redEnvelopeSwitch while a room is current. A
     * missing flag counts as false. With no room the old value stays.
     */
    private fun updateRedEnvelopeSwitch() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (redEnvelopeSwitch == (AvRoomDataManager.get().mCurrentRoomInfo?.isServerRedEnvelopeSwitch
                            ?: false)) {
                return
            }
            redEnvelopeSwitch = AvRoomDataManager.get().mCurrentRoomInfo?.isServerRedEnvelopeSwitch
                    ?: false
        }
    }

    private fun updateRemoteMuteState() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            bottomView.setRemoteMuteOpen(!AudioEngineManager.get().isRemoteMute)
        }
    }

    /**
     * Acts only when the close-screen flag changes. On closing, chat-room data is released with
     * false and the list is cleared; in both directions the presenter is told. Example: cached
     * false and room true clears and calls changeCloseScreen(true). Cached true and room false
     * only calls changeCloseScreen(false).
     */
    private fun updateCloseScreenState() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (closeScreen == (AvRoomDataManager.get().mCurrentRoomInfo?.isCloseScreen ?: false)) {
                return
            }
            closeScreen = AvRoomDataManager.get().mCurrentRoomInfo?.isCloseScreen ?: false
            if (closeScreen) {
                AvRoomDataManager.get().chatRoomDataRelease(false)
                messageView.clearMessages()
            }
            mvpPresenter?.changeCloseScreen(closeScreen)
        }
    }

    private fun sendDatingTipMessage() {
        // Adds the tip as a local message through addMessages when dating mode is on, tipShown is
        // false and the user is a manager.
        if (AvRoomDataManager.get().isDatingMode && !tipShown && AvRoomDataManager.get().isManager) {
            val message = ChatRoomMessageBuilder.createTipMessage("相亲玩法已开启,请点击主持人麦位选择主持人")
            message.content = "相亲玩法已开启,请点击主持人麦位选择主持人"
            IMNetEaseManager.get().addMessages(message)
        }
    }

    /**
     * Asks the presenter for the follow state of the room owner. It is skipped when no room is
     * current or the user is the owner.
     */
    private fun requestRoomInfo() {
        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val owner = AvRoomDataManager.get().isRoomOwner()
        if (owner) {
            return
        }
        mvpPresenter?.checkAttention(currentRoom.uid)
    }

    /**
     * micPosition is not used; the bottom bar, the mic button and every seat are redrawn, then
     * room gift values are refreshed.
     */
    private fun onRoomGiftValueUpdated(micPosition: Int) {
        updateBottomView()
        updateMicButtonState()
        microView.adapter.notifyDataSetChanged()
        GiftValueMrg.get().updateRoomGiftValue(false)
    }

    /**
     * Neither argument is used; the seat list and the mic button are redrawn.
     */
    private fun onMicPositionUpdated(micPosition: Int, posState: Int) {
        microView.adapter.notifyDataSetChanged()
        updateMicButtonState()
    }

    /**
     * Checked live each time, so the result reflects the app's current grant, including changes
     * made in system settings.
     */
    private fun hasRecordAudioPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
        return result == PackageManager.PERMISSION_GRANTED
    }
}
