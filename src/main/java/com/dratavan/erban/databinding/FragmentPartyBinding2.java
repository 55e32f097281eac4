/*
 * Binds the fragment_party layout, exposing a MagicIndicator and a ViewPager that are found once
 * in the constructor. There are no binding variables, so any link between the two views is made by
 * the caller.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

/** Binding of layout fragment_party. */
public class FragmentPartyBinding2 extends BaseDataBinding {
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;

    public FragmentPartyBinding2(DataBindingComponent component, View root) {
        super(component, root);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    public static FragmentPartyBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPartyBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_party, parent, attachToParent);
    }

    public static FragmentPartyBinding2 bind(View view) {
        // Binds to a view already inflated from fragment_party rather than inflating a new one.
        return (FragmentPartyBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_party);
    }
}
