/*
 * Searches rooms through SingleRoomPKModel.searchPermitRoom, using the current room's uid, and
 * shows the paged results in a window anchored to the bottom of the screen. searchRooms loads each
 * page into the RVDelegate, and load-more asks for the next page with the same keyword. Tapping a
 * row's select button ends the activity with RESULT_OK and the room in the "SimpleRoomInfo" extra.
 * Tapping its avatar opens UserInfoActivity for that row's roomUid.
 */
package com.dratavan.erban.avroom.singleroompk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.ActivitySingleRoomPkSearchBinding
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.anotherroompk.SimpleRoomInfo
import com.dratavan.xchat_android_core.room.anotherroompk.SingleRoomPKModel

@SuppressLint("CheckResult")
class SingleRoomPKSearchActivity : BaseViewBindingActivity<ActivitySingleRoomPkSearchBinding>() {

    companion object Launcher {

        /**
         * Takes an Activity because the chosen room comes back through that activity's
         * onActivityResult under this request code.
         */
        fun start(context: Activity) {

            context.startActivityForResult(
                Intent(context, SingleRoomPKSearchActivity::class.java),
                65450
            )

        }

    }

    private lateinit var rvDelegate: RVDelegate<SimpleRoomInfo>
    private lateinit var roomPKSearchAdapter: SingleRoomPKSearchAdapter

    /**
     * Only the search button updates this, so load-more pages reuse the last submitted keyword;
     * the first search in init runs with null.
     */
    private var keyword: String? = null

    private var page = 1
    private val pageSize = 20

    /**
     * A refresh resets page to 1. Load-more increments page before the request, and the error
     * handler undoes that, so the same page is requested again on the next load-more. Example:
     * page is 2, load-more sets it to 3, the request fails, and page goes back to 2.
     */
    private fun searchRooms(isRefresh: Boolean) {

        page = if (!isRefresh) {
            ++page
        } else {
            1
        }

        SingleRoomPKModel
            .searchPermitRoom(
                keyword,
                AvRoomDataManager.get().roomUid,
                page,
                pageSize
            )
            .compose(bindToLifecycle())
            .subscribe({ roomList ->

                rvDelegate.setData(roomList, isRefresh)

            }, {

                if (!isRefresh) page--
                rvDelegate.showError(isRefresh)

            })

    }

    override fun init() {

        // Full width and content height, placed at the bottom, so the list appears as a bottom
        // panel.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        this.roomPKSearchAdapter = SingleRoomPKSearchAdapter()

        // The same pageSize goes to the delegate and to every request, so both agree on what a
        // full page is.
        this.rvDelegate = RVDelegate.Builder<SimpleRoomInfo>()
            .setPageSize(pageSize)
            .setEmptyView(EmptyViewFactory.create(this, "暂无搜索内容"))
            .setLayoutManager(LinearLayoutManager(this))
            .setRecyclerView(binding.recyclerView)
            .setAdapter(roomPKSearchAdapter)
            .build()

        roomPKSearchAdapter.setOnLoadMoreListener({

            searchRooms(false)

        }, binding.recyclerView)

        // Clicks come from the child views registered in SingleRoomPKSearchAdapter.convert, and a
        // position with no item is ignored.
        roomPKSearchAdapter.setOnItemChildClickListener { adapter, view, position ->

            roomPKSearchAdapter.getItem(position)?.let { room ->

                when (view.id) {

                    R.id.iv_avatar -> {

                        UserInfoActivity.Companion.start(this, room.roomUid)

                    }

                    R.id.tv_select -> {

                        setResult(Activity.RESULT_OK, Intent().putExtra("SimpleRoomInfo", room))
                        finish()

                    }

                }

            }

        }

        binding.btnClose.setOnClickListener {

            finish()

        }

        binding.btnSearch.setOnClickListener {

            keyword = binding.editSearch.text?.toString()

            searchRooms(true)

        }

        searchRooms(true)

    }

}
