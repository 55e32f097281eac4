/*
 * Shows the current room's title and label and lets the label be changed. A tap on the label loads
 * the home's tab list and offers its names in a SelectLabelDialog, which records each tap in
 * pickedLabel. Saving sends that label to the server, pushes the returned room info to the IM chat
 * room, and shows the label that comes back. The dialog callback and saveLabel share pickedLabel,
 * so it is set before the dialog can save.
 */
package com.dratavan.erban.avroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.dialog.SelectLabelDialog;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.home.bean.HomeTabMapInfo;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings page of the current room: its title, and its label, which the owner picks among
 * the home's room tags.
 */
public class RoomSettingActivity extends BaseActivity {
    /** The label last tapped in the label pick. */
    private String pickedLabel;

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
        // With no current room, the title and label stay blank, but the label still takes taps.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        TextView label = new TextView(this);
        label.setId(R.id.roomentry_room_label);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> pickLabel(label));
        if (roomInfo != null) {
            title.setText(roomInfo.getTitle());
            showLabel(label, roomInfo);
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        content.addView(label);
        setContentView(content);
    }

    private void showLabel(TextView view, RoomInfo roomInfo) {
        // The label text comes from a format string whose one argument is the room's type label.
        view.setText(getString(R.string.roomentry_room_label_row, roomInfo.getRoomTypeLable()));
    }

    /** Offers the home's room tags, the room's label selected; saving gives the room the tapped one. */
    @SuppressLint("CheckResult")
    private void pickLabel(TextView view) {
        // Each tap reloads the tag list, so the choices follow the server's current tabs.
        GameHomeModel.get().getHomeTabHome()
                .compose(RxHelper.bindContext(this))
                .subscribe(tags -> {
                    List<String> labels = new ArrayList<>();
                    for (HomeTabMapInfo tag : tags) {
                        labels.add(tag.getName());
                    }
                    // This is reset to the room's stored label every time the dialog opens. Taps
                    // from a dismissed dialog do not carry over, and saving without a tap sends
                    // the current label again.
                    pickedLabel = AvRoomDataManager.get().mCurrentRoomInfo.getRoomTypeLable();
                    // The first callback records the tapped item's data as a String; the second
                    // runs the save with the same label view.
                    new SelectLabelDialog(this, getString(R.string.roomentry_room_label), labels, pickedLabel,
                            (label, data, position) -> pickedLabel = (String) data, v -> saveLabel(view)).show();
                }, error -> toast(error.getMessage()));
    }

    /** The server gives the room the label; everyone in the room gets the new room info. */
    @SuppressLint("CheckResult")
    private void saveLabel(TextView view) {
        // The room info returned by the server update is what goes to the IM room, and the info
        // returned from that step is what gets displayed; a failure in either step shows its
        // message.
        AvRoomModel.get().updateRoomLabel(pickedLabel)
                .flatMap(roomInfo -> IMNetEaseManager.get().updateRoomInfo(AvRoomDataManager.get().getRoomId(), roomInfo))
                .compose(RxHelper.bindContext(this))
                .subscribe(roomInfo -> showLabel(view, roomInfo), error -> toast(error.getMessage()));
    }
}
