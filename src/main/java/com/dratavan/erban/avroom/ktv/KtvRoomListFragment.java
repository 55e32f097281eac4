/*
 * Shows a two-column grid of KTV rooms of one type, paged through KtvRoomListViewModel. The first
 * page loads when the fragment starts, on pull-to-refresh and on reload. The next page loads when
 * the adapter asks for more. After each load ends, successful or not, the adapter's item count
 * decides between the no-data state and hidden status. Tapping a room opens it by its uid.
 */
package com.dratavan.erban.avroom.ktv;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.databinding.FragmentRecyclerViewBindNoBgBinding;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_library.annotation.LayoutId;

import java.util.List;

/**
 * 房间列表
 */
@LayoutId(R.layout.fragment_recycler_view_bind_no_bg)
public class KtvRoomListFragment extends BaseBindingFragment<FragmentRecyclerViewBindNoBgBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private KtvRoomListViewModel viewModel;
    private BaseAdapter<KtvRoomInfo> roomAdapter;

    @Override
    public void initiate() {
        // getArguments() is dereferenced directly, so a fragment built without newInstance has no
        // arguments and throws here; the type defaults to 2 only when the key is missing.
        int roomType = getArguments().getInt("type", 2);
        viewModel = new KtvRoomListViewModel(mBinding, roomType);
        // The second argument is the binding variable id, as KtvSongListAdapter's constructor
        // names it.
        roomAdapter = new BaseAdapter<>(R.layout.list_item_ktv_room, 16);
        roomAdapter.setEmptyView(KtvHelper.createEmptyView(this.getContext(), 3));
        mBinding.setViewModel(viewModel);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.recyclerView.setAdapter(roomAdapter);
        mBinding.refreshLayout.setOnRefreshListener(this);

        // This loads the first page; the empty view set above, type 3, is what the adapter shows
        // if it comes back empty.
        loadRooms(false);

        roomAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        roomAdapter.setOnItemClickListener(this::onRoomItemClick);
    }

    private void loadRooms(boolean isLoadMore) {
        // The subscriber does nothing with the result, so only doFinally reacts, and it runs
        // whether the load succeeds, fails or is disposed by the lifecycle.
        viewModel.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doFinally(this::updateEmptyStatus)
                .subscribe(data -> {
                }, throwable -> {
                });
    }

    /**
     * The check uses the adapter's count after the load, so an error that leaves the grid empty
     * also ends in showNoData.
     */
    private void updateEmptyStatus() throws Exception {
        if (roomAdapter.getItemCount() == 0) {
            showNoData();
        } else {
            hideStatus();
        }
    }

    public static KtvRoomListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        KtvRoomListFragment fragment = new KtvRoomListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {
        loadRooms(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadRooms(true);
    }

    @Override
    public void onReloadData() {
        loadRooms(false);
        // Loading is shown after the request starts; when the request ends, doFinally replaces it
        // with no-data or hidden status.
        showLoading();
    }

    /**
     * The position indexes the adapter's data list directly, and the room is opened by getRoomUid.
     */
    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<KtvRoomInfo> rooms = adapter.getData();
        AVRoomActivity.start(getActivity(), rooms.get(position).getRoomUid());
    }
}
