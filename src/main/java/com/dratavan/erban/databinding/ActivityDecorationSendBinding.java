/*
 * Data-binding class for layout activity_decoration_send that exposes a MagicIndicator, a TitleBar
 * and a ViewPager. Each is found by id in the constructor before setRootTag. Instances come from
 * DataBindingUtil through inflate, or from bind on an inflated view.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_decoration_send. */
public class ActivityDecorationSendBinding extends BaseDataBinding {
    public final MagicIndicator magicIndicator;
    public final TitleBar titleBar;
    public final ViewPager viewPager;
    public ActivityDecorationSendBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById infers its type from each field, so a view of a different class under the
        // same id throws ClassCastException, and an absent id gives null.
        magicIndicator = root.findViewById(R.id.magic_indicator);
        titleBar = root.findViewById(R.id.title_bar);
        viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    public static ActivityDecorationSendBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is inflated detached.
        return inflate(inflater, null, false);
    }

    public static ActivityDecorationSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_decoration_send, parent, attachToParent);
    }

    public static ActivityDecorationSendBinding bind(View view) {
        // The cast assumes the inherited bind returns this class for activity_decoration_send.
        return (ActivityDecorationSendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_decoration_send);
    }
}
