package com.dratavan.erban.base;

import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

/**
 * A paged list for a data-bound screen (the screen's layout binds this as its viewModel): data
 * holds the rows loaded so far, loading is true while the first page loads (the refresh
 * spinner), loadEnd is true once a page came back shorter than pageSize (nothing more to load).
 * <p>
 * Paging: loadData(false) asks getSingle() for page 1 and replaces the rows; loadData(true) asks
 * for the next page and appends it. getSingle() reads page and pageSize. A failed load keeps the
 * rows, puts page back to the page loaded before and shows the error as a toast.
 */
public abstract class BaseMsListViewModel<B extends ViewDataBinding, T> {

    protected B binding;
    /**
     * The page getSingle() asks for, from 1.
     */
    protected int page = 1;
    protected int pageSize = 10;

    public final ObservableArrayList<T> data = new ObservableArrayList<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean loadEnd = new ObservableBoolean();

    public BaseMsListViewModel(B binding) {
        this.binding = binding;
    }

    /**
     * The server call for page / pageSize.
     */
    public abstract Single<ServiceResult<List<T>>> getSingle();

    /**
     * Loads the first page (isLoadMore false) or the next one. The returned Single gives the rows
     * of that page, or none when the load failed (it does not fail itself).
     */
    public Single<List<T>> loadData(boolean isLoadMore) {
        int loadedPage = page;
        page = isLoadMore ? page + 1 : 1;
        if (!isLoadMore) {
            loading.set(true);
        }
        return getSingle()
                .map(result -> {
                    if (!result.isSuccess()) {
                        throw RxHelper.createThrowable(result);
                    }
                    List<T> rows = result.getData() != null ? result.getData() : Collections.<T>emptyList();
                    if (!isLoadMore) {
                        data.clear();
                    }
                    data.addAll(rows);
                    loadEnd.set(rows.size() < pageSize);
                    return rows;
                })
                .onErrorReturn(e -> {
                    page = loadedPage;
                    Toast.makeText(binding.getRoot().getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return Collections.emptyList();
                })
                .doFinally(() -> loading.set(false));
    }

    /**
     * loadData, cancelled when the screen's lifecycle ends.
     */
    public void loadData(LifecycleProvider<?> provider, boolean isLoadMore) {
        // The load's own failures are handled in loadData; what reaches here is the cancellation.
        loadData(isLoadMore).compose(provider.<List<T>>bindToLifecycle()).subscribe((rows, cancelled) -> {
        });
    }
}
