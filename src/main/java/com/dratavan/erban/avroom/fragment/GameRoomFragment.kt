/*
 * Hosts a mini-game room: onFindViews binds the fragment_game_room layout and creates a
 * GameDelegate for the current room's mgId, and the fragment's lifecycle callbacks pass start,
 * play, pause, stop and release on to that delegate. gameBinding and gameDelegate are lateinit and
 * set only in onFindViews, so the other members depend on it having run first. The mic area
 * switches between the full GameMicAdapter and the compact MiniGameMicAdapter, with miniMicVisible
 * recording which one is bound. In six-mic rooms the delegate's game start and end callbacks drive
 * that switch, and updateView re-syncs game id, room info and mic controls on each refresh.
 */
package com.dratavan.erban.avroom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratavan.erban.R
import com.dratavan.erban.avroom.adapter.GameMicAdapter
import com.dratavan.erban.avroom.adapter.MicListener
import com.dratavan.erban.avroom.adapter.MiniGameMicAdapter
import com.dratavan.erban.avroom.firstcharge.FirstChargePrizeDialog
import com.dratavan.erban.avroom.presenter.GameRoomPresenter
import com.dratavan.erban.databinding.FragmentGameRoomBinding
import com.dratavan.erban.callback.GameDelegate
import com.dratavan.erban.callback.GameStatusListener
import com.dratavan.erban.room.contribution.GameRoomView
import com.dratavan.erban.ui.widget.GiftDialog
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.music.model.PlayerModel
import com.dratavan.xchat_android_core.pay.event.FirstChargeEvent
import com.dratavan.xchat_android_core.room.event.FinishAvRoomEvent
import com.dratavan.xchat_android_library.base.factory.CreatePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(GameRoomPresenter::class)
class GameRoomFragment : BaseRoomFragment<GameRoomView, GameRoomPresenter>(), View.OnClickListener, GameRoomView, GiftDialog.GiftSendListener, MicListener, GameStatusListener {
    /**
     * True only while MiniGameMicAdapter is bound; showMiniMic and hideMiniMic check it so
     * repeated calls do nothing.
     */
    private var miniMicVisible: Boolean = false
    private lateinit var gameBinding: FragmentGameRoomBinding
    private lateinit var gameDelegate: GameDelegate

    /**
     * Read again on every access, so it follows the current room's mic count; only a count of
     * exactly 6 enables the mini mic.
     */
    private val isSixMicRoom: Boolean
        get() = AvRoomDataManager.get().getMgMicNum() == 6

    override fun showBanners(dialogInfos: List<BannerInfo>) {
        showBanner(gameBinding.activityImg, dialogInfos)
    }

    /**
     * Restores the full mic adapter and the tvShowMiniMic entrance, and removes the mini-mode
     * background and ivShowMic.
     */
    private fun hideMiniMic() {
        if (this.miniMicVisible) {
            this.miniMicVisible = false
            this.gameBinding.microView.bindAdapter(GameMicAdapter(requireContext()))
            this.gameBinding.tvShowMiniMic.visibility = View.VISIBLE
            this.gameBinding.llMicView.background = null
            this.gameBinding.ivShowMic.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        gameBinding.microView.bindAdapter(GameMicAdapter(requireContext()))
        super.initiate()
        PlayerModel.get().stop()
        gameBinding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo)
        getMvpPresenter()?.loadBanners()
        gameBinding.tvShowMiniMic.setOnClickListener {
            this.showMiniMic()
        }
        gameBinding.ivShowMic.setOnClickListener {
            this.hideMiniMic()
        }
    }

    /**
     * Called through GameStatusListener, registered on the delegate in onFindViews; other rooms
     * keep the full mic view when a game ends.
     */
    override fun onGameEnd() {
        if (this.isSixMicRoom) {
            this.hideMiniMic()
        }
    }

    override fun onGameStart() {
        if (this.isSixMicRoom) {
            this.showMiniMic()
        }
    }

