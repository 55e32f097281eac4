package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.dialog.RoomGiftDialog;
import com.dratavan.erban.avroom.ktv.KtvMusicManager;
import com.dratavan.erban.avroom.fragment.ChatRoomMainFragment;
import com.dratavan.erban.avroom.fragment.RoomSwitchFragment;
import com.dratavan.erban.avroom.fragment.SingleRoomSwitchFragment;
import com.dratavan.erban.avroom.presenter.AvRoomPresenter;
import com.dratavan.erban.avroom.redpackage.RedPackageOpenDialog;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.home.dialog.HelloMessageDialog;
import com.dratavan.erban.room.contribution.AvRoomView;
import com.dratavan.xchat_android_core.channel_page.bean.HelloMessageInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.dratavan.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.Serializable;

/**
 * The voice room: enters the room of the owner uid it is started with and shows it. Every way in
 * ends in {@link #start(Context, long, int, String, Serializable)}: the room's owner uid, how the
 * user came (type, e.g. 1 from a home list, 2 following a user, 5 a red packet, 10 a hello), who
 * brought them (nick) and that one's info. Its pager swipes from the room (page 1) up to the room
 * left last (page 0) or down to the next single-anchor room (page 2). Back minimises the room (the
 * user stays in it);
 * {@link #exitRoom()} leaves it. A start for another room while one is open leaves that one first.
 */
@CreatePresenter(AvRoomPresenter.class)
public class AVRoomActivity extends BaseMvpActivity<AvRoomView, AvRoomPresenter> implements AvRoomView {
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

    private long roomUid;
    private ViewPager2 pager;
    /** Page 0: back to the room left by the last swipe down. */
    private RoomSwitchFragment previousRoomPage;
    /** Page 2: on to the next single-anchor room. */
    private SingleRoomSwitchFragment nextRoomPage;
    /** Page 1: the room itself. */
    private ChatRoomMainFragment roomPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_room);
        pager = findViewById(R.id.vp_room);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    previousRoomPage = new RoomSwitchFragment();
                    return previousRoomPage;
                }
                if (position == 2) {
                    nextRoomPage = new SingleRoomSwitchFragment();
                    return nextRoomPage;
                }
                roomPage = ChatRoomMainFragment.newInstance();
                return roomPage;
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(1, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0 && previousRoomPage != null) {
                    previousRoomPage.openNextRoom();
                    previousRoomPage.switchToPendingRoom();
                } else if (position == 2 && nextRoomPage != null) {
                    nextRoomPage.requestNextRoom();
                    nextRoomPage.switchToPendingRoom();
                }
            }
        });
        loadRoom(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadRoom(intent);
    }

    /** Asks the server for the room of the intent's owner uid; entering follows its answer. */
    private void loadRoom(Intent intent) {
        selectPage(1);
        roomUid = intent.getLongExtra(EXTRA_ROOM_UID, 0);
        getMvpPresenter().loadRoomResult(String.valueOf(roomUid));
    }

    /** Leaves the room and closes it. */
    /** Ends the user's dragon ("交友匹配") game in this room. */
    public io.reactivex.Single<String> stopDragonGame() {
        return new com.dratavan.erban.avroom.presenter.HomePartyPresenter().stopDragon();
    }

    public void exitRoom() {
        getMvpPresenter().exitRoom();
    }

    @Override
    public void onRequestRoomSuccess(RoomInfo roomInfo) {
        getMvpPresenter().enterRoom(roomInfo, getIntent().getIntExtra(EXTRA_FROM_TYPE, 0),
                getIntent().getStringExtra(EXTRA_FROM_NICK), roomInfo.getRoomPwd(), null);
    }

    @Override
    public void onRequestRoomFail(Throwable throwable) {
        toast(throwable.getMessage());
        finish();
    }

    @Override
    public void onRoomNotFound(long roomUid) {
        toast(getString(R.string.room_not_found));
        finish();
    }

    @Override
    public void onEnterRoomSuccess() {
        getMvpPresenter().loadSuperAdminList();
        getMvpPresenter().loadLimitRoomInfo();
        getMvpPresenter().scheduleNewUserGift();
        getMvpPresenter().scheduleHelloMessage();
        KtvMusicManager.INSTANCE.reset();
        openNoticedRedPackage();
    }

    /** Come from a red packet's notice (its info), the user opens the packet in its room. */
    private void openNoticedRedPackage() {
        Serializable info = getIntent().getSerializableExtra(EXTRA_FROM_INFO);
        if (info instanceof RedPackageNotifyInfo) {
            getIntent().removeExtra(EXTRA_FROM_INFO);
            RedPackageOpenDialog.newInstance(((RedPackageNotifyInfo) info).getRedEnvelopeId()).show(this);
        }
    }

    @Override
    public void onEnterRoomFail(int code, String error) {
        toast(error);
        finish();
    }

    @Override
    public void onEnterRoomRefused() {
        toast(getString(R.string.room_enter_refused));
        finish();
    }

    @Override
    public void onAlreadyInRoom() {
        openNoticedRedPackage();
    }

    /** Leaving this screen's room closes it; the room left for another (a switch) keeps it. */
    @Override
    public void onExitRoom(RoomInfo roomInfo) {
        if (roomInfo.getUid() == roomUid) {
            finish();
        }
    }

    @Override
    public void updateOnlineNum(int onlineNum) {
        if (roomPage != null) {
            roomPage.updateOnlineCount(onlineNum);
        }
    }

    @Override
    public void showMonsterInfo(MonsterInfo monsterInfo) {
    }

    @Override
    public void showMonsterError(String error) {
        toast(error);
    }

    /** A parent-mode user may not stay: the room is left. */
    @Override
    public void showRoomLimit(Throwable throwable) {
        toast(throwable.getMessage());
        exitRoom();
    }

    @Override
    public void showHelloMessage(HelloMessageInfo helloMessageInfo) {
        HelloMessageDialog.Companion.newInstance(helloMessageInfo).show(this);
    }

    @Override
    public void showNewUserGift(GiftInfo giftInfo) {
        new RoomGiftDialog(giftInfo).show(this);
    }

    /** A pick started from the room (e.g. the friend to share it with) goes to the room's screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (roomPage != null) {
            roomPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Shows a page of the room pager: 1 is the room itself, after a swipe. */
    public void selectPage(int page) {
        pager.setCurrentItem(page, false);
    }
}
