/*
 * Shows a list of joinable rooms fetched from GameHomeModel.getHomePlayV2. The list reloads on
 * every resume and, while the fragment is resumed, whenever a login-info or home-refresh event
 * arrives. RVDelegate owns the list display: it receives the loaded rooms or an error and shows
 * the empty view when there is nothing to list. Tapping a row records a statistics event and opens
 * that room.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.home.adapter.HomePlayAdapter;
import com.dratavan.erban.common.EmptyViewFactory;
import com.dratavan.erban.image.RVDelegate;
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo;
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePlayFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private HomePlayAdapter adapter;
    private RVDelegate<HomeRoomInfo> listHelper;

    public static HomePlayFragment newInstance() {
        HomePlayFragment fragment = new HomePlayFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_play;
    }

    @Override
    public void initiate() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        adapter = new HomePlayAdapter();
        listHelper = new RVDelegate.Builder<HomeRoomInfo>()
                .setAdapter(adapter)
                .setLayoutManager(new LinearLayoutManager(mContext))
                .setRecyclerView(recyclerView)
                .setEmptyView(EmptyViewFactory.create(getContext(), "暂无数据"))
                .build();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from scratch, so returning to the page always refreshes the list.
        loadData(true);
    }

    @SuppressLint("CheckResult")
    private void loadData(boolean refresh) {
        // bindToLifecycle ties the request to the fragment's lifecycle. Every caller passes true,
        // so each load replaces the list rather than appending to it.
        GameHomeModel.get().getHomePlayV2()
                .compose(bindToLifecycle())
                .subscribe((homeInfos, throwable) -> onDataLoaded(refresh, homeInfos, throwable));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadLoginUserInfoEvent(LoadLoginUserInfoEvent event) {
        // Events that arrive while the fragment is paused are ignored, since onResume reloads
        // anyway.
        if (isResumed()) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeDataEvent(RefreshHomeDataEvent event) {
        if (isResumed()) {
            loadData(true);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the field adapter, not the callback parameter. A null item means
        // nothing is logged or opened.
        HomeRoomInfo item = this.adapter.getItem(position);
        if (item != null) {
            StatisticManager.Instance().onEvent("KH_room_success",
                    "点击组队开黑进入房间");
            AVRoomActivity.start(mContext, item.getUid(), 1);

        }
    }

    private void onDataLoaded(boolean refresh, List homeInfos, Throwable throwable) throws Exception {
        // Errors go to showError and data goes to setData, both with the refresh flag, so
        // RVDelegate knows whether the result replaces the list.
        if (throwable != null) {
            listHelper.showError(refresh);
        } else {
            listHelper.setData(homeInfos, refresh);
        }
    }

}
