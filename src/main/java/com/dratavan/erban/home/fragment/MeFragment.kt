/*
 * Renders the logged-in user's profile screen: user details and level icons, diamond balance, the
 * VIP card, a new-user charge countdown, a banner, and two paged grids (games and feature
 * entrances). initiate subscribes to EventBus and the relationship observable, and observes
 * LiveData from three view models; each emission rebuilds the matching section. onResume and
 * LoginUserInfoUpdateEvent reload the cached user, and wallet events refresh only the diamond
 * count. The lateinit binding must be assigned in onSetListener before any observer, event handler
 * or click touches it, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.dratavan.erban.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.trello.rxlifecycle3.android.FragmentEvent
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.avroom.fragment.ScoreFormatter
import com.dratavan.erban.avroom.newuserchargegift.NewUserChargeGiftDialog
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.MeViewModel
import com.dratavan.erban.home.activity.RoomHistoryListActivity
import com.dratavan.erban.home.activity.VisitorListActivity
import com.dratavan.erban.home.adapter.BannerPagerAdapter
import com.dratavan.erban.home.adapter.MeCenterAdapter
import com.dratavan.erban.home.adapter.MeGameAdapter
import com.dratavan.erban.home.helper.BannerHelper
import com.dratavan.erban.home.helper.GameRoomHelper
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.Navigator
import com.dratavan.erban.skill.activity.SkillHomeActivity
import com.dratavan.erban.ui.pay.ChargeActivity
import com.dratavan.erban.ui.relation.AttentionListActivity
import com.dratavan.erban.ui.relation.FansListActivity
import com.dratavan.erban.ui.widget.SimplePageChangeListener
import com.dratavan.erban.databinding.FragmentMeBinding
import com.dratavan.erban.vip.VipMainActivity
import com.dratavan.erban.vip.VipViewModel
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.event.VisitorUnreadCountEvent
import com.dratavan.xchat_android_core.level.UserLevelVo
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RelationShipEvent
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.dratavan.xchat_android_core.room.bean.MeCenterInfo
import com.dratavan.xchat_android_core.room.game.GameInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.StarUtils
import com.dratavan.xchat_android_library.utils.NumberFormatUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Snapshot of the cached login user, set by loadCachedUserInfo; it stays null until a cached
     * user exists, so click handlers that need a uid check it first.
     */
    private var userInfo: UserInfo? = null
    private lateinit var binding: FragmentMeBinding
    /**
     * Holds the running countdown so a new one can dispose the old one; without that, two timers
     * would write to the same views.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Last selected pager positions; each new LiveData emission builds a fresh adapter, and these
     * restore the page the user was on.
     */
    private var entrancePage = 0
    private var gamePage = 0

    /**
     * meViewModel and vipViewModel are scoped to this fragment, while homeViewModel is shared with
     * the host activity through activityViewModels.
     */
    private val meViewModel: MeViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val vipViewModel: VipViewModel by viewModels()

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_me
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initiate() {
        // Registration here is paired with unregister in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this)
        vipViewModel.loadVipPageInfo()
        // Only FRIEND_ADD_OR_UPDATE events have an effect (see handleRelationShipEvent); the
        // subscription lives in the base class's composite disposable.
        mCompositeDisposable.add(
            IMNetEaseManager.get().getRelationShipEventObservable()
                .subscribe { event -> handleRelationShipEvent(event) }
        )
        meViewModel.banners.observe(
            viewLifecycleOwner,
            Observer { list: List<BannerInfo>? -> BannerHelper.setBanner(binding.rollView, list, BannerClickListener) }
        )
        // Stores the page before the indicator is moved, so a later setupGamePager call reopens
        // the same page.
        binding.viewPagerGame.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(position: Int) {
                gamePage = position
                binding.magicIndicatorGame.setSelectedPage(position)
            }
        })
        meViewModel.games.observe(
            viewLifecycleOwner,
            Observer { list: List<List<GameInfo>>? ->
                setupGamePager(
                    list
                )
            }
        )
        binding.viewPagerEntrance.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(position: Int) {
                entrancePage = position
                binding.magicIndicatorEntrance.setSelectedPage(position)
            }
        })
        meViewModel.meCenterInfos.observe(
            viewLifecycleOwner,
            Observer { list: List<List<MeCenterInfo>>? ->
                setupEntrancePager(
                    list
                )
            }
        )
        // pickRoom is filled after a quick-match request; only a non-null room opens
        // AVRoomActivity and logs the event.
        homeViewModel.pickRoom.observe(
            viewLifecycleOwner,
            Observer { roomInfo ->
                if (roomInfo != null) {
                    AVRoomActivity.start(mContext, roomInfo.uid)
                    StatisticManager.Instance()
                        .onEvent(
                            "usercenter_quick_entry_click",
                            "个人中心快捷进房点击成功匹配",
                            mapOf("room_id" to roomInfo.erbanNo.toString()),
                        )
                }
            }
        )
        // mgId is emitted in answer to fastPickGameRoom, which the game grid's item click triggers
        // in setupGamePager.
        homeViewModel.mgId.observe(
            viewLifecycleOwner,
            Observer { mgId ->
                if (mgId != null) {
                    GameRoomHelper.joinGameRoom(mContext as BaseActivity, 7, mgId)
                    StatisticManager.Instance()
                        .onEvent(
                            "usercenter_quick_entrysuccess_click",
                            "个人中心快捷进房点击成功匹配"
                        )
                }
            }
        )
        vipViewModel.currentVip.observe(
            viewLifecycleOwner,
            Observer { vipInfo ->
                if (vipInfo != null) {
                    binding.ivVipIcon.visibility = View.VISIBLE
                    binding.flVipSeek.visibility = View.VISIBLE
                    binding.ivVipIcon.loadUrlWithDefaults(vipInfo.vipIcon)
                    // The remaining score is levelUpScore minus currScore, and levelUpScore is the
                    // seek bar's max.
                    binding.tvVipDesc.text = "还差${ScoreFormatter.format((vipInfo.levelUpScore - vipInfo.currScore).coerceAtLeast(0))}权力值升级"
                    binding.tvVipName.text = vipInfo.vipName
                    binding.tvNextVipName.text = vipInfo.nextVipName
                    binding.seekBarVip.max = vipInfo.levelUpScore
                    // The progress is clamped to the max; for example, levelUpScore 1000 and
                    // currScore 1200 give progress 1000, and the text above shows 0 through
                    // coerceAtLeast.
                    binding.seekBarVip.progress = vipInfo.currScore.coerceAtMost(vipInfo.levelUpScore)
                    binding.vipEntrance.setBackgroundResource(R.drawable.bg_vip_me_entrance_opened)
                } else {
                    binding.ivVipIcon.visibility = View.GONE
                    binding.flVipSeek.visibility = View.GONE
                    binding.tvVipName.text = "贵族中心"
                    binding.tvVipDesc.text = "开通贵族立享各项特权>>"
                    binding.vipEntrance.setBackgroundResource(R.drawable.bg_vip_me_entrance)
                }
            }
        )
    }

    /**
     * Shows the limited-time charge entry with a per-minute countdown, or hides it when the user
     * has no offer or it is over.
     */
    private fun updateNewUserCharge(userInfo: UserInfo) {
        if (userInfo.isShowLimitCharge) {
            // Whole minutes left, rounded up by the +1 after truncating division; 90 s left gives
            // 1 + 1 = 2, 30 s left gives 1, and 30 s past the end gives 0 + 1 = 1 because Long
            // division truncates toward zero, so only 60 s or more past the end reaches 0 here.
            val min =
                (userInfo.limitChargeEndTime - CurrentTimeUtils.getCurrentTime()) / 1000 / 60 + 1
            // A case that slips past this check (up to a minute past the end) is caught by the
            // diff check on the first tick, which fires at once.
            if (min <= 0) {
                binding.flNewUserCharge.visibility = View.GONE
                return
            }
            binding.flNewUserCharge.visibility = View.VISIBLE
            // Each call restarts the timer, and this method runs on every loadCachedUserInfo.
            countdownDisposable?.dispose()
            // Refresh the remaining time once a minute until the offer ends
            countdownDisposable = Observable.intervalRange(0, min, 0, 1, TimeUnit.MINUTES)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Clearing the flag on this object makes later calls with the same object take
                    // the hide branch.
                    userInfo.isShowLimitCharge = false
                    binding.flNewUserCharge.visibility = View.GONE
                }
                .subscribe(
                    Consumer {
                        // Remaining time is read again on each tick instead of counting down
                        // locally, so the shown value follows the clock.
                        val diff = userInfo.limitChargeEndTime - CurrentTimeUtils.getCurrentTime()
                        if (diff <= 0) {
                            userInfo.isShowLimitCharge = false
                            binding.flNewUserCharge.visibility = View.GONE
                        } else {
                            binding.tvNewUserChargeEndTime.text = TimeUtil.getElapseTimeForNewUserCharge(diff)
                        }
                    },
                    Consumer { throwable ->
                        binding.flNewUserCharge.visibility = View.GONE
                        throwable.printStackTrace()
                    }
                )
            // Logged each time the entry is shown, which includes every resume and every
            // login-user update while the offer is active.
            StatisticManager.Instance().onEvent("usercenter_nugift_pop_show", "新人专享礼物入口曝光")
        } else {
            binding.flNewUserCharge.visibility = View.GONE
        }
    }

    /**
     * Other relationship event types are ignored.
     */
    private fun handleRelationShipEvent(event: RelationShipEvent) {
        if (event.event == RelationShipEvent.FRIEND_ADD_OR_UPDATE) {
            refreshUserInfo()
        }
    }

    private fun refreshUserInfo() {
        // Success and result are discarded and errors only printed; the screen is filled again
        // from the cache by the next loadCachedUserInfo.
        UserModel.get().updateCurrentUserInfo().subscribe({ }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * Each outer list is one page and each inner list fills a 4-column grid on that page; a null
     * or empty list hides the whole section.
     */
    private fun setupEntrancePager(centerInfos: List<List<MeCenterInfo>>?) {
        if (centerInfos.isNullOrEmpty()) {
            binding.llSettingEntrance.visibility = View.GONE
            return
        }
        binding.llSettingEntrance.visibility = View.VISIBLE
        binding.magicIndicatorEntrance.setPageCount(centerInfos.size)
        binding.magicIndicatorEntrance.setSelectedPage(entrancePage)
        // INVISIBLE rather than GONE keeps the indicator's space when there is only one page.
        binding.magicIndicatorEntrance.visibility =
            if (centerInfos.size > 1) View.VISIBLE else View.INVISIBLE
        binding.viewPagerEntrance.adapter = object : PagerAdapter() {
            // Cache of page views keyed by position; it belongs to this adapter instance, so a new
            // emission starts with no cached views.
            private val cachedViews = SparseArray<RecyclerView>()
            override fun getCount(): Int {
                return centerInfos.size
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                // instantiateItem returns the RecyclerView itself as the page key, so identity is
                // the right test.
                return view === o
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView: RecyclerView
                val adapter: MeCenterAdapter
                // A cached page is reused with its existing adapter and only gets its data reset
                // below.
                if (cachedViews[position] == null) {
                    recyclerView = RecyclerView(requireContext())
                    recyclerView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    recyclerView.layoutManager = GridLayoutManager(context, 4)
                    adapter = MeCenterAdapter()
                    recyclerView.adapter = adapter
                    cachedViews.put(position, recyclerView)
                } else {
                    recyclerView = cachedViews[position]
                    adapter = recyclerView.adapter as MeCenterAdapter
                }

                adapter.setNewData(centerInfos[position])

                container.addView(recyclerView)
                return recyclerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // The view is removed from the pager but kept in the cache, so scrolling back
                // reuses it.
                container.removeView(cachedViews[position])
            }
        }
        // Restores the saved page without animation; ViewPager clamps an index past the last page
        // to the last page.
        binding.viewPagerEntrance.setCurrentItem(entrancePage, false)
    }

    /**
     * Same paging scheme as setupEntrancePager, but the cache is a local captured by the adapter,
     * and the grid cells start a quick game match.
     */
    private fun setupGamePager(gameGroups: List<List<GameInfo>>?) {
        if (gameGroups.isNullOrEmpty()) {
            binding.llGame.visibility = View.GONE
            return
        }
        binding.llGame.visibility = View.VISIBLE
        binding.magicIndicatorGame.setPageCount(gameGroups.size)
        binding.magicIndicatorGame.setSelectedPage(gamePage)
        binding.magicIndicatorGame.visibility =
            if (gameGroups.size > 1) View.VISIBLE else View.INVISIBLE
        val cachedViews = SparseArray<RecyclerView>()
        binding.viewPagerGame.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return gameGroups.size
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view === o
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(cachedViews[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView: RecyclerView
                val adapter: MeGameAdapter
                if (cachedViews[position] == null) {
                    recyclerView = RecyclerView(requireContext())
                    recyclerView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    recyclerView.layoutManager = GridLayoutManager(context, 4)
                    adapter = MeGameAdapter()
                    // The lambda's position is the item's index within this page's grid, shadowing
                    // the pager position; the match result comes back through homeViewModel.mgId.
                    adapter.setOnItemClickListener { _, _, position ->
                        homeViewModel.fastPickGameRoom(adapter.getItem(position)?.mgId?.toLong())
                    }
                    recyclerView.adapter = adapter
                    cachedViews.put(position, recyclerView)
                } else {
                    recyclerView = cachedViews[position]
                    adapter = recyclerView.adapter as MeGameAdapter
                }

                adapter.setNewData(gameGroups[position])

                container.addView(recyclerView)
                return recyclerView
            }
        }
        binding.viewPagerGame.setCurrentItem(gamePage, false)
    }

    override fun onSetListener() {
        // Binds the already inflated root view; the !! throws if the layout is not a data binding
        // layout.
        binding = DataBindingUtil.bind<FragmentMeBinding>(mView)!!
        // The layout routes its click handlers to onClick through this variable.
        binding.clickListener = this
    }

    @SuppressLint("SetTextI18n")
    private fun loadCachedUserInfo() {
        val userModel = UserModel.get()
        userInfo = userModel.cacheLoginUserInfo
        if (userInfo != null) {
            binding.userInfo = userInfo
            binding.tvUserId.text =
                String.format(Locale.getDefault(), getString(R.string.text_user_id), userInfo!!.erbanNo.toString())
            // birth is used as epoch milliseconds for the Date.
            val constellation = StarUtils.getConstellation(Date(userInfo!!.birth))
            binding.tvConstellation.text = constellation
            updateLevelIcons(userInfo!!.userLevelVo)
            updateNewUserCharge(userInfo!!)
            updateDiamondNum()
        }
    }

    /**
     * Both icons are hidden first so an icon from an earlier user or URL disappears when the new
     * URL is empty or the level object is null.
     */
    private fun updateLevelIcons(userLevelVo: UserLevelVo?) {
        binding.ivUserCharm.visibility = View.GONE
        binding.ivUserLevel.visibility = View.GONE
        if (userLevelVo == null) return
        val experUrl = userLevelVo.experUrl
        val charmUrl = userLevelVo.charmUrl
        if (!TextUtils.isEmpty(experUrl)) {
            binding.ivUserLevel.visibility = View.VISIBLE
            ImageLoader.loadImage(mContext, experUrl, binding.ivUserLevel)
        }
        if (!TextUtils.isEmpty(charmUrl)) {
            binding.ivUserCharm.visibility = View.VISIBLE
            ImageLoader.loadImage(mContext, charmUrl, binding.ivUserCharm)
        }
    }

    private fun updateDiamondNum() {
        // A missing wallet shows as zero diamonds.
        binding.tvDiamondNum.text = NumberFormatUtil.format(
            PayModel.get().currentWalletInfo?.diamondNum ?: .0
        )
    }

    /**
     * Dispatches by view id for the views the layout wires to clickListener; ids not listed do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_new_user_charge -> {
                NewUserChargeGiftDialog.launch(mContext)
                StatisticManager.Instance().onEvent("usercenter_nugift_pop_click", "usercenter_nugift_pop_click")
            }

            // Editing and opening the profile need the uid, so they do nothing until userInfo has
            // loaded.
            R.id.iv_edit -> if (userInfo != null) {
                Navigator.toEditUserInfo(mContext, userInfo!!.uid)
            }

            R.id.me_item_setting -> {
                Navigator.toSetting(mContext)
            }

            R.id.me_item_skill -> {
                // The skill page is opened for AuthModel's current uid, not for userInfo, so it
                // works before the cache is loaded.
                SkillHomeActivity.start(mContext, 0, AuthModel.get().currentUid)
            }

            R.id.me_item_vip -> {
                VipMainActivity.start(mContext)
                StatisticManager.Instance().onEvent("vip_entrance_me_click", "贵族我的入口点击事件")
                StatisticManager.Instance().onEvent("usercenter_noble_card_click", "个人中心贵族卡片片点击")
            }

            R.id.me_item_wallet -> {
                ChargeActivity.start(mContext)
                StatisticManager.Instance().onEvent("usercenter_recharge_card_click", "个人中心充值卡片点击")
            }

            R.id.iv_user_head, R.id.rl_user_info -> if (userInfo != null) {
                Navigator.toUserInfo(mContext, userInfo!!.uid)
            }

            R.id.tv_user_attention_text, R.id.tv_user_attentions -> {
                val intent = Intent(mContext, AttentionListActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_user_fan_text, R.id.tv_user_fans -> {
                val intent = Intent(mContext, FansListActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_user_visitor -> {
                VisitorListActivity.start(mContext)
            }

            R.id.tv_user_history -> {
                RoomHistoryListActivity.start(mContext)
            }
        }
    }

    companion object {
    }

    /**
     * Unregisters here to match the register call in initiate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWalletInfoEvent(event: GetWalletInfoEvent) {
        updateDiamondNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginUserInfoUpdateEvent(event: LoginUserInfoUpdateEvent) {
        loadCachedUserInfo()
        vipViewModel.loadVipPageInfo()
        meViewModel.loadAll()
    }

    /**
     * Reloads from the cache on each resume; a user whose isReview is set also triggers a server
     * refresh.
     */
    override fun onResume() {
        super.onResume()
        loadCachedUserInfo()
        if (userInfo != null) {
            if (userInfo!!.isReview) {
                refreshUserInfo()
            }
        }
    }

    /**
     * Sticky, so the last posted count is delivered as soon as this fragment registers, even if it
     * was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onVisitorUnreadCountEvent(event: VisitorUnreadCountEvent) {
        if (event.visitNum == 0) {
            binding.tvRedDot.visibility = View.GONE
        } else {
            binding.tvRedDot.visibility = View.VISIBLE
            // Counts above 99 are capped, e.g. 150 shows "99+"; zero hides the dot.
            binding.tvRedDot.text = if (event.visitNum > 99) "99+" else event.visitNum.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        updateDiamondNum()
    }

    /**
     * The countdown needs no disposal here because bindUntilEvent ends it on DESTROY_VIEW.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A singleton listener that only logs the banner click with its id; it holds no reference to
     * the fragment.
     */
    private object BannerClickListener : BannerPagerAdapter.BannerClickListener {

        override fun onBannerClick(position: Int, info: BannerInfo) {
            StatisticManager.Instance()
                .onEvent(
                    "usercenter_banner_click",
                    "个人中心banner模块点击",
                    mapOf("banner_id" to info.bannerId.toString())
                )
        }
    }
}
