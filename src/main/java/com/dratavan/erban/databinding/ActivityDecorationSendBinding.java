package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_decoration_send. */
public class ActivityDecorationSendBinding extends BaseDataBinding {
    public ActivityDecorationSendBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityDecorationSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDecorationSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_decoration_send, parent, attachToParent);
    }

    public static ActivityDecorationSendBinding bind(View view) {
        return (ActivityDecorationSendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_decoration_send);
    }
}
