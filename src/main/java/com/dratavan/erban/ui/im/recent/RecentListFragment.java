/*
 * Runs the message page: it embeds a RecentContactsFragment and, above it, horizontal strips for
 * followed users who are currently in a room, for grab-apprentice cards, and an entry for finding
 * newbies. onCreate reads the "isInRoom" argument and registers for EventBus; onFindViews builds
 * the views and creates the child fragment; initiate then attaches the click callback to that
 * child, so it depends on onFindViews having already assigned recentContactsFragment. EventBus
 * events and visibility changes refresh the strips. The inRoom flag decides whether a chat opens
 * in its room variant or its normal activity.
 */
package com.dratavan.erban.ui.im.recent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.team.request.TeamInfoRequest;
import com.dratavan.erban.miniworld.activity.MWTeamRoomMessageAct;
import com.dratavan.erban.miniworld.activity.MiniWorldTeamMessageActivity;
import com.dratavan.erban.module_hall.team.activity.HallTeamMessageActivity;
import com.dratavan.erban.team.view.NimTeamMessageActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.im.recent.adapter.AttentionInRoomAdapter;
import com.dratavan.erban.ui.relation.AttentionListActivity;
import com.dratavan.erban.ui.relation.FansListActivity;
import com.dratavan.tutu.mentoring_relationship.adapter.GrabApprenticesAdapter;
import com.dratavan.tutu.room_chat.activity.NimHallTeamRoomMessageActivity;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.activity.NimTeamRoomMessageActivity;
import com.dratavan.tutu.room_chat.activity.RoomNewbieActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.im.RefreshInRoomListEvent;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.GrabApprenticesInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.event.GrabApprenticesDataEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionItem;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近联系人和在房间
 */
public class RecentListFragment extends BaseFragment {

    /**
     * Strip of followed users who are currently in a room; refreshAttentionList shows it when the
     * filtered list is non-empty and hides it otherwise.
     */
    private RecyclerView attentionRecycler;
    private AttentionInRoomAdapter attentionAdapter;
    private RecentContactsFragment recentContactsFragment;
    /**
     * Set once in onCreate from the "isInRoom" argument, and false when there are no arguments;
     * every chat-opening branch below checks it.
     */
    private boolean inRoom;// 判断是否在房间聊天还是正常的聊天
    private FrameLayout newbieLayout;
    private ImageView redPointView;
    private RecyclerView grabApprenticesRecycler;
    /**
     * Assigned in onFindViews; onGrabItemChildClick and onReceiveGrabApprenticeDataEvent
     * dereference it, so they depend on onFindViews having run.
     */
    private GrabApprenticesAdapter grabApprenticesAdapter;

    /**
     * Time of the last newbie click that was accepted, used by onNewbieClick for its one-second
     * debounce.
     */
    private long lastClickTime;
    /**
     * Saved as true once the newbie entry has been opened; onFindViews reads it to decide whether
     * the red point shows.
     */
    private final String newbieClickedPrefKey = "share_pref_is_newbie_clicked";

