/*
 * Loads the current room's song queue for a paged list. getSingle fetches the room music by room
 * uid, and processRoomMusic then caches the whole RoomMusicInfo in KtvMusicManager. It also
 * publishes the number of user-chosen songs through musicCount and rewraps that list as a list
 * result that keeps the original code and message.
 */
package com.dratavan.erban.avroom.ktv;

import androidx.lifecycle.MutableLiveData;

import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.databinding.ActivityKtvSongListBinding;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class RoomMusicViewModel extends BaseMsListViewModel<ActivityKtvSongListBinding, MusicInfo> {

  /**
   * Observable count of the songs in the loaded queue, set on every load.
   */
  public MutableLiveData<Integer> musicCount;

  public RoomMusicViewModel(ActivityKtvSongListBinding view) {
    super(view);
    musicCount = new MutableLiveData<>();
    this.pageSize = 50;
    // Starts at 0, so observers have a count before the first load finishes.
    musicCount.setValue(0);
  }

  @Override
  public Single<ServiceResult<List<MusicInfo>>> getSingle() {
    return KtvModel.get().getRoomMusic(UserUtil.getRoomUid()).flatMap(this::processRoomMusic);
  }

  // Caches the room's music and hands on the user-chosen songs as the list result.
  private SingleSource<? extends ServiceResult<List<MusicInfo>>> processRoomMusic(ServiceResult<RoomMusicInfo> response) throws Exception {
    // Caching happens before the count is updated and before the list is returned.
    KtvMusicManager.INSTANCE.setData(response.getData());
    List<MusicInfo> infos = response.getData().getUserChooseMusicVos();
    // LiveData.setValue must be called on the main thread, so the fetch has to emit there.
    musicCount.setValue(infos.size());
    return Single.just(new ServiceResult<List<MusicInfo>>()
      .setCode(response.getCode())
      .setMessage(response.getMessage())
      .setData(infos)
    );
  }


}
