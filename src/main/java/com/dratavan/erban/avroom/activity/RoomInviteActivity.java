package com.dratavan.erban.avroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the room member to invite up to a seat: the members online in the room and not on a mic.
 * The pick goes back to the room screen (request 200, result 100: account, nick, position).
 */
public class RoomInviteActivity extends BaseActivity {

    public static final int REQUEST_CODE = 200;
    public static final int RESULT_INVITE = 100;
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_BE_INVITE = "beInvite";
    private static final int MEMBER_LIMIT = 100;

    private final List<ChatRoomMember> members = new ArrayList<>();

    /**
     * Started from the room screen, which gets the pick. beInvite: the dating host seat is
     * offered (the member is asked to host).
     */
    public static void start(Fragment fragment, int position, boolean beInvite) {
        Intent intent = new Intent(fragment.requireContext(), RoomInviteActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_BE_INVITE, beInvite);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getBooleanExtra(EXTRA_BE_INVITE, false) ? R.string.room_invite_host_title : R.string.room_invite_title);
        ListView listView = new ListView(this);
        listView.setId(R.id.lv_room_invite);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        setContentView(listView);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            ChatRoomMember member = members.get(position);
            Intent data = new Intent();
            data.putExtra("account", member.getAccount());
            data.putExtra("nick", member.getNick());
            data.putExtra("position", getIntent().getIntExtra(EXTRA_POSITION, Integer.MIN_VALUE));
            setResult(RESULT_INVITE, data);
            finish();
        });

        AvRoomModel.get().fetchOnlineMembers(MEMBER_LIMIT)
                .filter(member -> !AvRoomDataManager.get().isOnMic(member.getAccount()))
                .subscribe(member -> {
                    members.add(member);
                    adapter.add(member.getNick());
                }, error -> toast(getString(R.string.room_invite_failed)));
    }
}
