package com.dratavan.erban.ui.im.recent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.common.EmptyViewFactory;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The user's conversations from the IM, the latest first: who (a user's nick and avatar, or a
 * group's name), the last message, its time and the unread count; an empty view when there are
 * none. Reloads whenever the IM reports a change; a tap goes to the callback.
 */
public class RecentContactsFragment extends BaseFragment {

    private RecentContactsCallback callback;
    private RecentAdapter adapter;
    private final Map<String, UserInfo> users = new HashMap<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    private final Observer<List<RecentContact>> recentObserver = contacts -> showContacts(contacts);

    public static RecentContactsFragment newInstance(boolean inRoom) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInRoom", inRoom);
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recent_contacts;
    }

    @Override
    public void onFindViews() {
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecentAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(EmptyViewFactory.create(mContext, getString(R.string.msg_no_recent)));
        adapter.setOnItemClickListener((a, view, position) -> {
            if (callback != null) {
                callback.onItemClick(adapter.getItem(position));
            }
        });
    }

    @Override
    public void initiate() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refreshMessages(true);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    /** Reloads the conversations (the users' infos too when reloadUsers). */
    public void refreshMessages(boolean reloadUsers) {
        if (reloadUsers) {
            users.clear();
        }
        if (adapter != null) {
            showContacts(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        }
    }

    private void showContacts(List<RecentContact> contacts) {
        adapter.setNewData(new ArrayList<>(contacts));
        List<String> unknown = new ArrayList<>();
        for (RecentContact contact : contacts) {
            if (contact.getSessionType() == SessionTypeEnum.P2P && !users.containsKey(contact.getContactId())) {
                unknown.add(contact.getContactId());
            }
        }
        if (!unknown.isEmpty()) {
            mCompositeDisposable.add(UserModel.get().loadUserInfoByUids(unknown)
                    .subscribe((infos, e) -> {
                        if (infos != null) {
                            for (UserInfo info : infos) {
                                users.put(String.valueOf(info.getUid()), info);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    }

    private class RecentAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
        RecentAdapter() {
            super(R.layout.item_recent_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecentContact item) {
            String name = item.getContactId();
            if (item.getSessionType() == SessionTypeEnum.Team) {
                Team team = NIMClient.getService(TeamService.class).queryTeamBlock(item.getContactId());
                if (team != null) {
                    name = team.getName();
                }
            } else {
                UserInfo user = users.get(item.getContactId());
                if (user != null) {
                    name = user.getNick();
                    ImageLoader.loadAvatar(mContext, user.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
                }
            }
            helper.setText(R.id.tv_nick, name)
                    .setText(R.id.tv_content, item.getAttachment() != null ? getString(R.string.msg_custom_content) : item.getContent())
                    .setText(R.id.tv_time, timeFormat.format(new Date(item.getTime())))
                    .setText(R.id.tv_unread, String.valueOf(item.getUnreadCount()))
                    .setGone(R.id.tv_unread, item.getUnreadCount() > 0);
        }
    }
}
