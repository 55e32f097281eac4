/*
 * Creates or binds the dialog_red_package_send layout and exposes its three edit fields, two
 * indicator views, close, rule and send views, and eight text views, all found once in the
 * constructor. No values or listeners are set here, so any code that reads the edits or reacts to
 * send must use these fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_red_package_send. */
public class DialogRedPackageSendBinding extends BaseDataBinding {
    public final EditText editGoldNum;
    public final EditText editRedNum;
    public final EditText editRedText;
    /**
     * Typed as plain View, so they can be shown or hidden but need a cast for anything
     * type-specific.
     */
    public final View indicatorAllRed;
    public final View indicatorRoomRed;
    public final View ivClose;
    public final View ivRedRule;
    public final View ivSend;
    public final TextView tvAllRed;
    public final TextView tvBalanceNum;
    public final TextView tvChangeType;
    public final TextView tvCharge;
    public final TextView tvGoldNumHint;
    public final TextView tvRedTextLimit;
    public final TextView tvRedTypeHint;
    public final TextView tvRoomRed;

    public DialogRedPackageSendBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Lookups into typed fields cast the result, so an id that points at a view of another
        // type throws ClassCastException here, while a missing id just leaves the field null.
        editGoldNum = root.findViewById(R.id.edit_gold_num);
        editRedNum = root.findViewById(R.id.edit_red_num);
        editRedText = root.findViewById(R.id.edit_red_text);
        indicatorAllRed = root.findViewById(R.id.indicator_all_red);
        indicatorRoomRed = root.findViewById(R.id.indicator_room_red);
        ivClose = root.findViewById(R.id.iv_close);
        ivRedRule = root.findViewById(R.id.iv_red_rule);
        ivSend = root.findViewById(R.id.iv_send);
        tvAllRed = root.findViewById(R.id.tv_all_red);
        tvBalanceNum = root.findViewById(R.id.tv_balance_num);
        tvChangeType = root.findViewById(R.id.tv_change_type);
        tvCharge = root.findViewById(R.id.tv_charge);
        tvGoldNumHint = root.findViewById(R.id.tv_gold_num_hint);
        tvRedTextLimit = root.findViewById(R.id.tv_red_text_limit);
        tvRedTypeHint = root.findViewById(R.id.tv_red_type_hint);
        tvRoomRed = root.findViewById(R.id.tv_room_red);
        setRootTag(root);
    }

    public static DialogRedPackageSendBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean nothing is attached and LayoutInflater ignores the root's
        // XML layout parameters, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    public static DialogRedPackageSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_package_send, parent, attachToParent);
    }

    public static DialogRedPackageSendBinding bind(View view) {
        return (DialogRedPackageSendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_red_package_send);
    }
}
