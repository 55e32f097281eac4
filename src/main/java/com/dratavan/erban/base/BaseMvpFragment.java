/*
 * Ties a presenter to the fragment's lifetime: it is built from the class's @CreatePresenter and
 * started only after the base onCreate has passed the arguments to onInitArguments, and it is
 * stopped and detached before the base onDestroy disposes the fragment's streams.
 */
package com.dratavan.erban.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.xchat_android_library.base.BaseView;

/**
 * A fragment with the presenter its @CreatePresenter names; the fragment is the presenter's view
 * (see BaseMvpPresenter).
 */
public class BaseMvpFragment<V extends BaseView, P extends BaseMvpPresenter<V>> extends BaseFragment {

    private P mvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = BaseMvpPresenter.create(getClass());
        if (mvpPresenter != null) {
            // The cast needs the subclass to implement V; without @CreatePresenter the presenter
            // stays null and getMvpPresenter returns null.
            mvpPresenter.attachMvpView((V) this);
            mvpPresenter.onCreatePresenter(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.onDestroyPresenter();
            mvpPresenter.detachMvpView();
        }
        super.onDestroy();
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }
}
