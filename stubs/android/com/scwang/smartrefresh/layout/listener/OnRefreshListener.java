// Stands in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.listener.OnRefreshListener), not served for v1.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** The user pulled the layout far enough to refresh. */
    void onRefresh(RefreshLayout refreshLayout);
}
