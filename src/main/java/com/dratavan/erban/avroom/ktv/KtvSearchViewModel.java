/*
 * Backs the song search screen. It pages KtvModel search results for the keyword last given to
 * setKeyword, and keeps a search history as a JSON list of strings under the preference key
 * ktv_history, newest first. getSingle reads keyword as it stands, so it is null until setKeyword
 * has been called.
 */
package com.dratavan.erban.avroom.ktv;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.databinding.ActivityKtvSearchSongBinding;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class KtvSearchViewModel extends BaseMsListViewModel<ActivityKtvSearchSongBinding, MusicInfo> {

    private String keyword;

    public KtvSearchViewModel(ActivityKtvSearchSongBinding binding) {
        super(binding);

    }

    /**
     * 添加搜索历史并返回添加状态
     */
    public boolean addHistory(String query) {
        // Null or empty queries and ones already in the history are not stored. The return value
        // tells the caller whether the list changed and was written back.
        if (TextUtils.isEmpty(query)) return false;
        List<String> history = getHistory();
        if (!history.contains(query)) {
            // This caps the list at 12. With 12 entries the one at index 11, the oldest, is
            // dropped before the new query goes to index 0, so the size stays 12.
            if (history.size() > 11) {
                history.remove(11);
            }
            history.add(0, query);
            SharedPreferenceUtils.put("ktv_history",
                    new Gson().toJson(history));

            return true;
        }
        return false;
    }

    /**
     * 查询搜索历史
     */
    public List<String> getHistory() {
        // A missing key yields the empty string and thus an empty list. The result is a fresh
        // ArrayList, which addHistory may change before writing it back.
        String json = (String) SharedPreferenceUtils.get("ktv_history", "");
        List<String> histories = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            histories.addAll(list);
        }
        return histories;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        return KtvModel.get().searchMusic(keyword, page, pageSize);
    }
}
