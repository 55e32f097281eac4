/*
 * Shows a live-room home tab with a horizontal room list above a pager of per-category room lists,
 * all fed by the activity-scoped HomeViewModel. init wires the list adapter, the pull-to-refresh
 * header and two LiveData observers. onResume and the refresh event both go through
 * refreshIfStale, which asks the view model for the category list and the room list. When
 * categories arrive, updateSortTabs rebuilds the tab indicator and pager, and selectedTab carries
 * the chosen page across rebuilds. Pull-to-refresh does not reload directly but posts
 * RefreshHomeDataEvent on EventBus, which this fragment also receives while registered from
 * onCreate to onDestroy.
 */
package com.dratavan.erban.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.internal.ProgressDrawable
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dratavan.erban.R
import com.dratavan.erban.ui.user.adapter.FragmentListPagerAdapter
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.databinding.FragmentLiveBinding
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.adapter.HomeLiveTopAdapter
import com.dratavan.erban.home.adapter.HomeTabAdapter
import com.dratavan.erban.home.adapter.TabTitleAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import com.dratavan.xchat_android_core.room.bean.HomeLiveTopInfo
import com.dratavan.xchat_android_core.room.bean.SingleRoomSortInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveFragment : BaseViewBindingFragment<FragmentLiveBinding>(),
    HomeTabAdapter.ItemClickListener, TabTitleAdapter.TabClickListener {
    /**
     * Built in init around mAdapter and the horizontal recycler, so it must not be touched before
     * init has run.
     */
    private lateinit var rvDelegate: RVDelegate<HomeLiveTopInfo.SingleRoom>

    private lateinit var mAdapter: HomeLiveTopAdapter

    /**
     * Kept index-aligned with titles: entry i of titles names the page built from fragments[i],
     * and both are refilled together in updateSortTabs.
     */
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()

    /**
     * Page index last chosen by swipe or tab click; it is reapplied after a rebuild so the pager
     * returns to the same position.
     */
    private var selectedTab = 0

    /**
     * Scoped to the host activity, so other fragments of that activity share the same sortList and
     * liveTop data.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Start of the 15-second window used by refreshIfStale; 0 means no reload has happened yet.
     */
    private var lastRefreshTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered while the view is gone, which is why the event handler checks isResumed
        // before reloading.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun init() {
        mAdapter = HomeLiveTopAdapter()
        rvDelegate = RVDelegate.Builder<HomeLiveTopInfo.SingleRoom>()
            .setAdapter(mAdapter)
            .setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
            .setRecyclerView(binding.recyclerView)
            .build()

        initRefreshHeader()

        // Failed responses and null data are ignored, leaving the current tabs in place.
        viewModel.sortList.observe(viewLifecycleOwner) { res ->
            if (res.isSuccess) {
                res.data?.let { updateSortTabs(it) }
            }
        }

        // A null value leaves the list and title unchanged; onceLookStatus switches both the tag
        // shown on items and the header between its two fixed strings.
        viewModel.liveTop.observe(viewLifecycleOwner) { res ->
            res?.let {
                mAdapter.setShowRecommendTag(it.onceLookStatus)
                rvDelegate.setData(it.singleRoomList, true)
                binding.tvTitle.text = if (it.onceLookStatus) "曾经看过的人" else "Top热播"
            }
        }

        // Swipes update selectedTab so a later rebuild returns to this page; the analytics event
        // falls back to a fixed name if titles has no entry at that position.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTab = position
                StatisticManager.Instance().onEvent(
                    "gebo_tab_click",
                    "个播页二级tab分类点击",
                    mapOf("tab_name" to titles.getOrElse(position) { "未知tab" })
                )
            }
        })
    }

    private fun initRefreshHeader() {
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The header closes at once; the reload happens through the event, and
                // refreshIfStale skips it if the last reload was under 15 seconds ago.
                binding.refreshLayout.finishRefresh()
                EventBus.getDefault().post(RefreshHomeDataEvent())
            }
        })
        // Only pull-down is used, so load-more and over-scroll dragging are turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)

        // One grey is shared by both header texts and the spinner drawable so they match.
        val colorTitle = requireContext().resources.getColor(R.color.color_666666)
        binding.refreshHeader.lastUpdateText.setTextColor(colorTitle)
        binding.refreshHeader.titleText.setTextColor(colorTitle)
        binding.refreshHeader.setBackgroundColor(Color.TRANSPARENT)

        val progressDrawable = ProgressDrawable()
        progressDrawable.setColor(colorTitle)

        binding.refreshHeader.progressView.setImageDrawable(progressDrawable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeDataEvent(event: RefreshHomeDataEvent) {
        // Only a resumed fragment reloads here; a hidden one reloads through its next onResume
        // instead.
        if (isResumed) {
            refreshIfStale()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshIfStale()
        StatisticManager.Instance().onEvent(
            "recent_card_show",
            "最近在看卡片曝光"
        )
    }

    // Reloads at most once every 15 seconds.
    private fun refreshIfStale() {
        // Example: last reload at 100000 ms and now at 110000 ms gives 10000, which is below
        // 15000, so nothing is requested; at 115000 the difference is 15000 and a reload runs.
        if (CurrentTimeUtils.getCurrentTime() - lastRefreshTime < 15_000) return
        // The timestamp is set before the requests go out, so repeated calls during loading are
        // throttled too.
        lastRefreshTime = CurrentTimeUtils.getCurrentTime()
        viewModel.requestSingleRoomSortList()
        viewModel.requestHomeLiveTopInfo()
    }

    private fun updateSortTabs(sortInfoList: List<SingleRoomSortInfo>) {
        val oldTabInfoList = arrayListOf<String>().apply { addAll(titles) }

        // Rebuilds only when some incoming name is missing from the current titles. With old tabs
        // [A, B, C], a new list [A, B] rebuilds nothing, but [A, D] does.
        val bool = sortInfoList.any { !oldTabInfoList.contains(it.sortName) }

        if (bool) {
            titles.clear()
            fragments.clear()

            // Titles and fragments are filled in the same pass so their indexes match, with one
            // RoomSingleFragment per sort id.
            sortInfoList.forEachIndexed { _, sortInfo ->
                titles.add(sortInfo.sortName)
                val fragment: Fragment = RoomSingleFragment.newInstance(sortInfo.id)
                fragments.add(fragment)
            }

            val commonNavigator = CommonNavigator(context)
            commonNavigator.setTitleWrapContent(false)
            commonNavigator.setTitleMargin(ScreenUtil.dip2px(2.0f))
            commonNavigator.setTitleGravity(Gravity.CENTER_VERTICAL)
            val adapter = TabTitleAdapter(titles)
            adapter.setTextSize(14)
            adapter.setTabClickListener(this)

            commonNavigator.adapter = adapter
            binding.magicIndicator.navigator = commonNavigator
            binding.viewPager.offscreenPageLimit = 2
            // A new adapter over the refilled list replaces the previous one.
            binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
            // Returns to the previously selected index; if page 2 was showing before a rebuild,
            // page 2 is shown again.
            onTabSelected(selectedTab, null)
        }
    }

    /**
     * Tab clicks from TabTitleAdapter arrive here; when the page changes, setting currentItem also
     * fires onPageSelected, which records the analytics event.
     */
    override fun onTabSelected(position: Int, textView: TextView?) {
        this.selectedTab = position
        binding.viewPager.currentItem = this.selectedTab
    }

    companion object Factory {
        /**
         * The arguments bundle is empty because this fragment takes no parameters.
         */
        fun create(): LiveFragment {
            val args = Bundle()

            val fragment = LiveFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
