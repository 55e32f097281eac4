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

import io.reactivex.v;

import java.util.ArrayList;
import java.util.List;

import retrofit2.x.f_2;
import retrofit2.x.o;
import retrofit2.x.t;

/**
 * Voice features over the network. Each method forwards to exactly one Api endpoint and passes the
 * result through an RxHelper handler.
 */
public class AudioModel extends BaseModel implements IAudioModel {

    private Api api;

    /**
     * Needs to be volatile for the double-checked locking below. Without it, another thread could
     * see a non-null reference to an instance that is not yet fully constructed.
     */
    private volatile static IAudioModel instance;

    public static IAudioModel get() {
        if (instance == null) {
            synchronized (AudioModel.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new AudioModel();
                }
            }
        }
        return instance;
    }

    private AudioModel() {
        // The Api proxy is created once here and shared by every call through the singleton.
        api = RxNet.create(Api.class);
    }

    @Override
    public v<String> addPlayCount(long uid, Long voiceId, long voiceUid) {
        return api.addPlayCount(uid, voiceId, voiceUid)
                .e(RxHelper.handleIgnoreData());
    }

    @Override
    public v<List<UserVoiceInfo>> getMyVoiceInfoList(long uid) {
        return api.getMyVoiceInfoList(uid)
                .e(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public v<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer typeId, int size) {
        return api.getVoiceCardInfoList(uid, typeId, size)
                .e(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public v<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize) {

        return api.apiVoiceMatchList(AuthModel.get().getCurrentUid(), gender, pageSize)
                .e(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public v<String> likeOrUnlikeVoice(long uid, long voiceId, int type) {
        return api.likeOrUnlikeVoice(uid, voiceId, type)
                .e(RxHelper.handleIgnoreData());
    }

    @Override
    public v<HistoryVoiceInfo> queryHistoryVoice(long uid) {
        return api.queryHistoryVoice(uid)
                .e(RxHelper.handleCommon(HistoryVoiceInfo::new));
    }

    @Override
    public v<SaveVoiceSuccessResultInfo> saveVoice(long uid, String voiceUrl, int voiceLength, Long voiceId, Long piaId, int type) {
        return api.saveVoice(uid, voiceUrl, voiceLength, voiceId, piaId, type)
                .e(RxHelper.handleCommon(SaveVoiceSuccessResultInfo::new));
    }

    @Override
    public v<String> syncHistoryVoice(long uid, long voiceId) {
        return api.syncHistoryVoice(uid, voiceId)
                .e(RxHelper.handleIgnoreData());
    }

    /**
     * The string in each parameter annotation, not the Java parameter name, is what reaches the
     * server. Renaming a Java parameter is harmless, but editing an annotation string changes the
     * request.
     */
    private interface Api {
        @o("/voice/save")
        v<ServiceResult<SaveVoiceSuccessResultInfo>> saveVoice(@t("uid") long uid, @t("voiceUrl") String voiceUrl, @t("voiceLength") long voiceLength, @t("voiceId") Long voiceId, @t("piaId") Long piaId, @t("type") int type);

        @o("/voice/my")
        v<ServiceResult<List<UserVoiceInfo>>> getMyVoiceInfoList(@t("uid") long uid);

        /**
         * getVoiceCardInfoList
         *
         * @param uid 我要查看的对象
         */
        @f_2("/voice/pia/get")
        v<ServiceResult<List<VoiceCardInfo>>> getVoiceCardInfoList(@t("uid") long uid, @t("type") Integer typeId, @t("pageSize") int size);

        @o("/voice/list")
        v<ServiceResult<List<VoiceMatchInfo>>> apiVoiceMatchList(@t("uid") long uid, @t("gender") int gender, @t("pageSize") int pageSize);

        @o("/voice/history/sync")
        v<ServiceResult<JsonElement>> syncHistoryVoice(@t("uid") long uid, @t("voiceId") long voiceId);

        @o("/voice/like")
        v<ServiceResult<JsonElement>> likeOrUnlikeVoice(@t("uid") long uid, @t("voiceId") long voiceId, @t("type") int type);

        @o("/voice/add/play/count")
        v<ServiceResult<JsonElement>> addPlayCount(@t("uid") long uid, @t("voiceId") Long voiceId, @t("voiceUid") long voiceUid);

        @o("/voice/history/query")
        v<ServiceResult<HistoryVoiceInfo>> queryHistoryVoice(@t("uid") long uid);
    }


}