    @SuppressLint("CheckResult")
    private void grabApprentice(@Nullable GrabApprenticesInfo grabApprenticesInfo) {
        if (grabApprenticesInfo == null) {
            return;
        }

        List<GrabApprenticesInfo> infoList = MentoringRelationshipModel.get().getGrabApprenticesInfoList();
        if (infoList == null) {
            return;
        }

        // 从缓存数据中删除
        infoList.remove(grabApprenticesInfo);
        grabApprenticesAdapter.notifyDataSetChanged();
        StatisticManager.Instance().onEvent("news_rob", "抢徒弟");
        // The uid comes from the card. bindUntilEvent(DESTROY) stops delivery once the fragment is
        // destroyed, and onGrabApprenticeResult receives both the value and the error.
        MentoringRelationshipModel.get()
                .grabApprentices(grabApprenticesInfo.getUid())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onGrabApprenticeResult);
    }

    /**
     * Called in BiConsumer form, so either chatId or throwable carries the outcome. On success it
     * opens a one-to-one chat with the returned id and records a statistic. On failure it only
     * toasts the error message.
     */
    private void onGrabApprenticeResult(String chatId, Throwable throwable) throws Exception {
        if (throwable == null) {
            // 跳转到单聊页面
            NimP2PMessageActivity.start(getContext(), chatId);
            StatisticManager.Instance().onEvent("news_rob_succeed", "抢徒成功");
            return;
        }

        toast(throwable.getMessage());
    }

    /**
     * Only taps on the grab button act. The adapter item at the position is passed on, and
     * grabApprentice returns early if it is null.
     */
    private void onGrabItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        GrabApprenticesInfo grabApprenticesInfo = grabApprenticesAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.btn_grab_apprentice:
                grabApprentice(grabApprenticesInfo);
                break;
            default:
                break;
        }
    }

    private void onNewbieClick(View view) {
        long timeMillis = System.currentTimeMillis();
        // Taps less than 1000 ms apart are dropped. For example, an accepted tap at 5000 ms
        // followed by one at 5600 gives 600 < 1000, so the second returns here without updating
        // lastClickTime.
        if (timeMillis - lastClickTime < 1 * 1000L) {
            return;
        }

        lastClickTime = timeMillis;
        // Persisting the flag keeps the red point hidden on later visits, because onFindViews
        // reads this key. Hiding the view here updates the current screen.
        SharedPreferenceUtils.put(newbieClickedPrefKey, true);
        redPointView.setVisibility(View.GONE);
        RoomNewbieActivity.start(getActivity(), false);
        StatisticManager.Instance().onEvent("room_message_findnew", "消息页_发现萌新");
    }

    /**
     * Shows the newbie entry only when the user's charm level sequence reaches the threshold from
     * InitialModel. For example, seq 5 with a threshold of 3 makes it VISIBLE, and seq 2 makes it
     * GONE. A null user or level leaves the visibility as it was.
     */
    private void updateNewbieVisibility(UserInfo userInfo) throws Exception {
        if (userInfo == null) {
            return;
        }

        UserLevelVo levelVo = userInfo.getUserLevelVo();
        if (levelVo == null) {
            return;
        }

        int seq = levelVo.charmLevelSeq;
        int findNewbieCharmLevel = InitialModel.get().getFindNewbieCharmLevel();
        newbieLayout.setVisibility(seq >= findNewbieCharmLevel ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    private void refreshAttentionList() {
        // Requests page 1 of the current user's follow list with a page size of 200, so at most
        // 200 followed users are considered.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), 1, 200)
                .flatMap(attentionInfos -> {
                    // 过滤不在线的用户
                    if (attentionInfos != null && !attentionInfos.isEmpty()) {
                        // Removing through the iterator drops users whose getUserInRoom is null
                        // while iterating, so only users in a room remain.
                        Iterator<AttentionInfo> iterator = attentionInfos.iterator();
                        while (iterator.hasNext()) {
                            AttentionInfo info = iterator.next();
                            if (info.getUserInRoom() == null) {
                                iterator.remove();
                            }
                        }
                    }

                    return Single.just(attentionInfos);
                })
                .compose(this.<List<AttentionInfo>>bindToLifecycle())
                .subscribe(new BiConsumer<List<AttentionInfo>, Throwable>() {
                    @Override
                    public void accept(List<AttentionInfo> attentionInfos, Throwable throwable) throws Exception {
                        // On error attentionInfos is null, so a failed request also lands in the
                        // else branch and hides the strip.
                        if (attentionInfos != null && attentionInfos.size() > 0) {
                            List<AttentionItem> attentionItems = new ArrayList<AttentionItem>();
                            AttentionItem<AttentionInfo> attentionItem = new AttentionItem<>(
                                    (byte) 1, null);
                            for (AttentionInfo info : attentionInfos) {
                                // Each user is wrapped with item type 2, which is the type the
                                // child-click handler in onFindViews treats as entering that
                                // user's room.
                                attentionItems.add(new AttentionItem<>(
                                        (byte) 2, info));
                            }
                            // Null checks cover events or visibility changes that arrive before
                            // onFindViews has created the views.
                            if (attentionRecycler != null) {
                                attentionRecycler.setVisibility(View.VISIBLE);
                            }
                            if (attentionAdapter != null) {
                                attentionAdapter.setNewData(attentionItems);
                            }
                        } else {
                            if (attentionRecycler != null) {
                                attentionRecycler.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Passes the in-room flag as the "isInRoom" argument, which onCreate reads back.
     */
    public static RecentListFragment newInstance(boolean isInRoom) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInRoom", isInRoom);
        RecentListFragment fragment = new RecentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void loadCurrentUserInfo() {
        // The user info result goes to updateNewbieVisibility. That method uses newbieLayout, so
        // this must run after the layout has been found.
        UserModel.get().getCurrentUserInfo()
                .subscribe(this::updateNewbieVisibility, Throwable::printStackTrace);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recent_list;
    }

    @Override
    public void initiate() {
        /*NIM最近聊天*/
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Clicks less than 800 ms after the previous one are dropped, so a double tap does
                // not open two chats.
                if (ClickUtils.isFastDoubleClick(800L)) {
                    return;
                }
                if (recent.getSessionType() == SessionTypeEnum.Team) { // 群处理
                    // Fetches the team and reads a type from its server extension JSON via
                    // TeamExt. The type stays 0 when the extension is empty or parses to null.
                    TeamInfoRequest.getTeamInfo(RecentListFragment.this, recent.getContactId())
                            .flatMap(team -> {
                                String extStr = team.getExtServer();
                                int type = 0;
                                if (!TextUtils.isEmpty(extStr)) {
                                    TeamExt teamExt = new Gson().fromJson(extStr, TeamExt.class);
                                    if (teamExt != null) {
                                        type = teamExt.getType();
                                    }
                                }
                                return Single.just(type);
                            })
                            .subscribe(new BeanObserver<Integer>() {
                                @Override
                                public void onSuccess(Integer type) {
                                    if (type == null) {
                                        return;
                                    }
                                    // Type 0 opens the NimTeam screens, 1 the hall team screens,
                                    // and 2 the MiniWorld screens. Any other type only shows a
                                    // toast.
                                    if (type == 0) {
                                        if (inRoom)
                                            NimTeamRoomMessageActivity.start(getActivity(), recent.getContactId());
                                        else
                                            NimTeamMessageActivity.start(getActivity(), recent.getContactId());
                                    } else if (type == 1) {
                                        if (inRoom)
                                            NimHallTeamRoomMessageActivity.start(mContext, recent.getContactId());
                                        else
                                            HallTeamMessageActivity.start(mContext, recent.getContactId());
                                    } else if (type == 2) {
                                        if (inRoom) {
                                            MWTeamRoomMessageAct.start(mContext, recent.getContactId());
                                        } else {
                                            // Outside a room, the local team provider decides the
                                            // MiniWorld flag. It is true, and the statistic is
                                            // logged, only when the team is known and isMyTeam is
                                            // true.
                                            Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                                            if (team != null && team.isMyTeam()) {
                                                StatisticManager.Instance().onEvent("world_page_enter_group_chat", "进入群聊:消息页");
                                                MiniWorldTeamMessageActivity.start(mContext, recent.getContactId(), true);
                                            } else {
                                                MiniWorldTeamMessageActivity.start(mContext, recent.getContactId(), false);
                                            }
                                        }
                                    } else {
                                        toast("该版本不支持，请下载最新版本");
                                    }
                                }

                                @Override
                                public void onErrorMsg(String errorMsg) {
                                    toast(errorMsg);
                                }
                            });

                } else if (recent.getSessionType() == SessionTypeEnum.P2P) { // 单聊处理
                    // For a one-to-one chat, the room variant is used inside a room and the normal
                    // chat otherwise.
                    if (inRoom) {
                        NimRoomP2PMessageActivity.start(mContext, recent.getContactId());
                    } else {
                        NimP2PMessageActivity.start(mContext, recent.getContactId());
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy. The handlers touch views and
        // the child fragment, so they rely on onFindViews having run.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            inRoom = getArguments().getBoolean("isInRoom", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFindViews() {
        // Builds the views, attaches the adapters, and creates the child fragment. initiate,
        // onSetListener and the event handlers all depend on what is assigned here.
        attentionRecycler = (RecyclerView) mView.findViewById(R.id.rv_attention_online);
        attentionAdapter = new AttentionInRoomAdapter();
        attentionRecycler.setAdapter(attentionAdapter);
        attentionRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL, false));
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AttentionItem> attentionItems = adapter.getData();
                // The size check stops a stale position from reading past the end of the list.
                if (attentionItems.size() > position) {
                    AttentionItem attentionItem = attentionItems.get(position);
                    int itemType = attentionItem.getItemType();
                    // A type-2 item enters the followed user's current room through
                    // AVRoomActivity, passing the user's nick and uid. A type-3 item opens the
                    // full follow list.
                    if (itemType == 2) {
                        // The catch covers the cast of getData to AttentionInfo, so a mismatched
                        // item is logged instead of crashing the click.
                        try {
                            AttentionInfo info = (AttentionInfo) attentionItem.getData();
                            if (info != null && info.getUserInRoom() != null && mContext != null) {
                                AVRoomActivity.start(mContext, info.getUserInRoom().getUid(),
                                        2, info.getNick(), String.valueOf(info.getUid()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (itemType == 3) {
                        if (mContext != null) {
                            AttentionListActivity.start(mContext);
                        }
                    }
                }
            }
        });

        // The child receives the same inRoom flag. commitAllowingStateLoss lets the transaction
        // commit even if the host state has already been saved.
        recentContactsFragment = RecentContactsFragment.newInstance(inRoom);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.recent_container, recentContactsFragment)
                .commitAllowingStateLoss();

        grabApprenticesRecycler = (RecyclerView) mView.findViewById(R.id.rv_grab_apprentices);
        grabApprenticesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        grabApprenticesRecycler.setAdapter(grabApprenticesAdapter = new GrabApprenticesAdapter());
        // Child clicks go through onGrabItemChildClick, which acts only on the grab button.
        grabApprenticesAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onGrabItemChildClick(baseQuickAdapter, view, position));

        // The red point stays visible until onNewbieClick stores true under this key.
        boolean clicked = (boolean) SharedPreferenceUtils.get(newbieClickedPrefKey, false);
        newbieLayout = (FrameLayout) mView.findViewById(R.id.fl_newbie);
        redPointView = (ImageView) mView.findViewById(R.id.iv_red_point);
        redPointView.setVisibility(clicked ? View.GONE : View.VISIBLE);
        // Called only after newbieLayout is found, because updateNewbieVisibility sets its
        // visibility.
        loadCurrentUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // After a login the current user changes, so the charm level check is repeated.
        loadCurrentUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoadLoginUserInfoEvent event) {
        // 刷新列表
        recentContactsFragment.refreshMessages(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGrabApprenticeDataEvent(GrabApprenticesDataEvent event) {
        Log.e("main", "onReceiveGrabApprenticeDataEvent: ");
        // Reads the model's cached list rather than anything in the event. A non-empty list fills
        // and shows the strip, while null or empty hides it.
        List<GrabApprenticesInfo> infoList = MentoringRelationshipModel.get().getGrabApprenticesInfoList();
        if (!CollectionUtils.isEmpty(infoList)) {
            grabApprenticesAdapter.setNewData(infoList);
            grabApprenticesRecycler.setVisibility(View.VISIBLE);
            return;
        }

        grabApprenticesRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onSetListener() {
        // Uses newbieLayout from onFindViews, so it must be called after that method.
        newbieLayout.setOnClickListener(view -> onNewbieClick(view));
        // The friends and the follows, as FansListActivity lists them.
        mView.findViewById(R.id.tv_msg_friends).setOnClickListener(view -> FansListActivity.Starter.start(mContext, "Friend"));
        mView.findViewById(R.id.tv_msg_attentions).setOnClickListener(view -> FansListActivity.Starter.start(mContext, "attention"));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        // Adds nothing beyond the base class behaviour.
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInRoomList(RefreshInRoomListEvent ev) {
        // Any RefreshInRoomListEvent reloads and refilters the in-room follow strip.
        this.refreshAttentionList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the in-room strip each time the fragment becomes visible to the user; becoming
        // hidden does nothing.
        if (isVisibleToUser) {
            refreshAttentionList();
        }
    }
}
