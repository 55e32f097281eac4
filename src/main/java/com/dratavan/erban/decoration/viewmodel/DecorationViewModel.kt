/*
 * Holds the data for a decoration screen. Banners are requested as soon as the view model is
 * created, while decorations are requested for one dress type only when asked. Each request runs
 * inside safeLaunch and writes into a private MutableLiveData that the UI reads through a
 * read-only LiveData.
 */
package com.dratavan.erban.decoration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.bean.response.ListResult
import com.dratavan.xchat_android_core.decoration.DecorationInfo
import com.dratavan.xchat_android_core.decoration.DecorationModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.model.HomeModel
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.utils.toast

class DecorationViewModel : BaseViewModel() {


    /**
     * Passed unchanged to HomeModel.getHomeBanner on every banner request.
     */
    private val bannerType = "3"

    private val bannerData = MutableLiveData<List<BannerInfo>>()
    val banners: LiveData<List<BannerInfo>> get() = bannerData

    private val decorationData = MutableLiveData<ListResult<DecorationInfo>>()
    val decorations: LiveData<ListResult<DecorationInfo>> get() = decorationData

    init {
        getBannerInfo()
    }

    fun buyDecoration(dressType: Int, dressId: Int) {
        safeLaunch(true) {
            DecorationModel.buyDecoration(dressType, dressId)
            // The wallet request's result and error are both ignored. It and the toast run only
            // after buyDecoration returns without throwing.
            PayModel.get().walletInfo.subscribe({}, {})
            "购买成功".toast()
        }
    }

    fun getBannerInfo() {
        safeLaunch(
            onError = { bannerData.value = null }
        ) {
            val banners = HomeModel.getHomeBanner(bannerType)
            bannerData.value = banners
        }
    }

    fun getDecorationInfoList(dressType: Int) {
        safeLaunch(
            onError = { decorationData.value = ListResult.failed(1) }
        ) {
            val decorationInfoList = DecorationModel.getDecorationInfoList(dressType)
            decorationData.value = ListResult.success(decorationInfoList, 1)
        }
    }

}
