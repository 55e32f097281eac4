// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), over the local IM stand-in.
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM screens' registry: which view holder shows which custom attachment, and where groups
 * are looked up (no groups are known until the app sets a provider).
 */
public class NimUIKit {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static TeamProvider teamProvider = teamId -> null;

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The holder registered for the attachment's class, null when none is. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return viewHolders.get(attach);
    }

    public static void setTeamProvider(TeamProvider provider) {
        teamProvider = provider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }
}
