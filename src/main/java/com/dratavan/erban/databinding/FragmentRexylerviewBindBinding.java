/*
 * Binds the fragment_rexylerview_bind layout, exposing no views and accepting no variables. The
 * three static methods are its only additions to the base binding.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_rexylerview_bind. */
public class FragmentRexylerviewBindBinding extends BaseDataBinding {
    public FragmentRexylerviewBindBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRexylerviewBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRexylerviewBindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The resource id must name the layout this class belongs to; otherwise DataBindingUtil
        // returns a different binding type and the assignment fails at run time with
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rexylerview_bind, parent, attachToParent);
    }

    public static FragmentRexylerviewBindBinding bind(View view) {
        return (FragmentRexylerviewBindBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rexylerview_bind);
    }
}
