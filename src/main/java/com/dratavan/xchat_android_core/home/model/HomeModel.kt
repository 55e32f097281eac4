/*
 * Wraps the app's home-screen HTTP endpoints in one singleton, so callers get unwrapped data or an
 * exception instead of a raw ServiceResult envelope. A private Retrofit interface declares the
 * endpoints, and one shared proxy built from it serves every public method. Most methods are
 * suspend functions with one pattern: call the endpoint and return data when isSuccess is true.
 * Otherwise they throw ServerException with the server's message and code, and they turn any
 * IOException into a ServerException with code -1. Three methods instead return RxJava Single
 * streams and report outcomes through the stream, and several calls read the current uid or ticket
 * from AuthModel at call time.
 */
package com.dratavan.xchat_android_core.home.model

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.community.bean.UnReadCountInfo
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.bean.CollectionRoomInfo
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.home.bean.HomeTagInfo
import com.dratavan.xchat_android_core.home.bean.MainTabInfo
import com.dratavan.xchat_android_core.home.bean.ResourceInfo
import com.dratavan.xchat_android_core.room.bean.AnchorInfo
import com.dratavan.xchat_android_core.room.bean.HomeLiveTopInfo
import com.dratavan.xchat_android_core.room.bean.MeCenterInfo
import com.dratavan.xchat_android_core.room.bean.SingleRoomSortInfo
import com.dratavan.xchat_android_core.room.game.GameInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_core.utils.net.ServerException
import com.dratavan.xchat_android_library.net.rx.RxNet
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.io.IOException

object HomeModel : BaseModel() {
    /**
     * Suspend declarations return the envelope directly, while the Single ones emit it once when
     * subscribed. Under Retrofit's rules, paths without a leading slash resolve against the base
     * URL's path, and paths with one resolve from the host root.
     */
    private interface Api {
        /**
         * A null type makes Retrofit leave that query parameter out, so the server sees no type at
         * all rather than an empty value.
         */
        @GET("/home/banner")
        suspend fun apiHomeBanner(@Query("type") type: String?, @Query("uid") uid: String, @Query("types") types: String, @Query("ticket") ticket: String): ServiceResult<MutableList<BannerInfo>>

        @GET("/home/currentResource")
        suspend fun getHomeResource(): ServiceResult<MutableList<ResourceInfo>>

        @GET("/home/pickResource")
        suspend fun getResourceJumpInfo(@Query("id") id: Int): ServiceResult<HomeRoomInfo>

        @GET("/home/hotRoom")
        suspend fun getHotRoom(): ServiceResult<MutableList<HomeRoomInfo>>

        /**
         * Feedback text and contact travel as query parameters of the POST, not as a request body.
         */
        @POST("/feedback")
        fun commitFeedback(@Query("uid") uid: String, @Query("feedbackDesc") feedbackDesc: String, @Query("contact") contact: String, @Query("ticket") ticket: String): Single<ServiceResult<String>>

        @POST("interactive/unreadCount")
        fun getUnreadCount(
                @Query("uid") uid: Long
        ): Single<ServiceResult<UnReadCountInfo>>

        @GET("/user/list/new")
        fun loadNewUserList(
                @Query("page") page: String,
                @Query("pageSize") pageSize: String): Single<ServiceResult<MutableList<UserInfo>>>

