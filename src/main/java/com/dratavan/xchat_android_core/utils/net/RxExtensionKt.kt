/*
 * Unwraps ServiceResult responses from RxJava Singles or suspend calls into their data, and turns
 * failures into errors. Both unwrappers run handleException first, so an IOException already
 * carries the network message before the success check.
 */
@file:JvmName("RxExtensionKt")

package com.dratavan.xchat_android_core.utils.net

import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.ifNullOrEmpty

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

fun <T> Single<T>.io2main(): Single<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}


/**
 * Only IOException is replaced with a fixed network message; every other error passes through
 * unchanged.
 */
fun <T> Single<T>.handleException(): Single<T> = this.onErrorResumeNext {
    if (it is IOException) {
        Single.error(Throwable("网络异常，请检查您的网络再试..."))
    } else {
        Single.error(it)
    }
}


/**
 * A success with null data also fails, so use this only where data is always filled.
 */
fun <T> Single<ServiceResult<T>>.handleBeanData(): Single<T> {
    return this.handleException().flatMap {
        if (it.isSuccess) {
            if (it.data != null) {
                Single.just(it.data!!)
            } else {
                Single.error(Throwable("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。"))
            }
        } else {
            // A null or empty message is replaced with a fixed unknown-error text.
            var errStr = it.message
            if (errStr.isNullOrEmpty())
                errStr = "未知错误"
            Single.error(Throwable(errStr))
        }
    }
}

//成功返回data字符串，为空返回“成功”；失败抛出异常
fun Single<ServiceResult<String>>.handleStringData(): Single<String> {
    // Unlike handleBeanData, null or empty data on success yields the fixed success text instead
    // of an error.
    return this.handleException().flatMap {
        if (it.isSuccess) {
            Single.just(
                    it.data.ifNullOrEmpty { "成功" }
            )
        } else {
            var errStr = it.message
            if (errStr.isNullOrEmpty())
                errStr = "未知错误"
            Single.error(Throwable(errStr))
        }
    }
}

//协程请求扩展
suspend inline fun <T> launchRequest(
        crossinline block: suspend () -> ServiceResult<T>
) : T {
    // Only IOException maps to ServerException with code -1; other exceptions are printed, then
    // rethrown as they are.
    val result = try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
        when (e) {
            is IOException -> throw ServerException("网络异常,请检查你的网络再试", -1)
            else -> throw e
        }
    }
    if (result.isSuccess) {
        return result.data
    } else {
        throw ServerException(result.message, result.code)
    }
}
