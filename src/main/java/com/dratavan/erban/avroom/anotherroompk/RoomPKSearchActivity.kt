/*
 * Bottom-docked picker for finding a room that can be invited to a PK and choosing it. loadPage
 * fetches pages from RoomPKModel.searchPermitRoom for the current keyword and room and feeds them
 * to RVDelegate; the adapter's load-more callback asks for the next page, and the search button
 * starts again at page 1. Checking a row's box makes it the only checked row and stores it in
 * selectedRoom. OK returns that room as the "SimpleRoomInfo" extra with RESULT_OK to the activity
 * that called start.
 */
package com.dratavan.erban.avroom.anotherroompk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.RoomPKSearchBinding
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.erban.image.RVDelegate
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.RoomPKModel
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo
import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.functions.Consumer

class RoomPKSearchActivity : BaseViewBindingActivity<RoomPKSearchBinding>() {

    companion object {
        /**
         * Takes an Activity because the result comes back through startActivityForResult; the
         * caller must check 65450 in onActivityResult.
         */
        fun start(context: Activity) {
            context.startActivityForResult(Intent(context, RoomPKSearchActivity::class.java), 65450)
        }
    }

    private lateinit var recyclerDelegate: RVDelegate<SimpleRoomInfo>
    /**
     * 1-based number of the page last requested; loadPage moves it before sending.
     */
    private var page = 1
    private val pageSize = 20
    private val adapter = RoomPKSearchAdapter()
    /**
     * Null until the first search click, so the first load runs without a keyword.
     */
    private var keyword: String? = null
    private var selectedRoom: SimpleRoomInfo? = null

    @SuppressLint("CheckResult")
    private fun loadPage(isRefresh: Boolean) {
        // A refresh resets to page 1, while load-more advances first, e.g. from 2 to 3.
        page = if (isRefresh) 1 else page + 1
        RoomPKModel.searchPermitRoom(keyword, AvRoomDataManager.get().roomUid, page, pageSize)
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    recyclerDelegate.setData(it, isRefresh)
                }, Consumer {
                    // A failed load-more steps back so the retry asks for the same page: page 3
                    // fails, page returns to 2, and the next load asks for 3 again.
                    if (!isRefresh) page--
                    recyclerDelegate.showError(isRefresh)
                })
    }

    override fun init() {
        // setup dialog
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        // setup rv
        recyclerDelegate = RVDelegate.Builder<SimpleRoomInfo>()
                .setPageSize(pageSize)
                .setEmptyView(EmptyViewFactory.create(this, "暂无搜索内容"))
                .setLayoutManager(LinearLayoutManager(this))
                .setRecyclerView(binding.recyclerView)
                .setAdapter(adapter)
                .build()
        adapter.setOnLoadMoreListener({
            loadPage(false)
        }, binding.recyclerView)
        adapter.setOnItemChildClickListener { _, view, position ->
            val roomInfo = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_avatar -> {
                    UserInfoActivity.start(this, roomInfo.roomUid)
                }
                R.id.check_box -> {
                    // The CheckBox has already toggled itself when this runs, so isChecked is the
                    // new state.
                    val newState = (view as CheckBox).isChecked
                    adapter.data.forEach {
                        // Single selection: only the clicked row can stay checked, and unchecking
                        // it leaves no row checked.
                        it.checked = roomInfo.roomUid == it.roomUid && newState
                    }
                    binding.tvOk.isEnabled = newState
                    selectedRoom = if (newState) roomInfo else null
                    // Redraws all rows so convert pushes the new checked flags into every visible
                    // CheckBox.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // listeners
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvOk.setOnClickListener {
            // Returning without a room would leave the caller nothing to read, so the dialog stays
            // open.
            if (selectedRoom == null) {
                "请选择PK对象".toast()
                return@setOnClickListener
            }
            // The key must match the one RoomPKCreateActivity reads with getSerializableExtra.
            setResult(Activity.RESULT_OK, Intent().putExtra("SimpleRoomInfo", selectedRoom))
            finish()
        }
        binding.tvSearch.setOnClickListener {
            keyword = binding.editSearch.text?.toString()
            loadPage(true)
        }

        // First load, with a null keyword.
        loadPage(true)
    }
}
