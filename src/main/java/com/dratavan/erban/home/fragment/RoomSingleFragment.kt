/*
 * Shows one live sort's single-anchor rooms in a two-column grid through RVDelegate, with an empty
 * view when there are none. The view model's rooms LiveData drives the grid. Both pull-to-refresh
 * and every onResume ask the view model to load again for this fragment's sortId. A null sort id
 * is stored as an absent argument.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.FragmentRoomSingleBinding
import com.dratavan.erban.home.RoomSingleViewModel
import com.dratavan.erban.home.adapter.MoreSingleAnchorAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo

/**
 * One page of the live tab: the single-anchor rooms of a sort (all of them for the local 推荐,
 * whose sort id is null). Loads on every resume and on pull-to-refresh.
 */
class RoomSingleFragment : BaseViewBindingFragment<FragmentRoomSingleBinding>() {
    private val viewModel: RoomSingleViewModel by viewModels()
    private lateinit var rvDelegate: RVDelegate<HomeRoomInfo>

    private val sortId: Long? by lazy {
        // containsKey tells a missing id apart from getLong's default of 0, so a null id from
        // newInstance stays null.
        requireArguments().let { if (it.containsKey(SORT_ID)) it.getLong(SORT_ID) else null }
    }

    override fun init() {
        rvDelegate = RVDelegate.Builder<HomeRoomInfo>()
            .setAdapter(MoreSingleAnchorAdapter())
            .setLayoutManager(GridLayoutManager(mContext, 2))
            .setRecyclerView(binding.recyclerView)
            .setRefreshLayout(binding.refreshLayout)
            .setEmptyView(EmptyViewFactory.create(mContext, "暂无主播"))
            .build()
        binding.refreshLayout.setOnRefreshListener { viewModel.loadMoreSingleAnchors(sortId) }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the grid
        // is never set after onDestroyView.
        viewModel.rooms.observe(viewLifecycleOwner) { rvDelegate.setData(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadMoreSingleAnchors(sortId)
    }

    companion object {
        private const val SORT_ID = "sort_id"

        fun newInstance(sortId: Long?): RoomSingleFragment {
            val args = Bundle()
            sortId?.let { args.putLong(SORT_ID, it) }
            val fragment = RoomSingleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
