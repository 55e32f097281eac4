/*
 * Lists the fan teams the user has joined, page by page, with pull-to-refresh and load-more. The
 * first load and both gestures call loadJoinFansTeamList with the shared page counter, and every
 * joinList result goes to the RVDelegate.
 */
package com.dratavan.erban.fansteam

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.ActivityFansTeamListBinding
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.image.RVDelegate
import com.dratavan.xchat_android_core.fansteam.FansTeamInfo
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.activity_fans_team_list)
class FansTeamListActivity : BaseViewBindingActivity<ActivityFansTeamListBinding>(){

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FansTeamListActivity::class.java))
        }
    }

    /**
     * Page numbers start at 1. Refresh resets the counter to 1, and load-more increments it before
     * requesting, so the second batch asks for page 2 with 20 items.
     */
    private var page = 1
    private val pageSize = 20

    private lateinit var rvDelegate: RVDelegate<FansTeamInfo>
    private val viewModel: FansTeamViewModel by viewModels()

    @SuppressLint("CheckResult")
    override fun init() {
        initTitleBar("我加入的粉丝团")
        rvDelegate = RVDelegate.Builder<FansTeamInfo>()
            .setRefreshLayout(binding.swipeRefresh)
            .setLayoutManager(LinearLayoutManager(this))
            .setRecyclerView(binding.recyclerView)
            .setAdapter(FansTeamListAdapter())
            .setPageSize(pageSize)
            .setEmptyView(EmptyViewFactory.create(this,"还没有加入粉丝团"))
            .build()

        binding.swipeRefresh.setOnRefreshListener{
            page=1
            viewModel.loadJoinFansTeamList(page,pageSize)
        }

        rvDelegate.getAdapter().setOnLoadMoreListener({
            page ++
            viewModel.loadJoinFansTeamList(page,pageSize)
        }, binding.recyclerView)

        viewModel.loadJoinFansTeamList(page, pageSize)

        // Observing after the first request still receives its result, since LiveData replays the
        // latest value to a new observer.
        viewModel.joinList.observe(this, { res ->
            rvDelegate.setData(res)
        })

    }

    override fun setStatusBar() {
        super.setStatusBar()
        // On top of the base setup, this makes the status bar transparent and switches it to light
        // mode.
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean {
        return  true
    }
}
