/*
 * Shows the current user's room-entry history in a pull-to-refresh list and lets the user clear
 * all of it. init() adds a clear-all title action, builds the list delegate, binds pull-to-refresh
 * to loadData() and starts the first load. deleteHistory() clears the records on the server, then
 * refreshes the cached user info, and only then empties the list.
 */
package com.dratavan.erban.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.RoomHistoryBinding
import com.dratavan.erban.home.adapter.RoomHistoryListAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.bean.RoomHistoryInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.ToastUtils

@LayoutId(R.layout.activity_room_history_list)
class RoomHistoryListActivity : BaseViewBindingActivity<RoomHistoryBinding>() {

    /**
     * Lazy, so binding is first read inside init() and not while the activity is being
     * constructed.
     */
    private val rvDelegate by lazy<RVDelegate<RoomHistoryInfo>> {
        RVDelegate.Builder<RoomHistoryInfo>()
                .setRefreshLayout(binding.refreshLayout)
                .setLayoutManager(LinearLayoutManager(this))
                .setRecyclerView(binding.recyclerView)
                .setAdapter(RoomHistoryListAdapter())
                .setEmptyView(EmptyViewFactory.create(this,"暂无记录"))
                .build()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // History has no paging, so both branches pass true, the same value VisitorListActivity
        // passes for a refresh.
        UserModel.get().inRoomRecord
                .compose(bindToLifecycle())
                .subscribe(
                        { list -> rvDelegate.setData(list, true) },
                        { rvDelegate.showError(true) }
                )
    }

    @SuppressLint("CheckResult")
    private fun deleteHistory() {
        // The list is emptied only after both the delete and the user-info update succeed; if
        // either one fails, the rows stay and a toast is shown.
        UserModel.get().deleteInRoomRecord()
                .compose(bindToLifecycle())
                .flatMap { UserModel.get().updateCurrentUserInfo() }
                .subscribe({ rvDelegate.setData(emptyList()) }, { ToastUtils.show("清空失败,请检查您的网络再试!") })
    }

    @SuppressLint("CheckResult")
    override fun init() {
        initTitleBar("足迹")
        mTitleBar?.addAction(object : TitleBar.TextAction("全部清除", Color.parseColor("#999999")){
            override fun performAction(view: View) {
                // Deletion runs only when the user confirms with OK.
                dialogManager.showConfirmDialog("确定清空进房记录吗？", "清空", "手滑了", object : ConfirmDialog.ConfirmListener{
                    override fun onOk() {
                        deleteHistory()
                    }
                })
            }

        })

        // Reading rvDelegate here makes the lazy builder run before the listener is attached and
        // before the first load.
        rvDelegate.apply {
            binding.refreshLayout.setOnRefreshListener { loadData() }
        }
        loadData()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar() = true

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomHistoryListActivity::class.java))
        }
    }
}
