/*
 * Shows the current user's attention list as a paged list of 20 items per request, with
 * pull-to-refresh, load-more and a retry screen. onCreate must run initViews, then setupListeners
 * (which creates the adapter), then initData (which attaches it and requests page 1). The shared
 * page field is reset to 1 by refresh and retry and advanced by load-more. Each response goes to
 * showAttentionList or showLoadError, which use that page number to choose between replacing the
 * list and appending to it.
 */
package com.dratavan.erban.ui.relation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.netease.nim.uikit.StatusBarUtil;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.dratavan.erban.ui.relation.adapter.AttentionListAdapter;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; it is cleared before first-page results
     * are set.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * One-based page number. onSuccess passes the value it had when the request was sent. A failed
     * later page steps it back.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds this activity for use as a Context inside the anonymous listeners.
     */
    private AttentionListActivity activity;

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Restarting at page 1 makes the response replace the list instead of appending to it.
            page = 1;
            loadAttentionList();
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, AttentionListActivity.class);
        context.startActivity(starter);
    }

    private void loadAttentionList() {
        // The page size of 20 must match the size check in showAttentionList that switches off
        // load-more.
        final int requestPage = page;
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), requestPage, 20)
                .subscribe(new SingleObserver<List<AttentionInfo>>() {
                    @Override
                    public void onSuccess(List<AttentionInfo>attentionInfoList) {
                        showAttentionList(attentionInfoList, requestPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError(e.getMessage(), requestPage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }
                });

    }

    private void initData() {
        // The adapter is created in setupListeners, so this method must run after it or a null
        // adapter would be attached.
        recyclerView.setAdapter(adapter);
        showLoading();
        loadAttentionList();
    }

    private void initViews() {
        activity = this;
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.dratavan.erban.R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter is created here rather than in initViews because setOnLoadMoreListener below
        // needs the recyclerView that initViews already found.
        adapter = new AttentionListAdapter(attentionList);
        adapter.setItemActionListener(new AttentionListAdapter.ItemActionListener() {
            @Override
            public void onCancelAttention(AttentionInfo attentionInfo) {
            }

            @Override
            public void onUserClick(AttentionInfo attentionInfo) {
                UserInfoActivity.Companion.start(activity,attentionInfo.getUid());
            }

            @Override
            public void onRoomClick(AttentionInfo attentionInfo) {
                // Opens a room only when room info is present, using that room info's uid, not the
                // item's own uid.
                if (attentionInfo.getUserInRoom()!=null){
                    AVRoomActivity.start(activity,attentionInfo.getUserInRoom().getUid());
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is made, so the response is handled as a
                // later page and appended.
                page += 1;
                loadAttentionList();
            }
        }, recyclerView);

    }

    public void showAttentionList(List<AttentionInfo> attentionInfoList,int mPage){
        page = mPage;

        if (!CollectionUtils.isEmpty(attentionInfoList)) {
            // For page 1 the data is replaced. For example, 12 results is fewer than 20, so
            // load-more is turned off (and on again for a full one). With exactly 20 it stays on, and an empty next page then
            // ends loading through loadMoreEnd(true).
            if (page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(attentionInfoList);
                adapter.setEnableLoadMore(attentionInfoList.size() >= 20);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionInfoList);
            }
        } else {
            // An empty first page shows the no-data screen, whose retry button uses
            // getLoadListener.
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(com.dratavan.erban.R.drawable.icon_common_failure,
                                getString(com.dratavan.erban.R.string.no_attention_text));

            } else {
                adapter.loadMoreEnd(true);
            }
        }

    }

    public void showLoadError(String error,int mPage){
        page = mPage;
        // A first-page failure swaps in the network-error screen. A later-page failure only marks
        // the load-more footer as failed and toasts the message.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // The failed page is asked for again by the next load-more.
            page = mPage - 1;
            adapter.loadMoreFail();
            toast(error);
        }

    }



    @Override
    public View.OnClickListener getLoadListener() {
        // Retry resets to page 1 and shows the loading state before requesting again, so the
        // result replaces the list.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                showLoading();
                loadAttentionList();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.erban.R.layout.activity_list_attention);
        initWhiteTitleBar(getString(com.dratavan.erban.R.string.my_attention));
        initViews();
        setupListeners();
        initData();

        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(PraiseEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar transparent and switches it to light mode on top of the base setup.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNoData(int resIcon, CharSequence strMessage) {
        // Does nothing once the activity is no longer valid, so no fragment transaction runs on a
        // finishing activity.
        if (!checkActivityValid())
            return;

        View statusLayout = findViewById(com.dratavan.erban.R.id.status_layout);
        // Replaces the status_layout contents with a large-icon no-data fragment tagged
        // "STATUS_TAG", but only if that view exists. commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        if (statusLayout != null && statusLayout.getId() > 0) {
            NoDataFragment noDataFragment = NoDataFragmentHelper.newInstance(com.dratavan.erban.R.layout.fragment_no_data_large_iv, resIcon, strMessage);
            noDataFragment.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(statusLayout.getId(), noDataFragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }
}
