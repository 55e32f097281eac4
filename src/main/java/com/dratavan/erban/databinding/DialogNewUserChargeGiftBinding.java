/*
 * Inflates dialog_new_user_charge_gift without data binding and looks up, once, its content area,
 * close view, title and time text, a charge radio group with four buttons, a reward list and the
 * charge text.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_new_user_charge_gift. */
public final class DialogNewUserChargeGiftBinding implements ViewBinding {
    private final View rootView;
    /**
     * Public alias of rootView; both hold the same inflated view.
     */
    public final View root;
    public final View layoutContent;
    public final View ivClose;
    public final TextView tvTitle;
    public final TextView tvTime;
    public final RadioGroup rgCharge;
    public final RadioButton rbFirst;
    public final RadioButton rbSecond;
    public final RadioButton rbThird;
    public final RadioButton rbFourth;
    public final RecyclerView rvReward;
    public final TextView tvCharge;

    private DialogNewUserChargeGiftBinding(View rootView) {
        this.rootView = rootView;
        // This field is set from the constructor argument instead of a lookup, so unlike the other
        // fields it cannot be null because of a missing id.
        root = rootView;
        layoutContent = rootView.findViewById(R.id.layout_content);
        ivClose = rootView.findViewById(R.id.iv_close);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTime = rootView.findViewById(R.id.tv_time);
        rgCharge = rootView.findViewById(R.id.rg_charge);
        rbFirst = rootView.findViewById(R.id.rb_first);
        rbSecond = rootView.findViewById(R.id.rb_second);
        rbThird = rootView.findViewById(R.id.rb_third);
        rbFourth = rootView.findViewById(R.id.rb_fourth);
        rvReward = rootView.findViewById(R.id.rv_reward);
        tvCharge = rootView.findViewById(R.id.tv_charge);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogNewUserChargeGiftBinding inflate(LayoutInflater inflater) {
        // The private constructor makes this the only way to build the binding; the root is not
        // attached and its XML layout parameters are dropped.
        return new DialogNewUserChargeGiftBinding(inflater.inflate(R.layout.dialog_new_user_charge_gift, null, false));
    }
}
