/*
 * Plain view binding of fragment_live, with no data-binding base. The private constructor finds
 * six views under the root, and inflate is the only way to create an instance. Unlike the
 * data-binding classes, it has no bind method and no variables.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/** View binding of layout fragment_live. */
public class FragmentLiveBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;
    public final ViewPager viewPager;
    public final SmartRefreshLayout refreshLayout;
    public final ClassicsHeader refreshHeader;
    public final MagicIndicator magicIndicator;

    private FragmentLiveBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        tvTitle = root.findViewById(R.id.tv_title);
        viewPager = root.findViewById(R.id.view_pager);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshHeader = root.findViewById(R.id.refresh_header);
        magicIndicator = root.findViewById(R.id.magic_indicator);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentLiveBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the returned root has no layout params
        // until the caller adds it to a container.
        return new FragmentLiveBinding(inflater.inflate(R.layout.fragment_live, null, false));
    }
}
