/*
 * Runs the whole chat screen of NimRoomP2PMessageActivity as a team session. The id given to start
 * becomes the account, the title comes from the team's name, and history, unread clearing and
 * sending all work on that team.
 */
package com.dratavan.tutu.room_chat.activity;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A hall group's chat inside a room.
 */
public class NimHallTeamRoomMessageActivity extends NimRoomP2PMessageActivity {

    public static void start(Context context, String teamId) {
        start(context, NimHallTeamRoomMessageActivity.class, teamId);
    }

    @Override
    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.Team;
    }
}
