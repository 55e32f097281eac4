package com.dratavan.erban.mvp.view;

import com.dratavan.xchat_android_core.miniworld.bean.MiniWorldCategoryInfo;
import com.dratavan.xchat_android_library.base.BaseView;

import java.util.List;

/** A screen of the mini world categories (all topics). */
public interface IMiniWorldView extends BaseView {
    void onGetCategoriesSuccess(List<MiniWorldCategoryInfo> infos);

    void onGetCategoriesEmpty();

    void onGetCategoriesFail(Throwable t);
}
