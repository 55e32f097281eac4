package com.dratavan.erban.decoration.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;

import java.util.List;

import io.reactivex.Single;

/** A tab of my decorations: the owned items from the server in a list that pulls to reload, or a note when there are none. */
abstract class MyOwnedListFragment<T> extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /** The list's adapter. */
    protected abstract BaseQuickAdapter<T, ?> adapter();

    /** The user's owned items from the server. */
    protected abstract Single<List<T>> owned();

    /** The note shown when the user owns none. */
    protected abstract String emptyText();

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
        swipeRefreshLayout.setOnRefreshListener(this::load);
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter());
        load();
    }

    private void load() {
        mCompositeDisposable.add(owned()
                .subscribe((List<T> items, Throwable e) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null) {
                        showNetworkErr();
                    } else if (items.isEmpty()) {
                        showNoData(R.drawable.icon_common_failure, emptyText());
                    } else {
                        hideStatus();
                        adapter().setNewData(items);
                    }
                }));
    }
}
