/*
 * Data-binding wrapper for fragment_user_info_gift with no exposed views or variables; the
 * constructor only hands the root to BaseDataBinding and calls setRootTag. Use inflate for a new
 * tree or bind for an existing view of this layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_user_info_gift. */
public class FragmentUserInfoGiftBinding extends BaseDataBinding {
    public FragmentUserInfoGiftBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentUserInfoGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserInfoGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_info_gift, parent, attachToParent);
    }

    public static FragmentUserInfoGiftBinding bind(View view) {
        // The cast relies on the inherited bind returning this class for this layout id.
        return (FragmentUserInfoGiftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_info_gift);
    }
}
