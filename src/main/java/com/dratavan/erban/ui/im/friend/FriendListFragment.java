/*
 * Shows the friend accounts from IMFriendModel, turned into user info through UserModel, in a
 * pull-to-refresh list, and decides what a tap on a row does. newInstance stores inRoom and
 * fromType as arguments, and onInitArguments reads them back. initiate creates the CP delegate
 * only for fromType 7, before the first load. A row's child click is routed, in order, to a
 * hosting SelectFriendActivity, the CP invite, the decoration dialog, or a chat screen chosen by
 * inRoom.
 */
package com.dratavan.erban.ui.im.friend;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.R;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.erban.widget.dialog.SendDecorationDialog;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFriendListAdapter;
import com.dratavan.xchat_android_core.decoration.DecorationInfo;
import com.dratavan.xchat_android_core.decoration.DecorationInfoEvent;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's IM friends (fans / friends picker). A row's button opens the chat; when picking a CP
 * (fromType 7) it starts a CP invite to that friend instead; when picking who receives a
 * decoration (fromType 8) it offers to give it.
 */
public class FriendListFragment extends BaseFragment {

    /** The picker of a CP ("relation_cp"). */
    private static final int FROM_RELATION_CP = 7;
    /** The picker of a decoration's receiver ("type_decoration"). */
    private static final int FROM_DECORATION = 8;

    /**
     * Chooses between the in-room chat screen and the plain one, but only when no picker mode
     * applies.
     */
    private boolean inRoom;
    private int fromType;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RoomMsgFriendListAdapter adapter;
    /**
     * Null unless fromType is FROM_RELATION_CP. The click handler calls it only under that same
     * test, so it is never used while null.
     */
    private FriendFragmentCpDelegate cpDelegate;

    /**
     * These bundle keys must match the ones read in onInitArguments, or the fragment falls back to
     * false and 0.
     */
    public static FriendListFragment newInstance(boolean inRoom, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInRoom", inRoom);
        bundle.putInt("fromType", fromType);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        inRoom = bundle.getBoolean("isInRoom");
        fromType = bundle.getInt("fromType");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RoomMsgFriendListAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(this::loadFriends);
        // The checks run in a fixed order. A SelectFriendActivity host wins over any fromType, and
        // fromType 7 or 8 wins over inRoom. Example: with fromType 8 inside a room, a tap opens
        // the decoration dialog, not the chat.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserInfo item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (getActivity() instanceof SelectFriendActivity) {
                ((SelectFriendActivity) getActivity()).confirmSend(String.valueOf(item.getUid()), item.getAvatar(), item.getNick());
            } else if (fromType == FROM_RELATION_CP) {
                cpDelegate.sendCpInvite(item.getUid());
            } else if (fromType == FROM_DECORATION) {
                sendDecoration(item);
            } else if (inRoom) {
                NimRoomP2PMessageActivity.start(mContext, String.valueOf(item.getUid()));
            } else {
                NimP2PMessageActivity.start(mContext, String.valueOf(item.getUid()));
            }
        });
    }

    @Override
    public void initiate() {
        // The delegate is created before the first load, so it exists before any row can be
        // tapped.
        if (fromType == FROM_RELATION_CP) {
            cpDelegate = new FriendFragmentCpDelegate(this);
        }
        loadFriends();
    }

    /**
     * Serves both the first load and pull-to-refresh. With no friend accounts it stops the spinner
     * and shows the empty state without calling the server. Otherwise it fetches user info for all
     * accounts in one request and replaces the whole list.
     */
    private void loadFriends() {
        List<String> accounts = IMFriendModel.get().getMyFriendsAccounts();
        if (accounts.isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            showNoData(R.drawable.icon_common_failure, getString(R.string.no_frenids_text));
            return;
        }
        mCompositeDisposable.add(UserModel.get().loadUserInfoByUids(accounts)
                .subscribe((infos, e) -> {
                    // The spinner stops whatever the outcome. On an error the network state is
                    // shown and the rows already in the list stay. On success any status view is
                    // cleared and the data is replaced.
                    swipeRefreshLayout.setRefreshing(false);
                    if (e != null) {
                        showNetworkErr();
                    } else {
                        hideStatus();
                        adapter.setNewData(infos);
                    }
                }));
    }

    /**
     * Gives the host's car or head wear (its "carInfo"/"wearInfo" extras, from DecorationSendActivity's
     * search), else the shop item picked before (the sticky DecorationInfoEvent), to this friend.
     */
    private void sendDecoration(UserInfo item) {
        // Reads the intent of whichever activity hosts this fragment. A SearchActivity started
        // with startForCar or startForHeadWear carries the "carInfo" or "wearInfo" extra.
        Intent intent = getActivity().getIntent();
        CarInfo carInfo = (CarInfo) intent.getSerializableExtra("carInfo");
        HeadWearInfo wearInfo = (HeadWearInfo) intent.getSerializableExtra("wearInfo");
        DecorationInfoEvent event = EventBus.getDefault().getStickyEvent(DecorationInfoEvent.class);
        // The sticky event is used only when neither extra is present. A dressType of 1 becomes a
        // car with just its id, and 0 becomes a head wear with its id and name. Any other
        // dressType leaves both null, so no dialog opens.
        if (carInfo == null && wearInfo == null && event != null) {
            DecorationInfo info = event.getDecorationInfo();
            if (info.getDressType() == 1) {
                carInfo = new CarInfo();
                carInfo.setCarId(info.getId());
            } else if (info.getDressType() == 0) {
                wearInfo = new HeadWearInfo();
                wearInfo.setHeadwearId(info.getId());
                wearInfo.setHeadwearName(info.getName());
            }
        }
        SendDecorationDialog.Builder builder = new SendDecorationDialog.Builder()
                .setNick(item.getNick())
                .setTargetUid(item.getUid());
        // The car is checked first, so if both extras were present the car would be offered.
        if (carInfo != null) {
            builder.setType(SendDecorationDialog.TYPE_CAR).setCarInfo(carInfo);
        } else if (wearInfo != null) {
            builder.setType(SendDecorationDialog.TYPE_HEAD_WEAR).setHeadWearInfo(wearInfo);
        } else {
            return;
        }
        new SendDecorationDialog(mContext, getDialogManager(), builder.build()).show();
    }
}
