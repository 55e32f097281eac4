/*
 * Shows the room's queue of chosen songs, loaded by RoomMusicViewModel into KtvSongListAdapter;
 * the view model's musicCount drives the title count. Each row's top and delete buttons call
 * KtvMusicManager. On success the local list is changed in place, and a chat-room message (275 for
 * top, 272 for delete) is sent through KtvHelper and added to the local message list. The list
 * reloads on pull-to-refresh and on each KtvEvent of type 10. start() refuses super admins and
 * repeated taps within 500 ms.
 */
package com.dratavan.erban.avroom.ktv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.databinding.ActivityKtvSongListBinding;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.FastClickUtil;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.Collections;

/**
 * 房间已点列表
 */
@LayoutId(R.layout.activity_ktv_song_list)
public class KtvSongListActivity extends BaseBindingActivity<ActivityKtvSongListBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private RoomMusicViewModel viewModel;
    private BaseAdapter<MusicInfo> adapter;

    @Override
    protected void init() {
        // The title starts at a count of 0 until musicCount emits and onCountChanged rewrites it.
        initTitleBar("已点(0)");
        viewModel = new RoomMusicViewModel(mBinding);
        mBinding.setViewModel(viewModel);
        mBinding.setClick(this);
        // musicCount is observed with the activity as lifecycle owner, so count changes reach the
        // title only while the activity is active.
        viewModel.musicCount.observe(this, this::onCountChanged);

        // 19 is the binding variable id. The two child ids are the delete and top buttons, whose
        // clicks reach onItemChildClick.
        adapter = new KtvSongListAdapter(R.layout.list_item_ktv_song, 19, new int[]{R.id.stv_delete, R.id.stv_top});
        adapter.setEmptyView(KtvHelper.createEmptyView(context, 2));
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.setAdapter(adapter);
        viewModel.loadData(this, false);

        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // 收到类型为 10 的 KTV 事件时刷新列表
        RxBus.get().toObservable(KtvEvent.class)
                .compose(bindToLifecycle())
                .filter(event -> event.getType() == 10)
                .subscribe(this::onKtvEvent);
    }

    private void onCountChanged(@Nullable Integer integer) {
        // LiveData can deliver null, and null leaves the title unchanged.
        if (integer == null) return;
        updateTitle("已点(" + integer + ")");
    }

    public void updateTitle(String title) {
        // The title bar is looked up again on each call. If the layout has none, the title is left
        // as it is.
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }

    }

    private void onTitleLeftClick(View v) {
        onLeftClickListener();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.mipmap.common_ic_back);
            mTitleBar.setLeftClickListener(this::onTitleLeftClick);
            // The right-hand image action opens the song picker from this screen.
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.icon_ktv_select_song_right) {

                @Override
                public void performAction(View view) {
                    KtvSelectSongActivity.start(KtvSongListActivity.this.context, true);
                }
            });
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken by position, but both actions below find the song again by indexOf,
        // because the list can change while the request is running. A position that yields no item
        // is ignored.
        MusicInfo musicInfo = (MusicInfo) adapter.getItem(position);
        if (musicInfo == null) return;
        switch (view.getId()) {
            case R.id.stv_top: {
                // The local list is changed only after the server call succeeds; a failed call
                // leaves the list untouched.
                KtvMusicManager.INSTANCE.popMusic(musicInfo)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(msg -> {
                            // This moves the tapped song, wherever it is now, to index 1 with
                            // adjacent swaps, keeping the others in order. Index 0 is the row
                            // shown as singing, so it never moves. For example, index 4 swaps
                            // (4,3), (3,2), (2,1).
                            for (int i = adapter.getData().indexOf(musicInfo); i > 1; i--) {
                                Collections.swap(adapter.getData(), i, i - 1);
                            }
                            adapter.notifyDataSetChanged();
                            // The message is sent after the local move, and send errors are
                            // dropped.
                            KtvHelper.sendMusicMessage(275, musicInfo)
                                    .subscribe(message -> IMNetEaseManager.get().addMessages(message), e -> {
                                    });
                        }, e -> {
                        });
                break;
            }
            case R.id.stv_delete: {
                // The position is passed along, but removeMusicItem locates the row again by
                // equality.
                KtvMusicManager.INSTANCE.deleteUserChooseMusic(musicInfo)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(msg -> removeMusicItem(adapter, position, musicInfo, msg), e -> {
                        });
                break;
            }
        }
    }

    private void removeMusicItem(BaseQuickAdapter adapter, int position, MusicInfo musicInfo, String msg) throws Exception {
        // If the song is no longer found, index is -1 and no row is removed, but the count is
        // still refreshed and the message still sent.
        int index = adapter.getData().indexOf(musicInfo);
        if (index >= 0) {
            adapter.remove(index);
        }
        // Setting musicCount also updates the title through onCountChanged.
        viewModel.musicCount.setValue(adapter.getItemCount());
        KtvHelper.sendMusicMessage(272, musicInfo)
                .subscribe(message -> IMNetEaseManager.get().addMessages(message), e -> {
                });
    }

    private void onKtvEvent(KtvEvent event) throws Exception {
        // A type-10 event reloads the first page; the event's content is not read.
        viewModel.loadData(this, false);
    }

    @Override
    public void onRefresh() {
        viewModel.loadData(this, false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context, boolean canScreen) {
        // A super admin gets a toast and no screen.
        if (SuperAdminUtil.isSuperAdmin()) {
            ToastUtils.show("超管不能操作");
            return;
        }

        // A second call within 500 ms of the previous one is dropped, so a double tap does not
        // open two copies.
        if(FastClickUtil.isFastClick(500L)){
            return;
        }
        Intent intent = new Intent(context, KtvSongListActivity.class);
        context.startActivity(intent);
    }
}
