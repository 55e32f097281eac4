/*
 * Supplies pages of KTV rooms of a single type to the room-list grid, passing the inherited page
 * and pageSize fields to KtvModel.getKtvRooms.
 */
package com.dratavan.erban.avroom.ktv;

import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.databinding.FragmentRecyclerViewBindNoBgBinding;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * 房间列表
 */
public class KtvRoomListViewModel extends BaseMsListViewModel<FragmentRecyclerViewBindNoBgBinding, KtvRoomInfo> {
    private int roomType;

    public KtvRoomListViewModel(FragmentRecyclerViewBindNoBgBinding binding, int roomType) {
        super(binding);
        this.roomType = roomType;
        // Pages hold 20 rooms, and this value replaces whatever the base class sets.
        this.pageSize = 20;
    }


    @Override
    public Single<ServiceResult<List<KtvRoomInfo>>> getSingle() {
        return KtvModel.get().getKtvRooms(roomType, page, pageSize);
    }
}
