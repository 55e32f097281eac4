/*
 * Searches songs by keyword for the room's KTV queue. The search button, the keyboard action or a
 * history chip runs searchSong, which stores the keyword through KtvSearchViewModel, puts a chip
 * at the front of the history row and asks the view model for results. Further pages load as the
 * list scrolls, and clearing the text returns to the default history view. Tapping a result opens
 * KtvSelectSongDialog for users on mic. The chosen-count label follows MusicCountEvent posts from
 * KtvMusicManager, and a type-10 KtvEvent closes the screen.
 */
package com.dratavan.erban.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.ui.widget.magicindicator.utils.DensityUtil;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.erban.databinding.ActivityKtvSearchSongBinding;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

@LayoutId(R.layout.activity_ktv_search_song)
public class KtvSearchSongActivity extends BaseBindingActivity<ActivityKtvSearchSongBinding> implements TextWatcher, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    private BaseAdapter<MusicInfo> adapter;
    private KtvSearchViewModel searchPresenter;

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar("点歌台");
        searchPresenter = new KtvSearchViewModel(mBinding);
        mBinding.setViewModel(searchPresenter);
        mBinding.setClick(this);
        // Pull-to-refresh is off, so new pages come only through load-more.
        mBinding.swipeRefresh.setEnabled(false);
        mBinding.editSearch.addTextChangedListener(this);
        adapter = new BaseAdapter<>(R.layout.list_item_ktv_search, 19);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Shown when the result list is empty.
        adapter.setEmptyView(KtvHelper.createEmptyView(context, 4));

        mBinding.editSearch.setOnEditorActionListener(this);

        // With no saved history the title row is hidden but still takes its space, since INVISIBLE
        // is used rather than GONE.
        if (searchPresenter.getHistory().size() == 0) {
            mBinding.layoutHistoryTitle.setVisibility(View.INVISIBLE);
        } else {
            for (String item : searchPresenter.getHistory()) {
                mBinding.flexboxHistory.addView(createHistoryView(item), createTagLayoutParams());
            }
        }
        // Seeds the count from the manager's queue before any MusicCountEvent arrives.
        mBinding.tvChosenCount.setText("已点" + KtvMusicManager.INSTANCE.getMusicList().size());

        // Both subscriptions end with the activity's lifecycle. Count updates are moved to the
        // main thread because they touch views.
        RxBus.get().toObservable(KtvEvent.class).compose(bindToLifecycle())
                .filter(ktvEvent -> ktvEvent.getType() == 10)
                .subscribe(this::onKtvEventClose);
        RxBus.get().toObservable(MusicCountEvent.class).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMusicCountChanged);
    }

    private void onMusicCountChanged(MusicCountEvent musicCountEvent) throws Exception {
        mBinding.tvChosenCount.setText("已点" + musicCountEvent.getCount());
    }

    private void onKtvEventClose(KtvEvent closeKtvEvent) throws Exception {
        finish();
    }

    public static void start(Context context) {
        // A second start within 500 ms is ignored, so a double tap does not open two screens.
        if (ClickUtils.isFastDoubleClick(500)) {
            return;
        }
        context.startActivity(new Intent(context, KtvSearchSongActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                searchSong(mBinding.editSearch.getText().toString());
                break;
            case R.id.iv_clear_history:
                // Clears the chips, hides the title and deletes the stored "ktv_history"
                // preference together, so the view and the stored history stay the same.
                mBinding.flexboxHistory.removeAllViews();
                mBinding.layoutHistoryTitle.setVisibility(View.INVISIBLE);
                SharedPreferenceUtils.remove("ktv_history");
                break;
            case R.id.ib_clear_edt:
                mBinding.editSearch.setText("");
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the send, done and search IME actions, and a hardware Enter only on key-down, so
        // one press does not search twice. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            searchSong(mBinding.editSearch.getText().toString());
            return true;
        }
        return false;
    }

    private void searchSong(String keyword) {
        // Empty input stops here with a toast, so blank keywords are never saved or searched.
        if (TextUtils.isEmpty(keyword)) {
            toast("请输入搜索关键字~");
            return;
        }
        hideIME();
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        mBinding.layoutDefault.setVisibility(View.GONE);

        // A chip is added only when addHistory returns true. Otherwise the row is left as it is.
        if (searchPresenter.addHistory(keyword)) {
            if (mBinding.layoutHistoryTitle.getVisibility() == View.INVISIBLE) {
                mBinding.layoutHistoryTitle.setVisibility(View.VISIBLE);
            }
            // Caps the row at twelve chips. With twelve shown, the last one is removed before the
            // new one goes in at index 0, so 12 becomes 11 and then 12 again.
            if (mBinding.flexboxHistory.getChildCount() == 12) {
                mBinding.flexboxHistory.removeViewAt(11);
            }
            mBinding.flexboxHistory.addView(createHistoryView(keyword), 0, createTagLayoutParams());
        }

        searchPresenter.setKeyword(keyword);
        // false here marks a fresh search, unlike the true passed by onLoadMoreRequested.
        searchPresenter.loadData(this, false);
    }

    private FlexboxLayout.LayoutParams createTagLayoutParams() {
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 28));
        params.setMargins(0, 0, DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 10));
        return params;
    }

    private SuperTextView createHistoryView(final String ele) {
        // Inflated with no parent, so its size and margins come from createTagLayoutParams: 28 dp
        // high, with an 8 dp right margin and a 10 dp bottom margin.
        SuperTextView item = (SuperTextView) LayoutInflater.from(context).inflate(R.layout.item_ktv_search_history, null);
        item.setText(ele);
        item.setMaxLines(1);
        item.setOnClickListener(v -> onHistoryClick(ele, v));
        return item;
    }

    private void onHistoryClick(String keyword, View it) {
        mBinding.editSearch.setText(keyword);
        // Moves the cursor to the end of the restored keyword.
        mBinding.editSearch.setSelection(mBinding.editSearch.getText().toString().length());
        searchSong(keyword);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty field switches back to the default view. Non-empty edits leave the current
        // results shown until a search is made.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.layoutDefault.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick(500)) {
            return;
        }
        // Picking a song is limited to users on mic. Others get a dialog instead.
        if (!AvRoomDataManager.get().isOnMic(UserUtil.getCurrentUid())) {
            getDialogManager().showOkDialog("只有麦上用户才可以点歌哦~");
            return;
        }
        MusicInfo item = this.adapter.getData().get(position);
        KtvSelectSongDialog songDialog = KtvSelectSongDialog.newInstance(context, item);
        songDialog.show();
    }

    @Override
    public void onLoadMoreRequested() {
        searchPresenter.loadData(this, true);
    }
}
