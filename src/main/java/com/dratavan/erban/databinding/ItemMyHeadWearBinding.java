/*
 * Fills item_my_head_wear from a HeadWearInfo: the constructor finds the name and action views,
 * and setHeadWearInfo, called directly or through setVariable with BR.headWearInfo, writes the
 * name and picks the action label from the used flag.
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
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

/** Binding of layout item_my_head_wear. */
public class ItemMyHeadWearBinding extends BaseDataBinding {
    public final TextView tvName;
    public final TextView tvUsed;
    /**
     * Typed as Object so that setVariable can pass its argument straight through; the cast happens
     * in the setter.
     */
    private Object mHeadWearInfo;

    public ItemMyHeadWearBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tv_name);
        tvUsed = root.findViewById(R.id.tv_used);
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
        // A value that is not a HeadWearInfo throws ClassCastException here, and null throws on
        // the next line, after mHeadWearInfo has already been replaced.
        HeadWearInfo info = (HeadWearInfo) headWearInfo;
        tvName.setText(info.getHeadwearName());
        // Used items get the first label and unused items the second.
        tvUsed.setText(info.isUsed() ? "取消佩戴" : "佩戴");
    }

    public Object getHeadWearInfo() {
        return mHeadWearInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.headWearInfo is handled; any other id changes nothing and returns false.
        if (BR.headWearInfo == variableId) {
            setHeadWearInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
