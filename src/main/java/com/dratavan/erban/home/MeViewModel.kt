/*
 * Loads three data sets (banners, me-center entries and games) and publishes each through a
 * read-only LiveData view of a private MutableLiveData. Construction calls loadAll, which starts
 * the three loads one after another, and each load writes only its own LiveData. A successful load
 * publishes its result and a failed one publishes null, so observers must treat null as a failed
 * load. Games and me-center entries are regrouped into rows of fixed width before they are
 * published.
 */
package com.dratavan.erban.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.model.HomeModel
import com.dratavan.xchat_android_core.room.bean.MeCenterInfo
import com.dratavan.xchat_android_core.room.game.GameInfo

class MeViewModel: BaseViewModel() {

    private val mutableBanners = MutableLiveData<List<BannerInfo>>()
    val banners = mutableBanners as LiveData<List<BannerInfo>>

    private val mutableMeCenterInfos = MutableLiveData<List<List<MeCenterInfo>>>()
    val meCenterInfos = mutableMeCenterInfos as LiveData<List<List<MeCenterInfo>>>

    private val mutableGames = MutableLiveData<List<List<GameInfo>>>()
    val games = mutableGames as LiveData<List<List<GameInfo>>>

    /**
     * Loading in init means the data is requested as soon as the view model exists, and LiveData
     * hands the latest value to any observer that attaches later.
     */
    init {
        loadAll()
    }

    private fun loadBanners() {
        safeLaunch(onError = {
            mutableBanners.value = null
        }) {
            mutableBanners.value = HomeModel.getHomeBanner("10")
        }
    }

    private fun loadGameList() {
        safeLaunch(onError = {
            mutableGames.value = null
        }) {
            // Games are published as rows of 4 and me-center entries as rows of 8, so 9 games
            // become rows of 4, 4 and 1.
            mutableGames.value = partition(HomeModel.getGameList(), 4)
        }
    }

    private fun loadMeCenterInfoList() {
        safeLaunch(onError = {
            mutableMeCenterInfos.value = null
        }) {
            mutableMeCenterInfos.value = partition(HomeModel.requestMeCenterInfoList(), 8)
        }
    }

    // Splits the list into consecutive rows of at most chunkSize items.
    private fun <T> partition(list: List<T>?, chunkSize: Int): List<List<T>> {
        // A null or empty input yields an empty list rather than null, and chunkSize must be
        // positive because i % 0 throws ArithmeticException.
        val result = mutableListOf<MutableList<T>>()
        if (list.isNullOrEmpty()) {
            return result
        }
        // Each index divisible by chunkSize opens a new row; any other index goes into the last
        // row, which always exists because index 0 opens the first one. With 10 items and
        // chunkSize 4, the rows hold 4, 4 and 2 items.
        for (i in 0 until list.size) {
            val itemList = if (i % chunkSize == 0) {
                mutableListOf<T>().also { result.add(it) }
            } else {
                result.takeIf { it.size > 0 }?.get(result.size - 1)
            }
            itemList?.add(list[i])
        }
        return result
    }

    /**
     * This is public so callers can refresh all three data sets, and it reruns each loader in
     * full.
     */
    fun loadAll() {
        loadBanners()
        loadMeCenterInfoList()
        loadGameList()
    }
}
