/*
 * Loads home screen data through HomeModel and publishes each result to the UI through its own
 * LiveData. Every public load or request method starts one coroutine through safeLaunch and writes
 * its result into a private MutableLiveData. Many of them also pass an onError block that writes a
 * failure value, such as a failed ListResult, null or a fallback list, so observers still get an
 * update when a request fails. Paged lists are wrapped in ListResult together with the page number
 * that was requested.
 */
package com.dratavan.erban.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratavan.erban.base.BaseViewModel
import com.dratavan.xchat_android_core.bean.response.ListResult
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.bean.HomeTagInfo
import com.dratavan.xchat_android_core.home.bean.ResourceInfo
import com.dratavan.xchat_android_core.home.model.HomeModel
import com.dratavan.xchat_android_core.room.bean.AnchorInfo
import com.dratavan.xchat_android_core.room.bean.HomeLiveTopInfo
import com.dratavan.xchat_android_core.room.bean.SingleRoomSortInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Each stream is a private MutableLiveData that only this class writes. It is exposed as a
 * read-only LiveData view of the same object, so observers see every value set here.
 */
class HomeViewModel: BaseViewModel() {

    private val bannerData = MutableLiveData<List<BannerInfo>>()
    val banners: LiveData<List<BannerInfo>> = bannerData

    private val collectRoomData = MutableLiveData<ListResult<HomeRoomInfo>>()
    val collectRooms: LiveData<ListResult<HomeRoomInfo>> = collectRoomData

    private val gameRoomData = MutableLiveData<ListResult<HomeRoomInfo>>()
    val gameRooms: LiveData<ListResult<HomeRoomInfo>> = gameRoomData

    private val pickRoomData = MutableLiveData<HomeRoomInfo>()
    val pickRoom: LiveData<HomeRoomInfo> = pickRoomData

    private val mgIdData = MutableLiveData<Long>()
    val mgId: LiveData<Long> = mgIdData

    private val fansRoomData = MutableLiveData<List<HomeRoomInfo>>()
    val fansRooms: LiveData<List<HomeRoomInfo>> = fansRoomData

    private val concernRoomData = MutableLiveData<ListResult<HomeRoomInfo>>()
    val concernRooms: LiveData<ListResult<HomeRoomInfo>> = concernRoomData

    private val tagData = MutableLiveData<List<HomeTagInfo>>()
    val tags: LiveData<List<HomeTagInfo>> = tagData

    /**
     * Set to true when the collect-room page 1 load finds nothing to show, and also whenever that
     * load fails.
     */
    private val collectEmptyData = MutableLiveData<Boolean>()
    val collectEmpty: LiveData<Boolean> = collectEmptyData

    private val resourceData = MutableLiveData<List<ResourceInfo>>()
    val resources: LiveData<List<ResourceInfo>> = resourceData

    /**
     * Nullable so a failed jump lookup can clear the target with null instead of keeping an old
     * room.
     */
    private val jumpRoomData = MutableLiveData<HomeRoomInfo?>()
    val jumpRoom: LiveData<HomeRoomInfo?> = jumpRoomData

    private val singleAnchorData = MutableLiveData<ListResult<HomeRoomInfo>>()
    val singleAnchors: LiveData<ListResult<HomeRoomInfo>> = singleAnchorData

    private val sortData = MutableLiveData<ListResult<SingleRoomSortInfo>>()
    val sortList: LiveData<ListResult<SingleRoomSortInfo>> = sortData

    private val liveTopData = MutableLiveData<HomeLiveTopInfo?>()
    val liveTop: LiveData<HomeLiveTopInfo?> = liveTopData

    private val anchorData = MutableLiveData<AnchorInfo?>()
    val anchor: LiveData<AnchorInfo?> = anchorData

    fun loadTagInfo() {
        safeLaunch {
            val tagInfos = HomeModel.getHomeTag()
            tagData.value = tagInfos
        }
    }

    fun loadHomeResource() {
        safeLaunch {
            val resourceInfos = HomeModel.getHomeResource()
            resourceData.value = resourceInfos
        }
    }

    /**
     * The whole list arrives in one call, so the result is always tagged as page 1.
     */
    fun loadHomeSingleAnchorList() {
        safeLaunch(onError = {
            singleAnchorData.value = ListResult.failed(1)
        }) {
            val data = HomeModel.getHomeSingleAnchorList()
            singleAnchorData.value = ListResult.success(data, 1)
        }
    }

    /**
     * getHotRoom takes no paging arguments. pageNum only tags the success or failure result so the
     * observer can tell which page it answers.
     */
    fun loadHotRoom(pageNum: Int, pageSize: Int) {
        safeLaunch(onError = {
            collectRoomData.value = ListResult.failed(pageNum)
        }) {
            val hots = HomeModel.getHotRoom()
            collectRoomData.value = ListResult.success(hots, pageNum)
        }
    }

