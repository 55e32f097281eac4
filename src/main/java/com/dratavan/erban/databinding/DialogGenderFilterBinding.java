/*
 * Inflates dialog_gender_filter without data binding and keeps its two buttons and two radio
 * groups, which are found once when the binding is built.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_gender_filter. */
public class DialogGenderFilterBinding implements ViewBinding {
    private final View root;
    public final Button btnClose;
    public final Button btnConfirm;
    public final RadioGroup rgGender;
    public final RadioGroup rgHello;

    /**
     * Private, so inflate is the only way to create the binding; a missing id leaves that field
     * null.
     */
    private DialogGenderFilterBinding(View root) {
        this.root = root;
        btnClose = root.findViewById(R.id.btn_close);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        rgGender = root.findViewById(R.id.rg_gender);
        rgHello = root.findViewById(R.id.rg_hello);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogGenderFilterBinding inflate(LayoutInflater inflater) {
        // The root is never attached, so its XML layout parameters are dropped.
        return new DialogGenderFilterBinding(inflater.inflate(R.layout.dialog_gender_filter, null, false));
    }
}
