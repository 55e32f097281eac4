package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout item_car_garage_normal. */
public class ItemCarGarageNormalBinding extends BaseDataBinding {
    private Object mCarInfo;

    public ItemCarGarageNormalBinding(DataBindingComponent component, View root) {
        super(component, root);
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
    }

    public Object getCarInfo() {
        return mCarInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.carInfo == variableId) {
            setCarInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
