/*
 * The same chat screen as its parent, run as a group session. The team id given to start becomes
 * the account, and the overridden sessionType makes every load, send and unread clear work on that
 * group.
 */
package com.dratavan.tutu.room_chat.activity;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Group chat inside a room.
 */
public class NimTeamRoomMessageActivity extends NimRoomP2PMessageActivity {

    public static void start(Context context, String teamId) {
        start(context, NimTeamRoomMessageActivity.class, teamId);
    }

    @Override
    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.Team;
    }
}
