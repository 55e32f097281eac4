package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * The settings page of the current room: its title.
 */
public class RoomSettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.room_setting);
        TextView title = new TextView(this);
        title.setId(R.id.tv_room_title);
        title.setGravity(Gravity.CENTER);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            title.setText(roomInfo.getTitle());
        }
        setContentView(title);
    }
}
