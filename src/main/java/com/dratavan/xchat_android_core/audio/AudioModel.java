/*
 * Client for the voice endpoints. A lazily created singleton holds an Api proxy built once by
 * RxNet. Each public method passes its arguments to one endpoint and sends the resulting Single
 * through an RxHelper transformer. Calls whose response data is read as a raw JsonElement go
 * through handleIgnoreData and come back as Single<String>. Typed calls go through handleCommon
 * and are given a constructor of their result type.
 */
package com.dratavan.xchat_android_core.audio;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rx.RxNet;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AudioModel extends BaseModel implements IAudioModel {

    private Api api;

    /**
     * volatile makes the fully built instance visible to other threads before they can see a
     * non-null reference, which the double-checked locking in get() depends on.
     */
    private volatile static IAudioModel instance;

    public static IAudioModel get() {
        if (instance == null) {
            synchronized (AudioModel.class) {
                // The second null check runs under the class lock. Two threads that both saw null
                // at the outer check still create only one AudioModel.
                if (instance == null) {
                    instance = new AudioModel();
                }
            }
        }
        return instance;
    }

    private AudioModel() {
        // The proxy is built once, together with the singleton, and every method shares it.
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<String> addPlayCount(long uid, Long voiceId, long voiceUid) {
        return api.addPlayCount(uid, voiceId, voiceUid)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<List<UserVoiceInfo>> getMyVoiceInfoList(long uid) {
        return api.getMyVoiceInfoList(uid)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer typeId, int size) {
        return api.getVoiceCardInfoList(uid, typeId, size)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize) {

        // The uid comes from AuthModel's current user at call time, not from the caller. The list
        // is requested for whoever AuthModel reports at that moment.
        return api.apiVoiceMatchList(AuthModel.get().getCurrentUid(), gender, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> likeOrUnlikeVoice(long uid, long voiceId, int type) {
        return api.likeOrUnlikeVoice(uid, voiceId, type)
                .compose(RxHelper.handleIgnoreData());
    }

    @Override
    public Single<HistoryVoiceInfo> queryHistoryVoice(long uid) {
        return api.queryHistoryVoice(uid)
                .compose(RxHelper.handleCommon(HistoryVoiceInfo::new));
    }

    @Override
    public Single<SaveVoiceSuccessResultInfo> saveVoice(long uid, String voiceUrl, int voiceLength, Long voiceId, Long piaId, int type) {
        // voiceLength is an int here but a long in Api, and Java widens it automatically. voiceId
        // and piaId are boxed. Retrofit leaves out a @Query parameter whose value is null, so
        // passing null omits that parameter from the request.
        return api.saveVoice(uid, voiceUrl, voiceLength, voiceId, piaId, type)
                .compose(RxHelper.handleCommon(SaveVoiceSuccessResultInfo::new));
    }

    @Override
    public Single<String> syncHistoryVoice(long uid, long voiceId) {
        return api.syncHistoryVoice(uid, voiceId)
                .compose(RxHelper.handleIgnoreData());
    }

    private interface Api {
        @POST("/voice/save")
        Single<ServiceResult<SaveVoiceSuccessResultInfo>> saveVoice(@Query("uid") long uid, @Query("voiceUrl") String voiceUrl, @Query("voiceLength") long voiceLength, @Query("voiceId") Long voiceId, @Query("piaId") Long piaId, @Query("type") int type);

        @POST("/voice/my")
        Single<ServiceResult<List<UserVoiceInfo>>> getMyVoiceInfoList(@Query("uid") long uid);

        /**
         * getVoiceCardInfoList
         *
         * @param uid 我要查看的对象
         */
        @GET("/voice/pia/get")
        Single<ServiceResult<List<VoiceCardInfo>>> getVoiceCardInfoList(@Query("uid") long uid, @Query("type") Integer typeId, @Query("pageSize") int size);

        @POST("/voice/list")
        Single<ServiceResult<List<VoiceMatchInfo>>> apiVoiceMatchList(@Query("uid") long uid, @Query("gender") int gender, @Query("pageSize") int pageSize);

        @POST("/voice/history/sync")
        Single<ServiceResult<JsonElement>> syncHistoryVoice(@Query("uid") long uid, @Query("voiceId") long voiceId);

        @POST("/voice/like")
        Single<ServiceResult<JsonElement>> likeOrUnlikeVoice(@Query("uid") long uid, @Query("voiceId") long voiceId, @Query("type") int type);

        @POST("/voice/add/play/count")
        Single<ServiceResult<JsonElement>> addPlayCount(@Query("uid") long uid, @Query("voiceId") Long voiceId, @Query("voiceUid") long voiceUid);

        @POST("/voice/history/query")
        Single<ServiceResult<HistoryVoiceInfo>> queryHistoryVoice(@Query("uid") long uid);
    }


}
