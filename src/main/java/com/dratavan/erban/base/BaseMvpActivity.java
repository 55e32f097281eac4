/*
 * Ties a presenter to the activity's lifetime: onCreate builds the one the class's
 * @CreatePresenter names, attaches this activity as its view and starts it, after the base
 * activity's own setup; onDestroy stops and detaches it before the base activity is destroyed.
 */
package com.dratavan.erban.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.xchat_android_library.base.BaseView;

/**
 * An activity with the presenter its @CreatePresenter names; the activity is the presenter's
 * view (see BaseMvpPresenter).
 */
public class BaseMvpActivity<V extends BaseView, P extends BaseMvpPresenter<V>> extends BaseActivity {

    private P mvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = BaseMvpPresenter.create(getClass());
        if (mvpPresenter != null) {
            // The unchecked cast holds only if the subclass implements V.
            mvpPresenter.attachMvpView((V) this);
            mvpPresenter.onCreatePresenter(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.onDestroyPresenter();
            // DESTROY is sent while the view is still attached, so code reacting to it can still
            // reach the screen.
            mvpPresenter.detachMvpView();
        }
        super.onDestroy();
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }
}
