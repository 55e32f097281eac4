/*
 * Keeps its own list of room messages and shows it through an inner RecyclerView adapter that
 * renders every row as a TextView. The list is seeded once from AvRoomDataManager, then grows with
 * each RECEIVE_MSG event from the IM chat-room observable. Text rows get a coloured sender prefix
 * built with SpannableBuilder, plus click and long-click handlers; other rows show their content
 * and report taps by message type. The subscription opened in the constructor stays live until
 * release() disposes it, and new rows scroll into view only while needAutoScroll is true.
 */
package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The room's public screen: the messages of the current room (AvRoomDataManager), new ones as the
 * IM delivers them. A text message shows "nick: text"; tapping the nick hands its account to the
 * click consumer, a long press hands account and nick to the long-click listener; tapping the
 * room's title notice (a tip) or a room notice (a custom message, by position) tells the click
 * listener.
 */
public class MessageView extends FrameLayout {
    private final RecyclerView recyclerView;
    /**
     * The adapter's data. addMessage appends to it and clearMessages empties it, each followed by
     * the matching notify call.
     */
    private final List<ChatRoomMessage> messages = new ArrayList<>();
    /**
     * Set once in the constructor; release() disposes it.
     */
    private final Disposable disposable;
    /**
     * True by default, so the list follows the newest message until a caller turns this off.
     */
    private boolean needAutoScroll = true;
    private Consumer<String> clickConsumer;
    private MessageClickListener messageClickListener;
    private MessageLongClickListener longClickListener;

    /** Taps on the screen's own rows. */
    public interface MessageClickListener {
        void onUserClick(int position);

        void onUserLongClick(int position);

        void onTitleClick();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new Adapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A one-time copy of the messages already in the room when the view is built. Later
        // messages arrive only through the subscription below.
        messages.addAll(AvRoomDataManager.get().getChatRoomMessages());
        // Only RECEIVE_MSG events pass. They are delivered on the main thread because addMessage
        // touches the RecyclerView and its adapter.
        disposable = IMNetEaseManager.get().getChatRoomEventObservable()
                .filter(event -> event.getEvent() == RoomEvent.RECEIVE_MSG)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> addMessage(event.getChatRoomMessage()));
    }

    private void addMessage(ChatRoomMessage message) {
        messages.add(message);
        // The new message is always last, so its index is size - 1; e.g. adding the 10th message
        // inserts position 9.
        recyclerView.getAdapter().notifyItemInserted(messages.size() - 1);
        if (needAutoScroll) {
            // Skipped when auto scroll is off, so a reader looking at older messages is not pulled
            // down to the newest one.
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /** Empties the screen and the room's message list. */
    public void clearMessages() {
        AvRoomDataManager.get().chatRoomDataRelease(false);
        messages.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setNeedAutoScroll(boolean needAutoScroll) {
        this.needAutoScroll = needAutoScroll;
    }

    public void scrollToPosition(int position, boolean smooth) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Gets the sender account of a tapped nick. */
    public void setClickConsumer(Consumer<String> clickConsumer) {
        this.clickConsumer = clickConsumer;
    }

    public void setOnClick(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public void setOnLongClickListener(MessageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /** Stops listening to the room. */
    public void release() {
        disposable.dispose();
    }

    private static String nick(ChatRoomMessage message) {
        // Without a message extension the sender account stands in. With one, the extension's
        // sender nick is used even when it is empty, which the binder handles.
        return message.getChatRoomMessageExtension() == null ? message.getFromAccount()
                : message.getChatRoomMessageExtension().getSenderNick();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatRoomMessage message = messages.get(position);
            TextView textView = (TextView) holder.itemView;
            if (message.getMsgType() == MsgTypeEnum.text) {
                // An empty nick falls back to the account, so the prefix shows the account instead
                // of just ": ".
                String nick = TextUtils.isEmpty(nick(message)) ? message.getFromAccount() : nick(message);
                // Passing textView installs LinkMovementMethod on it. The colour span covers only
                // the "nick: " prefix, not the content appended after it.
                textView.setText(new SpannableBuilder(textView)
                        .appendSpan(nick + ": ", new ForegroundColorSpan(Color.parseColor("#FFB0E4FF")))
                        .append(message.getContent())
                        .build());
                textView.setOnClickListener(v -> {
                    try {
                        if (clickConsumer != null) {
                            // Rx Consumer.accept declares Exception, so any failure is rethrown
                            // unchecked from the click handler.
                            clickConsumer.accept(message.getFromAccount());
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
                textView.setOnLongClickListener(v -> {
                    if (longClickListener != null) {
                        longClickListener.onLongClick(v, message.getFromAccount(), nick);
                    }
                    // Returning true consumes the long press, so the row's click does not also
                    // fire.
                    return true;
                });
            } else {
                textView.setText(message.getContent());
                // Rows are recycled between message types, so a long-click handler left by an
                // earlier text message is cleared here.
                textView.setOnLongClickListener(null);
                textView.setOnClickListener(v -> {
                    if (messageClickListener == null) {
                        return;
                    }
                    // Tip messages are the room title notice; every other non-text type reports
                    // its row position.
                    if (message.getMsgType() == MsgTypeEnum.tip) {
                        messageClickListener.onTitleClick();
                    } else {
                        // The position is read at tap time, so rows inserted after binding do not
                        // skew it.
                        messageClickListener.onUserClick(holder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /** Builds styled text: plain parts and parts with a span (a colour, a click). */
    public static class SpannableBuilder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();

        public SpannableBuilder() {
            this(null);
        }

        /** textView, when given, lets its clickable spans take taps. */
        public SpannableBuilder(TextView textView) {
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        public SpannableBuilder append(CharSequence text) {
            // A null text appends nothing and keeps the chain going.
            builder.append(text == null ? "" : text);
            return this;
        }

        public SpannableBuilder append(CharSequence text, Object span) {
            return appendSpan(text, span);
        }

        public SpannableBuilder appendSpan(CharSequence text, Object span) {
            // The span starts at the old length and ends at the new one, so it covers exactly this
            // text. E.g. with 3 chars already present, appending "Tom: " spans 3 to 8.
            int start = builder.length();
            builder.append(text == null ? "" : text);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, at either edge, outside this
            // span.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder build() {
            // Returns the builder itself, not a copy, so appending after build also changes the
            // text already returned.
            return builder;
        }
    }

    /** The same builder, for a notice's text view. */
    public static class Builder extends SpannableBuilder {
        public Builder(TextView textView) {
            super(textView);
        }
    }
}
