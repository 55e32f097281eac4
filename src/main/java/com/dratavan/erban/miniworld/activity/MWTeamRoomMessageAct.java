/*
 * Opens a group chat inside a room by reusing the room chat activity with the session type
 * switched to Team; start hands the team id and this class to the inherited starter.
 */
package com.dratavan.erban.miniworld.activity;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;

/**
 * A MiniWorld group's chat inside a room.
 */
public class MWTeamRoomMessageAct extends NimRoomP2PMessageActivity {

    public static void start(Context context, String teamId) {
        start(context, MWTeamRoomMessageAct.class, teamId);
    }

    @Override
    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.Team;
    }
}
