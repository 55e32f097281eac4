/*
 * Builds the home recommend page: a banner, three resource slots, a horizontal single-anchor list,
 * a two-page tab pager and an embedded room tab fragment. The binding set in onFindViews must
 * exist before initiate runs, since every init method uses it. initiate wires the views and
 * observes a HomeViewModel shared with the host activity. Data is requested in refreshData, which
 * runs on resume and on RefreshHomeDataEvent, and the results arrive through those observers. A
 * resource click starts a jump request whose answer comes back through jumpRoom.
 */
package com.dratavan.erban.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.internal.ProgressDrawable
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.adapter.BannerPagerAdapter
import com.dratavan.erban.home.adapter.HomeSingleAnchorAdapter
import com.dratavan.erban.home.adapter.HomeTabAdapter
import com.dratavan.erban.home.dialog.RecommendRoomDialog
import com.dratavan.erban.home.helper.BannerHelper
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.ui.user.adapter.FragmentListPagerAdapter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.erban.databinding.FragmentRecommendBinding2
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import com.dratavan.xchat_android_core.initial.InitialModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : BaseFragment(), HomeTabAdapter.ItemClickListener {
    /**
     * Scoped to the hosting activity, so sibling fragments of that activity see the same LiveData
     * and loads.
     */
    private val viewModelLazy by activityViewModels<HomeViewModel>()
    private val fragments = mutableListOf<Fragment>()
    private lateinit var singleAnchorAdapter: HomeSingleAnchorAdapter
    /**
     * Indexed by resource slot (0 to 2) to build statistics event names; initTabs declares its own
     * local tabNames, which hides this array there.
     */
    private val tabNames = arrayOf("A", "B", "C")
    /**
     * Set when a resource slot is clicked and read later by the jumpRoom observer, so the success
     * event carries the prefix of the last clicked slot.
     */
    private var currentTab = tabNames[0]

    private lateinit var binding: FragmentRecommendBinding2

    companion object {
        fun newInstance(): RecommendFragment {
            val args = Bundle()
            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun getHomeViewModel(): HomeViewModel {
        return viewModelLazy
    }

    /**
     * Only starts the three loads; nothing is drawn here, as the results reach the observers
     * registered in initiate and initSingleAnchor.
     */
    private fun refreshData() {
        getHomeViewModel().loadBannerInfo()
        getHomeViewModel().loadHomeResource()
        getHomeViewModel().loadHomeSingleAnchorList()
    }

    private fun initTabs() {
        val info = InitialModel.get().cacheInitInfo
        var tabNames = info?.homeTabList
        // Server tab names are used only when there are exactly two, one per page; any other count
        // falls back to the fixed pair.
        if (tabNames == null || tabNames.size != 2) {
            tabNames = listOf("热门房间", "组队开黑")
        }

        // Pages start as HomePlayFragment then RoomHotFragment; with the fallback names the first
        // is "热门房间", so the list is reversed and RoomHotFragment becomes page 0.
        fragments.clear()
        fragments.add(HomePlayFragment.newInstance())
        fragments.add(RoomHotFragment.newInstance())

        // 页面顺序跟随标签顺序
        if (tabNames[0] != "组队开黑") {
            fragments.reverse()
        }

        val navigator = CommonNavigator(context)
        navigator.isTitleWrapContent = true
        val adapter = HomeTabAdapter(context, tabNames)
        adapter.setTextSize(16)
        adapter.setItemClickListener(this)

        navigator.adapter = adapter
        binding.magicIndicator.navigator = navigator
        //设置分割线
        val titleContainer = navigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The limit is above the page count of two, so both pages stay alive while switching.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is closed at once; the reload itself happens through the posted event,
            // which also reaches any other subscriber.
            binding.refreshLayout.finishRefresh()
            EventBus.getDefault().post(RefreshHomeDataEvent())
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        val color = requireContext().resources.getColor(R.color.color_666666)
        binding.refreshHeader.lastUpdateText.setTextColor(color)
        binding.refreshHeader.titleText.setTextColor(color)
        binding.refreshHeader.setBackgroundColor(Color.TRANSPARENT)
        val progressDrawable = ProgressDrawable()
        progressDrawable.setColor(color)
        binding.refreshHeader.progressView.setImageDrawable(progressDrawable)
    }

    private fun initSingleAnchor() {
        singleAnchorAdapter = HomeSingleAnchorAdapter()
        binding.rvSingleAnchor.adapter = singleAnchorAdapter
        val layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvSingleAnchor.layoutManager = layoutManager
        // Tied to this fragment's lifecycle; the header row and list hide together on null or
        // empty data, and the adapter still gets that data.
        getHomeViewModel().singleAnchors.observe(this, Observer{
            if (it.data.isNullOrEmpty()) {
                binding.llSingleAnchor.visibility = View.GONE
                binding.rvSingleAnchor.visibility = View.GONE
            } else {
                binding.llSingleAnchor.visibility = View.VISIBLE
                binding.rvSingleAnchor.visibility = View.VISIBLE
            }
            singleAnchorAdapter.setNewData(it.data)
        })
        binding.llSingleAnchor.setOnClickListener{
            (parentFragment as HomeFragment).onTabClick(2, null)
            StatisticManager.Instance()
                .onEvent("RQZB_room_more_click", "人气主播更多点击")
        }
    }

    override fun onTabSelected(position: Int, view: TextView?) {
        // Guards against a tab click before initTabs has filled the page list.
        if (fragments.isEmpty()) {
            return
        }
        binding.viewPager.currentItem = position
        StatisticManager.Instance().onEvent("TJ_tabexchange", "用户切换tab次数,热门房间or组队开黑")
    }

    override fun onFindViews() {
        this.binding = DataBindingUtil.bind<FragmentRecommendBinding2>(mView)!!
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_recommend

    override fun initiate() {
        initRefreshLayout()
        initTabs()
        initSingleAnchor()
        val fragment = HomeRoomTabFragment.newInstance()
        // commitAllowingStateLoss lets the replace go through even if the fragment state was
        // already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fg_recommend_room, fragment).commitAllowingStateLoss()
        viewModelLazy.banners.observe(this, Observer {
            BannerHelper.setBanner(binding.rollView, it, DefaultBannerClickListener)
        })
        viewModelLazy.resources.observe(this, Observer {
            // The three image views need exactly three entries; any other count, or none, hides
            // the whole row.
            if (it.isNullOrEmpty() || it.size != 3) {
                binding.llResource.visibility = View.GONE
                return@Observer
            }
            binding.llResource.visibility = View.VISIBLE
            val imageViews = arrayOf<ImageView>(binding.resource1, binding.resource2, binding.resource3)
            for ((index, view) in imageViews.withIndex()) {
                view.loadUrlWithDefaults(it[index].icon)
                // Each listener keeps its index and the list it was built from, so a later list
                // update builds new listeners rather than changing these.
                imageViews[index].setOnClickListener { _ ->
                    currentTab = tabNames[index]
                    StatisticManager.Instance().onEvent("${currentTab}_match_click", "资源位点击", mapOf("user_id" to AuthModel.get().currentUid.toString()
                    ))
                    // Type 5 opens resourceContent in a web view; any other type shows a progress
                    // dialog and asks the view model for jump info by id.
                    if (it[index].resourceType == 5) {
                        CommonWebViewActivity.start(
                            context,
                            it[index].resourceContent
                        )
                    } else {
                        dialogManager.showProgressDialog(mContext)
                        getHomeViewModel().loadResourceJumpInfo(it[index].id)
                    }
                }
            }
        })
        getHomeViewModel().jumpRoom.observe(this){
            // Dismissed before the null check so the progress dialog from a resource click closes
            // even when no jump info comes back.
            dialogManager.dismissDialog()
            if (it == null) {
                return@observe
            }
            // A picked result enters the room directly and logs success; otherwise the result is
            // offered in RecommendRoomDialog.
            if (it.isPick) {
                AVRoomActivity.start(context, it.uid)
                StatisticManager.Instance().onEvent("${currentTab}_match_success", "资源位匹配成功", mapOf("user_id" to AuthModel.get().currentUid.toString()
                ))
            } else {
                RecommendRoomDialog.newInstance(it).show(context)
            }
        }
        binding.moreLatest.setOnClickListener {
            (parentFragment as HomeFragment).onTabClick(1, null)
            StatisticManager.Instance()
                .onEvent("ZXTJ_room_more_click", "最新推荐更多点击")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, so events also arrive while the fragment is
        // stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeDataEvent(event: RefreshHomeDataEvent) {
        // Drops events while not resumed; onResume reloads anyway, so nothing is lost when the
        // page comes back.
        if (isResumed) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Banner clicks only log a statistic; the index and BannerInfo are ignored.
     */
    private object DefaultBannerClickListener : BannerPagerAdapter.BannerClickListener {
        override fun onBannerClick(index: Int, info: BannerInfo?) {
            StatisticManager.Instance()
                .onEvent("home_banner", "首页_banner")
        }
    }
}
