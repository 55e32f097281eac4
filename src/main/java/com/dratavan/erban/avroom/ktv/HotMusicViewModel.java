/*
 * Supplies one page of the hot KTV song list to a paged list view model that is bound to the song
 * selection screen.
 */
package com.dratavan.erban.avroom.ktv;

import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.databinding.ActivityKtvSelectSongBinding;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

import io.reactivex.Single;

import java.util.List;

public class HotMusicViewModel extends BaseMsListViewModel<ActivityKtvSelectSongBinding, MusicInfo> {

  public HotMusicViewModel(ActivityKtvSelectSongBinding view) {
    super(view);
  }

  @Override
  public Single<ServiceResult<List<MusicInfo>>> getSingle() {
    // Reads the inherited page and pageSize fields, so each call requests whichever page the list
    // model currently holds.
    return KtvModel.get().hotMusic(page, pageSize);
  }

}
