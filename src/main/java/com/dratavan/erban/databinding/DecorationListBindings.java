/*
 * Wires a list view model to a refresh layout and a recycler view by registering three callbacks,
 * so later changes to the model's list, loading flag and load-end flag push themselves into the
 * widgets. Nothing is pushed at registration time; the widgets only follow changes made after
 * bind. The recycler's adapter is read again in each callback, so it may be set before or after
 * bind.
 */
package com.dratavan.erban.databinding;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.decoration.viewmodel.DecorationListViewModel;

/**
 * The bound expressions of the my-decoration list layouts: the list's adapter shows viewModel.data
 * (load-more ended by viewModel.loadEnd), the refresh layout shows viewModel.loading.
 */
final class DecorationListBindings {

    private DecorationListBindings() {
    }

    @SuppressWarnings("unchecked")
    static void bind(DecorationListViewModel<?> viewModel, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        viewModel.data.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
            private void changed(ObservableList<Object> list) {
                // Every kind of list change lands here and redraws the whole list rather than the
                // changed range. The adapter must be a BaseQuickAdapter or the cast throws, and
                // while no adapter is set the change is dropped.
                BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) recyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Compares by identity, not equality. Example: the adapter shows list A and
                // viewModel.data is list B; the first insert into B calls setNewData(B), and every
                // later change finds B already in place and only notifies.
                if (adapter.getData() != list) {
                    adapter.setNewData(list);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChanged(ObservableList<Object> sender) {
                changed(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList<Object> sender, int positionStart, int itemCount) {
                changed(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList<Object> sender, int positionStart, int itemCount) {
                changed(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<Object> sender, int fromPosition, int toPosition, int itemCount) {
                changed(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<Object> sender, int positionStart, int itemCount) {
                changed(sender);
            }
        });
        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshLayout.setRefreshing(viewModel.loading.get());
            }
        });
        viewModel.loadEnd.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
                // Runs on every change of loadEnd, including a change back to false, which reports
                // the current page load as complete; while no adapter is set the change is
                // dropped.
                if (adapter != null && viewModel.loadEnd.get()) {
                    adapter.loadMoreEnd(true);
                } else if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
