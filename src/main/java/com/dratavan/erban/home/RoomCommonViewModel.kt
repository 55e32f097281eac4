/*
 * Fetches one page of common rooms for a tab and publishes it, whether it succeeded or failed, as
 * a ListResult through rooms.
 */
package com.dratavan.erban.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.bean.response.ListResult
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.model.HomeModel

class RoomCommonViewModel : BaseViewModel() {

    private val mutableRooms = MutableLiveData<ListResult<HomeRoomInfo>>()
    val rooms = mutableRooms as LiveData<ListResult<HomeRoomInfo>>

    fun loadCommonRooms(tabId: Int, pageNum: Int, pageSize: Int) {
        // Both outcomes carry pageNum, so the observer can match the result to the page it asked
        // for.
        safeLaunch(onError = {
            mutableRooms.value = ListResult.failed(pageNum)
        }) {
            mutableRooms.value = ListResult.success(HomeModel.getCommonRoom(tabId, pageNum, pageSize), pageNum)
        }
    }
}
