package com.dratavan.erban.decoration.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

/**
 * The user's own decorations of one kind for a data-bound tab (its layout binds this as viewModel):
 * data holds the rows loaded so far, loading is true while a load runs (shown from its start only
 * with setShowLoading(true)), loadEnd once a page came back shorter than pageSize. loadData(false)
 * loads page 1 and replaces the rows, loadData(true) appends the next page; a failed load keeps
 * the rows and shows the error as a toast.
 */
public abstract class DecorationListViewModel<T> {

    public final ObservableArrayList<T> data = new ObservableArrayList<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean loadEnd = new ObservableBoolean();
    protected int page = 1;
    protected int pageSize = 20;
    private boolean showLoading;

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /** The server call for page / pageSize. */
    protected abstract Single<List<T>> getSingle();

    public Single<List<T>> loadData(boolean isLoadMore) {
        int loadedPage = page;
        page = isLoadMore ? page + 1 : 1;
        if (showLoading && !isLoadMore) {
            loading.set(true);
        }
        return getSingle()
                .map(rows -> {
                    if (!isLoadMore) {
                        data.clear();
                    }
                    data.addAll(rows);
                    loadEnd.set(rows.size() < pageSize);
                    return rows;
                })
                .onErrorReturn(e -> {
                    page = loadedPage;
                    ToastUtils.show(e.getMessage());
                    return Collections.<T>emptyList();
                })
                .doFinally(() -> loading.set(false));
    }
}