    override fun showNetworkError(str: String) {
        super.showNetworkError(str)
        // Errors reach the game chat only while the local user is playing.
        if (AvRoomDataManager.get().isSelfGamePlaying()) {
            gameDelegate.onChatMessage(str)
        }
    }

    override fun onDestroy() {
        // Releases the delegate before the base class tears down.
        gameDelegate.release();
        super.onDestroy()
    }

    override fun onFindViews() {
        super.onFindViews()
        // Throws if mView carries no data binding. The cast expects fragment_game_room to produce
        // FragmentGameRoomBinding.
        val bind = DataBindingUtil.bind<ViewDataBinding>(mView)!!
        gameBinding = bind as FragmentGameRoomBinding
        gameBinding.setLifecycleOwner(this);
        gameBinding.setClick(this)
        gameBinding.setFlag(false)
        // mgId is null when there is no current room info; updateView later passes the current id
        // again.
        gameDelegate = GameDelegate(requireActivity(), gameBinding.flGameContainer, AvRoomDataManager.get().mCurrentRoomInfo?.mgId);
        gameDelegate.setGameStatusListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishAvRoomEvent(event: FinishAvRoomEvent) {
        // Resets the game view when the room is finished.
        gameDelegate.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstRechargeEvent(event: FirstChargeEvent) {
        // Shows the first-charge reward dialog with the product title and reward list carried by
        // the event.
        FirstChargePrizeDialog(requireContext(), event.chargeProdTitle, event.firstChargeRewardList).showSafely()
    }

    override fun onPause() {
        super.onPause();
        gameDelegate.pause()
    }

    override fun onResume() {
        super.onResume()
        gameDelegate.play()
    }

    override fun onSetListener() {
        super.onSetListener()
        bottomView.setBottomViewListener(RoomBottomListener())
    }

    override fun onStart() {
        super.onStart()
        gameDelegate.start();
    }

    override fun onStop() {
        super.onStop()
        gameDelegate.stop();
    }

    override fun updateView() {
        super.updateView()
        gameDelegate.setGameId(AvRoomDataManager.get().mCurrentRoomInfo?.mgId)
        gameBinding.setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo)
        if (this.isSixMicRoom) {
            // 8 and 0 are View.GONE and View.VISIBLE: with miniMicVisible true, tvShowMiniMic is
            // hidden and ivShowMic is shown, and the reverse when it is false.
            this.gameBinding.tvShowMiniMic.visibility = if (this.miniMicVisible) 8 else 0
            this.gameBinding.ivShowMic.visibility = if (this.miniMicVisible) 0 else 8
        } else {
            // hideMiniMic sets tvShowMiniMic to VISIBLE, so the next line overrides it: the
            // entrance stays invisible but keeps its layout space.
            this.hideMiniMic()
            this.gameBinding.tvShowMiniMic.visibility = View.INVISIBLE
            this.gameBinding.ivShowMic.visibility = View.GONE
        }
        // Refreshes whichever mic adapter is bound at this point.
        gameBinding.microView.adapter.notifyDataSetChanged()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_game_room
    }

    /**
     * Tapping any mini mic item restores the full view. ivShowMic and the background only appear
     * 100 ms later, and only if the mini mic is still shown, so a hide during that delay leaves
     * them off.
     */
    private fun showMiniMic() {
        if (!this.miniMicVisible) {
            this.miniMicVisible = true
            this.gameBinding.microView.bindAdapter(MiniGameMicAdapter(requireContext()).apply { this.setOnItemClickListener { hideMiniMic() } })
            this.gameBinding.tvShowMiniMic.visibility = View.GONE
            this.gameBinding.microView.postDelayed({
                if (this.miniMicVisible) {
                    this.gameBinding.ivShowMic.visibility = View.VISIBLE
                    this.gameBinding.llMicView.setBackgroundResource(R.drawable.bg_mini_mic_entrance)
                }
            }, 100)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): GameRoomFragment {
            return GameRoomFragment().apply {
                // Gives every instance an empty arguments Bundle.
                this.arguments = Bundle()
            }
        }
    }
}
