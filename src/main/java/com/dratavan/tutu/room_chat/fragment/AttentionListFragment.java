/*
 * Shows the current user's followed accounts in a pull-to-refresh list that loads twenty entries
 * per page and opens a private chat when an item child is clicked. Every load path ends in
 * loadAttentionList: initial setup, swipe, becoming visible, reload from the status view,
 * load-more and the two EventBus events. loadAttentionList requests page pageIndex and hands the
 * result to onAttentionListLoaded or onLoadFailed. pageIndex is the shared state: 1 means replace
 * the list and drive the refresh spinner or status view, while anything larger means append
 * through the adapter's load-more footer. initiate relies on the views from onFindViews and the
 * adapter from onSetListener already existing.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgAttentionListAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RoomMsgAttentionListAdapter adapter;
    /**
     * Backing list given to the adapter constructor in onSetListener; it is cleared only when a
     * non-empty first page arrives.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * 1-based page number of the most recent request; reset to 1 for fresh loads and incremented
     * by the load-more listener.
     */
    private int pageIndex = 1;

    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    private void loadAttentionList() {
        final int requestedPage = pageIndex;
        // The page size of 20 must match the threshold in onAttentionListLoaded that decides
        // whether another page can exist; the request is bound to this fragment's lifecycle
        // through RxHelper.bindFragment.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), pageIndex, 20)
                .compose(RxHelper.bindFragment(this))
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked in the base class's composite disposable, when that exists, so
                        // the subscription is disposed along with it.
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> attentionInfos) {
                        // Passes the page number captured when this request was made, so the
                        // result is handled as the page it actually belongs to.
                        onAttentionListLoaded(attentionInfos, requestedPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed(e.getMessage(), requestedPage);
                    }
                });
    }

    /**
     * Reached only through item child clicks; the item's numeric uid is turned into a string
     * account id for the chat screen.
     */
    private void onAttentionItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionInfo item = (AttentionInfo) adapter.getItem(position);
        if (item != null) {
            NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(item.getUid()));
        }
    }

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    public void refresh() {
        pageIndex = 1;
        loadAttentionList();
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        // The spinner is shown before the first request; onAttentionListLoaded or onLoadFailed
        // turns it off on the page-1 path.
        swipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Example: a first page of 12 entries replaces the list and, since 12 < 20, disables
     * load-more; a first page of 20 keeps load-more on, so scrolling to the end requests page 2,
     * which is appended. An empty page 1 shows the no-follows view, and an empty later page ends
     * load-more.
     */
    public void onAttentionListLoaded(List<AttentionInfo> attentionList, int pageIndex) {
        this.pageIndex = pageIndex;
        if (!CollectionUtils.isEmpty(attentionList)) {
            if (this.pageIndex == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                this.attentionList.clear();
                adapter.setNewData(attentionList);
                if (attentionList.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionList);
            }
        } else {
            if (this.pageIndex == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(R.drawable.icon_common_failure, getString(R.string.no_attention_text));
            } else {
                // Passing true to loadMoreEnd hides the end-of-list footer instead of showing it.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so both @Subscribe handlers fire for the whole
        // fragment lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Reloads from page 1, so the list is replaced rather than the current page appended again.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Failed praise events trigger no reload.
        if (event.isFailed()) return;
        refresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Reset before loading so the response takes the page-1 path, which hides the loading
        // status.
        pageIndex = 1;
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Created here rather than in initiate, because the load-more listener below must be
        // attached to the recyclerView together with the adapter.
        adapter = new RoomMsgAttentionListAdapter(attentionList);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onAttentionItemClick(adapter, view, position);
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances to the next page before requesting it, so the response is appended
                // rather than replacing the list.
                pageIndex++;
                loadAttentionList();
            }
        }, recyclerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible to the user, the list restarts from page 1.
        if (isVisibleToUser) {
            refresh();
        }
    }

    /**
     * A page-1 failure replaces the list area with the network-error status; a later-page failure
     * marks the footer as failed and shows the error text as a toast.
     */
    public void onLoadFailed(String error, int pageIndex) {
        this.pageIndex = pageIndex;
        if (this.pageIndex == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.pageIndex = pageIndex - 1;
            adapter.loadMoreFail();
            toast(error);
        }
    }

    @Override
    public int getRootLayoutId() {
        // The layout must contain the recycler_view and swipe_refresh ids looked up in
        // onFindViews.
        return R.layout.fragment_fans_list;
    }
}
