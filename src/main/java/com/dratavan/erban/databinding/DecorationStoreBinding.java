/*
 * Holds the views of layout activity_decoration_store under a LinearLayout root: a rolling pager,
 * a tab indicator, a view pager, the diamond count text and a charge button. Each inflate overload
 * ends in bind, which looks every child up by id once and keeps the references in final fields.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;

/** View binding of layout activity_decoration_store. */
public final class DecorationStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RollPagerView rollView;
    @NonNull
    public final MagicIndicator viewIndicator;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    public final TextView tvDiamondNum;
    @NonNull
    public final TextView btnCharge;

    /**
     * Private, so instances come only from bind, which passes children found under the same root
     * view.
     */
    private DecorationStoreBinding(LinearLayout rootView, RollPagerView rollView, MagicIndicator viewIndicator, ViewPager viewpager, TextView tvDiamondNum, TextView btnCharge) {
        this.rootView = rootView;
        this.rollView = rollView;
        this.viewIndicator = viewIndicator;
        this.viewpager = viewpager;
        this.tvDiamondNum = tvDiamondNum;
        this.btnCharge = btnCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorationStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorationStoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_decoration_store, parent, false);
        // Inflated detached and then added by hand, so attachToParent true needs a non-null
        // parent; the returned binding is the same either way.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DecorationStoreBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException; any id the layout
        // lacks leaves its field null.
        return new DecorationStoreBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.roll_view),
                rootView.findViewById(R.id.view_indicator),
                rootView.findViewById(R.id.viewpager),
                rootView.findViewById(R.id.tv_diamond_num),
                rootView.findViewById(R.id.btn_charge));
    }
}
