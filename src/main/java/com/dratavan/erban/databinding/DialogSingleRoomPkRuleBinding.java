/*
 * Binds dialog_single_room_pk_rule to two fields, a close icon and a content text, found once in
 * the private constructor. Callers get an instance from inflate, which passes the inflated root to
 * bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dratavan.erban.R;

/** View binding of layout dialog_single_room_pk_rule. */
public final class DialogSingleRoomPkRuleBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final TextView tvContent;

    private DialogSingleRoomPkRuleBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        // Both lookups search the root's subtree and return null when an id is absent.
        tvContent = root.findViewById(R.id.tv_content);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogSingleRoomPkRuleBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static DialogSingleRoomPkRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_single_room_pk_rule, parent, attachToParent));
    }

    public static DialogSingleRoomPkRuleBinding bind(View root) {
        return new DialogSingleRoomPkRuleBinding(root);
    }
}
