/*
 * Shows the logged-in user's followed accounts as a paged list of checkable rows. initiate builds
 * the adapter once and sends the first request. Each request fetches the current page from
 * AttentionModel, and its callback passes the result to showAttentionList or onLoadError, which
 * branch on whether page is 1. The page field is the shared state: load-more increments it and
 * onReloadData resets it. recyclerView, found in onFindViews, must exist before initiate attaches
 * the adapter.
 */
package com.dratavan.erban.h0.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.public_chat_hall.activity.PublicChatHallAitFriendsActivity;
import com.dratavan.erban.public_chat_hall.adapter.PublicChatHallAttentionListAdapter;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallAttentionItem;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PublicChatHallAttentionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private PublicChatHallAttentionListAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is cleared whenever a first page
     * arrives.
     */
    private List<PublicChatHallAttentionItem> attentionList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page of the current request; loadNextPage raises it before sending, and the
     * callbacks write the same value back (a failed later page steps it back).
     */
    private int page = 1;
    private void loadNextPage() {
        page = page + 1;
        loadAttentionList();
    }

    public static PublicChatHallAttentionFragment newInstance() {
        return new PublicChatHallAttentionFragment();
    }
    private void loadAttentionList() {
        // Requests 20 entries per page for the logged-in uid; the same 20 is the threshold
        // showAttentionList uses to decide whether more pages can exist.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid() , page , 20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the request to mCompositeDisposable ties it to the fragment's
                        // shared disposables, so a result still in flight is dropped once they are
                        // disposed.
                        mCompositeDisposable.add(disposable);
                    }
                    @Override
                    public void onSuccess(List<AttentionInfo> attentionInfoList) {
                        showAttentionList(attentionInfoList, page);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        onLoadError(throwable.getMessage() , page);
                    }
                });
    }
    /*-----------------init views and listeners------------------*/
    @Override
    public void initiate() {
        // The null check means the adapter is created and the first load runs only once; a later
        // initiate just re-registers listeners and re-attaches the existing adapter.
        if (adapter == null) {
            adapter = new PublicChatHallAttentionListAdapter(attentionList);
            showLoading();
            loadAttentionList();
        }
        // Any child click toggles the row's cb_attention box by hand, flipping whatever state it
        // had, and hands the tick to the picker.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Log.e("PCHAttentionFragment", "onSetListener: on item click in attention fragment---container");
            CheckBox cbOp = view.findViewById(R.id.cb_attention);
            boolean checked = cbOp.isChecked();
            cbOp.setChecked(!checked);
            AttentionInfo attention = adapter.getItem(position).getAttentionInfo();
            if (checked) {
                adapter.tickedUids.remove(attention.getUid());
            } else {
                adapter.tickedUids.add(attention.getUid());
            }
            PublicChatHallAitFriendsActivity.tick(!checked, attention.getUid(), attention.getNick());
        });
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Resetting to 1 sends the reload down the first-page branches, which replace the list
        // instead of appending to it.
        page = 1;
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onSetListener() {
        // Pull-to-refresh is off for this list; reloading happens only through onReloadData and
        // load-more.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_public_chat_hall_attention;
    }

    /*------------------show data-------------------*/
    public void showAttentionList(List<AttentionInfo> attentionInfoList, int page) {
        this.page = page;
        if (!CollectionUtils.isEmpty(attentionInfoList)) {
            List<PublicChatHallAttentionItem> itemList = new ArrayList<>();
            for (AttentionInfo fansInfo : attentionInfoList) {
                PublicChatHallAttentionItem item = new PublicChatHallAttentionItem();
                item.setAttentionInfo(fansInfo);
                itemList.add(item);
            }
            if (this.page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(itemList);
                // A short first page ends paging. With 13 entries load-more is disabled. With
                // exactly 20 it is on, and an empty next page then reaches loadMoreEnd.
                adapter.setEnableLoadMore(attentionInfoList.size() >= 20);
            } else {
                //加载的是第2页+
                adapter.loadMoreComplete();
                adapter.addData(itemList);
            }
        } else {
            // An empty first page shows the no-attention placeholder; an empty later page marks
            // the end of loading instead.
            if (this.page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
    public void onLoadError(String errorMsg, int page) {
        this.page = page;
        // A first-page failure replaces the screen with the network error state. A later failure
        // keeps the loaded rows, marks load-more as failed, steps back so the retry asks for the
        // same page, and toasts the message.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else { //page !=1
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(errorMsg);
        }
    }
}
