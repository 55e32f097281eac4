/*
 * Data binding for activity_wallet whose constructor takes an array of root views rather than one;
 * the first serves as the base binding's root and the whole array is passed to setRootTag.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_wallet (bound over its root views). */
public class ActivityWalletBinding extends BaseDataBinding {
    public ActivityWalletBinding(DataBindingComponent component, View[] roots) {
        // roots must hold at least one view, or indexing the first throws
        // ArrayIndexOutOfBoundsException.
        super(component, roots[0]);
        setRootTag(roots);
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_wallet, parent, attachToParent);
    }

    public static ActivityWalletBinding bind(View view) {
        return (ActivityWalletBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet);
    }
}
