/*
 * Wraps the inflated dialog_first_charge_prize layout and exposes its close view, reward list and
 * description text as fields that the constructor looks up once.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout dialog_first_charge_prize. */
public class DialogFirstChargePrizeBinding2 extends BaseDataBinding {
    public final View btnClose;
    public final RecyclerView rvReward;
    public final TextView tvDesc;

    public DialogFirstChargePrizeBinding2(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup returns null if the layout has no view with that id, so a missing id shows
        // up later as a null field and not here.
        btnClose = root.findViewById(R.id.btn_close);
        rvReward = root.findViewById(R.id.rv_reward);
        tvDesc = root.findViewById(R.id.tv_desc);
        setRootTag(root);
    }

    public static DialogFirstChargePrizeBinding2 inflate(LayoutInflater inflater) {
        // A null parent with false means the root is not attached and LayoutInflater ignores its
        // XML layout parameters, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    public static DialogFirstChargePrizeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_first_charge_prize, parent, attachToParent);
    }

    public static DialogFirstChargePrizeBinding2 bind(View view) {
        return (DialogFirstChargePrizeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_first_charge_prize);
    }
}
