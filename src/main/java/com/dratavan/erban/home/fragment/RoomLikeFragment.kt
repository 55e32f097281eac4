/*
 * Shows two room lists from the HomeViewModel the activity shares: a five-column grid of fansRooms
 * and a paged collect list of concernRooms with pull-to-refresh and load-more. The grid, its title
 * and its more link are hidden together when the grid's adapter has no data. loadData owns the
 * page counter: a refresh resets it to 1 and shows the spinner, a load-more raises it by one, and
 * the concernRooms observer lowers it again when a later page fails. collectEmpty switches between
 * an empty panel and the coordinator layout. Loads run on every resume and on RefreshHomeDataEvent
 * while resumed.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.FragmentRoomLikeBinding
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.adapter.HomeConcernsAdapter
import com.dratavan.erban.home.adapter.RoomLikeAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.relation.AttentionListActivity
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomLikeFragment : BaseViewBindingFragment<FragmentRoomLikeBinding>() {
	/**
	 * Page of the collect list that was last requested; only loadData and the concernRooms
	 * observer change it.
	 */
	private var page: Int = 1
	private val pageSize: Int = 20

	private lateinit var mAdapter: RoomLikeAdapter
	private lateinit var concernsAdapter: HomeConcernsAdapter
	private lateinit var rvDelegate: RVDelegate<HomeRoomInfo>
	private val viewModel: HomeViewModel by activityViewModels()
	private lateinit var likeRvDelegate: RVDelegate<HomeRoomInfo>

	override fun init() {
		// Pull-to-refresh only while the app bar is fully expanded
		binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
			binding.refreshLayout.isEnabled = verticalOffset == 0
		})
		concernsAdapter = HomeConcernsAdapter()
		likeRvDelegate = RVDelegate.Builder<HomeRoomInfo>()
				.setAdapter(concernsAdapter)
				.setRecyclerView(binding.rvLike)
				.setLayoutManager(GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false))
				.build()
		viewModel.fansRooms.observe(this, Observer {
			likeRvDelegate.setData(it)
			// This is checked on the adapter after setData, so null or empty data hides the grid,
			// its title and the more link at once.
			val flag = (concernsAdapter.data == null || concernsAdapter.data.isEmpty())
			binding.tvMore.setVisibility(if (flag) View.GONE else View.VISIBLE)
			binding.tvLike.setVisibility(if (flag) View.GONE else View.VISIBLE)
			binding.rvLike.setVisibility(if (flag) View.GONE else View.VISIBLE)
		})
		mAdapter = RoomLikeAdapter()
		rvDelegate = RVDelegate.Builder<HomeRoomInfo>()
				.setAdapter(mAdapter)
				.setLayoutManager(LinearLayoutManager(mContext))
				.setPageSize(pageSize)
				.setRefreshLayout(binding.refreshLayout)
				.setEmptyView(EmptyViewFactory.create(mContext, "暂无收藏"))
				.setRecyclerView(binding.rvCollect)
				.build()
		// Example: after two load-mores page is 3; if that request fails, page goes back to 2, so
		// the next load-more asks for page 3 again.
		viewModel.concernRooms.observe(viewLifecycleOwner, Observer {
			// A later page that failed is asked for again by the next load-more.
			if (!it.isSuccess && !it.isRefresh) page--
			rvDelegate.setData(it)
		})
		// Reaching the end of rvCollect runs a load that is not a refresh, which raises page by
		// one before the request.
		mAdapter.setOnLoadMoreListener({ loadData(false) }, binding.rvCollect)
		binding.refreshLayout.setOnRefreshListener { loadData(true) }
		viewModel.collectEmpty.observe(this, Observer {
			// A null value is ignored and leaves every view as it is.
			val isEmpty = it ?: return@Observer
			// Any non-null value stops the refresh spinner, whether or not the list is empty.
			binding.refreshLayout.isRefreshing = false
			binding.clEmpty.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
			binding.coordinatorLayout.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
		})
		// This fragment must be hosted inside a PartyFragment, or the cast throws when the button
		// is clicked.
		binding.tvGoParty.setOnClickListener { v: View? -> (parentFragment as PartyFragment).onTabSelected(1, null) }
		binding.tvMore.setOnClickListener { v: View? -> AttentionListActivity.start(context) }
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
	fun onRefreshHomeDataEvent(event: RefreshHomeDataEvent?) {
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
	 * Example: after a refresh, page is 1 and the request is (1, 20); the following load-more
	 * makes it (2, 20).
	 */
	private fun loadData(isRefresh: Boolean) {
		if (isRefresh) {
			page = 1
			binding.refreshLayout.isRefreshing = true
		} else {
			++page
		}
		viewModel.loadCollectRoom(page, pageSize)
	}

	companion object {
		fun newInstance(): RoomLikeFragment {
			val fragment = RoomLikeFragment()
			val args = Bundle()
			fragment.arguments = args
			return fragment
		}
	}
}
