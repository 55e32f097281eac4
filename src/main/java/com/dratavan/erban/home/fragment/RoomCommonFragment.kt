/*
 * Shows a paged, pull-to-refresh list of rooms for one tab, whose id comes from the arguments set
 * by newInstance. Every load goes through loadData, which sets the refresh spinner, moves the page
 * counter and asks RoomCommonViewModel. Results come back through its rooms LiveData, observed in
 * init, and are handed to RVDelegate to fill the adapter. Loads start on resume, on
 * pull-to-refresh, on the adapter's load-more, and on a RefreshHomeDataEvent but only while
 * resumed.
 */
package com.dratavan.erban.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.home.RoomCommonViewModel
import com.dratavan.erban.home.adapter.RoomCommonAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.FragmentRoomCommonBinding
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomCommonFragment : BaseViewBindingFragment<FragmentRoomCommonBinding>() {
    private lateinit var mAdapter: RoomCommonAdapter
    private lateinit var rvDelegate: RVDelegate<HomeRoomInfo?>

    /**
     * Read once on first use; -1 only when there are no arguments, since a bundle lacking the key
     * yields 0 from getInt.
     */
    private val tabId: Int by lazy { arguments?.getInt(TAB_ID) ?: -1 }
    /**
     * Last page requested: a refresh sets it to 1 and each load-more adds 1, so after a refresh
     * and two load-mores it is 3.
     */
    private var page = 1
    private val pageSize = 20

    private val viewModel: RoomCommonViewModel by viewModels()

    @SuppressLint("CheckResult")
    fun loadData(refresh: Boolean) {
        binding.refreshLayout.isRefreshing = refresh
        page = if (refresh) 1 else page + 1
        viewModel.loadCommonRooms(tabId, page, pageSize)
    }

    override fun init() {
        mAdapter = RoomCommonAdapter()
        rvDelegate = RVDelegate.Builder<HomeRoomInfo?>()
            .setAdapter(mAdapter)
            .setLayoutManager(LinearLayoutManager(mContext))
            .setPageSize(pageSize)
            .setEmptyView(EmptyViewFactory.create(mContext, "暂无房间"))
            .setRefreshLayout(binding.refreshLayout)
            .setRecyclerView(binding.recyclerView)
            .build()

        // Entering a room also records two statistic events, one keyed by this tab's id.
        mAdapter.setOnItemClickListener { _, _, position ->
            val homeRoomInfo = mAdapter.getItem(position)
            if (homeRoomInfo != null) {
                AVRoomActivity.enterRoom(context, homeRoomInfo.roomUid)
                StatisticManager.Instance().onEvent(
                    "tab" + tabId + "_success_room",
                    "通过派对tab下面的房间，成功进房的统计")
                StatisticManager.Instance().onEvent("COMMON_TAB_room_success", "通用tab进入房间成功")
            }
        }

        mAdapter.setOnLoadMoreListener({ loadData(false) }, binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener { loadData(true) }

        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.rooms.observe(viewLifecycleOwner) {
            // A later page that failed is asked for again by the next load-more.
            if (!it.isSuccess && !it.isRefresh) page--
            rvDelegate.setData(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeDataEvent(refreshHomeDataEvent: RefreshHomeDataEvent?) {
        if (isResumed) {
            loadData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground restarts at page 1.
        loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private const val TAB_ID = "tab_id"

        /**
         * The tab id is kept in the arguments so it survives the system recreating the fragment.
         */
        fun newInstance(tabId: Int): RoomCommonFragment {
            val args = Bundle()
            args.putInt(TAB_ID, tabId)
            val fragment = RoomCommonFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
