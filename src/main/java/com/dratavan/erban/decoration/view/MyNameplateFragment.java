package com.dratavan.erban.decoration.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.decoration.headwear.NameplateModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.NameplateInfo;

import java.util.List;

/** The nameplate tab of my decorations: the owned nameplates with their days left. */
public class MyNameplateFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private final BaseQuickAdapter<NameplateInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<NameplateInfo, BaseViewHolder>(R.layout.item_my_nameplate) {
                @Override
                protected void convert(BaseViewHolder helper, NameplateInfo item) {
                    helper.setText(R.id.tv_name, item.getName())
                            .setText(R.id.expire_text, getString(R.string.pages_days_left, item.getExpireDays()));
                }
            };

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(this::loadNameplates);
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        loadNameplates();
    }

    private void loadNameplates() {
        mCompositeDisposable.add(NameplateModel.get().getNameplates()
                .subscribe((List<NameplateInfo> nameplates, Throwable e) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null) {
                        showNetworkErr();
                    } else if (nameplates.isEmpty()) {
                        showNoData(R.drawable.icon_common_failure, "亲爱的用户，你还没有铭牌哦!");
                    } else {
                        hideStatus();
                        adapter.setNewData(nameplates);
                    }
                }));
    }
}
