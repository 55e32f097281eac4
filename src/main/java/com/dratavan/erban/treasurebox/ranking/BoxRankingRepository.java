/*
 * Fetches treasure-box ranking pages for the logged-in user through a Retrofit-created API
 * interface, exposed through a lazily built singleton. getBoxRankings reads the current uid and
 * ticket from AuthModel when it is called and sends them with the paging arguments. It then passes
 * the returned Single through RxHelper.handleBeanData() and then RxHelper.handleSchedulers().
 */
package com.dratavan.erban.treasurebox.ranking;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.treasure_box.bean.BoxRankingInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class BoxRankingRepository {

    /**
     * Created once per repository instance, so callers going through getInstance share one API
     * proxy.
     */
    private final BoxRankingApi api = RxNet.create(BoxRankingApi.class);

    /**
     * The holder class is initialised on the first getInstance call, so the repository and its
     * proxy are built lazily and only once.
     */
    private static final class SingletonHolder {
        public static final BoxRankingRepository INSTANCE = new BoxRankingRepository();
    }

    public static BoxRankingRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取排行数据
     *
     * @param dataType 日期类型
     * @param page     第几页
     * @param count    数量
     * @return 排行榜数据
     */
    public Single<BoxRankingInfo> getBoxRankings(int dataType, int page, int count) {
        // Uid and ticket are read on every call, so an account switch between calls shows up in
        // the next request.
        String userId = String.valueOf(AuthModel.get().getCurrentUid());
        return api.fetchRankings(userId, "0,2",
                                 AuthModel.get().getTicket(),
                                 dataType, page, count)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface BoxRankingApi {
        @GET("/box/rankings")
        Single<ServiceResult<BoxRankingInfo>> fetchRankings(@Query("uid") String userId,
                                                       @Query("types") String type,
                                                       @Query("ticket") String ticket,
                                                       @Query("datetype") int dataType,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int count);
    }
}
