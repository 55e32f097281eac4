package com.dratavan.tutu.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;

/**
 * The small music bar of a user on a mic: shows whether the user's music plays into the room.
 */
public class MusicPlayerView extends AppCompatTextView {

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        resume();
    }

    /** Shows the playing state again (the room screen is back). */
    public void resume() {
        setText(AudioEngineManager.get().isPlaying() ? R.string.room_music_playing : R.string.room_music_idle);
    }

    /** The room screen goes; the bar reads the engine's state only when shown, so nothing is held. */
    public void release() {
    }
}
