/*
 * Data-binding wrapper for item_car_garage_normal with one view, the used-state text, and one
 * variable, the car info. Setting the variable, directly or through setVariable with BR.carInfo,
 * stores it and rewrites tvUsed from CarInfo.isUsing(): the first label when true, the second when
 * false. getCarInfo returns the last stored object.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import android.widget.TextView;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

/** Binding of layout item_car_garage_normal. */
public class ItemCarGarageNormalBinding extends BaseDataBinding {
    public final TextView tvUsed;
    private Object mCarInfo;

    public ItemCarGarageNormalBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvUsed = root.findViewById(R.id.tv_used);
        setRootTag(root);
    }

    public static ItemCarGarageNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCarGarageNormalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_car_garage_normal, parent, attachToParent);
    }

    public static ItemCarGarageNormalBinding bind(View view) {
        return (ItemCarGarageNormalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_car_garage_normal);
    }

    public void setCarInfo(Object carInfo) {
        mCarInfo = carInfo;
        // Needs a non-null CarInfo: null fails at isUsing() with NullPointerException and any
        // other type fails with ClassCastException, in both cases after mCarInfo is assigned.
        tvUsed.setText(((CarInfo) carInfo).isUsing() ? "取消驾驶" : "驾驶");
    }

    public Object getCarInfo() {
        return mCarInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false and leave the view untouched; BR.carInfo sets the variable and
        // returns true.
        if (BR.carInfo == variableId) {
            setCarInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
