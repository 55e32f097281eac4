/*
 * Shows a skill-style card message as a title and a single body line, both taken from the
 * attachment's entity layout. Only the first entry of the layout's contents is used, and any
 * others are ignored.
 */
package com.dratavan.erban.ui.im.chat;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.im.custom.bean.SkillMsgAttachment;

public class MsgViewHolderSkill extends MsgViewHolderBase {
    private TextView mTvTitle;
    private TextView mTvContent;
    private SkillMsgAttachment matchAttachment;

    public MsgViewHolderSkill(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Both strings default to empty, so a non-skill attachment or an empty contents list
        // leaves blank views instead of old text.
        String title = "";
        String content = "";
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof SkillMsgAttachment) {
            matchAttachment = (SkillMsgAttachment) attachment;
            // Every step of this chain must return non-null; a missing entity, layout or title
            // throws NullPointerException.
            title = matchAttachment.getEntity().getLayout().getTitle().getContent();
            if (!matchAttachment.getEntity().getLayout().getContents().isEmpty()) {
                content = matchAttachment.getEntity().getLayout().getContents().get(0).getContent();
            }

        }
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_skill;
    }
}
