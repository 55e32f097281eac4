package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout fragment_av_room_game. */
public class FragmentAvRoomGameBinding extends BaseDataBinding {
    private View.OnClickListener mClick;
    private Object mRoomInfo;

    public FragmentAvRoomGameBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static FragmentAvRoomGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAvRoomGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_av_room_game, parent, attachToParent);
    }

    public static FragmentAvRoomGameBinding bind(View view) {
        return (FragmentAvRoomGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_av_room_game);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setRoomInfo(Object roomInfo) {
        mRoomInfo = roomInfo;
    }

    public Object getRoomInfo() {
        return mRoomInfo;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.roomInfo == variableId) {
            setRoomInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
