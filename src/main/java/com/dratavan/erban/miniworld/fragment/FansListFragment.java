/*
 * Each load call fetches one page of worlds for the category and, in a single callback, either
 * reports the failure or shows the page. Page 1 replaces the list and sets the empty or content
 * state, while later pages are appended. The page field and the adapter are the state shared
 * between the refresh listener, the load-more listener and the callback. onSetListener uses the
 * RecyclerView found in onFindViews, and initiate attaches the adapter before asking for the first
 * page.
 */
package com.dratavan.erban.miniworld.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.miniworld.MiniWorldModel;
import com.dratavan.xchat_android_core.miniworld.bean.MiniWorldInfo;

import java.util.List;

/**
 * One tab of all topics: the mini worlds of a category ("0" every world), twenty a page,
 * refreshed by pulling and continued by scrolling to the end.
 */
public class FansListFragment extends BaseFragment {
    private static final int PAGE_SIZE = 20;

    private String categoryId;
    /**
     * The last page that loaded successfully. It is changed only on success, so after a failed
     * load-more the next scroll asks for the same page again.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter is built with the fragment, so onSetListener can attach its load-more listener
     * before initiate puts it on the list.
     */
    private final BaseQuickAdapter<MiniWorldInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<MiniWorldInfo, BaseViewHolder>(R.layout.item_mini_world) {
                @Override
                protected void convert(BaseViewHolder helper, MiniWorldInfo item) {
                    helper.setText(R.id.tv_name, item.getName())
                            .setText(R.id.tv_desc, item.getDescription())
                            .setText(R.id.tv_member_num, item.getMemberNum() + "人");
                }
            };

    public static FansListFragment newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        FansListFragment fragment = new FansListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // The key is the one newInstance writes; without it the id is null.
        categoryId = bundle.getString("categoryId");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onSetListener() {
        // Pulling always starts over from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> load(1));
        // Load-more asks for the page after the last loaded one and is tied to the RecyclerView
        // from onFindViews.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        load(1);
    }

    private void load(int pageNo) {
        mCompositeDisposable.add(MiniWorldModel.get().getWorlds(categoryId, pageNo, PAGE_SIZE)
                .subscribe((List<MiniWorldInfo> worlds, Throwable e) -> {
                    // The spinner stops whether the request failed or succeeded.
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null) {
                        // A failed first page shows the network error state, and onReloadData then
                        // retries page 1. A failed later page only marks the footer as failed, so
                        // the user can retry it.
                        if (pageNo == 1) {
                            showNetworkErr();
                        } else {
                            adapter.loadMoreFail();
                        }
                        return;
                    }
                    page = pageNo;
                    if (pageNo == 1) {
                        if (worlds.isEmpty()) {
                            showNoData("暂无话题");
                        } else {
                            hideStatus();
                        }
                        adapter.setNewData(worlds);
                    } else {
                        adapter.addData(worlds);
                    }
                    // A short page ends paging. For example, 7 rows means loadMoreEnd, while
                    // exactly 20 rows means loadMoreComplete. A last page of exactly 20 therefore
                    // costs one more request, which comes back with fewer rows and ends paging.
                    if (worlds.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }));
    }

    @Override
    public void onReloadData() {
        // Reloading from the error or empty state restarts at page 1.
        load(1);
    }
}
