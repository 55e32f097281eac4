package com.dratavan.erban.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bean.response.ListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen's RecyclerView with its adapter, empty view, pull-to-refresh and paging: pages of data go in
 * through {@link #setData}, which replaces or appends them and tells the adapter whether more pages follow.
 */
public class RVDelegate<T> {

    private final BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    private final SwipeRefreshLayout refreshLayout;
    private final int pageSize;

    private RVDelegate(Builder<T> builder) {
        this.adapter = builder.adapter;
        this.refreshLayout = builder.refreshLayout;
        this.pageSize = builder.pageSize;
        if (builder.layoutManager != null) builder.recyclerView.setLayoutManager(builder.layoutManager);
        builder.recyclerView.setAdapter(adapter);
        if (builder.emptyView != null) adapter.setEmptyView(builder.emptyView);
    }

    public BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter() {
        return adapter;
    }

    /** The whole list (a first page): replaces what is shown. */
    public void setData(List<? extends T> data) {
        setData(data, true);
    }

    /**
     * One page: the first page ({@code refresh}) replaces the list, a later one is appended. A page shorter than
     * the page size (or any page, without a page size) is the last: load-more ends.
     */
    public void setData(List<? extends T> data, boolean refresh) {
        stopRefreshing();
        List<T> page = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (refresh) adapter.setNewData(page);
        else adapter.addData(page);
        if (pageSize <= 0 || page.size() < pageSize) adapter.loadMoreEnd(refresh);
        else adapter.loadMoreComplete();
    }

    /** A loaded page, or the failure to load it. */
    public void setData(ListResult<? extends T> result) {
        if (result.isSuccess()) setData(result.getData(), result.isRefresh());
        else showError(result.isRefresh());
    }

    /** A page could not be loaded: a failed later page lets the footer retry; a failed first page keeps the list. */
    public void showError(boolean refresh) {
        stopRefreshing();
        if (!refresh) adapter.loadMoreFail();
    }

    private void stopRefreshing() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    public static class Builder<T> {
        private BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
        private RecyclerView recyclerView;
        private RecyclerView.LayoutManager layoutManager;
        private SwipeRefreshLayout refreshLayout;
        private View emptyView;
        private int pageSize;

        /** The adapter may be declared for a subtype of {@code T} (e.g. non-null items of a nullable T). */
        @SuppressWarnings("unchecked")
        public Builder<T> setAdapter(BaseQuickAdapter<? extends T, ? extends BaseViewHolder> adapter) {
            this.adapter = (BaseQuickAdapter<T, ? extends BaseViewHolder>) adapter;
            return this;
        }

        public Builder<T> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** Its spinner stops whenever data or an error arrives. */
        public Builder<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        /** Shown while the list is empty. */
        public Builder<T> setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        /** Rows per page; without it every list is one page. */
        public Builder<T> setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /** Sets the layout manager and adapter (with the empty view) on the RecyclerView. */
        public RVDelegate<T> build() {
            return new RVDelegate<>(this);
        }
    }
}
