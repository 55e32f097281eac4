// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), over the local IM stand-in.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/** What the recent-conversations list reports to its host. */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);
}
