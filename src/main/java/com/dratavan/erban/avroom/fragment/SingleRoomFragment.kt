/*
 * Drives a single-anchor voice room screen on top of BaseRoomFragment. onFindViews binds the
 * layout into gameBinding, which every later method relies on, and initiate then loads room data,
 * the first-charge and treasure-box entries and the fans-team info. Room events reaching
 * handleRoomEvent open the up-mic invite dialog, show cross-room PK dialogs, or rebuild fans-team
 * state. That state is drawn by updateFansTeamEntry, which also renders the fansTeamViewModel
 * LiveData. updateView swaps the mic list between the PK adapter and the single-anchor adapter
 * according to AvRoomDataManager's PK flag.
 */
package com.dratavan.erban.avroom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.avroom.adapter.MicListener
import com.dratavan.erban.avroom.adapter.SingleAnchorMicroViewAdapter
import com.dratavan.erban.avroom.adapter.SingleRoomPkAdapter
import com.dratavan.erban.avroom.dialog.RequestUpMicDialog
import com.dratavan.erban.avroom.firstcharge.FirstChargePrizeDialog
import com.dratavan.erban.avroom.presenter.SingleRoomPresenter
import com.dratavan.erban.avroom.singleroompk.SingleRoomPkFinishDialog
import com.dratavan.erban.avroom.singleroompk.SingleRoomPkForceFinishDialog
import com.dratavan.erban.avroom.singleroompk.SingleRoomPkReceivedDialog
import com.dratavan.erban.databinding.FragmentSingleRoomBinding
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.fansteam.FansTeamJoinActivity
import com.dratavan.erban.fansteam.FansTeamJoinedActivity
import com.dratavan.erban.fansteam.FansTeamViewModel
import com.dratavan.erban.treasurebox.entry.TreasureBoxEntryHelper
import com.dratavan.erban.room.contribution.SingleRoomView
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.webview.DialogWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.fansteam.FansTeamInitInfo
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.im.custom.bean.FansTeamMsgAttachment
import com.dratavan.xchat_android_core.im.custom.bean.RequestUpmicAttachment
import com.dratavan.xchat_android_core.im.custom.bean.RoomPKAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.base.factory.CreatePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(SingleRoomPresenter::class)
class SingleRoomFragment : BaseRoomFragment<SingleRoomView, SingleRoomPresenter>(), SingleRoomView, MicListener {

    /**
     * Created on the first invite and reused afterwards, so one dialog instance serves every
     * invite while the fragment lives.
     */
    private lateinit var upMicDialog: RequestUpMicDialog

    private val fansTeamViewModel: FansTeamViewModel by viewModels()

    /**
     * Assigned in onFindViews; any method reading it before then throws an uninitialized-property
     * error.
     */
    private lateinit var gameBinding: FragmentSingleRoomBinding

