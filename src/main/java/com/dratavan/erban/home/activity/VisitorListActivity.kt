/*
 * Lists visitors in pages of twenty, with pull-to-refresh and load-more. init() posts an unread
 * count of zero, wires load-more and refresh to loadVisitors(), then loads page 1. loadVisitors()
 * keeps pageIndex equal to the last page that loaded successfully.
 */
package com.dratavan.erban.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.VisitorListBinding
import com.dratavan.erban.home.adapter.VisitorListAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.home.bean.VisitorInfo
import com.dratavan.xchat_android_core.home.event.VisitorUnreadCountEvent
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.annotation.LayoutId
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.activity_visitor_list)
class VisitorListActivity : BaseViewBindingActivity<VisitorListBinding>() {

    /**
     * Lazy, so it reads pageSize and binding on first use in init(). Both are set by then, even
     * though pageSize is declared below.
     */
    private val rvDelegate by lazy<RVDelegate<VisitorInfo>> {
        RVDelegate.Builder<VisitorInfo>()
                .setRefreshLayout(binding.refreshLayout)
                .setLayoutManager(LinearLayoutManager(this))
                .setRecyclerView(binding.recyclerView)
                .setAdapter(VisitorListAdapter())
                .setPageSize(pageSize)
                .setEmptyView(EmptyViewFactory.create(this,"暂未有人到访"))
                .build()
    }
    private var pageIndex = 1
    private val pageSize = 20

    @SuppressLint("CheckResult")
    private fun loadVisitors(refresh: Boolean) {
        // A refresh restarts at page 1, and load-more asks for the page after the current one.
        pageIndex = if (refresh) 1 else pageIndex + 1

        UserModel.get().getVisitorUserList(pageIndex, pageSize)
                .compose(bindToLifecycle())
                .subscribe(
                        { list -> rvDelegate.setData(list, refresh) },
                        { if (!refresh) pageIndex--; rvDelegate.showError(refresh) }
                )
    }

    @SuppressLint("CheckResult")
    override fun init() {
        // Posted before anything loads, so subscribers get a count of 0 as soon as the screen
        // opens.
        EventBus.getDefault().post(VisitorUnreadCountEvent(0))
        initTitleBar("访客记录")
        rvDelegate.adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadVisitors(false) }, binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener { loadVisitors(true) }
        loadVisitors(true)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar() = true

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VisitorListActivity::class.java))
        }
    }
}
