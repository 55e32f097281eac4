/*
 * Finds the close button, avatar, id, nick and enter views of dialog_new_user_hello once and holds
 * them for the caller. Only inflate creates it, always with no parent, so the caller must add the
 * root to a window or container itself.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_new_user_hello. */
public class NewUserHelloBinding implements ViewBinding {
    private final View root;
    public final ImageView btnClose;
    public final ImageView ivAvatar;
    public final TextView tvId;
    public final TextView tvNick;
    public final TextView btnEnter;

    private NewUserHelloBinding(View root) {
        this.root = root;
        btnClose = root.findViewById(R.id.btn_close);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvId = root.findViewById(R.id.tv_id);
        tvNick = root.findViewById(R.id.tv_nick);
        btnEnter = root.findViewById(R.id.btn_enter);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static NewUserHelloBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout attributes produce no LayoutParams until it is
        // added somewhere.
        return new NewUserHelloBinding(inflater.inflate(R.layout.dialog_new_user_hello, null, false));
    }
}
