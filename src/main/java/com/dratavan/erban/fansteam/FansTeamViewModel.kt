/*
 * Holds fan-team screen state. Each loader runs a FansTeamModel call inside safeLaunch and posts
 * the result to a private MutableLiveData, which is exposed read-only as LiveData. The loads are
 * independent, and each one overwrites only its own stream. Only the joined-list load reports
 * failure to observers, by posting ListResult.failed; other failures are left to safeLaunch.
 */
package com.dratavan.erban.fansteam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.bean.response.ListResult
import com.dratavan.xchat_android_core.fansteam.FansTeamInfo
import com.dratavan.xchat_android_core.fansteam.FansTeamInitInfo
import com.dratavan.xchat_android_core.fansteam.FansTeamJoinInfo
import com.dratavan.xchat_android_core.fansteam.FansTeamJoinedInfo
import com.dratavan.xchat_android_core.fansteam.FansTeamModel

class FansTeamViewModel : BaseViewModel() {

    private val joinInfoData = MutableLiveData<FansTeamJoinInfo>()
    val joinInfo: LiveData<FansTeamJoinInfo> = joinInfoData

    private val initInfoData = MutableLiveData<FansTeamInitInfo>()
    val initInfo: LiveData<FansTeamInitInfo> = initInfoData

    private val joinedInfoData = MutableLiveData<FansTeamJoinedInfo>()
    val joinedInfo: LiveData<FansTeamJoinedInfo> = joinedInfoData

    private val joinListData = MutableLiveData<ListResult<FansTeamInfo>>()
    val joinList: LiveData<ListResult<FansTeamInfo>> = joinListData

    private val exitResultData = MutableLiveData<Boolean>()
    val exitResult: LiveData<Boolean> = exitResultData

    /**
     * 退出粉丝团
     */
    fun exitFansTeam() {
        safeLaunch {
            FansTeamModel.outFansTeam()
            // This is set only after outFansTeam returns without throwing, so observers see true
            // solely on success. Nothing ever posts false.
            exitResultData.value = true
        }
    }

    /**
     * 获取粉丝团初始化信息
     */
    fun loadFansTeamInitInfo() {
        safeLaunch {
            initInfoData.value = FansTeamModel.getFansTeamInitInfo()
        }
    }

    /**
     * 获取加入的粉丝团列表信息
     */
    fun loadJoinFansTeamList(pageNum: Int, pageSize: Int) {
        // pageNum is carried in both outcomes so the observer can tell which page succeeded or
        // failed. For example, a failed load of page 2 posts failed(2).
        safeLaunch(onError = { joinListData.value = ListResult.failed(pageNum) }) {
            joinListData.value =
                    ListResult.success(FansTeamModel.getJoinFansTeamList(pageNum, pageSize), pageNum)
        }
    }

    /**
     * 获取粉丝团加入信息
     */
    fun loadTeamJoinInfo() {
        safeLaunch {
            joinInfoData.value = FansTeamModel.getFansTeamJoinInfo()
        }
    }

    /**
     * 获取加入的粉丝团的任务信息
     */
    fun loadTeamTaskInfo() {
        safeLaunch {
            joinedInfoData.value = FansTeamModel.getFansTeamTaskInfo()
        }
    }
}
