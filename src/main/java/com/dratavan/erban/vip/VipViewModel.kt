/*
 * Holds the VIP screen state as LiveData: privileges, level list, current and selected level, and
 * the results of the broadcast, disguise and invisibility requests. Each action runs a VipModel
 * call inside safeLaunch. Success is published in the main block and failure in the error
 * callback, so observers get a value either way. selectVip indexes into the loaded vipInfos list,
 * so it finds nothing until loadVipPageInfo has filled that list.
 */
package com.dratavan.erban.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.bean.response.BeanResult
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_core.vip.VipAuthInfo
import com.dratavan.xchat_android_core.vip.VipBroadcastInfo
import com.dratavan.xchat_android_core.vip.VipInfo
import com.dratavan.xchat_android_core.vip.VipModel

class VipViewModel : BaseViewModel() {
    private val mutableAuthInfos = MutableLiveData<List<VipAuthInfo>>()
    private val mutableVipInfos = MutableLiveData<List<VipInfo>>()
    private val mutableCurrentVip = MutableLiveData<VipInfo?>()
    private val mutableSelectedVip = MutableLiveData<VipInfo?>()
    private val mutableSelectedIndex = MutableLiveData<Int>()
    private val mutableDisguiseSaved = MutableLiveData<Boolean>()
    private val mutableBroadcastSent = MutableLiveData<Boolean>()
    private val mutableBroadcastInfo = MutableLiveData<BeanResult<VipBroadcastInfo>>()
    private val mutableInvisibleInRoom = MutableLiveData<Boolean>()


    val authInfos: LiveData<List<VipAuthInfo>> = mutableAuthInfos
    val vipInfos: LiveData<List<VipInfo>> = mutableVipInfos
    val currentVip: LiveData<VipInfo?> = mutableCurrentVip
    val selectedVip: LiveData<VipInfo?> = mutableSelectedVip
    val selectedIndex: LiveData<Int> = mutableSelectedIndex
    val mutableDisguiseSavedAlias: MutableLiveData<Boolean> = mutableDisguiseSaved
    val broadcastSent: LiveData<Boolean> = mutableBroadcastSent
    val broadcastInfo: LiveData<BeanResult<VipBroadcastInfo>> = mutableBroadcastInfo
    val invisibleInRoom: LiveData<Boolean> = mutableInvisibleInRoom

    /**
     * 直接设置修改隐身状态
     * @param open 是否开启隐身
     */
    fun changeInvisibleInRoom(open: Boolean) {
        safeLaunch(true, {
            it.message.toast()
            // On failure the switch is set back to the opposite of the requested value.
            mutableInvisibleInRoom.value = !open
        }) {
            VipModel.changeInvisibleInRoom(open)
            mutableInvisibleInRoom.setValue(open)
            // The cached login user's VIP info is changed in place, so later reads see the new
            // hide-on-entry flag without a reload; nothing changes when no user is cached.
            val userInfo = UserModel.get().cacheLoginUserInfo
            //贵族信息
            val userVipInfoVo = userInfo?.userVipInfoVO
            userVipInfoVo?.enterHide = open
            "设置成功".toast()
        }
    }

    fun loadVipBroadcastInfo(){
        safeLaunch(true, {
            // Success and failure share one LiveData as a BeanResult, so the observer tells them
            // apart there instead of through a toast.
            mutableBroadcastInfo.value = BeanResult.failed(it)
        }) {
            val vipBroadcastInfo = VipModel.getVipBroadcastInfo()
            mutableBroadcastInfo.value = BeanResult.success(vipBroadcastInfo)
        }
    }

    /**
     * 加载贵族页面信息：贵族信息、特权、当前贵族
     */
    fun loadVipPageInfo() {
        safeLaunch(true) {
            VipModel.getVipPageInfo()?.run {
                mutableAuthInfos.value = vipAuthInfos
                mutableVipInfos.value = vipInfos

                // Level 0 means the user has no current VIP level, so the first list entry is
                // selected.
                if (currLevel == 0) {
                    mutableCurrentVip.value = null
                    selectVip(0)
                } else {
                    // This stays -1 when no entry matches currLevel, and selection then falls back
                    // to index 0.
                    var index = -1
                    mutableCurrentVip.value =
                        vipInfos?.firstOrNull { currLevel == it.vipLevel }?.copy()?.apply {
                            // The index is read before any field of the copy changes. The next
                            // entry supplies the next level name, which is left null when there is
                            // no next entry or it shares this name. Example: levels 1, 2, 3 with
                            // currLevel 2 give index 1 and the name of level 3.
                            index = vipInfos?.indexOf(this) ?: -1
                            nextVipName = vipInfos?.getOrNull(index + 1)?.let { next ->
                                if (next.vipName == vipName) null
                                else next.vipName
                            }

                            // The user's progress from the page response is copied onto the list
                            // entry, so currentVip carries both the level data and the user state.
                            remainSeconds = this@run.remainSeconds
                            currLevel = this@run.currLevel
                            currScore = this@run.currScore
                            this.isMaxLevel = this@run.isMaxLevel
                        }
                    selectVip(if (index >= 0) index else 0)
                }
            }
        }
    }

    fun selectVip(index: Int) {
        // An out-of-range index selects null but is still published as the selected index.
        mutableSelectedVip.value = vipInfos.value?.getOrNull(index)
        mutableSelectedIndex.value = index
    }

    fun saveOriginDisguise() {
        safeLaunch(true, {
            it.message.toast()
            mutableDisguiseSaved.value = false
        }) {
            VipModel.saveOriginDisguise()
            mutableDisguiseSaved.value = true
            // UserModel updates only its cached login user after the server accepts the change.
            UserModel.get().onlyUpdateLoginUserInfoCache()
        }
    }

    fun sendVipBroadcast(content: String) {
        safeLaunch(true, {
            it.message.toast()
            mutableBroadcastSent.value = false
        }) {
            // broadcastSent becomes true only after the request returns without error.
            VipModel.sendVipBroadcast(content)
            mutableBroadcastSent.value = true
        }
    }
}
