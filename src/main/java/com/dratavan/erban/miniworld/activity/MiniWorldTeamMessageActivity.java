package com.dratavan.erban.miniworld.activity;

import android.content.Context;
import android.content.Intent;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A MiniWorld group's chat outside a room; isMember tells whether the user is in the group.
 */
public class MiniWorldTeamMessageActivity extends NimRoomP2PMessageActivity {

    public static void start(Context context, String teamId, boolean isMember) {
        Intent intent = new Intent(context, MiniWorldTeamMessageActivity.class);
        intent.putExtra("account", teamId);
        intent.putExtra("isMember", isMember);
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.Team;
    }
}
