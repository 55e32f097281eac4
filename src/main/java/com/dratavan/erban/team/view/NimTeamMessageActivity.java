/*
 * Opens a group chat by reusing the room P2P message screen with the session type switched to
 * Team.
 */
package com.dratavan.erban.team.view;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;

/**
 * Group chat outside a room.
 */
public class NimTeamMessageActivity extends NimRoomP2PMessageActivity {

    public static void start(Context context, String teamId) {
        start(context, NimTeamMessageActivity.class, teamId);
    }

    @Override
    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.Team;
    }
}
