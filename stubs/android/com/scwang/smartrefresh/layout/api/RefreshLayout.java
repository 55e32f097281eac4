// Stands in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshLayout), not served for v1: the
// refresh layout as its listeners see it, with the calls the app makes.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh the layout is showing. */
    RefreshLayout finishRefresh();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);
}
