/*
 * Carries the outcome of a list load plus whether it was a refresh.
 */
package com.dratavan.xchat_android_core.bean.response

data class ListResult<T>(
        val isSuccess: Boolean,
        val isRefresh: Boolean,
        val data: List<T>? = null
) {
    companion object {
        /**
         * Only refresh == 1 counts as a refresh; 0 or 2 give isRefresh false.
         */
        fun <T> success(data: List<T>?, refresh: Int): ListResult<T> {
            return ListResult(true, refresh == 1, data)
        }

        fun <T> failed(refresh: Int): ListResult<T> {
            return ListResult(false, refresh == 1)
        }
    }

}
