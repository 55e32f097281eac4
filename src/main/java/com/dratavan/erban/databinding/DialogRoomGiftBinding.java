/*
 * Wraps the inflated dialog_room_gift view tree and looks up its close button, gift image and gift
 * name once, so callers read fields instead of calling findViewById again. The only way to build
 * one is inflate, which creates a fresh view that is not attached to any parent.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_room_gift. */
public class DialogRoomGiftBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final ImageView ivGift;
    public final TextView tvGiftName;

    private DialogRoomGiftBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        ivGift = root.findViewById(R.id.iv_gift);
        tvGiftName = root.findViewById(R.id.tv_gift_name);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogRoomGiftBinding inflate(LayoutInflater inflater) {
        return new DialogRoomGiftBinding(inflater.inflate(R.layout.dialog_room_gift, null, false));
    }
}
