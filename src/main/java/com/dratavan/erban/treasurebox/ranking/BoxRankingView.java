/*
 * Callbacks for a ranking screen: the first page reports through showRankings or showError, and
 * later pages through showMoreRankings or showMoreError.
 */
package com.dratavan.erban.treasurebox.ranking;

import com.dratavan.xchat_android_core.room.treasure_box.bean.BoxRankingInfo;
import com.dratavan.xchat_android_library.base.BaseView;

public interface BoxRankingView extends BaseView {
    void showRankings(BoxRankingInfo info);

    void showError(String msg);

    void showMoreRankings(BoxRankingInfo info);

    void showMoreError(String msg);
}
