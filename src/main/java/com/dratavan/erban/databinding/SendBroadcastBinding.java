/*
 * Gives typed access to the send-broadcast dialog's views: the close icon, the recommendation
 * list, the content editor, its length-limit text, the send button and the count and hint texts.
 * The only entry is the single inflate, which inflates the layout detached and passes it straight
 * to the private constructor, so there is no bind for an existing view and no parent to attach to.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_send_broadcast. */
public class SendBroadcastBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final RecyclerView rvRecommend;
    public final EditText editContent;
    public final TextView tvContentNumLimit;
    public final TextView tvSend;
    public final TextView tvAvailableCountNum;
    public final TextView tvSendHint;

    /**
     * Lookups run once here; a missing id leaves its field null.
     */
    private SendBroadcastBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        rvRecommend = root.findViewById(R.id.rv_recommend);
        editContent = root.findViewById(R.id.edit_content);
        tvContentNumLimit = root.findViewById(R.id.tv_content_num_limit);
        tvSend = root.findViewById(R.id.tv_send);
        tvAvailableCountNum = root.findViewById(R.id.tv_available_count_num);
        tvSendHint = root.findViewById(R.id.tv_send_hint);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, the XML layout_ attributes of the layout's root are not turned into
     * layout params, because no parent is given to build them from.
     */
    public static SendBroadcastBinding inflate(LayoutInflater inflater) {
        return new SendBroadcastBinding(inflater.inflate(R.layout.dialog_send_broadcast, null, false));
    }
}
