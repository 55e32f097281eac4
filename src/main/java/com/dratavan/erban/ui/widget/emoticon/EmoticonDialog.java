/*
 * Shows a four-column grid of emoticon strings taken from a string array resource. A tap sends the
 * tapped string as a text message to the current chat room. When the send succeeds, the sent
 * message is added to the local message list; when it fails, a toast appears. The dialog closes at
 * once, without waiting for the result.
 */
package com.dratavan.erban.ui.widget.emoticon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * The room's emoticon panel for users on a mic: a tapped emoticon goes to the public screen.
 */
public class EmoticonDialog extends AppCompatDialog {

    public EmoticonDialog(Context context) {
        super(context);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid's positions index this same array, which the click handler reads to find the
        // text it sends.
        String[] emoticons = getContext().getResources().getStringArray(R.array.room_emoticons);
        GridView gridView = new GridView(getContext());
        gridView.setId(R.id.gv_emoticon);
        gridView.setNumColumns(4);
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emoticons));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Addressed to the room id that AvRoomDataManager holds at tap time, turned into a
            // string.
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                    String.valueOf(AvRoomDataManager.get().getRoomId()), emoticons[position]);
            IMNetEaseManager.get().sendChatRoomMessage(message, false)
                    .subscribe(sent -> IMNetEaseManager.get().addMessages(sent),
                            error -> ToastUtils.show("发送失败"));
            // Runs straight after the send starts, so the toast on failure appears after the panel
            // has closed.
            dismiss();
        });
        setContentView(gridView);
    }
}
