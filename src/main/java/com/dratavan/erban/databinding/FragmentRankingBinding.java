/*
 * Binds the fragment_ranking layout with no view fields or variables. Callers create it with
 * inflate or attach it to an existing root with bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout fragment_ranking. */
public class FragmentRankingBinding extends BaseDataBinding {
    public FragmentRankingBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentRankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ranking, parent, attachToParent);
    }

    public static FragmentRankingBinding bind(View view) {
        // Uses the default DataBindingComponent, so no custom component is supplied on this path.
        return (FragmentRankingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ranking);
    }
}
