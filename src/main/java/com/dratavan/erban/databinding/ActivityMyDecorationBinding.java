/*
 * Binding for the my-decoration layout that resolves a RollPagerView banner, a MagicIndicator and
 * a ViewPager once at construction and exposes them as public final fields. It declares no
 * variables, and creation goes through the inflate overloads or through bind on an existing view.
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
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;

/** Binding of layout activity_my_decoration. */
public class ActivityMyDecorationBinding extends BaseDataBinding {
    /**
     * Each field is looked up by id in the constructor before setRootTag runs; if the layout lacks
     * the id, the field stays null because it is final.
     */
    public final RollPagerView banner;
    public final MagicIndicator indicator;
    public final ViewPager viewPager;
    public ActivityMyDecorationBinding(DataBindingComponent component, View root) {
        super(component, root);
        banner = root.findViewById(R.id.banner);
        indicator = root.findViewById(R.id.indicator);
        viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    public static ActivityMyDecorationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyDecorationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_decoration, parent, attachToParent);
    }

    public static ActivityMyDecorationBinding bind(View view) {
        return (ActivityMyDecorationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_decoration);
    }
}
