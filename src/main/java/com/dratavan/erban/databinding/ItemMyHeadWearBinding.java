package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout item_my_head_wear. */
public class ItemMyHeadWearBinding extends BaseDataBinding {
    private Object mHeadWearInfo;

    public ItemMyHeadWearBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ItemMyHeadWearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyHeadWearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_head_wear, parent, attachToParent);
    }

    public static ItemMyHeadWearBinding bind(View view) {
        return (ItemMyHeadWearBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_head_wear);
    }

    public void setHeadWearInfo(Object headWearInfo) {
        mHeadWearInfo = headWearInfo;
    }

    public Object getHeadWearInfo() {
        return mHeadWearInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.headWearInfo == variableId) {
            setHeadWearInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
