/*
 * setUserInfo stores whatever value it is given but fills the nick text and avatar image only when
 * that value is a UserInfo. setClickListener puts one listener on both buttons, and setVariable
 * routes only the userInfo variable.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/** Binding of layout dialog_request_upmic: the user's avatar and nick, cancel and ok. */
public class DialogRequestUpmicBinding extends BaseDataBinding {
    public final ImageView ivAvatar;
    public final TextView tvNick;
    public final View btnOk;
    public final View btnCancel;
    /**
     * Typed as Object, so getUserInfo returns exactly what was set, even a value that is not a
     * UserInfo.
     */
    private Object mUserInfo;

    public DialogRequestUpmicBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNick = root.findViewById(R.id.tv_nick);
        btnOk = root.findViewById(R.id.btn_ok);
        btnCancel = root.findViewById(R.id.btn_cancel);
        setRootTag(root);
    }

    public static DialogRequestUpmicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRequestUpmicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_request_upmic, parent, attachToParent);
    }

    public static DialogRequestUpmicBinding bind(View view) {
        return (DialogRequestUpmicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_request_upmic);
    }

    public void setUserInfo(Object userInfo) {
        mUserInfo = userInfo;
        // For null or any other type, the views keep their earlier content; setting null after a
        // user has been shown leaves that user's nick and avatar in the views.
        if (userInfo instanceof UserInfo) {
            tvNick.setText(((UserInfo) userInfo).getNick());
            ImageLoader.loadAvatar(getRoot().getContext(), ((UserInfo) userInfo).getAvatar(), ivAvatar);
        }
    }

    public Object getUserInfo() {
        return mUserInfo;
    }

    /** The ok and cancel buttons' click. */
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener receives the clicked view, which is how it tells ok from cancel.
        btnOk.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; setClickListener cannot be reached through this method.
        if (BR.userInfo == variableId) {
            setUserInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
