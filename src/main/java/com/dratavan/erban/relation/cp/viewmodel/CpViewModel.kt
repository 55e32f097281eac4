/*
 * Loads CP data through CpModel and publishes each result to a LiveData that screens observe.
 * Invite, reply, unbind and revert actions call CpModel and then post a CpBindUnbindEvent on
 * EventBus so other components can refresh. Every call runs inside safeLaunch with true as its
 * first argument. If a CpModel call throws, the rest of that block is skipped, so no result is
 * published and no event is posted.
 */
package com.dratavan.erban.relation.cp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.erban.relation.cp.model.CpModel
import com.dratavan.xchat_android_core.relation.cp.CpBindUnbindEvent
import com.dratavan.xchat_android_core.relation.cp.CpInviteDetailEntity
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity
import com.dratavan.xchat_android_core.relation.cp.CpMpApplyListEntity
import com.dratavan.xchat_android_core.relation.cp.CpRelation
import com.dratavan.xchat_android_core.relation.cp.CpTaskEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpLevelMpRootEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpListEntity
import com.dratavan.xchat_android_core.utils.net.ServerException
import com.dratavan.xchat_android_core.utils.toast
import org.greenrobot.eventbus.EventBus

class CpViewModel : BaseViewModel() {

    /**
     * Each private MutableLiveData is written only inside this class, and its public counterpart
     * exposes it as read-only LiveData so views can observe it but not set it.
     */
    private val invitePageData = MutableLiveData<CpInvitePageEntity>()
    val invitePageLiveData: LiveData<CpInvitePageEntity>
        get() = invitePageData

    private val mpApplyListData = MutableLiveData<List<CpMpApplyListEntity>>()
    private val mpApplyListLiveData: LiveData<List<CpMpApplyListEntity>> = mpApplyListData

    private val levelMpData = MutableLiveData<UserCpLevelMpRootEntity>()
    private val levelMpLiveData: LiveData<UserCpLevelMpRootEntity> = levelMpData

    private val userCpListData = MutableLiveData<List<UserCpListEntity>>()
    val userCpListLiveData: LiveData<List<UserCpListEntity>>
        get() = userCpListData

    private val cpRelationData = MutableLiveData<CpRelation>()
    val cpRelationLiveData: LiveData<CpRelation>
        get() = cpRelationData

    private val cpTaskData = MutableLiveData<CpTaskEntity>()
    val cpTaskLiveData: LiveData<CpTaskEntity>
        get() = cpTaskData

    private val inviteDetailData = MutableLiveData<CpInviteDetailEntity>()
    val inviteDetailLiveData: LiveData<CpInviteDetailEntity>
        get() = inviteDetailData

    /* 获取CP任务处理进度 */
    fun cpTaskProcess(uid: Long) {
        safeLaunch(true) {
            // Unlike the other loaders, the result is assigned through apply without a null check,
            // so whatever CpModel returns is published as it is.
            CpModel.getCpTaskProcess(uid).apply {
                cpTaskData.value = this
            }
        }
    }

    /* 获取邀请详情 */
    fun getCpInviteDetail(cpId: Int) {
        safeLaunch(true) {
            CpModel.getCpInviteDetail(cpId).apply {
                inviteDetailData.value = this
            }
        }
    }

    /* 获取CP个人信息 */
    fun getCpInvitePageData(acceptUid: Long) {
        safeLaunch(true) {
            // The ?.let skips a null result, so observers keep the value that was published
            // before.
            CpModel.getCpInvitePage(acceptUid)?.let {
                invitePageData.value = it
            }
        }
    }

    /* 获取我的CP详情 */
    fun getCpRelation(uid: Long) {
        safeLaunch(true) {
            CpModel.getCpRelation(uid)?.let {
                cpRelationData.value = it
            }
        }
    }

    /* 获取用户CP列表 */
    fun getUserCpListData(type: Int) {
        safeLaunch(true) {
            CpModel.getUserCpList(type)?.let {
                userCpListData.value = it
            }
        }
    }

    /* 获取CP属性列表 */
    fun getCpMpApplyListData(pageNumber: Int, pageSize: Int) {
        safeLaunch(true) {
            // Each call replaces the whole list with the requested page rather than appending to
            // it, so loading page 2 replaces page 1.
            CpModel.getCpMpApplyList(pageNumber, pageSize)?.let {
                mpApplyListData.value = it
            }
        }
    }

    /* 获取自己的CP属性数据 */
    fun getUserCpLevelMpData() {
        safeLaunch(true) {
            CpModel.getUserCpLevelMp()?.let {
                levelMpData.value = it
            }
        }
    }

    /**
     * 发起CP邀请
     */
    fun makeCpInvite(acceptUid: Long, declaration: String, propsId: Int, onBalanceNotEnough: (() -> Unit)?) {
        // The second argument handles failures. A ServerException with code 31005 calls
        // onBalanceNotEnough, and does nothing if that callback is null. Any other error shows its
        // message as a toast.
        safeLaunch(true, {
            // 31005: 余额不足
            if (it is ServerException && it.code == 31005) {
                onBalanceNotEnough?.invoke()
            } else {
                it.message.toast()
            }
        }) {
            // If this call throws, the toast and the event below are skipped, so listeners hear of
            // a bind change only after the invite call has returned.
            CpModel.makeCpInvite(acceptUid, declaration, propsId)
            "邀请已发送".toast()
            EventBus.getDefault().post(CpBindUnbindEvent())
        }
    }

    /**
     * 回复CP邀请
     */
    fun replyInvite(id: Int, state: Int) {
        safeLaunch(true) {
            // The state value is passed through unchanged, and its meaning is defined by CpModel
            // and the server.
            CpModel.replyInvite(id, state)
            EventBus.getDefault().post(CpBindUnbindEvent())
        }
    }

    // 撤销解绑CP
    fun revertUnbindCp() {
        safeLaunch(true) {
            CpModel.revertUnbindCp()
            EventBus.getDefault().post(CpBindUnbindEvent())
        }
    }

    // CP 解绑
    fun unBindCp() {
        safeLaunch(true) {
            // As with the other write actions, the event is posted only after the unbind call
            // returns without throwing.
            CpModel.unBindCp()
            EventBus.getDefault().post(CpBindUnbindEvent())
        }
    }
}
