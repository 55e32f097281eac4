/*
 * Binds the fragment_home layout. Three tab labels, a create-room label, a ViewPager and an anchor
 * card are looked up once in the constructor and exposed as final fields. There are no binding
 * variables, so callers wire listeners and adapters on the fields directly.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.home.widget.AnchorCardView;

/** Binding of layout fragment_home. */
public class FragmentHomeBinding2 extends BaseDataBinding {
    public final TextView tvTabRecommend;
    public final TextView tvTabParty;
    public final TextView tvTabLive;
    public final TextView tvCreateRoom;
    public final ViewPager viewPager;
    public final AnchorCardView anchorCard;

    public FragmentHomeBinding2(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup searches the whole root tree by id. An id absent from the layout leaves its
        // field null for the lifetime of the binding.
        tvTabRecommend = root.findViewById(R.id.tv_tab_recommend);
        tvTabParty = root.findViewById(R.id.tv_tab_party);
        tvTabLive = root.findViewById(R.id.tv_tab_live);
        tvCreateRoom = root.findViewById(R.id.tv_create_room);
        viewPager = root.findViewById(R.id.view_pager);
        anchorCard = root.findViewById(R.id.anchor_card);
        setRootTag(root);
    }

    public static FragmentHomeBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false lets the root take that parent's layout params
     * without being added to it.
     */
    public static FragmentHomeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
    }

    public static FragmentHomeBinding2 bind(View view) {
        return (FragmentHomeBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
