/*
 * Binding for layout_flicker_avatar with no child view fields and no variables; inflate builds it
 * through DataBindingUtil from the layout id, and bind wraps a view that was inflated from that
 * layout elsewhere.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout layout_flicker_avatar. */
public class LayoutFlickerAvatarBinding extends BaseDataBinding {
    public LayoutFlickerAvatarBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutFlickerAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFlickerAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class from the layout id, so the result needs no cast.
        return DataBindingUtil.inflate(inflater, R.layout.layout_flicker_avatar, parent, attachToParent);
    }

    public static LayoutFlickerAvatarBinding bind(View view) {
        return (LayoutFlickerAvatarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_flicker_avatar);
    }
}