    private fun showInviteDialog(info: UserInfo) {
        // 请求上麦
        if (!::upMicDialog.isInitialized) {
            upMicDialog = RequestUpMicDialog(requireContext())
        }
        // While the dialog is already open a new invite is ignored, so the shown user info stays
        // that of the earlier request.
        if (!upMicDialog.isShowing) {
            upMicDialog.showSafely()
            upMicDialog.setUserInfo(info)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFansTeamEntry(info: FansTeamInitInfo) {
        gameBinding.apply {
            // The join tip appears only for a viewer who is not the owner, is not yet a fan, and
            // is in a room that has a fans team; every other case shows the operation label
            // instead.
            if (AvRoomDataManager.get().isRoomOwner.not() && info.isAnchorFans.not() && info.hasFansTeamCurrentRoom) {
                flFansTeamJoinTip.visibility = View.VISIBLE
                tvFansTeamOpt.visibility = View.GONE
            } else {
                flFansTeamJoinTip.visibility = View.GONE
                tvFansTeamOpt.visibility = View.VISIBLE
            }
        }

        // Chooses a click handler from whether the room has a fans team, whether the user owns the
        // room and, for viewers, fan status, setting the label text along the way in most
        // branches.
        val clickListener = if (info.hasFansTeamCurrentRoom) {
            if (AvRoomDataManager.get().isRoomOwner) {
                gameBinding.tvFansTeamOpt.text = "粉丝团(${info.anchorFansNum})"
                View.OnClickListener {
                    DialogWebViewActivity.start(
                            requireContext(),
                            UriProvider.getFansTeamMyFansUrl(AvRoomDataManager.get().roomUid)
                    )
                }
            } else if (info.isAnchorFans) {
                // A level sequence of 0 is shown as level 1, e.g. fansLevelSeq 0 renders "粉丝LV.1"
                // while 3 renders "粉丝LV.3".
                val fl = if (info.fansLevelSeq == 0) 1 else info.fansLevelSeq
                gameBinding.tvFansTeamOpt.text = "粉丝LV.$fl"
                View.OnClickListener { FansTeamJoinedActivity.start(requireContext()) }
            } else {
                // In this branch the label text is not changed; only the join tip set above
                // becomes visible.
                View.OnClickListener { FansTeamJoinActivity.start(requireContext()) }
            }
        } else {
            if (AvRoomDataManager.get().isRoomOwner) {
                gameBinding.tvFansTeamOpt.text = "开通粉丝团"
                View.OnClickListener {
                    CommonWebViewActivity.start(
                            requireContext(),
                            UriProvider.getFansTeamOpenUrl(AvRoomDataManager.get().roomUid)
                    )
                }
            } else {
                gameBinding.tvFansTeamOpt.text = "该主播暂未开通粉丝团"
                // A null listener clears any earlier handler, so the entry stops reacting to taps
                // for viewers when the room has no fans team.
                null
            }
        }
        gameBinding.fansTeamEntry.setOnClickListener(clickListener)
    }

    /**
     * =====================================
     * Override Method
     * =====================================
     */
    override fun handleRoomEvent(event: RoomEvent?) {
        super.handleRoomEvent(event)
        // The parent handles the event first; a null event stops here after that.
        event ?: return
        when (event.event) {
            83 -> {
                val msg = event.chatRoomMessage
                val attachment = msg?.attachment
                // Only a RequestUpmicAttachment with non-null user info opens the invite dialog;
                // other attachments for this event do nothing.
                if (attachment is RequestUpmicAttachment) {
                    attachment.userInfo?.let { showInviteDialog(it) }
                }
            }
            72 -> {
                // 跨房PK
                val msg = event.chatRoomMessage
                val bean = (msg.attachment as RoomPKAttachment).roomPkBean
                SingleRoomPkReceivedDialog.newInstance(bean).show(mContext)
            }
            75 -> {
                // 跨房结束
                val msg = event.chatRoomMessage
                val bean = (msg.attachment as RoomPKAttachment).roomPkBean
                // isForce picks the forced-finish or the normal finish dialog; in both cases the
                // mic list is refreshed afterwards.
                if (bean.isForce) {
                    SingleRoomPkForceFinishDialog.newInstance(bean).show(mContext)
                } else {
                    SingleRoomPkFinishDialog.newInstance(bean).show(mContext)
                }
                gameBinding.microView.adapter?.notifyDataSetChanged()
            }
            84, 85, 86, 87 -> {
                val attach = event.chatRoomMessage?.attachment
                if (attach is FansTeamMsgAttachment) {
                    attach.fansTeamMsgInfo?.let { info ->
                        val oldInfo = fansTeamViewModel.initInfo.value
                        val fansNum = info.count
                        val seq = oldInfo?.fansLevelSeq ?: 1
                        // Only event 85 marks the room as having no fans team and sets isJoin; 84,
                        // 86 and 87 keep hasFansTeamCurrentRoom true.
                        val hasFansTeamInCurrentRoom = event.event != 85
                        // Fan status changes only when the message concerns the logged-in user: 86
                        // makes them a fan, while 84, 85 or 87 make them not a fan; messages about
                        // other users keep the old status.
                        val isAnchorFans = if (AuthModel.get().currentUid == info.uid) {
                            event.event == 86
                        } else {
                            oldInfo?.isAnchorFans ?: false
                        }
                        val isRoomOwner = AvRoomDataManager.get().isRoomOwner
                        val isJoin = event.event == 85
                        // The rebuilt info is rendered directly and is not written into
                        // fansTeamViewModel here, so a later message still starts from the older
                        // LiveData value.
                        updateFansTeamEntry(FansTeamInitInfo(fansNum, seq, hasFansTeamInCurrentRoom, isAnchorFans, isRoomOwner, isJoin))
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun showBanners(dialogInfos: List<BannerInfo>) {
        showBanner(gameBinding.activityImg, dialogInfos, 10f)
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        super.initiate()
        // If no presenter is attached, the room data load is skipped.
        mvpPresenter?.loadRoomData()
        setupSpeedyMessage(gameBinding.flSpeedyMessage)

        // 首冲
        UserModel.get().currentUserInfo.compose(bindToLifecycle()).subscribe { info ->
            gameBinding.ivFirstChargeEnter.visibility = if (info.isFirstCharge) View.VISIBLE else View.GONE
        }

        // The entry is shown only when the check emits false; a true result or an error hides it.
        TreasureBoxEntryHelper.checkBoxEntryHidden().subscribe({ ignored ->
            if (ignored == false) {
                gameBinding.ivTreasureBox.visibility = View.VISIBLE
                gameBinding.ivTreasureBox.loadUrlWithDefaults(TreasureBoxEntryHelper.getOpenBoxIcon(), defaultRes = R.drawable.icon_room_treasure_box)
            } else {
                gameBinding.ivTreasureBox.visibility = View.GONE
            }
        }, {
            gameBinding.ivTreasureBox.visibility = View.GONE
        })

        // LiveData hands its latest value to an observer when it attaches, so starting the load
        // before observing does not lose the result; null values are skipped.
        fansTeamViewModel.loadFansTeamInitInfo()
        fansTeamViewModel.initInfo.observe(viewLifecycleOwner, {
            if (it != null)
                updateFansTeamEntry(it)
        })
        gameBinding.hourRankEntry.setOnClickListener {
            DialogWebViewActivity.start(
                    mContext,
                    UriProvider.getSingleRoomHourRankUrl(AvRoomDataManager.get().roomUid)
            )
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        // Binds the already inflated mView instead of inflating a new one; the !! throws if the
        // root view has no data-binding layout.
        gameBinding = DataBindingUtil.bind<FragmentSingleRoomBinding>(mView)!!
        // The lifecycle owner lets LiveData expressions in the layout update, and setFragment
        // hands this fragment to the layout's bindings.
        gameBinding.lifecycleOwner = this
        gameBinding.setFragment(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstRechargeEvent(event: FirstChargeEvent) {
        // The entry icon is hidden, and the prize dialog shows the product title and reward list
        // carried by the event.
        gameBinding.ivFirstChargeEnter.visibility = View.GONE
        FirstChargePrizeDialog(requireContext(), event.chargeProdTitle, event.firstChargeRewardList).showSafely()
    }

    override fun onSetListener() {
        super.onSetListener()
        bottomView.setBottomViewListener(RoomBottomListener())
    }

    override fun updateView() {
        super.updateView()
        // The adapter is replaced only when the PK flag and the bound adapter type disagree;
        // otherwise the existing adapter just refreshes. Entering PK with
        // SingleAnchorMicroViewAdapter bound swaps in SingleRoomPkAdapter, shows the PK board and
        // sets a 140dp top margin; leaving PK restores 110dp and hides the board.
        if (AvRoomDataManager.get().isOpenAnotherPKMode && gameBinding.microView.adapter !is SingleRoomPkAdapter) {
            gameBinding.microView.bindAdapter(SingleRoomPkAdapter(requireContext()))
            gameBinding.viewPkBoard.visibility = View.VISIBLE
            // The params object is assigned back to the view so the new top margin takes effect in
            // the layout.
            val params = gameBinding.microView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = (ScreenUtil.dip2px(140f))
            gameBinding.microView.layoutParams = params
        } else if (AvRoomDataManager.get().isOpenAnotherPKMode.not() && gameBinding.microView.adapter !is SingleAnchorMicroViewAdapter) {
            gameBinding.microView.bindAdapter(SingleAnchorMicroViewAdapter(requireContext()))
            gameBinding.viewPkBoard.visibility = View.GONE
            val params = gameBinding.microView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = (ScreenUtil.dip2px(110f))
            gameBinding.microView.layoutParams = params
        } else {
            gameBinding.microView.adapter?.notifyDataSetChanged()
        }

    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_single_room
    }

    companion object {

        @JvmStatic
        fun newInstance(): SingleRoomFragment {
            val fragment = SingleRoomFragment()
            // An empty Bundle is attached, so arguments is non-null even though nothing is stored
            // in it.
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
