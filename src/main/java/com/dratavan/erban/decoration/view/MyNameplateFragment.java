/*
 * Supplies MyOwnedListFragment with the nameplate pieces: a row adapter, the owned-nameplates
 * request from NameplateModel and the empty-list text. The base fragment sets the adapter on its
 * list and runs owned() on start and on pull-to-refresh. It shows emptyText() when the result is
 * empty.
 */
package com.dratavan.erban.decoration.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.decoration.headwear.NameplateModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.NameplateInfo;

import java.util.List;

import io.reactivex.Single;

/** The nameplate tab of my decorations: the owned nameplates with their days left. */
public class MyNameplateFragment extends MyOwnedListFragment<NameplateInfo> {

    /**
     * Created along with the fragment, so the same adapter survives reloads and the base's
     * setNewData replaces its rows.
     */
    private final BaseQuickAdapter<NameplateInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<NameplateInfo, BaseViewHolder>(R.layout.item_my_nameplate) {
                @Override
                protected void convert(BaseViewHolder helper, NameplateInfo item) {
                    // The anonymous adapter calls the fragment's getString, so the fragment must
                    // be attached when rows bind; the day count fills the pages_days_left format.
                    helper.setText(R.id.tv_name, item.getName())
                            .setText(R.id.expire_text, getString(R.string.pages_days_left, item.getExpireDays()));
                }
            };

    @Override
    protected BaseQuickAdapter<NameplateInfo, ?> adapter() {
        return adapter;
    }

    @Override
    protected Single<List<NameplateInfo>> owned() {
        return NameplateModel.get().getNameplates();
    }

    @Override
    protected String emptyText() {
        return "亲爱的用户，你还没有铭牌哦!";
    }
}
