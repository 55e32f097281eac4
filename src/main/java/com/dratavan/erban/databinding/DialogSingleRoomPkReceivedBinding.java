/*
 * Wraps the views of dialog_single_room_pk_received: a nick, a time, a description with its title,
 * a close-time text, and accept and reject texts. inflate passes the inflated root to bind, the
 * only caller of the private constructor. The constructor finds each view once and keeps it in a
 * final field.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_single_room_pk_received. */
public final class DialogSingleRoomPkReceivedBinding implements ViewBinding {
    private final View root;
    public final TextView tvNick;
    public final TextView tvTime;
    public final TextView tvDescTitle;
    public final TextView tvDesc;
    public final TextView tvCloseTime;
    public final TextView tvAccept;
    public final TextView tvReject;

    private DialogSingleRoomPkReceivedBinding(View root) {
        this.root = root;
        tvNick = root.findViewById(R.id.tv_nick);
        tvTime = root.findViewById(R.id.tv_time);
        tvDescTitle = root.findViewById(R.id.tv_desc_title);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvCloseTime = root.findViewById(R.id.tv_close_time);
        tvAccept = root.findViewById(R.id.tv_accept);
        tvReject = root.findViewById(R.id.tv_reject);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogSingleRoomPkReceivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSingleRoomPkReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result of LayoutInflater.inflate goes straight to bind with no cast, since the
        // constructor takes a plain View.
        return bind(inflater.inflate(R.layout.dialog_single_room_pk_received, parent, attachToParent));
    }

    public static DialogSingleRoomPkReceivedBinding bind(View root) {
        return new DialogSingleRoomPkReceivedBinding(root);
    }
}
