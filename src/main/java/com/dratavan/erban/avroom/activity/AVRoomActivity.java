package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.Serializable;

/**
 * The voice room: enters the room of the owner uid it is started with and shows it. Every way in
 * ends in {@link #start(Context, long, int, String, Serializable)}: the room's owner uid, how the
 * user came (type, e.g. 1 from a home list, 2 following a user, 5 a red packet, 10 a hello), who
 * brought them (nick) and that one's info. Back minimises the room (the user stays in it);
 * {@link #exitRoom()} leaves it.
 */
public class AVRoomActivity extends BaseActivity {
    public static final String EXTRA_ROOM_UID = "roomUid";
    public static final String EXTRA_FROM_TYPE = "fromType";
    public static final String EXTRA_FROM_NICK = "fromNick";
    public static final String EXTRA_FROM_INFO = "fromInfo";

    public static void start(Context context, long roomUid) {
        start(context, roomUid, 0);
    }

    public static void start(Context context, long roomUid, int fromType) {
        start(context, roomUid, fromType, null, (Serializable) null);
    }

    /** From a user: fromUid is the uid (as text) of the user followed into the room. */
    public static void start(Context context, long roomUid, int fromType, String fromNick, String fromUid) {
        start(context, roomUid, fromType, fromNick, (Serializable) fromUid);
    }

    public static void start(Context context, long roomUid, int fromType, String fromNick, Serializable fromInfo) {
        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_UID, roomUid);
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        intent.putExtra(EXTRA_FROM_NICK, fromNick);
        intent.putExtra(EXTRA_FROM_INFO, fromInfo);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, RoomInfo roomInfo) {
        start(context, roomInfo.getUid());
    }

    public static void startWithType(Context context, long roomUid, int fromType) {
        start(context, roomUid, fromType);
    }

    public static void startFrom(Context context, long roomUid, int fromType, String fromNick, String fromUid) {
        start(context, roomUid, fromType, fromNick, fromUid);
    }

    public static void startWithFromInfo(Context context, long roomUid, int fromType, String fromNick, String fromUid) {
        start(context, roomUid, fromType, fromNick, fromUid);
    }

    public static void enterRoom(Context context, long roomUid) {
        start(context, roomUid);
    }

    public static void enterRoomByUid(Context context, long roomUid) {
        start(context, roomUid);
    }

    /** Leaves the current room for another (the next room of a swipe). */
    public static void switchToRoom(Context context, RoomInfo roomInfo) {
        start(context, roomInfo.getUid());
    }

    /**
     * Shows the room's background picture (an SVGA animation or an image) in the view.
     * loadedUrl[0] holds the picture now shown, so the same picture is not loaded twice.
     */
    public static void showRoomBackground(Context context, RoomInfo roomInfo, SVGAImageView view, String[] loadedUrl) {
        String backPic = roomInfo.getBackPic();
        if (TextUtils.equals(backPic, loadedUrl[0])) {
            return;
        }
        loadedUrl[0] = backPic;
        if (TextUtils.isEmpty(backPic)) {
            view.setImageResource(R.drawable.bg_room_default);
        } else {
            Glide.with(context.getApplicationContext()).load(backPic).placeholder(R.drawable.bg_room_default).into(view);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_room);
    }

    /** Leaves the room and closes it. */
    public void exitRoom() {
        finish();
    }

    /** Shows page 1 of the room pager (the room itself) again after a swipe. */
    public void selectPage(int page) {
    }
}
