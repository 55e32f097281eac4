/*
 * The card always holds two base layers, a video container and a song-name placeholder, with at
 * most one inflated layout over them, tracked in currentView. showSong rebuilds everything from
 * KtvMusicManager's current song, on attach and on each MusicCountEvent from RxBus. For the singer
 * it polls once a second until AudioEngineManager reports pushing, then swaps in the controls.
 * Other users get the singer's remote video, and the owner and admins also get the controls.
 * Subscriptions live in fields and are disposed on detach.
 */
package com.dratavan.erban.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dratavan.erban.R;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The KTV room's card: the song now sung (its name over the singer's video) with the part of this
 * user: the singer's card (before and while singing), the owner's or an admin's controls, or,
 * when nobody sings, the way to choose a song (on a seat) or a note. It follows the song queue
 * (KtvMusicManager) after each change.
 */
public class KtvView extends CardView {

    /**
     * This field is static, so every KtvView instance shares it. It is set when a remote video is
     * rendered or the singer's card is up; setupRemoteVideo skips resetting the card while it is
     * true.
     */
    public static boolean isVideoShown = false;
    private Context context;
    /**
     * Holds the MusicCountEvent subscription. A new one is created on attach and disposed on
     * detach.
     */
    private CompositeDisposable pollDisposable;
    private Disposable userDisposable;
    private Disposable seekDisposable;
    private Disposable timerDisposable;
    /**
     * The one layout inflated over the base layers, or null. resetView only drops this reference
     * and does not remove the view, so callers remove it first.
     */
    @Nullable
    private View currentView;

    private ImageButton closeButton;
    private boolean videoReady;

    private Runnable hideRunnable;
    private FrameLayout videoContainer;
    private FrameLayout placeholderLayout;
    private TextView songName;