        /**
         * This endpoint pages with pageNum, while getCollectRoom below uses page, so callers must
         * pass the right name for each.
         */
        @GET("/home/tab/mapV2")
        suspend fun getCommonRoom(@Query("tabId") tabId: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<MutableList<HomeRoomInfo>>

        @GET("/fans/fansRoomList")
        suspend fun getCollectRoom(@Query("uid") uid: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ServiceResult<CollectionRoomInfo>

        @GET("home/miniGameTabList")
        suspend fun getGameRoom(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ServiceResult<MutableList<HomeRoomInfo>>

        @GET("/home/tagV2")
        suspend fun getHomeTag(): ServiceResult<MutableList<HomeTagInfo>>

        @GET("/fans/partTabFollowList")
        suspend fun getConcernsRoom(): ServiceResult<MutableList<HomeRoomInfo>>

        @POST("/miniGame/record/miniGameList")
        suspend fun getGameList(): ServiceResult<MutableList<GameInfo>>

        @GET("single/broadcast/sort")
        suspend fun requestSingleRoomSortList(): ServiceResult<MutableList<SingleRoomSortInfo>>

        @GET("/single/broadcast/getMainPopularityAnchorList")
        suspend fun getHomeSingleAnchorList(): ServiceResult<MutableList<HomeRoomInfo>>

        /**
         * A null sortId drops the singleRoomSortId parameter from the request entirely.
         */
        @GET("/single/broadcast/morePopularityAnchorList")
        suspend fun getMoreSingleAnchorList(@Query("singleRoomSortId") sortId: Long?): ServiceResult<MutableList<HomeRoomInfo>>

        @GET("personal/center/list")
        suspend fun requestMeCenterInfoList(): ServiceResult<MutableList<MeCenterInfo>>

        @GET("single/broadcast/onceLook")
        suspend fun requestHomeLiveTopInfo(): ServiceResult<HomeLiveTopInfo>

        @GET("user/get/userCard")
        suspend fun requestAnchorInfo(): ServiceResult<AnchorInfo>

        @GET("/app/bottomBar/getCurrentAppBottomBar")
        suspend fun getMainTabList(): ServiceResult<MutableList<MainTabInfo>>

        /**
         * As with the sort id above, a null mgId sends the request with no mgId parameter.
         */
        @GET("home/fastPickV2")
        suspend fun fastPickGameRoom(@Query("mgId") mgId: Long?): ServiceResult<HomeRoomInfo>
    }

    /**
     * Built once, when the object is first used, and shared by every method below.
     */
    private val api = RxNet.create(Api::class.java)

    /**
     * Returns the hot-room list or throws. The catch also sees the ServerException thrown inside
     * the try; that is not an IOException, so it is rethrown unchanged. Retrofit's HttpException
     * for non-2xx replies is likewise rethrown as is, so only transport failures become code -1.
     */
    suspend fun getHotRoom(): List<HomeRoomInfo> {
        try {
            var result = api.getHotRoom()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            // Every failure is logged here, including server rejections and non-network errors,
            // before being rethrown.
            e.printStackTrace()
            if (e is IOException) {
                // Code -1 lets callers tell a transport failure apart from codes the server
                // returned; the message is a fixed network-failure text.
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }


    /**
     * Same unwrap-or-throw pattern, returning the envelope's mutable list as delivered.
     */
    suspend fun getHomeResource(): MutableList<ResourceInfo> {
        try {
            var result = api.getHomeResource()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    suspend fun getHomeBanner(type: String?): List<BannerInfo> {
        try {
            // The uid is sent as a string, types is always the fixed "0,2", and the ticket comes
            // from AuthModel, so a login must exist before the call for these values to be
            // meaningful.
            var result = api.apiHomeBanner(type, AuthModel.get().currentUid.toString(), "0,2", AuthModel.get().ticket)
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Looks up one HomeRoomInfo for the given resource id; a failed lookup throws instead of
     * returning a placeholder.
     */
    suspend fun getResourceJumpInfo(id: Int): HomeRoomInfo {
        try {
            var result = api.getResourceJumpInfo(id)
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Uses the uid passed in, not AuthModel's current uid, while the ticket comes from AuthModel.
     * On success the stream emits a fixed message and ignores the server's data. On failure it
     * emits a plain Throwable carrying only the server message, with no code.
     */
    fun commitFeedback(uid: Long, feedbackDesc: String, contact: String): Single<String> {
        return api.commitFeedback(uid.toString(), feedbackDesc, contact, AuthModel.get().ticket)
                .flatMap { serviceResult ->
                    if (serviceResult.isSuccess) {
                        Single.just("反馈成功")
                    } else {
                        Single.error(Throwable(serviceResult.message))
                    }
                }
                .compose(RxHelper.handleSchedulers())
    }

    /**
     * Unlike the other methods, a non-success envelope never becomes an error. For example,
     * success with total 3 emits 3, while a failure code or null data emits 0.
     */
    fun getUnreadCount(uid: Long): Single<Int> {
        return api.getUnreadCount(uid)
                .flatMap { unReadCountInfoServiceResult ->
                    if (unReadCountInfoServiceResult.isSuccess && unReadCountInfoServiceResult.data != null) {
                        // The null check above already guarantees data, so the elvis only covers a
                        // null total, which also yields 0.
                        Single.just(unReadCountInfoServiceResult.data?.total ?: 0)
                    } else {
                        Single.just(0)
                    }
                }
                .compose(RxHelper.handleSchAndExce())
    }

    /**
     * 获取新用户
     */
    fun loadNewUserList(page: String, pageSize: String): Single<MutableList<UserInfo>> {
        // Page and pageSize are passed through as strings without validation. Success emits the
        // data list, and failure emits a Throwable with the server message but no code.
        return api.loadNewUserList(page, pageSize)
                .compose(RxHelper.handleSchedulers())
                .flatMap {
                    if (it.isSuccess) {
                        Single.just(it.data)
                    } else {
                        Single.error(Throwable(it.message))
                    }
                }
    }

    /**
     * The tab id picks which tab's rooms the server returns, with one page per call.
     */
    suspend fun getCommonRoom(tabId: Int, pageNum: Int, pageSize: Int): List<HomeRoomInfo> {
        try {
            var result = api.getCommonRoom(tabId, pageNum, pageSize)
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * The uid comes from AuthModel rather than a parameter, and the result is the whole
     * CollectionRoomInfo wrapper, not just a list.
     */
    suspend fun getCollectRoom(page: Int, pageSize: Int): CollectionRoomInfo {
        try {
            var result = api.getCollectRoom(AuthModel.get().currentUid, page, pageSize)
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Pages with pageNum and pageSize like getCommonRoom, but takes no tab id.
     */
    suspend fun getGameRoom(pageNum: Int, pageSize: Int): List<HomeRoomInfo> {
        try {
            var result = api.getGameRoom(pageNum, pageSize)
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Returns the sort entries as the server sent them, with no reordering or filtering here.
     */
    suspend fun requestSingleRoomSortList(): MutableList<SingleRoomSortInfo> {
        try {
            var result = api.requestSingleRoomSortList()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Takes no paging or sort arguments; the server alone decides which anchors appear.
     */
    suspend fun getHomeSingleAnchorList(): List<HomeRoomInfo> {
        try {
            var result = api.getHomeSingleAnchorList()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * sortId 0L is mapped to null before the call, so the request has no singleRoomSortId. sortId
     * 5 sends singleRoomSortId=5, and null stays null. The result is the same as for 0.
     */
    suspend fun getMoreSingleAnchorList(sortId: Long?): List<HomeRoomInfo> {
        try {
            // 0 means no sort filter
            var result = api.getMoreSingleAnchorList(sortId?.takeIf { it != 0L })
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Fetches the list of MeCenterInfo entries with no arguments, using the shared unwrap-or-throw
     * pattern.
     */
    suspend fun requestMeCenterInfoList(): MutableList<MeCenterInfo> {
        try {
            var result = api.requestMeCenterInfoList()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Returns a single HomeLiveTopInfo object rather than a list, so a failed or rejected call
     * throws instead of yielding an empty value.
     */
    suspend fun requestHomeLiveTopInfo(): HomeLiveTopInfo {
        try {
            var result = api.requestHomeLiveTopInfo()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * The endpoint takes no uid parameter, so any selection of which user's card is returned is
     * not made by this call.
     */
    suspend fun requestAnchorInfo(): AnchorInfo {
        try {
            var result = api.requestAnchorInfo()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Returns the tag list unwrapped from the envelope, with server rejections surfacing as
     * ServerException carrying the server code.
     */
    suspend fun getHomeTag(): List<HomeTagInfo> {
        try {
            var result = api.getHomeTag()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Takes no uid parameter, unlike getCollectRoom, and returns the room list as delivered.
     */
    suspend fun getConcernsRoom(): List<HomeRoomInfo> {
        try {
            var result = api.getConcernsRoom()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Declared as a POST with no parameters, yet unwrapped exactly like the GET calls.
     */
    suspend fun getGameList(): MutableList<GameInfo> {
        try {
            var result = api.getGameList()
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }
    }

    /**
     * Returns one room chosen by the server for the given mgId. A null mgId omits the parameter,
     * and an unsuccessful pick throws ServerException rather than returning nothing.
     */
    suspend fun fastPickGameRoom(mgId: Long?): HomeRoomInfo {
        try {
            var result = api.fastPickGameRoom(mgId)
            if (result.isSuccess) {
                return result.data
            } else {
                throw ServerException(result.message, result.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                throw ServerException("网络异常,请检查你的网络再试", -1)
            } else {
                throw e
            }
        }

    }
}
