/*
 * Shows a paged, pull-to-refresh list of game rooms through the HomeViewModel shared with the host
 * activity. loadData sets the spinner, moves the page counter and calls loadGameRoom, and results
 * arrive through gameRooms, observed in init, for RVDelegate. Loads start on resume,
 * pull-to-refresh, load-more, or a RefreshHomeDataEvent while resumed.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.adapter.RoomGameAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.FragmentRoomGameBinding
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomGameFragment : BaseViewBindingFragment<FragmentRoomGameBinding>() {
    private lateinit var roomHotAdapter: RoomGameAdapter
    private lateinit var rvDelegate: RVDelegate<HomeRoomInfo?>

    /**
     * A refresh resets it to 1; a load-more moves 1 to 2, then 2 to 3.
     */
    private var page = 1
    private val pageSize = 20

    /**
     * Scoped to the host activity, so it is shared with it and outlives this fragment.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * A refresh shows the spinner and asks for page 1; a load-more hides it and asks for the next
     * page.
     */
    private fun loadData(refresh: Boolean) {
        binding.refreshLayout.isRefreshing = refresh
        if (refresh) page = 1 else page++
        viewModel.loadGameRoom(page, pageSize)
    }

    override fun init() {
        roomHotAdapter = RoomGameAdapter()
        rvDelegate = RVDelegate.Builder<HomeRoomInfo?>()
            .setAdapter(roomHotAdapter)
            .setRecyclerView(binding.recyclerView)
            .setEmptyView(EmptyViewFactory.create(context, "暂无房间"))
            .setLayoutManager(LinearLayoutManager(mContext))
            .setRefreshLayout(binding.refreshLayout)
            .setPageSize(pageSize)
            .build()

        roomHotAdapter.setOnLoadMoreListener({ loadData(false) }, binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener { loadData(true) }

        viewModel.gameRooms.observe(viewLifecycleOwner) {
            // A later page that failed is asked for again by the next load-more.
            if (!it.isSuccess && !it.isRefresh) page--
            rvDelegate.setData(it)
        }

        // Goes straight to the view model, bypassing loadData, so page and the spinner are left as
        // they are.
        binding.retryView.setOnClickListener {
            viewModel.refreshGameRooms()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate to onDestroy, covering the whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeDataEvent(refreshHomeDataEvent: RefreshHomeDataEvent?) {
        // Acts only while resumed; otherwise the next onResume reloads page 1.
        if (isResumed) {
            loadData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RoomGameFragment {
            val args = Bundle()
            val fragment = RoomGameFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
