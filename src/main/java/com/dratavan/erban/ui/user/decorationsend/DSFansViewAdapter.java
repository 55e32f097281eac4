/*
 * Adapts fan entries (FansInfo) to the shared send-list row. Every displayed field is read through
 * a FansInfo getter, and a send tap goes to the FanClickListener set through setFanListener, if
 * there is one.
 */
package com.dratavan.erban.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import java.util.List;

public class DSFansViewAdapter extends DSBaseListAdapter<FansInfo, BaseViewHolder> {
    /**
     * Null until setFanListener runs, so taps before then do nothing.
     */
    private FanClickListener fanListener;

    public DSFansViewAdapter(List<FansInfo> data) {
        super(data);
    }

    @Override
    public String getAvatarUrl(FansInfo data) {
        return data.getAvatar();
    }

    @Override
    public int getGender(FansInfo data) {
        return data.getGender();
    }

    @Override
    public String getNick(FansInfo data) {
        return data.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(FansInfo data) {
        // A null NobleInfo here leads the base adapter to leave the badge hidden.
        return data.getNobleUsers();
    }

    @Override
    public String getUserDesc(FansInfo data) {
        return data.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(FansInfo data) {
        return data.getUserLevelVo();
    }

    @Override
    public void onItemClicked(FansInfo data) {
        // This guard keeps a tap harmless when no listener has been registered yet.
        if(fanListener != null) {
            fanListener.onFanClick(data);
        }
    }

    public void setFanListener(FanClickListener listener) {
        fanListener = listener;
    }

    public interface FanClickListener {
        void onFanClick(FansInfo info);
    }
}
