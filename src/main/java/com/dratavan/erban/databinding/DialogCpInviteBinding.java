/*
 * Binds layout dialog_cp_invite: a card view, a declaration input, close and props images, a
 * recommendation list, the price and a send button. The constructor finds each view once by id.
 * The static methods create or look up the binding through the data binding library and are the
 * usual way to get one.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dratavan.erban.relation.cp.widget.RelationCpCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_cp_invite. */
public class DialogCpInviteBinding extends BaseDataBinding {
    public final RelationCpCardView cpInviteView;
    public final EditText editDeclaration;
    public final ImageView ivClose;
    public final ImageView ivProps;
    public final RecyclerView rvRecommend;
    public final TextView tvPrice;
    public final TextView tvSend;
    public DialogCpInviteBinding(DataBindingComponent component, View root) {
        super(component, root);
        cpInviteView = root.findViewById(R.id.cp_invite_view);
        editDeclaration = root.findViewById(R.id.edit_declaration);
        ivClose = root.findViewById(R.id.iv_close);
        ivProps = root.findViewById(R.id.iv_props);
        rvRecommend = root.findViewById(R.id.rv_recommend);
        tvPrice = root.findViewById(R.id.tv_price);
        tvSend = root.findViewById(R.id.tv_send);
        // Tagging the root lets the library return this same binding for the view later.
        setRootTag(root);
    }

    public static DialogCpInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a null parent the attach flag has no effect, and the root's layout_ attributes are
        // not applied.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cp_invite, parent, attachToParent);
    }

    public static DialogCpInviteBinding bind(View view) {
        return (DialogCpInviteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_cp_invite);
    }
}
