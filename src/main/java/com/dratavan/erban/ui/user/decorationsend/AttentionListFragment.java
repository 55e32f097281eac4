/*
 * Lists the users the current account follows, twenty per page, so one can be picked to receive a
 * decoration. requestAttentionList fetches the page held in the page field. Refresh, reload and
 * becoming visible reset that field to 1, while the load-more callback increments it first.
 * handleAttentionList and handleError then branch on the first page: a first page replaces the
 * list or shows an empty or error state, and a later page appends, ends or fails load-more.
 * Tapping send on a row calls the host DecorationSendActivity's sendDecoration.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DSAttentionListAdapter adapter;
    /**
     * Set only when attached to a DecorationSendActivity; otherwise send taps are ignored.
     */
    private DecorationSendActivity activity;
    /**
     * Backing list handed to the adapter when onSetListener creates it.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * Page number, starting at 1, of the request in flight or the last one handled.
     */
    private int page = 1;

    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> onRefresh();

    private void sendDecorationTo(AttentionInfo info) {
        if(activity != null) {
            activity.sendDecoration(info.getUid(), info.getNick());
        }
    }

    /**
     * Increments before requesting, so the first scroll to the end asks for page 2.
     */
    private void loadMore() {
        page++;
        requestAttentionList();
    }

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    private void requestAttentionList() {
        // The page size 20 here must match the size check in handleAttentionList.
        final int requestPage = page;
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), requestPage, 20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with mCompositeDisposable, tying it to
                        // the fragment's disposable container.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AttentionInfo> data) {
                        // The page this request asked for decides whether the result replaces or
                        // extends the list.
                        handleAttentionList(data, requestPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e.getMessage(), requestPage);
                    }
                });
    }

    public void handleAttentionList(List<AttentionInfo> data, int page) {
        this.page = page;
        if(!ListUtils.isEmpty(data)) {
            if(this.page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                attentionList.clear();
                // setNewData swaps in the fetched list itself, replacing what the rows show.
                adapter.setNewData(data);
                // Fewer than 20 rows means there is no further page. For example, 12 rows on page
                // 1 turns load-more off, while exactly 20 turns it on, so scrolling down asks for
                // page 2.
                adapter.setEnableLoadMore(data.size() >= 20);

            } else {
                adapter.loadMoreComplete();
                adapter.addData(data);
            }
        } else {
            if(this.page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));
            } else {
                // An empty later page ends loading, and passing true hides the load-more footer.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void initiate() {
        // onSetListener must already have created the adapter, because it is attached here.
        recyclerView.setAdapter(adapter);
        showLoading();
        requestAttentionList();
    }

    public void handleError(String errMsg, int page) {
        this.page = page;
        // A failure on the first page shows the network error state; a later one marks load-more
        // as failed, steps back so the retry asks for the same page, and shows the message.
        if(page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(errMsg);
        }
    }

    public void onRefresh() {
        page = 1;
        requestAttentionList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a typed reference only when the host is a DecorationSendActivity.
        if(activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keep the subscription paired with the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Restarts the list from page 1.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Failed praise events leave the list untouched.
        if (event.isFailed()) {
            return;
        }

        onRefresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Reload starts over from page 1 behind the loading state.
        page = 1;
        showLoading();
        requestAttentionList();
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new DSAttentionListAdapter(attentionList);
        adapter.setAttentionListener(this::sendDecorationTo);
        // Load-more is bound to recyclerView, so scrolling near its end calls loadMore.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this tab becomes visible, the list restarts at page 1.
        if(isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }
}
