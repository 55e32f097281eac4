// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), over the local IM stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message of a conversation: the subclass's layout inside contentContainer, with the
 * left (received) or right (sent) background. A tap on the content calls onItemClick.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the holder's view in the parent's context; inflateContentView then finds its views. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        contentContainer = new FrameLayout(context);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
        return contentContainer;
    }

    /** Shows the message. */
    public void bind(IMMessage message) {
        this.message = message;
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        }
        bindContentView();
    }

    protected boolean isReceivedMessage() {
        return message.getFromAccount() == null || !message.getFromAccount().equals(NIMClient.getCurrentAccount());
    }

    protected <T extends View> T findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** Background of a received message, 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** Background of a sent message, 0 for none. */
    protected int rightBackground() {
        return 0;
    }
}
