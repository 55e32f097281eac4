/*
 * Binds the fragment_recommend layout and exposes twelve views as final fields: a tab indicator
 * and pager, a smart-refresh container with its classic header, a single-anchor list and row, a
 * rolling banner, a resource row with three image slots, and a more-latest label. All are found
 * once in the constructor. The class has no variables, so all content and listeners are set by the
 * caller through these fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/** Binding of layout fragment_recommend. */
public class FragmentRecommendBinding2 extends BaseDataBinding {
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;
    public final SmartRefreshLayout refreshLayout;
    public final ClassicsHeader refreshHeader;
    public final RecyclerView rvSingleAnchor;
    public final LinearLayout llSingleAnchor;
    public final RollPagerView rollView;
    public final LinearLayout llResource;
    /**
     * The three resource slots are separate fields rather than a list, so code filling them from
     * data must map indexes 0, 1 and 2 to resource1, resource2 and resource3 itself.
     */
    public final ImageView resource1;
    public final ImageView resource2;
    public final ImageView resource3;
    public final TextView moreLatest;

    public FragmentRecommendBinding2(DataBindingComponent component, View root) {
        super(component, root);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshHeader = root.findViewById(R.id.refresh_header);
        rvSingleAnchor = root.findViewById(R.id.rv_single_anchor);
        llSingleAnchor = root.findViewById(R.id.ll_single_anchor);
        rollView = root.findViewById(R.id.roll_view);
        llResource = root.findViewById(R.id.ll_resource);
        resource1 = root.findViewById(R.id.resource1);
        resource2 = root.findViewById(R.id.resource2);
        resource3 = root.findViewById(R.id.resource3);
        moreLatest = root.findViewById(R.id.more_latest);
        setRootTag(root);
    }

    public static FragmentRecommendBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRecommendBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, parent, attachToParent);
    }

    public static FragmentRecommendBinding2 bind(View view) {
        return (FragmentRecommendBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recommend);
    }
}
