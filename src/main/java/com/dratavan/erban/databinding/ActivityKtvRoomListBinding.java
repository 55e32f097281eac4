/*
 * Data-binding class for layout activity_ktv_room_list that exposes a MagicIndicator and a
 * ViewPager and holds one variable, a click listener. setVariable routes the variable id BR.click
 * to setClick, and getClick reads it back. Instances come from DataBindingUtil through inflate or
 * bind.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

/** Binding of layout activity_ktv_room_list. */
public class ActivityKtvRoomListBinding extends BaseDataBinding {
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;
    /**
     * Null until setClick or setVariable stores a listener.
     */
    private OnClickListener mClick;

    public ActivityKtvRoomListBinding(DataBindingComponent component, View root) {
        super(component, root);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
        setRootTag(root);
    }

    public static ActivityKtvRoomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKtvRoomListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ktv_room_list, parent, attachToParent);
    }

    public static ActivityKtvRoomListBinding bind(View view) {
        return (ActivityKtvRoomListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ktv_room_list);
    }

    public void setClick(OnClickListener click) {
        // Only stores the listener, and passing null clears it.
        mClick = click;
    }

    public OnClickListener getClick() {
        return mClick;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.click, and any other id is reported as unhandled with false. A
        // value that is not an OnClickListener throws ClassCastException at the cast, while null
        // passes and clears mClick.
        if (BR.click == variableId) {
            setClick((OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
