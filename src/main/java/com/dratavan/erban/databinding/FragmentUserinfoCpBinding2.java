/*
 * Data-binding wrapper for fragment_userinfo_cp that resolves four child views by id, a
 * FrameLayout container, a relation card view, an SVGA image view and a text view, and keeps them
 * as final fields. Instances come from inflate through DataBindingUtil or from bind on an existing
 * view of the same layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.dratavan.erban.relation.cp.widget.RelationCpCardView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_userinfo_cp. */
public class FragmentUserinfoCpBinding2 extends BaseDataBinding {
    public final FrameLayout container;
    public final RelationCpCardView cpCardView;
    public final SVGAImageView svgaImageViewBg;
    public final TextView tvCpHome;
    /**
     * All four lookups run before setRootTag, and any id missing from the layout leaves its field
     * null.
     */
    public FragmentUserinfoCpBinding2(DataBindingComponent component, View root) {
        super(component, root);
        container = root.findViewById(R.id.container);
        cpCardView = root.findViewById(R.id.cp_card_view);
        svgaImageViewBg = root.findViewById(R.id.svga_image_view_bg);
        tvCpHome = root.findViewById(R.id.tv_cp_home);
        setRootTag(root);
    }

    public static FragmentUserinfoCpBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserinfoCpBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding that DataBindingUtil creates for fragment_userinfo_cp, typed as this
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_userinfo_cp, parent, attachToParent);
    }

    public static FragmentUserinfoCpBinding2 bind(View view) {
        return (FragmentUserinfoCpBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_userinfo_cp);
    }
}
