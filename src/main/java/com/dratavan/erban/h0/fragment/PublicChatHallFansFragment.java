/*
 * Shows the logged-in user's fans as a paged list of checkable rows. It follows the same flow as
 * the attention list: initiate builds the adapter once and starts loading, and each request asks
 * AttentionModel for the current page. The callback routes the FansListInfo result to
 * showFansList, or an error to onLoadError, and both branch on whether page is 1. The page field
 * is the state shared by load-more, which increments it, and onReloadData, which resets it to 1.
 */
package com.dratavan.erban.h0.fragment;

import android.content.Context;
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
import com.dratavan.erban.public_chat_hall.adapter.PublicChatHallFansViewAdapter;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallFansItem;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PublicChatHallFansFragment extends BaseFragment {
    private Context context;
    private RecyclerView recyclerView;
    private PublicChatHallFansViewAdapter adapter;
    private List<PublicChatHallFansItem> fansList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page of the current request; loadNextPage raises it before sending, and the
     * callbacks write the same value back (a failed later page steps it back).
     */
    private int page = 1;
    private void loadNextPage() {
        page = page + 1;
        loadFansList();
    }
    public static PublicChatHallFansFragment newInstance() {

        return new PublicChatHallFansFragment();
    }

    private void loadFansList() {
        // Fetches 20 fans per page for the logged-in uid; the list arrives wrapped in
        // FansListInfo, and 20 is also the first-page threshold in showFansList.
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid() , page , 20)
                .subscribe(new SingleObserver<FansListInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the request to mCompositeDisposable ties it to the fragment's
                        // shared disposables, so a pending result is dropped once they are
                        // disposed.
                        mCompositeDisposable.add(disposable);
                    }
                    @Override
                    public void onSuccess(FansListInfo fansListInfo) {
                        showFansList(fansListInfo , page);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        onLoadError(throwable.getMessage() , page);
                    }
                });
    }

    /*----------------init views and listeners-----------------*/
    @Override
    public void initiate() {
        // Only the first initiate creates the adapter and triggers the initial load; later calls
        // re-register listeners on the same adapter and rebind it.
        if (adapter == null) {
            adapter = new PublicChatHallFansViewAdapter(fansList);
            showLoading();
            loadFansList();
        }
        // A click on any child view flips the row's cb_fans checkbox manually and hands the tick on.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Log.e("PCHFansListFragment", "onSetListener: on item click in fans fragment---container");
            CheckBox cbOp = view.findViewById(R.id.cb_fans);
            boolean checked = cbOp.isChecked();
            cbOp.setChecked(!checked);
            FansInfo fans = adapter.getItem(position).getFansInfo();
            if (checked) {
                adapter.tickedUids.remove(fans.getUid());
            } else {
                adapter.tickedUids.add(fans.getUid());
            }
            PublicChatHallAitFriendsActivity.tick(!checked, fans.getUid(), fans.getNick());
        });
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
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
        // Back to page 1 so the reload replaces the list rather than appending to it.
        page = 1;
        showLoading();
        loadFansList();
    }

    @Override
    public void onSetListener() {
        // Pull-to-refresh is disabled; reloading comes only from onReloadData and load-more.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    /*----------------show data-----------------*/
    public void showFansList(FansListInfo fansListInfo , int page) {
        this.page = page;
        // fansListInfo itself must be non-null here, because its list is read without a check.
        if (!CollectionUtils.isEmpty(fansListInfo.getFansList())) {
            List<PublicChatHallFansItem> itemList = new ArrayList<>();
            for (FansInfo fansInfo : fansListInfo.getFansList()) {
                PublicChatHallFansItem item = new PublicChatHallFansItem();
                item.setFansInfo(fansInfo);
                itemList.add(item);
            }
            if (this.page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                fansList.clear();
                adapter.setNewData(itemList);
                // The size of itemList equals the fan count, so 7 fans disables load-more, while a
                // full 20 turns it on for the next page.
                adapter.setEnableLoadMore(itemList.size() >= 20);
                // Unlike the attention list, a first page here also marks the load-more state
                // complete, including after a reload.
                adapter.loadMoreComplete();
            } else {
                //加载的是第2页+
                adapter.loadMoreComplete();
                adapter.addData(itemList);
            }
        } else {
            // An empty first page shows the no-fans placeholder; an empty later page tells the
            // adapter that loading has ended.
            if (this.page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_fan_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
    public void onLoadError(String errorMsg, int page) {
        this.page = page;
        // A failure on page 1 swaps in the network error view. A failure on a later page keeps the
        // rows, marks load-more as failed, steps back so the retry asks for the same page, and
        // toasts the message.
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
