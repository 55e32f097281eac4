/*
 * Binds followed-user entries (AttentionInfo) into the shared send-list row. Each field the base
 * adapter asks for is mapped onto the entry, and a tap on the row's send control becomes a
 * callback to whichever AttentionClickListener was set.
 */
package com.dratavan.erban.ui.user.decorationsend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

public class DSAttentionListAdapter extends DSBaseListAdapter<AttentionInfo, BaseViewHolder> {
    /**
     * Stays null until setAttentionListener is called, and until then onItemClicked drops send
     * taps.
     */
    private AttentionClickListener attentionListener;

    public DSAttentionListAdapter(List<AttentionInfo> data) {
        super(data);
    }

    @Override
    public String getAvatarUrl(AttentionInfo data) {
        return data.getAvatar();
    }

    @Override
    public int getGender(AttentionInfo data) {
        return data.getGender();
    }

    @Override
    public String getNick(AttentionInfo data) {
        return data.getNick();
    }

    @Override
    public NobleInfo getNobleInfo(AttentionInfo data) {
        // Reads the public field directly rather than through a getter; a null value makes the
        // base adapter keep the noble badge hidden.
        return data.nobleUsers;
    }

    @Override
    public String getUserDesc(AttentionInfo data) {
        return data.getUserDesc();
    }

    @Override
    public UserLevelVo getUserLevel(AttentionInfo data) {
        return data.userLevelVo;
    }

    @Override
    public void onItemClicked(AttentionInfo data) {
        if(attentionListener != null) {
            attentionListener.onAttentionClick(data);
        }
    }

    public void setAttentionListener(AttentionClickListener listener) {
        attentionListener = listener;
    }

    public interface AttentionClickListener {
        void onAttentionClick(AttentionInfo info);
    }
}
