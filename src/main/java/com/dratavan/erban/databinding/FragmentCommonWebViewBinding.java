/*
 * Wraps the fragment_common_web_view layout in a binding object that exposes no views or
 * variables. A binding is obtained either by inflating the layout through DataBindingUtil or by
 * binding a root view that is already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_common_web_view. */
public class FragmentCommonWebViewBinding extends BaseDataBinding {
    public FragmentCommonWebViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and the caller
     * must attach it.
     */
    public static FragmentCommonWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommonWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_common_web_view, parent, attachToParent);
    }

    public static FragmentCommonWebViewBinding bind(View view) {
        return (FragmentCommonWebViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_common_web_view);
    }
}
