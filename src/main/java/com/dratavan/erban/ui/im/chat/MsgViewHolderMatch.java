/*
 * Shows a match-related chat message as plain text and routes taps either to a match detail page
 * or to the main screen's game tab. bindContentView stores the MatchAttachment in a field, so
 * onItemClick, which the base holder calls later, can read its flag, id and second type.
 */
package com.dratavan.erban.ui.im.chat;

import android.content.Intent;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.im.custom.bean.MatchAttachment;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderMatch extends MsgViewHolderBase {

    private TextView mTvMsg;
    private MatchAttachment matchAttachment;

    public MsgViewHolderMatch(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        // Defaults to empty so that a message whose attachment is not a MatchAttachment still
        // clears whatever text the reused TextView showed.
        String content = "";
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof MatchAttachment) {
            matchAttachment = (MatchAttachment) attachment;
            content = matchAttachment.getContent();
        }
        mTvMsg.setText(content);
    }

    @Override
    protected void inflateContentView() {
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    protected void onItemClick() {
        // The detail route takes priority: when isNeedForwardToMatchDetail is true, the 745 check
        // below is never reached. The match id goes into a one-entry map that is passed to s.c().e
        // together with the route name matchDetail.
        if (matchAttachment != null && matchAttachment.isNeedForwardToMatchDetail()) {
            Map<String, Object> params = new HashMap<>();
            params.put("matchId", matchAttachment.getMatchId());
            FlutterBoost.instance().open("matchDetail", params);
        } else if (matchAttachment != null && matchAttachment.getSecond() == 745) {
            // open the main page on the game tab
            Intent mIntent = new Intent();
            mIntent.putExtra("gameTab", true);
            MainActivity.start(context, mIntent);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_match;
    }
}
