/*
 * Binds layout dialog_cp_invite_reply and keeps its props image and four text views. It holds one
 * variable, click, a listener shared by the close, agree and refuse views. The data binding
 * library routes that variable through setVariable to setClick, which stores the listener and
 * attaches it at once.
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

/** Binding of layout dialog_cp_invite_reply. */
public class DialogCpInviteReplyBinding extends BaseDataBinding {
    public final ImageView ivProps;
    public final TextView tvDeclaration;
    public final TextView tvDialogTitle;
    public final TextView tvPrice;
    public final TextView tvTime;
    /**
     * Null until setClick runs; it is stored only for getClick, while each view holds its own
     * reference.
     */
    private View.OnClickListener click;

    public DialogCpInviteReplyBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivProps = root.findViewById(R.id.iv_props);
        tvDeclaration = root.findViewById(R.id.tv_declaration);
        tvDialogTitle = root.findViewById(R.id.tv_dialog_title);
        tvPrice = root.findViewById(R.id.tv_price);
        tvTime = root.findViewById(R.id.tv_time);
        setRootTag(root);
    }

    public View.OnClickListener getClick() {
        return click;
    }

    /** The listener of the close, agree and refuse buttons. */
    public void setClick(View.OnClickListener click) {
        this.click = click;
        // The views are looked up on each call, not kept in fields. The layout must hold all three
        // ids or this throws NullPointerException, and a null listener removes the existing ones.
        getRoot().findViewById(R.id.iv_close).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_agree).setOnClickListener(click);
        getRoot().findViewById(R.id.tv_refuse).setOnClickListener(click);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the id names no variable of this layout; the cast
        // throws if the click value is not an OnClickListener.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
