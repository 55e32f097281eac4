/*
 * Inflates dialog_hello_message and keeps its root plus three avatar images, a content text and
 * two button views, each found once by id in the private constructor. inflate is the only way to
 * create an instance, and the caller places getRoot().
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_hello_message. */
public class HelloMessageBinding implements ViewBinding {
    private final View root;
    public final ImageView ivAvatar0;
    public final ImageView ivAvatar1;
    public final ImageView ivAvatar2;
    public final TextView tvContent;
    public final TextView btnOpenMessages;
    public final ImageView btnClose;

    private HelloMessageBinding(View root) {
        this.root = root;
        ivAvatar0 = root.findViewById(R.id.iv_avatar0);
        ivAvatar1 = root.findViewById(R.id.iv_avatar1);
        ivAvatar2 = root.findViewById(R.id.iv_avatar2);
        tvContent = root.findViewById(R.id.tv_content);
        btnOpenMessages = root.findViewById(R.id.btn_open_messages);
        btnClose = root.findViewById(R.id.btn_close);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static HelloMessageBinding inflate(LayoutInflater inflater) {
        // Built detached, so the root's layout_ attributes are not resolved against a parent.
        return new HelloMessageBinding(inflater.inflate(R.layout.dialog_hello_message, null, false));
    }
}
