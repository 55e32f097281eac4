/*
 * Lists the logged-in user's IM friends so that one can be picked to receive a decoration.
 * onAttach keeps the host only when it is a DecorationSendActivity. onSetListener builds the
 * adapter and the refresh hook, and initiate attaches the adapter and loads the list. Loading
 * reads the friend accounts, then fetches their user infos, and the refresh spinner is stopped on
 * every outcome.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends tab of DecorationSendActivity: the user's IM friends; tapping send on a row hands
 * the friend to the host's sendDecoration.
 */
public class FriendListFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DSFriendListAdapter adapter;
    private DecorationSendActivity activity;

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves activity null, and send taps then do nothing.
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(this::loadFriends);
        // The adapter is created here, so onSetListener must run before initiate sets it on the
        // list.
        adapter = new DSFriendListAdapter(new ArrayList<>());
        adapter.setFriendListener(info -> {
            if (activity != null) {
                activity.sendDecoration(info.getUid(), info.getNick());
            }
        });
    }

    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        loadFriends();
    }

    private void loadFriends() {
        List<String> accounts = IMFriendModel.get().getMyFriendsAccounts();
        // With no friends, the spinner stops and the empty text shows without a user-info request.
        if (accounts.isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            showNoData(getString(R.string.no_frenids_text));
            return;
        }
        // The subscription is kept in mCompositeDisposable. The two-argument callback receives
        // infos on success or e on failure, and either way it stops the spinner first.
        mCompositeDisposable.add(UserModel.get().loadUserInfoByUids(accounts)
                .subscribe((List<UserInfo> infos, Throwable e) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null) {
                        showNetworkErr();
                    } else {
                        hideStatus();
                        adapter.setNewData(infos);
                    }
                }));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }
}
