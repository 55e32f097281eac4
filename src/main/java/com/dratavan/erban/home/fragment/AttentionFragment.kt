/*
 * Lists the signed-in user's follows in pages of 20, with pull-to-refresh and load-more on an
 * AttentionListAdapter. Both gestures call load with a page number, and the page field advances
 * only after that page arrives, so a failed load-more asks for the same page again. The first page
 * replaces the rows and sets the empty state; later pages are appended. A page shorter than 20
 * ends loading more. The key_type argument from newInstance goes to the adapter.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.ui.relation.adapter.AttentionListAdapter
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.AttentionModel
import com.dratavan.xchat_android_core.user.bean.AttentionInfo

/**
 * The login user's follows, 20 a page; a tap on an avatar opens that user's profile.
 */
class AttentionFragment : BaseFragment() {

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private val adapter = AttentionListAdapter(ArrayList())
    /**
     * Last page loaded successfully; load-more asks for page + 1.
     */
    private var page = 1

    override fun getRootLayoutId() = R.layout.fragment_fans_list

    override fun onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh)
        recyclerView = mView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onSetListener() {
        adapter.setType(arguments?.getInt("key_type") ?: 0)
        adapter.setItemActionListener(object : AttentionListAdapter.ItemActionListener {
            override fun onAvatarClick(attentionInfo: AttentionInfo) {
                UserInfoActivity.start(requireContext(), attentionInfo.uid)
            }
        })
        refreshLayout.setOnRefreshListener { load(1) }
        adapter.setOnLoadMoreListener({ load(page + 1) }, recyclerView)
    }

    override fun initiate() {
        recyclerView.adapter = adapter
        load(1)
    }

    private fun load(page: Int) {
        mCompositeDisposable.add(AttentionModel.get().getAttentionList(AuthModel.get().currentUid, page, 20)
                .subscribe({ list ->
                    this.page = page
                    // The refresh spinner is stopped on success and on error, even when the load
                    // came from load-more.
                    refreshLayout.isRefreshing = false
                    if (page == 1) {
                        if (list.isEmpty()) showNoData(R.drawable.icon_common_failure, getString(R.string.no_attention_text)) else hideStatus()
                        adapter.setNewData(list)
                    } else {
                        adapter.addData(list)
                    }
                    // With 45 follows the pages hold 20, 20 and 5; the third has 5 < 20 and ends
                    // load-more. Exactly 40 follows takes one more, empty, page to end it.
                    if (list.size < 20) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
                }, {
                    refreshLayout.isRefreshing = false
                    // A first-page failure replaces the screen with the network error. A later
                    // failure only marks the load-more footer as failed, leaving the loaded rows
                    // in place.
                    if (page == 1) showNetworkErr() else adapter.loadMoreFail()
                }))
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = AttentionFragment().apply {
            arguments = Bundle().apply { putInt("key_type", type) }
        }
    }
}
