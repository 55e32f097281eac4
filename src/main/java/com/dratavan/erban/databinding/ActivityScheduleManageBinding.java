/*
 * Data binding for activity_schedule_manage whose one variable is a click listener: setVariable
 * routes BR.click to setClick, which stores the listener and hangs it on six views of the layout.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout activity_schedule_manage. */
public class ActivityScheduleManageBinding extends BaseDataBinding {
    /**
     * Last listener given to setClick and returned by getClick; null until set.
     */
    private View.OnClickListener mClick;

    public ActivityScheduleManageBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityScheduleManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScheduleManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_schedule_manage, parent, attachToParent);
    }

    public static ActivityScheduleManageBinding bind(View view) {
        return (ActivityScheduleManageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_schedule_manage);
    }

    /** The listener of every row. */
    public void setClick(View.OnClickListener click) {
        mClick = click;
        // Each view is looked up again on every call; if any of these ids is absent from the
        // layout, findViewById yields null and this call throws.
        getRoot().findViewById(R.id.tv_link_account).setOnClickListener(click);
        getRoot().findViewById(R.id.match_bag).setOnClickListener(click);
        getRoot().findViewById(R.id.match_mall).setOnClickListener(click);
        getRoot().findViewById(R.id.match_prize).setOnClickListener(click);
        getRoot().findViewById(R.id.match_performance).setOnClickListener(click);
        getRoot().findViewById(R.id.match_quota_record).setOnClickListener(click);
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For example, setVariable(BR.click, listener) wires all six views and returns true; any
        // other id leaves state untouched and returns false so the caller knows it was not
        // handled.
        if (BR.click == variableId) {
            // A value for BR.click that is not an OnClickListener throws ClassCastException at
            // this cast.
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
