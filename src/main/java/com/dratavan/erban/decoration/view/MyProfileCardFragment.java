package com.dratavan.erban.decoration.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.decoration.adapter.MyUserCardWearAdapter;
import com.dratavan.xchat_android_core.decoration.headwear.UserCardModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.UserCardWearInfo;

import java.util.List;

/** The profile-card tab of my decorations: the owned cards with their terms; a card's use button uses it. */
public class MyProfileCardFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private final MyUserCardWearAdapter adapter = new MyUserCardWearAdapter(R.layout.item_my_user_card_wear, BR._all);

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
        swipeRefreshLayout.setOnRefreshListener(this::loadCards);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserCardWearInfo card = adapter.getItem(position);
            if (card != null) {
                mCompositeDisposable.add(UserCardModel.get().useCard(card.getCardId())
                        .subscribe((message, e) -> toast(e == null ? message : e.getMessage())));
            }
        });
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        loadCards();
    }

    private void loadCards() {
        mCompositeDisposable.add(UserCardModel.get().getUserCards()
                .subscribe((List<UserCardWearInfo> cards, Throwable e) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null) {
                        showNetworkErr();
                    } else if (cards.isEmpty()) {
                        showNoData(R.drawable.icon_common_failure, "亲爱的用户，你还没有资料卡哦!");
                    } else {
                        hideStatus();
                        adapter.setNewData(cards);
                    }
                }));
    }
}
