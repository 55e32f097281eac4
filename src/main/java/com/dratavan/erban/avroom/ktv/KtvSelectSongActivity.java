/*
 * Lists hot songs from HotMusicViewModel so a user can pick one for the room queue, with entry
 * points to keyword search and the song list screen. The first page loads during init and later
 * pages load on scroll. Tapping a song opens KtvSelectSongDialog, and the chosen-count label
 * tracks MusicCountEvent posts.
 */
package com.dratavan.erban.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.erban.databinding.ActivityKtvSelectSongBinding;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

@LayoutId(R.layout.activity_ktv_select_song)
public class KtvSelectSongActivity extends BaseBindingActivity<ActivityKtvSelectSongBinding> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private BaseAdapter<MusicInfo> adapter;
    private HotMusicViewModel songPresenter;

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar("点歌台");
        songPresenter = new HotMusicViewModel(mBinding);
        mBinding.setViewModel(songPresenter);
        mBinding.setClick(this);
        adapter = new BaseAdapter<>(R.layout.list_item_ktv_select, 19);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.swipeRefresh.setEnabled(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        // false loads the first page. onLoadMoreRequested passes true for the pages after it.
        songPresenter.loadData(this, false);

        adapter.setOnItemClickListener(this);
        // Starts from the manager's current queue size, then stays current through
        // MusicCountEvent, which is read on the main thread.
        mBinding.tvChosenCount.setText("已点" + KtvMusicManager.INSTANCE.getMusicList().size());
        //监听点歌变化
        RxBus.get().toObservable(MusicCountEvent.class).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMusicCountChanged);
    }

    /**
     * Takes the count carried by the event rather than reading the manager's list again.
     */
    private void onMusicCountChanged(MusicCountEvent changeMusicEvent) throws Exception {
        mBinding.tvChosenCount.setText("已点" + changeMusicEvent.getCount());
    }

    /**
     * Checks run in order. A super admin is always refused with a toast, a repeat within 500 ms is
     * ignored, and the on-mic check applies only when the superAdmin argument is true. For
     * example, an off-mic user calling start(context, false) still opens the screen.
     */
    public static void start(Context context, boolean superAdmin) {
        if (SuperAdminUtil.isSuperAdmin()) {
            ToastUtils.show("超管不能操作");
            return;
        } else if (ClickUtils.isFastDoubleClick(500)) {
            return;
        } else if (!AvRoomDataManager.get().isOnMic(UserUtil.getCurrentUid()) && superAdmin) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.showOkDialog("只有麦上用户才可以点歌哦~");
            return;
        }
        context.startActivity(new Intent(context, KtvSelectSongActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search and the song list each open a new screen. The song list is started with true.
            case R.id.container_search:
                KtvSearchSongActivity.start(context);
                break;
            case R.id.stv_ktv_song:
                KtvSongListActivity.start(context, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        songPresenter.loadData(this, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike start, this on-mic check has no flag. Off-mic users can browse the list but never
        // reach the select dialog.
        if (ClickUtils.isFastDoubleClick(500)) {
            return;
        } else if (!AvRoomDataManager.get().isOnMic(UserUtil.getCurrentUid())) {
            getDialogManager().showOkDialog("只有麦上用户才可以点歌喔~");
            return;
        }
        MusicInfo item = ((MusicInfo) adapter.getData().get(position));
        KtvSelectSongDialog songDialog = KtvSelectSongDialog.newInstance(context, item);
        songDialog.show();
    }
}
