package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.room.BottomViewListener;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

/**
 * The room's bottom bar: the input box, the queue, mic and sound toggles, emoticons, messages,
 * gifts and "more". Clicks go to the {@link BottomViewListener}; the room screen sets the states.
 */
public class BottomView extends LinearLayout implements View.OnClickListener {

    private final TextView inputBox;
    private final TextView queueButton;
    private final TextView micButton;
    private final TextView soundButton;
    private final TextView emoticonButton;
    private final TextView giftButton;
    private BottomViewListener listener;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_room_bottom_view, this, true);
        inputBox = findViewById(R.id.tv_room_input);
        queueButton = findViewById(R.id.tv_room_queue_mic);
        micButton = findViewById(R.id.tv_room_mic);
        soundButton = findViewById(R.id.tv_room_sound);
        emoticonButton = findViewById(R.id.tv_room_emoticon);
        giftButton = findViewById(R.id.tv_room_gift);
        inputBox.setOnClickListener(this);
        queueButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
        findViewById(R.id.tv_room_message).setOnClickListener(this);
        giftButton.setOnClickListener(this);
        findViewById(R.id.tv_room_more).setOnClickListener(this);
    }

    public void setBottomViewListener(BottomViewListener listener) {
        this.listener = listener;
    }

    /** On a mic: the mic toggle and emoticons show. */
    public void showBottomLayouts() {
        micButton.setVisibility(VISIBLE);
        emoticonButton.setVisibility(VISIBLE);
    }

    /** Off the mics: the mic toggle and emoticons hide. */
    public void hideBottomLayouts() {
        micButton.setVisibility(GONE);
        emoticonButton.setVisibility(GONE);
    }

    /** On a mic the input box is marked as the speaker's. */
    public void setSendMsgMode(boolean onMic) {
        inputBox.setSelected(onMic);
    }

    /** Whether the room's sound plays (not remote-muted). */
    public void setRemoteMuteOpen(boolean open) {
        soundButton.setSelected(open);
        soundButton.setText(open ? R.string.room_bottom_sound_open : R.string.room_bottom_sound_closed);
    }

    public void setMicBtnEnable(boolean enable) {
        micButton.setEnabled(enable);
    }

    /** Whether the own mic is open. */
    public void setMicBtnOpen(boolean open) {
        micButton.setSelected(open);
        micButton.setText(open ? R.string.room_bottom_mic_open : R.string.room_bottom_mic_closed);
    }

    /** Same as {@link #setMicBtnOpen}. */
    public void setMicStatus(boolean open) {
        setMicBtnOpen(open);
    }

    /** The gift button, which also opens the magic panel. */
    public void setMagicBtnEnable(boolean enable) {
        giftButton.setEnabled(enable);
    }

    /** The queue button shows while the room queues for the mics. */
    public void refreshQueuingMicButton() {
        queueButton.setVisibility(AvRoomDataManager.get().isQueuingMicro() ? VISIBLE : GONE);
    }

    /** The queue button's look: an empty queue or one with members waiting. */
    public void setQueuingMicButtonBackground(boolean empty) {
        queueButton.setBackgroundResource(empty ? R.drawable.bg_room_queue_empty : R.drawable.bg_room_queue_waiting);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_room_input) {
            listener.onInputBoxClick();
        } else if (id == R.id.tv_room_queue_mic || id == R.id.iv_queuing_micro) {
            listener.onQueueButtonClick();
        } else if (id == R.id.tv_room_mic) {
            listener.onMicToggleClick();
        } else if (id == R.id.tv_room_sound) {
            listener.onSoundToggleClick();
        } else if (id == R.id.tv_room_emoticon) {
            listener.onEmoticonClick();
        } else if (id == R.id.tv_room_message) {
            listener.onMessageClick();
        } else if (id == R.id.tv_room_gift) {
            listener.onGiftClick();
        } else if (id == R.id.tv_room_more) {
            listener.onMoreClick();
        }
    }
}
