/*
 * Fetches treasure-box ranking pages for the logged-in user through a Retrofit-created API
 * interface, exposed through a lazily built singleton. getBoxRankings reads the current uid and
 * ticket from AuthModel when it is called and sends them with the paging arguments. It then passes
 * the returned v through RxHelper.handleBeanData() and then RxHelper.handleSchedulers().
 */
package com.dratavan.erban.treasurebox.ranking;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.treasure_box.bean.BoxRankingInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.v;

import retrofit2.x.f_2;
import retrofit2.x.t;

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
    public v<BoxRankingInfo> getBoxRankings(int dataType, int page, int count) {
        // Uid and ticket are read on every call, so an account switch between calls shows up in
        // the next request.
        String userId = String.valueOf(AuthModel.get().getCurrentUid());
        return api.fetchRankings(userId, "0,2",
                                 AuthModel.get().getTicket(),
                                 dataType, page, count)
                .e(RxHelper.handleBeanData())
                .e(RxHelper.handleSchedulers());
    }

    private interface BoxRankingApi {
        @f_2("/box/rankings")
        v<ServiceResult<BoxRankingInfo>> fetchRankings(@t("uid") String userId,
                                                       @t("types") String type,
                                                       @t("ticket") String ticket,
                                                       @t("datetype") int dataType,
                                                       @t("page") int page,
                                                       @t("pageSize") int count);
    }
}
