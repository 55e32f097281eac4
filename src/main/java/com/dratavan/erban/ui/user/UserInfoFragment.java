/*
 * Profile detail list for one user. It keeps a fixed list of UserInfoItem rows: each row's tag
 * names its slot, and its item type is set to that tag to show the row or to 0 to hide it. Fresh
 * user data comes from the server, from the login-user cache or from event bus events, and flows
 * into refreshUserInfo, which toggles the voice, joined-worlds and hall rows and hands the user to
 * UserDesAdapter. Child clicks are routed by item type to voice playback, the family home or hall
 * actions. Event bus registration is paired between onCreateView and onDestroyView, and playback
 * stops on pause and destroy.
 */
package com.dratavan.erban.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.Navigator;
import com.dratavan.erban.R;
import com.dratavan.erban.audio.player.AudioPlayerHelper;
import com.dratavan.erban.audio.player.AudioPlayCallback;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.family.view.activity.FamilyHomeActivity;
import com.dratavan.erban.module_hall.team.activity.HallTeamMessageActivity;
import com.dratavan.erban.ui.user.adapter.UserDesAdapter;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.miniworld.event.MiniWorldStateChangedEvent;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.event.HteamListChangeEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.JoinWorldInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.StringUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页信息界面
 */

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_desc)
    RecyclerView rvDesc;
    Unbinder unbinder;

    /**
     * Identifies whose profile is shown. It is read from the "userId" argument and compared with
     * the current login uid to decide own-profile behaviour.
     */
    private long userId = 0;
    //来源，为 1 时打开家族主页，否则返回上一页
    private int fromSource = 1;
    /**
     * Stays null until reloadUserInfo succeeds or an event copies the cached login user in; until
     * then refreshUserInfo returns at once.
     */
    private UserInfo userInfo;
    private UserDesAdapter adapter;
    private List<UserInfoItem> items = new ArrayList<>();
    private boolean voicePlaying;

    /**
     * Holds the time of the last accepted refreshUserInfo call, not of a click. It drives the
     * two-second throttle there.
     */
    private long lastClickTime;
    private OwnerHallInfo ownerHallInfo;

    private void addVoicePlayCount(long userId) {
        // Called from onPlayStart, so each actual start of playback reports one play of this
        // user's voice for the current uid.
        AudioModel.get().addPlayCount(AuthModel.get().getCurrentUid(), null, userId).subscribe();
    }

    private void openFamilyHome(FamilyInfo data) {
        // With the default source 1, the family home opens. Any other source just goes back, and a
        // fragment without an activity does nothing.
        if (fromSource == 1) {
            FamilyHomeActivity.start(getActivity(), data.getFamilyId());
        } else {
            Activity mActivity = getActivity();
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }

    private void handleHallClick(View view, OwnerHallInfo data) {
        switch (view.getId()) {
            case R.id.stv_apply_hall:
                // The statistics event is sent before the null check, so the tap is counted even
                // when no user is loaded.
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), "join_hall_click", "申请入厅按钮", null);
                if (userInfo == null) {
                    return;
                }
                // Falls back to the generic label when the hall has no name. The dialog then reads
                // "确认加入 厅 吗？", with the name drawn in the app colour.
                String hallName = data != null ? data.getHallName() : null;
                if (TextUtils.isEmpty(hallName)) {
                    hallName = "厅";
                }
                MessageView.SpannableBuilder builder = new MessageView.SpannableBuilder(null);
                builder.append("确认加入 ")
                        .appendSpan(hallName, new ForegroundColorSpan(getResources().getColor(R.color.appColor)))
                        .append(" 吗？");
                getDialogManager().showOkCancelDialog(builder.build(), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        // Applies with the viewed user's hall id, not the id in data. Success and
                        // failure both just toast the server's message.
                        HallModel.get().applyJoinHall(userInfo.getHallId())
                                .compose(RxHelper.bindFragment(UserInfoFragment.this))
                                .subscribe(new BeanObserver<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        toast(s);
                                    }

                                    @Override
                                    public void onErrorMsg(String msg) {
                                        toast(msg);
                                    }
                                });
                    }
                });
                break;
            case R.id.stv_apply_team:
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), "join_hall_openGroup_click", "加入公开群按钮", null);
                // Joining needs the public chat id from the hall info. After success, the team
                // chat opens only when a public team id is present.
                if (data == null) {
                    return;
                }
                HTeamModel.get().joinHteam(data.getPublicChatId())
                        .compose(bindToLifecycle())
                        .subscribe(new BeanObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                                String publicTeamId = data.getPublicTeamId();
                                if (!TextUtils.isEmpty(publicTeamId)) {
                                    HallTeamMessageActivity.start(getActivity(), publicTeamId);
                                }
                            }

                            @Override
                            public void onErrorMsg(String msg) {
                                toast(msg);
                            }
                        });
                break;
            case R.id.rl_hall_team_layout:
                if (data == null) {
                    return;
                }
                // When public chat info exists and says the user is not in the chat, the tap does
                // nothing. Missing chat info is let through to the team id check.
                if (data.getPublicChat() != null && !data.getPublicChat().isInChat()) {
                    return;
                }
                String publicTeamId = data.getPublicTeamId();
                if (!TextUtils.isEmpty(publicTeamId)) {
                    HallTeamMessageActivity.start(getActivity(), publicTeamId);
                }
                break;
        }
    }

    private void refreshUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        //两秒内不重复刷新
        if (System.currentTimeMillis() - lastClickTime < 2 * 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        //设置数据
        if (AuthModel.get().getCurrentUid() == userId) {
            updateVoiceItem(true);
        } else {
            updateVoiceItem(!StringUtils.isEmpty(userInfo.getUserVoice()));
        }
        updateJoinWorlds(userInfo.getJoinWorlds());
        adapter.setUserInfo(userInfo);
        //加载保护厅数据
        loadOwnerHall(userInfo);
    }

    private void updateJoinWorlds(ArrayList<JoinWorldInfo> joinWorlds) {
        // Finds the slot tagged 17. The row is shown only for a non-empty list, but the list is
        // stored as its data either way.
        for (UserInfoItem item : items) {
            int type = item.getTag();
            if (type == 17) {
                item.setItemType(joinWorlds != null && joinWorlds.size() > 0 ? 17 : 0);
                item.setData(joinWorlds);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initItems() {
        // Clearing first means a repeated initiate rebuilds the rows instead of appending
        // duplicates.
        items.clear();
        // Rows 10 and 11 are always visible. The rest start hidden with type 0 and carry their
        // slot in the tag, in display order: voice 12, worlds 17, family 13, hall 14, then 15.
        UserInfoItem item = new UserInfoItem<>(10);
        items.add(item);
        item = new UserInfoItem<>(11);
        items.add(item);
        item = new UserInfoItem<>(0);
        item.setTag(12);
        items.add(item);
        item = new UserInfoItem<>(0);
        item.setTag(17);
        items.add(item);
        item = new UserInfoItem<>(0);
        item.setTag(13);
        items.add(item);
        item = new UserInfoItem<>(0);
        item.setTag(14);
        items.add(item);
        item = new UserInfoItem<>(0);
        item.setTag(15);
        items.add(item);
    }

    private void updateVoiceItem(boolean isShow) {
        for (UserInfoItem item : items) {
            int type = item.getTag();
            if (type == 12) {
                item.setItemType(isShow ? 12 : 0);
                break;
            }
        }
    }

    @Override
    public void initiate() {
        initItems();
        adapter = new UserDesAdapter(mContext, items);
        adapter.setUserId(userId);
        rvDesc.setLayoutManager(new LinearLayoutManager(mContext));
        rvDesc.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<UserInfoItem> data = UserInfoFragment.this.adapter.getData();
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                UserInfoItem item = data.get(position);
                // Dispatch uses the current item type, so a hidden row (type 0) ignores child
                // clicks.
                int itemType = item.getItemType();
                if (itemType == 12) {
                    //声音
                    onVoiceClick(view);
                } else if (itemType == 13) {
                    openFamilyHome((FamilyInfo) item.getData());
                } else if (itemType == 14) {
                    //保护厅信息
                    OwnerHallInfo hallInfo = (OwnerHallInfo) item.getData();
                    handleHallClick(view, hallInfo);
                }
            }
        });
        // Before any data has arrived, userInfo is null and this call changes nothing, leaving
        // only the fixed rows.
        refreshUserInfo(userInfo);
    }

    /**
     * 重新加载用户信息
     * 如编辑了信息，或上传声音
     */
    public void reloadUserInfo(String voiceUrl, int during) {
        // Fetches this profile from the server; the fresh copy is stored and shown through
        // refreshUserInfo, subject to its two-second throttle.
        UserModel.get().getUserInfoFromServer(userId)
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        UserInfoFragment.this.userInfo = userInfo;
                        refreshUserInfo(UserInfoFragment.this.userInfo);
                    }

                    @Override
                    public void onErrorMsg(String msg) {

                    }
                });
        // Clears the playing flag right away, before the request returns, so the voice bar stops
        // showing playback.
        if (adapter != null) {
            adapter.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the code onVoiceClick passes to Navigator.openVoiceRecord, so this
            // handles the return from recording. The extras are read only after RESULT_OK.
            if (requestCode == 1) {
                String voiceUrl = data.getStringExtra("AUDIO_FILE");
                int duration = data.getIntExtra("AUDIO_DURA", 0);
                // 更新界面
                reloadUserInfo(voiceUrl, duration);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists. The shared audio player is also initialised here.
        EventBus.getDefault().register(this);
        AudioPlayerHelper.getInstance().init();
        return mView;
    }

    private void loadOwnerHall(UserInfo userInfo) {
        // A user with no hall id hides row 14 without making any request.
        if (userInfo.getHallId() <= 0) {
            updateItem(null, 14, true);
            return;
        }
        HallModel.get().getOwnerHallInfo(userInfo.getUid())
                .compose(RxHelper.bindFragment(this))
                .subscribe(new SingleObserver<OwnerHallInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OwnerHallInfo ownerHallInfo) {
                        UserInfoFragment.this.ownerHallInfo = ownerHallInfo;
                        // Null info or a non-positive hall id hides the row, and a failed request
                        // hides it too. The row therefore never keeps hall data from an earlier
                        // load after a failure.
                        if (UserInfoFragment.this.ownerHallInfo == null || UserInfoFragment.this.ownerHallInfo.getHallId() <= 0) {
                            updateItem(null, 14, true);
                        } else {
                            updateItem(UserInfoFragment.this.ownerHallInfo, 14, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateItem(null, 14, true);
                    }
                });
    }

    private void updateItem(Serializable data, int type, boolean isNeedToRefresh) {
        for (UserInfoItem item : items) {
            int itemType = item.getTag();
            if (itemType == type) {
                // Null data hides the row by setting type 0 and also clears its stored data. Only
                // the first row with a matching tag is changed.
                item.setItemType(data == null ? 0 : type);
                item.setData(data);
                break;
            }
        }
        if (isNeedToRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    private void stopVoice() {
        AudioPlayerHelper.getInstance().stop();
        if (adapter != null) {
            adapter.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void toggleVoice() {
        // Decides between stopping and playing from the shared player's state, not from the
        // adapter's playing flag.
        if (AudioPlayerHelper.getInstance().isPlaying()) {
            voicePlaying = false;
            stopVoice();
        } else {
            voicePlaying = true;
            playVoice();
        }
    }

    private void onVoiceClick(View v) {
        int viewId = v.getId();
        // The voice bar toggles playback. The more icon and the empty-voice bar open recording
        // with request code 1 and the source label "个人主页".
        if (viewId == R.id.layout_voice_bar) {
            toggleVoice();
        } else if (viewId == R.id.iv_voice_more ||
                viewId == R.id.layout_voice_bar_no_data) {
            Navigator.openVoiceRecord(this, 1, "个人主页");
        }
    }

    /**
     * 播放录音
     */
    private void playVoice() {
        // Nothing plays when the user has no voice URL.
        if (StringUtils.isEmpty(userInfo.getUserVoice())) {
            return;
        }
        AudioPlayerHelper.getInstance().play(userInfo.getUserVoice(), new AudioPlayCallback() {
            @Override
            public void onPlayStart() {
                addVoicePlayCount(userId);
            }

            @Override
            public void onCompletion() {
                if (adapter != null) {
                    adapter.setPlaying(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (adapter != null) {
                    adapter.setPlaying(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPlaying(long timeLeft) {

            }

            @Override
            public void onPrepared() {

                // The adapter shows the playing state only once the player is prepared; completion
                // and errors both clear it.
                if (adapter != null) {
                    adapter.setPlaying(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player first; stopVoice then also resets the adapter's playing flag
        // and redraws.
        AudioPlayerHelper.getInstance().release();
        stopVoice();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and then stops the player, so audio from this page does not continue after the
        // fragment is paused.
        AudioPlayerHelper.getInstance().pause();
        stopVoice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(LoginUserInfoUpdateEvent event) {
        long cacheLoginUserId = UserModel.get().getCacheLoginUserInfo().getUid();
        // Reacts only when the profile shown is the logged-in user, taking the cached login info
        // as the new data.
        if (cacheLoginUserId == userId) {
            this.userInfo = UserModel.get().getCacheLoginUserInfo();
            refreshUserInfo(userInfo);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onInitArguments(Bundle argument) {
        super.onInitArguments(argument);
        if (argument != null) {
            // Missing arguments keep userId at 0 and fromSource at 1.
            userId = argument.getLong("userId", 0);
            fromSource = argument.getInt("from", 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHteamListChange(HteamListChangeEvent event) {
        // A hall team change reloads only the hall row, and only once a user is loaded.
        if (userInfo == null) {
            return;
        }
        //刷新保护厅
        loadOwnerHall(userInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniWorldStateChangedEvent(MiniWorldStateChangedEvent event) {
        long cacheLoginUserId = UserModel.get().getCacheLoginUserInfo().getUid();
        // Events about other users' worlds are ignored, because only the logged-in user's cached
        // info can reflect them.
        if(cacheLoginUserId != userId){
            return;
        }

        // Only leaving a world with a positive id is handled. The world is removed from the cached
        // login user info, and then the list refreshes.
        if(!event.isJoin() && event.getWorldId() > 0){
            this.userInfo = UserModel.get().getCacheLoginUserInfo();
            this.userInfo.removeWorld(event.getWorldId());
            refreshUserInfo(userInfo);
        }
    }
}
