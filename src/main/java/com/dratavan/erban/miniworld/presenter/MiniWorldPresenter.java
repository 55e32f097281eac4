/*
 * The category request is composed with bindToLifecycle, and its single callback receives either
 * the list or an error. The callback checks the view before reporting, and only the success and
 * fail callbacks of the view are called.
 */
package com.dratavan.erban.miniworld.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.mvp.view.IMiniWorldView;
import com.dratavan.xchat_android_core.miniworld.MiniWorldModel;

/** Loads the mini world categories for its view when created and on loadCategories. */
public class MiniWorldPresenter extends BaseMvpPresenter<IMiniWorldView> {

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        loadCategories();
    }

    public void loadCategories() {
        MiniWorldModel.get().getCategories()
                .compose(bindToLifecycle())
                .subscribe((infos, e) -> {
                    // The result may arrive after the view has gone. A null view drops it.
                    if (getMvpView() == null) {
                        return;
                    }
                    // Only a non-null error counts as failure, so an empty list still goes to
                    // onGetCategoriesSuccess.
                    if (e != null) {
                        getMvpView().onGetCategoriesFail(e);
                    } else {
                        getMvpView().onGetCategoriesSuccess(infos);
                    }
                });
    }
}
