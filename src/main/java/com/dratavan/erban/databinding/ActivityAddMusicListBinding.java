/*
 * Data-binding class for layout activity_add_music_list that exposes no view fields. Both inflate
 * overloads lead to DataBindingUtil, which creates the instance, and bind wraps a view that is
 * already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_add_music_list. */
public class ActivityAddMusicListBinding extends BaseDataBinding {
    public ActivityAddMusicListBinding(DataBindingComponent component, View root) {
        super(component, root);
        // setRootTag is inherited from BaseDataBinding and runs only after the superclass
        // constructor has received the root.
        setRootTag(root);
    }

    public static ActivityAddMusicListBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false returns the inflated root unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityAddMusicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_music_list, parent, attachToParent);
    }

    public static ActivityAddMusicListBinding bind(View view) {
        return (ActivityAddMusicListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_music_list);
    }
}