    /**
     * On failure, the jump target is reset to null and the exception message is shown as a toast.
     */
    fun loadResourceJumpInfo(id: Int) {
        safeLaunch(onError = {
            jumpRoomData.value = null
            it.message.toast()
        }) {
            val homeRoomInfo = HomeModel.getResourceJumpInfo(id)
            jumpRoomData.value = homeRoomInfo
        }
    }

    fun loadBannerInfo() {
        safeLaunch {
            // The banner request always passes the same fixed string argument.
            val list = HomeModel.getHomeBanner("9")
            bannerData.value = list
        }
    }

    fun loadCollectRoom(pageNum: Int, pageSize: Int) {
        safeLaunch(onError = {
            concernRoomData.value = ListResult.failed(pageNum)
            collectEmptyData.value = true
        }) {
            // Page 1 also refreshes the fans rooms and the empty flag; later pages only append
            // collected rooms.
            if (pageNum == 1) {
                // Both requests run at the same time on Dispatchers.IO. Each one catches its own
                // exception and returns null, so one failure neither cancels the other request nor
                // reaches onError.
                val concernsRooms = async(Dispatchers.IO) {
                    try {
                        HomeModel.getConcernsRoom()
                    } catch (th: Throwable) {
                        null
                    }
                }
                val collectRooms = async(Dispatchers.IO) {
                    try {
                        HomeModel.getCollectRoom(pageNum, pageSize)
                    } catch (th: Throwable) {
                        null
                    }
                }
                // May set null when the concerns request failed, and that counts as empty in the
                // flag below.
                fansRoomData.value = concernsRooms.await()

                // The room list shown is the fansRoomList field of the collect response. A null
                // response, from the caught exception, becomes a failed page 1 result.
                collectRooms.await()?.run {
                    concernRoomData.value = ListResult.success(fansRoomList, pageNum)
                } ?: run {
                    concernRoomData.value = ListResult.failed(pageNum)
                }

                // empty only when both the fans rooms and the collected rooms are empty
                collectEmptyData.value = (fansRoomData.value.isNullOrEmpty()) && concernRoomData.value?.data.isNullOrEmpty()
            } else {
                // A null response here still becomes a success with a null list. An exception goes
                // to onError, which also sets collectEmpty to true.
                HomeModel.getCollectRoom(pageNum, pageSize).run {
                    concernRoomData.value = ListResult.success(this?.fansRoomList, pageNum)
                }
            }
        }
    }

    fun loadGameRoom(pageNum: Int, pageSize: Int) {
        safeLaunch(onError = {
            gameRoomData.value = ListResult.failed(pageNum)
        }) {
            val rooms = HomeModel.getGameRoom(pageNum, pageSize)
            gameRoomData.value = ListResult.success(rooms, pageNum)
        }
    }

    /** Loads the mini-game rooms again from the first page. */
    fun refreshGameRooms() {
        loadGameRoom(1, GAME_PAGE_SIZE)
    }

    fun requestAnchorInfo() {
        safeLaunch(onError = {
            anchorData.value = null
        }) {
            val anchorInfo = HomeModel.requestAnchorInfo()
            anchorData.value = anchorInfo
        }
    }

    fun requestHomeLiveTopInfo() {
        safeLaunch(onError = {
            liveTopData.value = null
        }) {
            val info = HomeModel.requestHomeLiveTopInfo()
            liveTopData.value = info
        }
    }

    /**
     * The list always starts with a fixed entry whose first argument is null, and the server list
     * is appended after it. For example, 3 server entries give 4 items. On failure, only the fixed
     * entry is published.
     */
    fun requestSingleRoomSortList() {
        safeLaunch(onError = {
            sortData.value = ListResult.success(listOf(SingleRoomSortInfo(null, "推荐")), 1)
        }) {
            val sortList = HomeModel.requestSingleRoomSortList()
            val list = ArrayList<SingleRoomSortInfo>()
            list.add(SingleRoomSortInfo(null, "推荐"))
            // A null sortList leaves just the fixed entry.
            sortList?.run {
                list.addAll(this)
            }
            sortData.value = ListResult.success(list, 1)
        }
    }

    /**
     * A null mgId is passed through to HomeModel and, in the self-room case, published as is.
     */
    fun fastPickGameRoom(mgId: Long? = null) {
        // On failure, the message is shown as a toast and a statistics event is logged.
        safeLaunch(onError = {
            it.message.toast()
            StatisticManager.Instance().onEvent(
                    "usercenter_quick_entrysuccess_click",
                    "个人中心快捷进房点击未匹配成功")
        }) {
            val pickRoom = HomeModel.fastPickGameRoom(mgId)
            // isPick is checked first. A response that is neither a pick nor a self-room request,
            // or a null response, publishes nothing.
            if (pickRoom?.isPick() == true) {
                pickRoomData.value = pickRoom
            } else if (pickRoom?.isNeedOpenSelfRoom() == true) {
                // Publishes the requested mgId, not a value from the response, so the observer can
                // open its own room for that game.
                this@HomeViewModel.mgIdData.value = mgId
            }
        }
    }

    companion object {
        /** Page size of the mini-game room list, as RoomGameFragment pages it. */
        private const val GAME_PAGE_SIZE = 20
    }
}
