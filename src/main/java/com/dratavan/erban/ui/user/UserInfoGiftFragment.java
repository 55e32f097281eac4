/*
 * Loads the gift wall of the user whose profile is shown and lays it out in a four-column grid.
 * newInstance stores the gift type and the detail flag in the arguments, and onInitArguments reads
 * them back into fields. initiate builds the grid and adapter, then starts the request with those
 * fields, tied to the fragment's lifecycle. The result goes to showGifts, which shows the empty
 * text for an empty list and cuts the list to one row unless this is the detail page; a failed
 * request is shown as a toast of its message.
 */
package com.dratavan.erban.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.UserInfoUiMgr;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;

import java.util.List;

/**
 * The gifts the profile's user has received, of one type (1 ordinary, 2 lucky): on the profile the
 * first row of them, on the gift detail page all of them.
 */
public class UserInfoGiftFragment extends BaseFragment {

    /**
     * One grid row, matching the four spans set in initiate, so the profile shows at most one row
     * of gifts.
     */
    private static final int PROFILE_COUNT = 4;

    private int type;
    private boolean isDetail;
    private GiftAdapter adapter;
    private View emptyView;

    public static UserInfoGiftFragment newInstance(int type, boolean isDetail) {
        UserInfoGiftFragment fragment = new UserInfoGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isDetail", isDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_info_gift;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // A missing type falls back to 1, and a missing isDetail falls back to false.
        type = bundle.getInt("type", 1);
        isDetail = bundle.getBoolean("isDetail");
    }

    @Override
    public void initiate() {
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        emptyView = mView.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
        UserModel.get().getUserGiftWall(UserInfoUiMgr.get().getUid(), type)
                .compose(bindToLifecycle())
                .subscribe(this::showGifts, e -> toast(e.getMessage()));
    }

    private void showGifts(List<GiftWallInfo> gifts) {
        emptyView.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: with 7 gifts on the profile, subList(0, 4) shows the first row; with 3 gifts,
        // or on the detail page, the whole list is shown.
        adapter.setNewData(isDetail || gifts.size() <= PROFILE_COUNT ? gifts : gifts.subList(0, PROFILE_COUNT));
    }

    private static class GiftAdapter extends BaseQuickAdapter<GiftWallInfo, BaseViewHolder> {
        GiftAdapter() {
            super(R.layout.item_user_info_gift);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftWallInfo item) {
            helper.setText(R.id.tv_gift_name, item.getGiftName());
            helper.setText(R.id.tv_gift_count, "x" + item.getReciveCount());
            ImageLoader.loadImage(mContext, item.getGiftUrl(), (ImageView) helper.getView(R.id.iv_gift));
        }
    }
}
