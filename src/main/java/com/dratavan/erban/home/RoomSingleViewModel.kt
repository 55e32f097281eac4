/*
 * Fetches the extended list of single anchors for an id and publishes it, whether it succeeded or
 * failed, as a ListResult through rooms.
 */
package com.dratavan.erban.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.bean.response.ListResult
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.model.HomeModel

class RoomSingleViewModel : BaseViewModel() {

    private val mutableRooms = MutableLiveData<ListResult<HomeRoomInfo>>()
    val rooms = mutableRooms as LiveData<ListResult<HomeRoomInfo>>

    fun loadMoreSingleAnchors(id: Long?) {
        // The page number is always 1 here, so each call yields a full single-page result. The id
        // is passed through unchanged, including when it is null.
        safeLaunch(onError = {
            mutableRooms.value = ListResult.failed(1)
        }) {
            mutableRooms.value = ListResult.success(HomeModel.getMoreSingleAnchorList(id), 1)
        }
    }
}
