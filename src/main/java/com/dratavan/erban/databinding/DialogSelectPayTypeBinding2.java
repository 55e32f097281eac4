/*
 * Binds layout dialog_select_pay_type under the name DialogSelectPayTypeBinding2. Its constructor
 * resolves a close view, a pay view, a radio group, two radio buttons, a description text and a
 * more view. The fields are final and looked up once, so they always point at the views of the
 * tree this binding was created for. Instances come from the inflate or bind factories.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_select_pay_type. */
public class DialogSelectPayTypeBinding2 extends BaseDataBinding {
    /**
     * Typed as a plain View, so only View methods such as click listeners and visibility are
     * available without a cast.
     */
    public final View btnClose;
    public final View btnPay;
    public final RadioButton rbAlipay;
    public final RadioButton rbWechat;
    public final RadioGroup rg;
    public final TextView tvDesc;
    public final View tvMore;

    public DialogSelectPayTypeBinding2(DataBindingComponent component, View root) {
        super(component, root);
        btnClose = root.findViewById(R.id.btn_close);
        btnPay = root.findViewById(R.id.btn_pay);
        rbAlipay = root.findViewById(R.id.rb_alipay);
        rbWechat = root.findViewById(R.id.rb_wechat);
        rg = root.findViewById(R.id.rg);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvMore = root.findViewById(R.id.tv_more);
        setRootTag(root);
    }

    public static DialogSelectPayTypeBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSelectPayTypeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_select_pay_type, parent, attachToParent);
    }

    public static DialogSelectPayTypeBinding2 bind(View view) {
        // Casts the generic binding for dialog_select_pay_type to this class.
        return (DialogSelectPayTypeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_pay_type);
    }
}
