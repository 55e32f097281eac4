/*
 * Edits the current room's topic and introduction, prefilled from the launch extras rather than
 * from the room info. Save writes both texts into the shared room info held by AvRoomDataManager
 * and sends it to the IM chat room. On success it posts a RoomUpdateEvent and closes. On failure
 * the old texts are written back, so the shared object matches what the room still has.
 */
package com.dratavan.erban.avroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.event.RoomUpdateEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.rxbus.RxBus;

/**
 * The owner or an admin edits the current room's topic and introduction; everyone in the room
 * gets the new room info, and the room screen shows the new topic.
 */
public class RoomTitleEditActivity extends BaseActivity {

    private static final String EXTRA_DESC = "desc";
    private static final String EXTRA_INTRODUCTION = "introduction";

    public static void start(Activity activity, String desc, String introduction) {
        Intent intent = new Intent(activity, RoomTitleEditActivity.class);
        intent.putExtra(EXTRA_DESC, desc);
        intent.putExtra(EXTRA_INTRODUCTION, introduction);
        activity.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.room_title_edit);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText descEdit = new EditText(this);
        descEdit.setId(R.id.et_room_desc);
        descEdit.setHint(R.string.room_title_edit_desc_hint);
        // A missing extra gives null, which leaves the field empty.
        descEdit.setText(getIntent().getStringExtra(EXTRA_DESC));
        EditText introductionEdit = new EditText(this);
        introductionEdit.setId(R.id.et_room_introduction);
        introductionEdit.setHint(R.string.room_title_edit_introduction_hint);
        introductionEdit.setText(getIntent().getStringExtra(EXTRA_INTRODUCTION));
        Button save = new Button(this);
        save.setId(R.id.btn_room_title_save);
        save.setText(R.string.room_title_edit_save);
        layout.addView(descEdit);
        layout.addView(introductionEdit);
        layout.addView(save);
        setContentView(layout);

        save.setOnClickListener(v -> {
            // With no current room there is nothing to update, so the screen just closes.
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo == null) {
                finish();
                return;
            }
            // These are kept because the setters below change the shared object before the
            // request, and the error path has to undo that.
            String oldDesc = roomInfo.getRoomDesc();
            String oldIntroduction = roomInfo.getIntroduction();
            roomInfo.setRoomDesc(descEdit.getText().toString());
            roomInfo.setIntroduction(introductionEdit.getText().toString());
            // The request is bound to this screen's lifecycle, so its callbacks stop once the
            // screen is torn down.
            IMNetEaseManager.get().updateRoomInfo(roomInfo.getRoomId(), roomInfo)
                    .compose(bindToLifecycle())
                    .subscribe(updated -> {
                        // This is posted only after the IM update succeeds, so listeners never see
                        // a topic the room did not accept.
                        RxBus.get().post(new RoomUpdateEvent());
                        finish();
                    }, error -> {
                        roomInfo.setRoomDesc(oldDesc);
                        roomInfo.setIntroduction(oldIntroduction);
                        toast(error.getMessage());
                    });
        });
    }
}
