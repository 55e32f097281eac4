/*
 * Fills MyOwnedListFragment with profile cards: an adapter built for item_my_user_card_wear, the
 * cards from UserCardModel and the empty text. It also adds a child-click handler that sends
 * useCard for the tapped row and toasts the server message or the error message.
 */
package com.dratavan.erban.decoration.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.decoration.adapter.MyUserCardWearAdapter;
import com.dratavan.xchat_android_core.decoration.headwear.UserCardModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.UserCardWearInfo;

import java.util.List;

import io.reactivex.Single;

/** The profile-card tab of my decorations: the owned cards with their terms; a card's use button uses it. */
public class MyProfileCardFragment extends MyOwnedListFragment<UserCardWearInfo> {

    /**
     * BR._all is passed to the adapter as its binding variable id.
     */
    private final MyUserCardWearAdapter adapter = new MyUserCardWearAdapter(R.layout.item_my_user_card_wear, BR._all);

    @Override
    protected BaseQuickAdapter<UserCardWearInfo, ?> adapter() {
        return adapter;
    }

    @Override
    protected Single<List<UserCardWearInfo>> owned() {
        return UserCardModel.get().getUserCards();
    }

    @Override
    protected String emptyText() {
        return "亲爱的用户，你还没有资料卡哦!";
    }

    @Override
    public void onSetListener() {
        // Calling super keeps the base's pull-to-refresh listener; without it, refresh would not
        // be wired.
        super.onSetListener();
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserCardWearInfo card = adapter.getItem(position);
            // getItem can return null for a position outside the data; such taps do nothing.
            if (card != null) {
                // Added to the same mCompositeDisposable as the base's loads; the list is not
                // reloaded after a card is used.
                mCompositeDisposable.add(UserCardModel.get().useCard(card.getCardId())
                        .subscribe((message, e) -> toast(e == null ? message : e.getMessage())));
            }
        });
    }
}
