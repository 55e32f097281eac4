package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout dialog_cp_invite_reply. */
public class DialogCpInviteReplyBinding extends BaseDataBinding {
    private View.OnClickListener mClick;

    public DialogCpInviteReplyBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static DialogCpInviteReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpInviteReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cp_invite_reply, parent, attachToParent);
    }

    public static DialogCpInviteReplyBinding bind(View view) {
        return (DialogCpInviteReplyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_cp_invite_reply);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
