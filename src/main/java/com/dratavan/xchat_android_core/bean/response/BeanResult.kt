/*
 * Carries one call outcome: success with data, or failure with a code and message.
 */
package com.dratavan.xchat_android_core.bean.response

import com.dratavan.xchat_android_core.utils.net.ServerException

data class BeanResult<T>(
        val isSuccess: Boolean,
        val code: Int = 0,
        val message: String? = null,
        val data: T? = null,
) {

    companion object {
        fun <T> success(data: T?): BeanResult<T> = BeanResult(true, message = "", data = data)
        fun <T> failed(code: Int, message: String?) = BeanResult<T>(false, code = code, message = message)
        /**
         * A ServerException keeps its own code and message; any other throwable becomes code -1
         * with a fixed network-error text.
         */
        fun <T> failed(throwable: Throwable): BeanResult<T> {
            if (throwable is ServerException) {
                return failed(throwable.code, throwable.message)
            }
            return failed(-1, "网络异常,请检查你的网络再试!")
        }
    }
}
