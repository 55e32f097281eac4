/*
 * Shows one conversation, fixed by the account extra and by sessionType(), which subclasses
 * override to run the same screen for groups; every load, send and unread clear passes
 * sessionType(). onCreate reads the extra, sets the title, draws the stored history into a plain
 * LinearLayout, clears the unread count and then registers the receive observer. onDestroy
 * unregisters that same observer instance. Received and sent messages both go through addMessage,
 * which appends one view for each message.
 */
package com.dratavan.tutu.room_chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * One-to-one chat with an account, opened from the room's message lists: the conversation's
 * messages (custom attachments shown by the view holder registered for them with NimUIKit), a text
 * input to send, and the conversation marked read while it is open. The other chat screens (outside
 * the room, groups) are this screen on another session type.
 */
public class NimRoomP2PMessageActivity extends BaseActivity {

    private static final String EXTRA_ACCOUNT = "account";

    protected String account;
    private LinearLayout messageList;
    private EditText input;
    /**
     * Handed only to the constructors of custom view holders, which need an adapter; the messages
     * themselves are never added to it.
     */
    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();

    /**
     * Receives messages from every conversation, so it keeps those of this session type whose
     * contact matches account: the sender for P2P, or the session (team) id for groups. It clears
     * the unread count after each batch, matched or not, because the screen is open.
     */
    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            String contact = message.getSessionType() == SessionTypeEnum.P2P ? message.getFromAccount() : message.getSessionId();
            if (message.getSessionType() == sessionType() && account.equals(contact)) {
                addMessage(message);
            }
        }
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType());
    };

    public static void start(Context context, String account) {
        start(context, NimRoomP2PMessageActivity.class, account);
    }

    /** Opens the chat screen with the account (or group id). */
    protected static void start(Context context, Class<? extends NimRoomP2PMessageActivity> screen, String account) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_p2p_message);
        // The extra must be set. For P2P it must also be a numeric uid, or Long.parseLong below
        // throws.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        TextView title = findViewById(R.id.tv_title);
        title.setText(account);
        messageList = findViewById(R.id.ll_messages);
        input = findViewById(R.id.et_input);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
        if (sessionType() == SessionTypeEnum.P2P) {
            // The title shows the raw account until the nick arrives. It stays that way if the
            // lookup fails or gives null.
            mCompositeDisposable.add(UserModel.get().getUserInfo(Long.parseLong(account))
                    .subscribe((userInfo, e) -> {
                        if (userInfo != null) {
                            title.setText(userInfo.getNick());
                        }
                    }));
        } else {
            // Groups read the team with a blocking query. A null team leaves the id as the title.
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(account);
            if (team != null) {
                title.setText(team.getName());
            }
        }

        MsgService msgService = NIMClient.getService(MsgService.class);
        for (IMMessage message : msgService.queryMessageListBlock(account, sessionType())) {
            addMessage(message);
        }
        msgService.clearUnreadCount(account, sessionType());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    private void sendText() {
        // Whitespace-only input sends nothing; "  hi " is sent as "hi".
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType(), text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        addMessage(message);
    }

    /** A custom attachment is shown by its registered view holder, anything else as its text. */
    private void addMessage(IMMessage message) {
        View view = null;
        // Only an attachment whose class has a holder registered with NimUIKit gets that holder's
        // view. No attachment, or an unregistered one, falls back to a TextView of the message
        // content.
        Class<? extends MsgViewHolderBase> holderClass = message.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holderClass != null) {
            try {
                // The holder needs a public constructor that takes the adapter. A missing or
                // failing constructor is rethrown as IllegalStateException rather than skipping
                // the message.
                MsgViewHolderBase holder = holderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(adapter);
                view = holder.createView(messageList);
                holder.bind(message);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            TextView textView = new TextView(this);
            textView.setText(message.getContent());
            view = textView;
        }
        messageList.addView(view);
    }
}
