/*
 * Pages through the current user's fans from AttentionModel, 20 per request. Pull-to-refresh
 * reloads page 1, and the adapter's load-more asks for the page after the last one loaded. A tap
 * hands the fan to a hosting SelectFriendActivity, or else opens the fan's profile.
 */
package com.dratavan.erban.ui.relation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.friend.view.SelectFriendActivity
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.erban.ui.user.decorationsend.DSFansViewAdapter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.AttentionModel

/**
 * The login user's fans, 20 a page; a tap opens that fan's profile.
 */
class FansListFragment : BaseFragment() {

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private val adapter = DSFansViewAdapter(ArrayList())
    /**
     * Last page that loaded successfully. It starts at 1 and changes only in load's success path,
     * so a failed load-more retries the same next page.
     */
    private var page = 1

    override fun getRootLayoutId() = R.layout.fragment_fans_list

    override fun onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh)
        recyclerView = mView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onSetListener() {
        adapter.setFanListener {
            val host = activity
            if (host is SelectFriendActivity) host.confirmSend(it.uid.toString(), it.avatar, it.nick)
            else UserInfoActivity.start(requireContext(), it.uid)
        }
        refreshLayout.setOnRefreshListener { load(1) }
        adapter.setOnLoadMoreListener({ load(page + 1) }, recyclerView)
    }

    override fun initiate() {
        recyclerView.adapter = adapter
        load(1)
    }

    private fun load(page: Int) {
        mCompositeDisposable.add(AttentionModel.get().getFansList(AuthModel.get().currentUid, page, 20)
                .subscribe({ info ->
                    val list = info.fansList ?: emptyList()
                    // Stored only after a successful response, so a failed request never moves the
                    // page counter.
                    this.page = page
                    refreshLayout.isRefreshing = false
                    if (page == 1) {
                        if (list.isEmpty()) showNoData(R.drawable.icon_common_failure, getString(R.string.fan)) else hideStatus()
                        adapter.setNewData(list)
                    } else {
                        adapter.addData(list)
                    }
                    // A short page ends load-more. Example: 45 fans come back as pages of 20, 20
                    // and 5, and the third response ends paging.
                    if (list.size < 20) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
                }, {
                    refreshLayout.isRefreshing = false
                    // A page 1 error shows the network state. A later page's error marks load-more
                    // as failed so it can be retried.
                    if (page == 1) showNetworkErr() else adapter.loadMoreFail()
                }))
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = FansListFragment().apply {
            arguments = Bundle().apply { putInt("key_type", type) }
        }
    }
}
