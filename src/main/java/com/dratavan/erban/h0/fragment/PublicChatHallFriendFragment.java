/*
 * Shows the user's IM friends as a list by turning friend account ids into UserInfo rows. Loading
 * starts either from IMFriendModel's friend accounts or from the accounts carried by a
 * relationship event, and always goes through loadUserInfos, which fetches the details and hands
 * the rows to showFriends. initiate creates the adapter once and subscribes to relationship events
 * each time it runs. Registering with EventBus in onCreate lets a login-user update trigger a
 * delayed full refresh until onDestroy.
 */
package com.dratavan.erban.h0.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.public_chat_hall.adapter.PublicChatHallFriendListAdapter;
import com.dratavan.erban.public_chat_hall.bean.PublicChatHallFriendItem;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicChatHallFriendFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private PublicChatHallFriendListAdapter adapter = null;

    /**
     * refreshFriends and loadFriendsAccounts both reload every friend account currently known to
     * IMFriendModel.
     */
    private void refreshFriends() {
        loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
    }

    private void loadFriendsAccounts() {
        loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
    }
    public static PublicChatHallFriendFragment newInstance() {

        return new PublicChatHallFriendFragment();
    }
    private void loadUserInfos(List<String> accounts) {
        // With no accounts, the no-friends placeholder is shown and no request is sent.
        if(CollectionUtils.isEmpty(accounts)) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }
        List<Long> accountsLong = new ArrayList<>(accounts.size());
        // Long.valueOf throws NumberFormatException for a non-numeric account, which ends the
        // method before any request is made.
        for (String account : accounts) {
            accountsLong.add(Long.valueOf(account));
        }

        // The request is sent with the original string ids.
        UserModel.get()
                .loadUserInfoByUids(accounts)
                .subscribe(new SingleObserver<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(List<UserInfo> userInfos) {
                        // Each UserInfo becomes one row, in the order the result list gives them.
                        List<PublicChatHallFriendItem> itemList = new ArrayList<>();
                        for (UserInfo userInfo : userInfos) {
                            PublicChatHallFriendItem item = new PublicChatHallFriendItem();
                            item.setUserInfo(userInfo);
                            itemList.add(item);
                        }
                        showFriends(itemList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
    }
    private void onRelationShipEvent(RelationShipEvent event) {
        // Only events whose event field is 2 trigger a load, which reloads every friend account
        // known to IMFriendModel.
        if (event.event == RelationShipEvent.FRIEND_ADD_OR_UPDATE) {
            refreshFriends();
        }
    }
    private void showFriends(List<PublicChatHallFriendItem> itemList) {
        // Null or empty input shows the no-friends placeholder and leaves the adapter untouched.
        if (itemList == null || itemList.isEmpty()) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }

        hideStatus();
        adapter.setNewData(itemList);
        adapter.notifyDataSetChanged();
    }
    /**-------init views and listeners---------*/
    @Override
    public void initiate() {
        // Pull-to-refresh is off; friends reload only on the first initiate, on relationship
        // events and on login-user updates.
        swipeRefreshLayout.setEnabled(false);
        // Only the first run creates the adapter and loads; both branches give recyclerView a
        // fresh layout manager and attach the adapter.
        if (adapter == null) {
            adapter = new PublicChatHallFriendListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            loadFriendsAccounts();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
        // The subscription goes into mCompositeDisposable so it is disposed together with the load
        // requests.
        Disposable disposable = IMNetEaseManager.get()
                .getRelationShipEventObservable()
                .subscribe((event) ->onRelationShipEvent(event));

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; EventBus requires the @Subscribe
        // method below for registration to succeed.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    /*------------------事件------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Posts the refresh on recyclerView to run 250 ms later on the main thread; it reloads all
        // friends, not just the changed user.
        recyclerView.postDelayed(() -> refreshFriends(), 250L);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }


}
