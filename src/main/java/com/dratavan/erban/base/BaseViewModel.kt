/*
 * Runs ViewModel work in viewModelScope through safeLaunch, which catches any error and can report
 * progress through loadingLiveData for observers.
 */
package com.dratavan.erban.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel: ViewModel() {

    private val _loadingLiveData : MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    /**
     * 安全的开始一个协程
     */
    fun safeLaunch(
        needLoading: Boolean = false,
        onError: (e: Throwable) -> Unit = {},
        onComplete: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // When needLoading is true, loadingLiveData goes true before block and false in finally,
        // so it resets on success and on error; onError gets each caught Throwable and onComplete
        // runs either way.
        viewModelScope.launch {
            try {
                if (needLoading)
                    _loadingLiveData.value = true
                block()
            } catch (e: Throwable) {
                e.printStackTrace()
                onError(e)
            } finally {
                if (needLoading)
                    _loadingLiveData.value = false
                onComplete?.invoke()
            }
        }
    }

}
