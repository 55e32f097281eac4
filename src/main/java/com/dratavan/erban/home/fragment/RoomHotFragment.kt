/*
 * Shows one room list that is never paged, fed from the HomeViewModel the activity shares with its
 * fragments. init connects RoomHotAdapter to an RVDelegate and passes each value of collectRooms
 * to it. onResume and RefreshHomeDataEvent only ask the view model to load again, so new data
 * reaches the list only through that observer. The fragment is registered on EventBus from
 * onCreate to onDestroy.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.FragmentRoomHotBinding
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.adapter.RoomHotAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomHotFragment : BaseViewBindingFragment<FragmentRoomHotBinding>() {
    private var page: Int = 1
    /**
     * Int.MAX_VALUE asks for every room in one request, and page never leaves 1, so there is no
     * load-more.
     */
    private val pageSize: Int = Int.MAX_VALUE
    private lateinit var roomHotAdapter : RoomHotAdapter
    /**
     * activityViewModels returns the activity's instance, so requests made here and the LiveData
     * observed here are shared with other fragments of the same activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private lateinit var rvDelegate: RVDelegate<HomeRoomInfo>

    override fun init() {
        roomHotAdapter = RoomHotAdapter()
        rvDelegate = RVDelegate.Builder<HomeRoomInfo>()
                .setAdapter(roomHotAdapter)
                .setRecyclerView(binding.recyclerView)
                .setEmptyView(EmptyViewFactory.create(context, "暂无房间"))
                .setLayoutManager(LinearLayoutManager(mContext))
                .setPageSize(pageSize)
                .build()
        viewModel.collectRooms.observe(this, Observer { rvDelegate.setData(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeDataEvent(event: RefreshHomeDataEvent) {
        // An event that arrives while the fragment is not resumed is dropped, because the next
        // onResume reloads anyway.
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

    /**
     * The refresh flag is not read here: every call requests page 1 with the full page size.
     */
    private fun loadData(refresh: Boolean) {
        viewModel.loadHotRoom(page, pageSize)
    }

    companion object {
        fun newInstance(): RoomHotFragment {
            val fragment = RoomHotFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
