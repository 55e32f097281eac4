/*
 * Lets decoration tab fragments ask their activity whether to load data.
 */
package com.dratavan.erban.decoration.view;

import com.dratavan.xchat_android_library.base.BaseView;

/**
 * <p> 装扮相关界面的 Host </p>
 */

public interface DecorationHost extends BaseView {

    boolean shouldLoadData();

}