    /**
     * Stopping a live timer keeps a pending showCommand from firing after the song or card has
     * changed.
     */
    private void disposeTimer() {
        Disposable timerDisposable = this.timerDisposable;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
            this.timerDisposable = null;
        }
    }

    /**
     * Video state is cleared only when a layout is up. The close-button reference and the timer
     * are cleared in every case.
     */
    private void resetView() {
        if (currentView != null) {
            videoReady = false;
            isVideoShown = false;
            videoContainer.removeCallbacks(hideRunnable);
            placeholderLayout.setVisibility(View.GONE);
            currentView = null;
        }
        closeButton = null;
        disposeTimer();
    }

    /**
     * Returns the codes showSong branches on: 3 if this user chose the current song, else 1 for
     * the owner, 2 for an admin, 4 for anyone else. The singer check comes first, so an owner who
     * is singing gets 3.
     */
    private int getUserType() {
        if (KtvMusicManager.INSTANCE.getCurrMusic().getUid() == UserUtil.getCurrentUid()) {
            return 3;
        }
        if (AvRoomDataManager.get().isRoomOwner()) {
            return 1;
        }
        if (AvRoomDataManager.get().isRoomAdmin()) {
            return 2;
        }
        return 4;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setSeekDuration(CommandViewHolder holder) {
        AudioEngineManager.get().getPlayPos();
        throw null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CompositeDisposable pollDisposable = this.pollDisposable;
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        Disposable userDisposable = this.userDisposable;
        if (userDisposable != null) {
            userDisposable.dispose();
        }
        Disposable seekDisposable = this.seekDisposable;
        if (seekDisposable != null) {
            seekDisposable.dispose();
        }
        disposeTimer();
    }

    /**
     * Runs only for a viewer: it is skipped for this user's own uid and while this device is
     * pushing the stream. The card is reset only if no video was already shown.
     */
    public synchronized void setupRemoteVideo(int uid) {
        if (UserUtil.getCurrentUid() != uid && !AudioEngineManager.get().isPush()) {
            if (!isVideoShown) {
                resetView();
            }
            // Only one renderer is kept: the old surface is removed before a new one is bound to
            // the uid.
            videoContainer.removeAllViews();
            SurfaceView surfaceView = RtcEngine.CreateRendererView(context.getApplicationContext());
            videoContainer.addView(surfaceView);
            AudioEngineManager.get().setupRemoteVideo(new VideoCanvas(surfaceView, 3, uid), uid);
            isVideoShown = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh CompositeDisposable is made on each attach, because the one disposed on detach
        // would dispose anything added to it.
        pollDisposable = new CompositeDisposable();
        pollDisposable.add(RxBus.get().toObservable(MusicCountEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showSong()));
        // The current state is drawn at once rather than waiting for the first event.
        showSong();
    }

    /** Shows the card of the song now sung, or of none. */
    private void showSong() {
        // The layout is removed before resetView, which only drops the reference.
        if (currentView != null) {
            removeView(currentView);
        }
        resetView();
        // These are cleared here too because resetView skips them when no layout is up, so each
        // song starts without video or name.
        isVideoShown = false;
        placeholderLayout.setVisibility(View.GONE);
        videoContainer.removeAllViews();
        MusicInfo music = KtvMusicManager.INSTANCE.getCurrMusic();
        // A musicId of 0 is handled as no current song. A user on a seat gets the card that opens
        // the song picker; everyone else gets the note.
        if (music.getMusicId() == 0) {
            if (AvRoomDataManager.get().isOnMic(UserUtil.getCurrentUid())) {
                ChooseSongViewHolder holder = new ChooseSongViewHolder(show(R.layout.layout_ktv_choose_song));
                holder.tvTips.setOnClickListener(v -> KtvSelectSongActivity.start(context, false));
            } else {
                new NoSongViewHolder(show(R.layout.layout_ktv_no_song));
            }
            return;
        }
        songName.setText(music.getMusicName());
        placeholderLayout.setVisibility(View.VISIBLE);
        int userType = getUserType();
        // The singer gets the prepare card, whose close button calls switchSong(true). The
        // interval is ended by take(1) at the first tick after pushing starts: if playback begins
        // at 2.5 s, showCommand runs at the 3 s tick. resetView disposes the interval if the song
        // changes first.
        if (userType == 3) {
            isVideoShown = true;
            PrepareViewHolder holder = new PrepareViewHolder(show(R.layout.layout_ktv_prepare));
            closeButton = holder.ibClose;
            closeButton.setOnClickListener(v -> KtvMusicManager.INSTANCE.switchSong(true));
            // The singer's controls follow once the accompaniment plays.
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(tick -> AudioEngineManager.get().isPush())
                    .take(1)
                    .subscribe(tick -> showCommand());
            return;
        }
        // Everyone else watches the singer's video. The owner (1) and admins (2) also get the
        // controls; plain listeners (4) get only the video.
        setupRemoteVideo((int) music.getUid());
        if (userType != 4) {
            showCommand();
        }
    }

    /** The controls over the song sung: the close button cuts it. */
    private void showCommand() {
        // This replaces the prepare card when the singer's timer fires, or adds the controls for
        // the owner or an admin.
        if (currentView != null) {
            removeView(currentView);
        }
        CommandViewHolder holder = new CommandViewHolder(show(R.layout.layout_ktv_command));
        closeButton = holder.ibClose;
        closeButton.setOnClickListener(v -> KtvMusicManager.INSTANCE.switchSong(true));
    }

    /** Puts the layout on the card as its current view. */
    private View show(int layout) {
        // The layout is inflated with the card as parent only for its layout params, then added
        // last, so it draws above the video and placeholder layers.
        currentView = LayoutInflater.from(context).inflate(layout, this, false);
        addView(currentView);
        return currentView;
    }

    /**
     * This is the only constructor, the two-argument form used for XML inflation. The video
     * container is added before the placeholder, so the song name draws over the video.
     */
    public KtvView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        videoContainer = new FrameLayout(context);
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderLayout = new FrameLayout(context);
        placeholderLayout.setVisibility(View.GONE);
        addView(placeholderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        songName = new TextView(context);
        songName.setId(R.id.tv_ktv_song);
        placeholderLayout.addView(songName, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The card asking to choose a song. */
    static class ChooseSongViewHolder {
        @BindView(R.id.tv_tips)
        TextView tvTips;

        /**
         * The fields are bound through the matching generated binding class; its Unbinder is not
         * kept.
         */
        ChooseSongViewHolder(View view) {
            new KtvView$ChooseSongViewHolder_ViewBinding(this, view);
        }
    }

    /** The singer's card before the song starts. */
    static class PrepareViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;

        PrepareViewHolder(View view) {
            new KtvView$PrepareViewHolder_ViewBinding(this, view);
        }
    }

    /** The singer's card while singing. */
    static class CommandViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;

        CommandViewHolder(View view) {
            new KtvView$CommandViewHolder_ViewBinding(this, view);
        }
    }

    /** The card shown when nobody sings. */
    static class NoSongViewHolder {
        @BindView(R.id.tv_no_user)
        TextView tvNoUser;

        NoSongViewHolder(View view) {
            new KtvView$NoSongViewHolder_ViewBinding(this, view);
        }
    }
}
