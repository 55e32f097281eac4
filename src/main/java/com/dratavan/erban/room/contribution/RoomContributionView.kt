/*
 * Callbacks a room contribution screen implements so the code driving it can update mic seats,
 * show or refresh the contributor list, switch tabs, and report loading, empty and error states.
 */
package com.dratavan.erban.room.contribution

import com.dratavan.xchat_android_core.bean.RoomMicInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_library.base.BaseView

interface RoomContributionView : BaseView {
    fun updateMicState(position: Int, state: String, isOn: Boolean)
    fun updateMicUser(info: RoomMicInfo, position: Int, uid: Long)
    fun showContributeList(list: List<RoomContributeUserInfo>)
    fun refreshList()
    fun onRequestError()
    fun selectTab(type: Int)
    fun showLoadingDialog()
    fun hideLoadingDialog()
    fun showEmpty()
    fun showNetworkError(errorMsg: String)
    fun showToast(msg: String)
    fun finishLoading()
}
