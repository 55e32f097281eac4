/*
 * Shows the current user's followed accounts in a paged, pull-to-refresh list. Every load goes
 * through loadAttentionList, which asks AttentionModel for one page of 20. It hands the result,
 * with the page number it requested, to onAttentionListLoaded or onLoadError, which set the page
 * counter and drive the adapter's load-more state. Pull-to-refresh, reload, becoming visible,
 * login-info updates and successful praise events restart from page one, while scrolling to the
 * end requests the next page. Item taps open a profile, a private chat, the user's current room,
 * or pick the user when the host is SelectFriendActivity.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.dratavan.erban.ui.relation.adapter.AttentionListAdapter;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * Last page requested or loaded, starting at 1. Load-more increments it before fetching, and a
     * failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Read from the "key_type" argument in onFindViews and passed to the adapter. A value of 5
     * makes avatar taps open a private chat instead of the profile.
     */
    private int type;
    /**
     * Set only when the host activity is a SelectFriendActivity; otherwise it stays null and
     * onSelect does nothing.
     */
    private SelectFriendActivity selectFriendActivity;

    public static AttentionListFragment newInstance(int type) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    /**
     * Resets to page one and reloads. The swipe listener, initiate, visibility changes and both
     * event handlers all land here.
     */
    public void refresh() {
        page = 1;
        loadAttentionList();
    }

    @Override
    public void onFindViews() {
        if (getArguments() != null)
            type = getArguments().getInt("key_type");

        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);

        // initiate attaches this adapter to the RecyclerView, so the field must already be set
        // when initiate runs.
        adapter = new AttentionListAdapter(attentionList);
        adapter.setType(type);
        adapter.setItemActionListener(new AttentionListAdapter.ItemActionListener() {
            @Override
            public void onSelect(AttentionInfo attentionInfo) {
                if (selectFriendActivity != null) {
                    selectFriendActivity.confirmSend(String.valueOf(attentionInfo.getUid()), attentionInfo.getAvatar(), attentionInfo.getNick());
                }
            }

            @Override
            public void onAvatarClick(AttentionInfo attentionInfo) {
                if (type == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(attentionInfo.getUid()));
                } else {
                    UserInfoActivity.Companion.start(getContext(), attentionInfo.getUid());
                }
            }

            @Override
            public void onRoomClick(AttentionInfo attentionInfo) {
                // Only users who are currently in a room carry room info; for anyone else the tap
                // does nothing.
                if (attentionInfo.getUserInRoom() != null)
                    AVRoomActivity.startWithFromInfo(mContext, attentionInfo.getUserInRoom().getUid(), 2, attentionInfo.getNick(),
                            String.valueOf(attentionInfo.getUid()));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If the request fails, onLoadError steps
                // it back so the next scroll retries the same page.
                page++;
                loadAttentionList();
            }
        }, recyclerView);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        // Unlike refresh, this shows the loading status view rather than the swipe spinner.
        showLoading();
        loadAttentionList();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        refresh();
    }

    private void loadAttentionList() {
        // Captured so the callbacks report the page that was actually requested, even if the page
        // field changes while the request is in flight.
        final int requestPage = page;
        // The page size of 20 must match the threshold in onAttentionListLoaded that decides
        // whether more pages can exist.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), requestPage, 20).subscribe(new SingleObserver<List<AttentionInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The request joins the fragment's composite disposable, so it is disposed
                // together with the fragment's other subscriptions.
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(List<AttentionInfo> attentionInfos) {
                onAttentionListLoaded(attentionInfos, requestPage);
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadError(throwable.getMessage(), requestPage);
            }
        });
    }

    public void onAttentionListLoaded(List<AttentionInfo> attentionList, int page) {
        this.page = page;
        if (!CollectionUtils.isEmpty(attentionList)) {
            // A non-empty first page replaces the contents. For example, 12 results are fewer than
            // 20, so load-more is switched off because no second page exists.
            if (this.page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                this.attentionList.clear();
                adapter.setNewData(attentionList);
                if (attentionList.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                // A later page finishes the load-more footer and is appended after the rows
                // already shown.
                adapter.loadMoreComplete();
                adapter.addData(attentionList);
            }
        } else {
            // An empty first page clears the rows and shows the no-attention status. An empty
            // later page means the end was reached, so load-more is ended.
            if (this.page == 1) {
                refreshLayout.setRefreshing(false);
                if (adapter != null) {
                    this.attentionList.clear();
                    adapter.setNewData(attentionList);
                }

                showNoData(R.drawable.icon_common_failure, getString(R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    public void onLoadError(String error, int page) {
        this.page = page;
        // A failed first page shows the network error status. On a later page, for example a
        // failed page 3, page becomes 2, the footer shows its failed state and the message is
        // toasted; the next load-more asks for page 3 again.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(error);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View parentView, int errorImg, CharSequence hint) {
        if (!checkActivityValid()) return;
        if (parentView == null)
            return;

        View statusLayout = parentView.findViewById(R.id.status_layout);

        if (statusLayout == null || statusLayout.getId() <= 0)
            return;

        NoDataFragment fragment = NoDataFragmentHelper.newInstance(R.layout.frg_no_data_large_iv_transparent,
                errorImg, hint);
        fragment.setLoadListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment,
                "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole life, including while its list is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, the list restarts from page one.
        if (isVisibleToUser) {
            refresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Reloads the list from page 1.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Failed praise events leave the list as it is; successful ones reload from page one.
        if (event.isFailed()) return;
        refresh();
    }

}
