/*
 * Data-binding class for layout activity_audiorecord that exposes no view fields. The inflate
 * overloads go through DataBindingUtil, and bind wraps a view that is already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_audiorecord. */
public class ActivityAudiorecordBinding extends BaseDataBinding {
    public ActivityAudiorecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Called last, after the superclass constructor has stored the component and root.
        setRootTag(root);
    }

    public static ActivityAudiorecordBinding inflate(LayoutInflater inflater) {
        // A null parent with false yields a detached root and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityAudiorecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_audiorecord, parent, attachToParent);
    }

    public static ActivityAudiorecordBinding bind(View view) {
        return (ActivityAudiorecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_audiorecord);
    }
}
