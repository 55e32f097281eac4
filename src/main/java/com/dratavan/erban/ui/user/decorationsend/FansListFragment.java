/*
 * Lists the current account's fans, twenty per page, for choosing who receives a decoration.
 * requestFansList fetches the page held in the page field and hands the FansListInfo to
 * handleFansList, or the error to handleError, together with pageType. Both handlers store the
 * page and ignore results whose flag differs from pageType. A first page rebuilds fanList and
 * resets the view state, and a later page appends or ends or fails load-more. A tap on send goes
 * to the host DecorationSendActivity's sendDecoration, and praise events raise toasts.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.app.Activity;
import android.content.Context;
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
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DSFansViewAdapter adapter;
    /**
     * Captured in onCreate and used for the layout manager in onSetListener.
     */
    private Context context;
    private DecorationSendActivity activity;
    /**
     * Read from the "page_type" argument, and stays 0 when no arguments were given.
     */
    private int pageType;
    private int page = 1;
    /**
     * The adapter is built over this list, and page 1 refills it in place before setNewData.
     */
    private List<FansInfo> fanList = new ArrayList<>();

    private void requestFansList() {
        final int requestPage = page;
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), requestPage, 20)
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(FansListInfo info) {
                        handleFansList(info, pageType, requestPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e.getMessage(), pageType, requestPage);
                    }
                });
    }

    private void loadMore() {
        // Bumped before the request, so the first load-more asks for page 2.
        page++;
        requestFansList();
    }

    private void onRefresh() {
        page = 1;
        requestFansList();
    }

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    @Override
    public void initiate() {
        showLoading();
        requestFansList();
    }

    public void handleFansList(FansListInfo fansListInfo, int flag, int page) {
        // The page is recorded before the flag check, so even an ignored result updates it.
        this.page = page;
        if (flag != pageType) {
            return;
        }

        // Any delivered result ends the swipe spinner, whether it is empty or not.
        swipeRefreshLayout.setRefreshing(false);
        // A null info or an empty list counts as no data. Page 1 then shows the empty text, and
        // later pages end load-more with the footer hidden.
        if (fansListInfo == null || ListUtils.isEmpty(fansListInfo.getFansList())) {
            if (this.page == 1) {
                showNoData(getString(R.string.no_fan_text));
            } else {
                adapter.loadMoreEnd(true);
            }
            return;
        }

        hideStatus();
        if (this.page == 1) {
            // Cleared and refilled rather than replaced, so fanList stays the adapter's backing
            // list.
            fanList.clear();
            List<FansInfo> fs = fansListInfo.getFansList();
            this.fanList.addAll(fs);
            adapter.setNewData(fanList);
            // For example, page 1 returning 7 fans disables load-more, while 20 turns it on so
            // page 2 can be requested.
            adapter.setEnableLoadMore(fs.size() >= 20);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(fansListInfo.getFansList());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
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
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            // Arguments without the key yield 0 from getInt.
            pageType = bundle.getInt("page_type");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // An update of the logged-in user restarts the list from the first page.
        page = 1;
        requestFansList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Any open dialog is dismissed before the success or failure toast.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        toast(getString(R.string.fan_success));
    }


    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        requestFansList();
    }

    @Override
    public void onSetListener() {
        // The layout manager is set here, so onSetListener must run after onFindViews has found
        // recyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DSFansViewAdapter(fanList);
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        // The adapter is attached here, before initiate's first request arrives.
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(()-> onRefresh());
        adapter.setFanListener(new DSFansViewAdapter.FanClickListener() {
            @Override
            public void onFanClick(FansInfo info) {
                if(activity != null) {
                    activity.sendDecoration(info.getUid(), info.getNick());
                }
            }
        });
    }

    public void handleError(String errMsg, int flag, int page) {
        // Same order as in handleFansList: the page is stored first, then results for another flag
        // are dropped.
        this.page = page;
        if (flag != pageType) {
            return;
        }

        // A failure on the first page stops the spinner and shows the network error state; a later
        // one marks load-more as failed, steps back so the retry asks for the same page, and shows
        // the message.
        if (this.page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.page = page - 1;
            adapter.loadMoreFail();
            toast(errMsg);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }
}
