/*
 * Wraps the CP relationship calls of CpApi as suspend functions on one shared object. Every method
 * takes the same path: call the API, turn any IOException into a ServerException with code -1 and
 * a fixed network message, rethrow other exceptions unchanged, then return the result's data when
 * isSuccess is true or throw a ServerException built from the result's message and code. No state
 * is kept besides the API proxy, so calls can come in any order, but each must run inside a
 * coroutine.
 */
package com.dratavan.erban.relation.cp.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.relation.cp.CpInviteDetailEntity
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity
import com.dratavan.xchat_android_core.relation.cp.CpMpApplyListEntity
import com.dratavan.xchat_android_core.relation.cp.CpRelation
import com.dratavan.xchat_android_core.relation.cp.CpTaskEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpLevelMpRootEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpListEntity
import com.dratavan.xchat_android_core.utils.net.ServerException
import com.dratavan.xchat_android_library.net.rx.RxNet
import java.io.IOException

/**
 * Declared as an object, so all callers share one instance and one API proxy.
 */
object CpModel : BaseModel() {

    /**
     * Created once, when the object is first used; every method below goes through this proxy.
     */
    private val api: CpApi = RxNet.create(CpApi::class.java)

    /**
     * 获取 CP 关系列表
     */
    suspend fun getUserCpList(id : Int) : List<UserCpListEntity>? {
        // The try is used as an expression, so serviceResult is set only when the call returns;
        // every catch branch throws.
        val serviceResult = try {
            api.getUserCpList(id)
        } catch (e: Exception) {
            // The trace is printed first because the ServerException thrown below is built only
            // from a message and code, so the original cause shows only in the log.
            e.printStackTrace()
            // Any IOException subclass lands here; for example, a SocketTimeoutException reaches
            // the caller as a ServerException with code -1, which separates transport failures
            // from failures the server reports.
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            // Other exceptions, coroutine cancellation included, are rethrown as they are.
            throw e
        }
        // A reply that arrives but is flagged unsuccessful also becomes an exception, so callers
        // get data only on success.
        if (serviceResult.isSuccess) {
            // Success does not promise a payload: the return type is nullable, so callers must
            // handle null.
            return serviceResult.data
        } else {
            // The server's own message and code pass through unchanged, unlike the fixed -1 used
            // for network faults.
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * 查询等级经验值
     */
    suspend fun getUserCpLevelMp() : UserCpLevelMpRootEntity? {
        val serviceResult = try {
            api.getUserCpLevelMp()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * The payload is returned as Any?, so a caller that only needs to know about success or
     * failure can ignore it.
     */
    suspend fun revertUnbindCp() : Any? {
        val serviceResult = try {
            api.revertUnboundCp()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * Failure comes back only as a thrown ServerException; a normal return means the server
     * reported success.
     */
    suspend fun unBindCp() : Any? {
        val serviceResult = try {
            api.unboundCp()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * 获取指定用户的CP记录
     */
    suspend fun getCpRelation(uid: Long): CpRelation? {
        val serviceResult = try {
            api.getCpRelation(uid)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    suspend fun getCpInvitePage(uid : Long) : CpInvitePageEntity? {
        val serviceResult = try {
            api.getCpInvitePage(uid)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * 发起求 Cp
     */
    suspend fun makeCpInvite(uid : Long, qpid : String, fee : Int) : Any? {
        val serviceResult = try {
            // The three arguments are forwarded in order, with no checks in this method.
            api.makeCpInvite(uid,qpid,fee)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * 回复 Cp 邀请
     */
    suspend fun replyInvite(inviteId : Int , reply : Int) : Any? {
        val serviceResult = try {
            api.replyCpInvite(inviteId,reply)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * Cp 任务进度
     */
    suspend fun getCpTaskProcess(uid : Long) : CpTaskEntity? {
        val serviceResult = try {
            api.getCpTaskProcess(uid)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * 喜结连理 申请记录接口
     */
    suspend fun getCpMpApplyList(uid : Int , page : Int) : List<CpMpApplyListEntity>? {
        val serviceResult = try {
            // page is forwarded as given; this method keeps no paging state, so the caller must
            // track which page to request next.
            api.getCpMpApplyList(uid,page)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    /**
     * 喜结连理 申请接口
     */
    suspend fun cpMpApply(userId : Int , reason : String) : Any? {
        val serviceResult = try {
            // reason is sent as given, with no trimming or length check here.
            api.applyCpMp(userId,reason)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

    suspend fun getCpInviteDetail(uid : Int) : CpInviteDetailEntity? {
        val serviceResult = try {
            // The uid parameter is forwarded to the API's getCpRecordDetail call, and the
            // unwrapped data is returned as a CpInviteDetailEntity.
            api.getCpRecordDetail(uid)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            }
            throw e
        }
        if (serviceResult.isSuccess) {
            return serviceResult.data
        } else {
            // As in every method here, nothing is caught at this level, so the ServerException
            // reaches the caller's coroutine.
            throw ServerException(serviceResult.message, serviceResult.code)
        }
    }

}
