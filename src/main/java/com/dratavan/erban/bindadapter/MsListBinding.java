/*
 * Wires a list view model's observable fields to a RecyclerView and an optional SwipeRefreshLayout
 * through callbacks added once in bind and kept for as long as the view model lives. Every change
 * to data or loadEnd posts a single update to the main thread, which copies all rows into the
 * list's BaseQuickAdapter and ends load-more when loadEnd is set; loading drives the spinner
 * directly. Calling bind twice on one view model adds a second set of callbacks.
 */
package com.dratavan.erban.bindadapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.base.BaseMsListViewModel;

import java.util.ArrayList;

/**
 * What a list layout binds of its {@link BaseMsListViewModel}: the rows go into the list's
 * adapter (once the page being loaded is in), the first-page load turns the refresh spinner, and
 * the last page closes the adapter's load-more.
 */
public final class MsListBinding {

    private MsListBinding() {
    }

    public static void bind(RecyclerView list, @Nullable SwipeRefreshLayout refresh, BaseMsListViewModel<?, ?> viewModel) {
        // Updates run on the main thread even when the view model changes its data from another
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        Runnable update = () -> update(list, viewModel);
        viewModel.data.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
            @Override
            public void onChanged(ObservableList<Object> sender) {
                later();
            }

            @Override
            public void onItemRangeChanged(ObservableList<Object> sender, int positionStart, int itemCount) {
                later();
            }

            @Override
            public void onItemRangeInserted(ObservableList<Object> sender, int positionStart, int itemCount) {
                later();
            }

            @Override
            public void onItemRangeMoved(ObservableList<Object> sender, int fromPosition, int toPosition, int itemCount) {
                later();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<Object> sender, int positionStart, int itemCount) {
                later();
            }

            private void later() {
                // Removing the pending update before posting folds changes made within one
                // main-thread turn into one update: on a refresh, loadData's clear and addAll post
                // only once, so the adapter does not show the empty list in between.
                main.removeCallbacks(update);
                main.post(update);
            }
        });
        viewModel.loadEnd.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // loadEnd is set after addAll, so this repost makes the single update see both the
                // new rows and the final loadEnd.
                main.removeCallbacks(update);
                main.post(update);
            }
        });
        if (refresh != null) {
            viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Shows the spinner while the first page loads and hides it when loadData's
                    // doFinally clears the flag.
                    refresh.setRefreshing(viewModel.loading.get());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static void update(RecyclerView list, BaseMsListViewModel<?, ?> viewModel) {
        // The list's adapter must be a BaseQuickAdapter; with no adapter set yet, the rows wait
        // for the next change.
        BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) list.getAdapter();
        if (adapter == null) {
            return;
        }
        // A copy, so the adapter never holds the view model's observable list; setNewData replaces
        // every row, so an appended page is shown by resetting the whole list.
        adapter.setNewData(new ArrayList<>(viewModel.data));
        if (viewModel.loadEnd.get()) {
            // Only a page shorter than pageSize ends load-more here; a full page leaves the
            // adapter's load-more state as it is.
            adapter.loadMoreEnd();
        }
    }
}
