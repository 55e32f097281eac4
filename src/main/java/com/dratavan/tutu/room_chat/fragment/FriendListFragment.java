/*
 * Shows the current user's IM friends as a pull-to-refresh list and opens a private chat when an
 * item child is clicked. Friend account ids come from IMFriendModel and are resolved to UserInfo
 * objects through UserModel. These are collapsed into a LinkedHashMap keyed by uid, then turned
 * back into the list the adapter displays. Loads start from initiate, from a swipe, from
 * relationship events with code 2, and from a login-user-info EventBus event, which waits 250 ms
 * first. An empty result at any step replaces the status area with the large-image no-friends view
 * built in the overridden showNoData.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.orhanobut.logger.Logger;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFriendListAdapter;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Null until initiate creates it, which is why onUserInfosLoaded checks it before reading its
     * data.
     */
    private RoomMsgFriendListAdapter adapter = null;

    private void onFriendItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserInfo item = (UserInfo) adapter.getItem(position);
        if (item != null) {
            NimRoomP2PMessageActivity.start(getContext(), String.valueOf(item.getUid()));
        }
    }

    private void onRelationShipEvent(RelationShipEvent event) {
        // Only events whose event field is 2 cause a reload of the full friend list.
        if (event.event == RelationShipEvent.FRIEND_ADD_OR_UPDATE) {
            loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
        }
    }

    private void refreshFriends() {
        // Skips the load, logging instead, when the host activity is gone or finishing, because
        // the delayed callback from onLoginUserInfoUpdateEvent can run after the screen closes.
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger.e("界面已销毁");
            return;
        }
        List<String> myFriendsAccounts = IMFriendModel.get().getMyFriendsAccounts();
        loadUserInfos(myFriendsAccounts);
    }

    private void showFriends(List<UserInfo> infos) {
        // A null or empty list shows the no-friends view; otherwise the adapter's contents are
        // replaced wholesale.
        if (infos == null || infos.isEmpty()) {
            showNoData(R.drawable.icon_common_failure, getString(R.string.no_frenids_text));
        } else {
            hideStatus();
            adapter.setNewData(infos);
        }
    }

    private void loadFriends() {
        // Unlike refreshFriends, this path shows the spinner and does no activity check.
        swipeRefreshLayout.setRefreshing(true);
        List<String> myFriendsAccounts = IMFriendModel.get().getMyFriendsAccounts();
        loadUserInfos(myFriendsAccounts);
    }

    private void onRefresh() {
        loadFriends();
    }

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    private void loadUserInfos(List<String> myFriendsAccounts) {
        // An empty account list skips the network call, so the spinner must be stopped here.
        if (CollectionUtils.isEmpty(myFriendsAccounts)) {
            swipeRefreshLayout.setRefreshing(false);
            showNoData(R.drawable.icon_common_failure, getString(R.string.no_frenids_text));
        } else {
            // bindToLifecycle ties the request to the fragment's lifecycle; onSubscribe below does
            // not store the disposable.
            UserModel.get().loadUserInfoByUids(myFriendsAccounts).compose(bindToLifecycle())
                    .map(new Function<List<UserInfo>, LinkedHashMap<Long, UserInfo>>() {
                        @Override
                        public LinkedHashMap<Long, UserInfo> apply(List<UserInfo> userInfos) throws Exception {
                            // Keyed by uid so a user returned twice keeps one entry: for uids [5,
                            // 9, 5] the map holds keys 5 and 9, in that order, with 5 mapped to
                            // the later info.
                            LinkedHashMap<Long, UserInfo> linkedHashMap = new LinkedHashMap<>();
                            for (UserInfo userInfo : userInfos) {
                                linkedHashMap.put(userInfo.getUid(), userInfo);
                            }
                            return linkedHashMap;
                        }
                    })
                    .subscribe(new SingleObserver<LinkedHashMap<Long, UserInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap) {
                            onUserInfosLoaded(userInfoLinkedHashMap);
                            // The spinner is stopped only after the list or the no-data view is
                            // shown.
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast(e.getMessage());
                            showNetworkErr();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * 显示
     */
    public void onUserInfosLoaded(LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap) {
        hideStatus();
        // Starts from the adapter's current data, so a null or empty map re-shows what the list
        // already holds; a non-empty map replaces it with the map's values in insertion order.
        List<UserInfo> userInfos = adapter != null ? adapter.getData() : null;
        if (userInfoLinkedHashMap != null && userInfoLinkedHashMap.size() > 0) {
            userInfos = new ArrayList<>(userInfoLinkedHashMap.size());
            for (Map.Entry<Long, UserInfo> entry : userInfoLinkedHashMap.entrySet()) {
                userInfos.add(entry.getValue());
            }
        }
        showFriends(userInfos);
    }

    @Override
    public void initiate() {
        // Listeners are wired here because onSetListener is empty in this class.
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        adapter = new RoomMsgFriendListAdapter(getActivity());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onFriendItemClick(adapter, view, position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadFriends();
        // Added to mCompositeDisposable so the relationship-event subscription is disposed with
        // the base class's other subscriptions.
        Disposable disposable = IMNetEaseManager.get().getRelationShipEventObservable()
                .subscribe(event -> onRelationShipEvent(event));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Posting through the RecyclerView runs refreshFriends on the main thread 250 ms later,
        // after which the friend accounts are read again.
        recyclerView.postDelayed(() -> {
            refreshFriends();
        }, 250);
    }

    @Override
    public void showNoData(View holder, int resId, CharSequence text) {
        // Returns without showing anything when the activity is invalid, the holder is null, or
        // the holder has no status_layout with a positive id, because that id is needed as the
        // fragment container.
        if (!checkActivityValid()) return;
        if (holder == null) return;
        View statusLayout = holder.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() <= 0) return;
        NoDataFragment fragment = NoDataFragmentHelper.newInstance(
                R.layout.fragment_no_data_large_iv,
                resId,
                text);
        fragment.setLoadListener(getLoadListener());
        // Replaces any earlier status fragment in the container, tagging it "STATUS_TAG";
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public int getRootLayoutId() {
        // Reuses the same layout as the attention list, with the swipe_refresh and recycler_view
        // ids looked up in onFindViews.
        return R.layout.fragment_fans_list;
    }
}
