/*
 * Lists the nicks of up to 100 online members of the current room and opens a member's profile on
 * a tap. Members arrive one by one from the room model and are kept in a list that runs parallel
 * to the adapter, so a tapped row index finds its member.
 */
package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

/** The members online in the current room, newest first; a tap opens the member's profile. */
public class RoomOnlineUserActivity extends BaseActivity {

    private static final int MEMBER_LIMIT = 100;

    private final List<ChatRoomMember> members = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomOnlineUserActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.rooms_online_users);
        ListView listView = new ListView(this);
        listView.setId(R.id.lv_room_online_user);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        setContentView(listView);
        // The account is parsed as a long for the profile screen, so it has to be numeric.
        listView.setOnItemClickListener((parent, view, position, id) ->
                UserInfoActivity.start(this, Long.parseLong(members.get(position).getAccount())));

        // Each emitted member goes into both lists in the same order, so row i and members.get(i)
        // are the same person; a failed load is ignored and keeps whatever rows already arrived.
        AvRoomModel.get().fetchOnlineMembers(MEMBER_LIMIT).subscribe(member -> {
            members.add(member);
            adapter.add(member.getNick());
        }, error -> {
        });
    }
}
