package com.dratavan.xchat_android_core.audio;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.base.IModel;

import java.util.List;

import io.reactivex.Single;

/**
 * Voice cards: a user's recorded voices, the cards to read from, matching, likes, the listening
 * history and play counts.
 */
public interface IAudioModel extends IModel {

    /** Counts one play of voiceUid's voice (voiceId, or the user's voice when null). */
    Single<String> addPlayCount(long uid, Long voiceId, long voiceUid);

    Single<List<UserVoiceInfo>> getMyVoiceInfoList(long uid);

    Single<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer typeId, int size);

    Single<List<VoiceMatchInfo>> getVoiceMatchList(int gender, int pageSize);

    Single<String> likeOrUnlikeVoice(long uid, long voiceId, int type);

    Single<HistoryVoiceInfo> queryHistoryVoice(long uid);

    Single<SaveVoiceSuccessResultInfo> saveVoice(long uid, String voiceUrl, int voiceLength, Long voiceId, Long piaId, int type);

    Single<String> syncHistoryVoice(long uid, long voiceId);
}
