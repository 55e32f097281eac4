/*
 * Binds layout dialog_vip_broadcast, whose root must be a LinearLayout, to an input field, close
 * and send icons, and two tip texts. bind does every findViewById and hands the results to a
 * constructor that only assigns them. inflate always inflates with attachToParent false and adds
 * the root to the parent itself when asked, so bind always gets the layout root rather than the
 * parent.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_vip_broadcast. */
public final class DialogVipBroadcastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, because bind passes the root cast to LinearLayout for both.
     */
    @NonNull
    public final LinearLayout clRoot;
    @NonNull
    public final EditText editContent;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final TextView tvSendLimit;
    @NonNull
    public final TextView tvSendTip;

    private DialogVipBroadcastBinding(LinearLayout rootView, LinearLayout clRoot, EditText editContent, ImageView ivClose, ImageView ivSend, TextView tvSendLimit, TextView tvSendTip) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.editContent = editContent;
        this.ivClose = ivClose;
        this.ivSend = ivSend;
        this.tvSendLimit = tvSendLimit;
        this.tvSendTip = tvSendTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipBroadcastBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater builds layout parameters for the root even
        // though it is not attached yet.
        View root = inflater.inflate(R.layout.dialog_vip_broadcast, parent, false);
        // A true attachToParent needs a non-null parent here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogVipBroadcastBinding bind(@NonNull View rootView) {
        // The root casts throw ClassCastException if the view passed in is not a LinearLayout.
        return new DialogVipBroadcastBinding((LinearLayout) rootView,
                (LinearLayout) rootView,
                rootView.findViewById(R.id.edit_content),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.iv_send),
                rootView.findViewById(R.id.tv_send_limit),
                rootView.findViewById(R.id.tv_send_tip));
    }
}
