/*
 * Binds layout dialog_cp_invite_reply_confirm and keeps its message text and one variable, click,
 * a listener set on the agree and refuse views. setVariable routes the click id to setClick, which
 * stores the listener and attaches it right away, so a second call replaces it on both views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout dialog_cp_invite_reply_confirm. */
public class DialogCpInviteReplyConfirmBinding2 extends BaseDataBinding {
    public final TextView tvMessage;
    /**
     * Kept only so that getClick can return it.
     */
    private View.OnClickListener click;

    public DialogCpInviteReplyConfirmBinding2(DataBindingComponent component, View root) {
        super(component, root);
        tvMessage = root.findViewById(R.id.tv_message);
        setRootTag(root);
    }

    public View.OnClickListener getClick() {
        return click;
    }

    /** The listener of the agree and refuse buttons. */
    public void setClick(View.OnClickListener click) {
        this.click = click;
        // Both views are looked up on each call; a layout without either id makes this throw
        // NullPointerException, and null detaches the listener.
        getRoot().findViewById(R.id.tv_agree).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_refuse).setOnClickListener(click);
    }

    public static DialogCpInviteReplyConfirmBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpInviteReplyConfirmBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cp_invite_reply_confirm, parent, attachToParent);
    }

    public static DialogCpInviteReplyConfirmBinding2 bind(View view) {
        return (DialogCpInviteReplyConfirmBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_cp_invite_reply_confirm);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.click is left unhandled and reported as false.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
