/*
 * Binds the fragment_game_room layout, holding its six views as fields plus two data-binding
 * variables: a click listener and a room info object. Variables arrive either through their typed
 * setters or through setVariable, which dispatches on the generated BR id. The setters only store
 * values and nothing here pushes them into the views, so callers read them back through the
 * getters or wire the views themselves.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.erban.ui.widget.rollviewpager.RollPagerView;

/** Binding of layout fragment_game_room (the mini-game room screen). */
public class FragmentGameRoomBinding extends BaseDataBinding {
    public final RollPagerView activityImg;
    public final FrameLayout flGameContainer;
    public final ImageView ivShowMic;
    public final LinearLayout llMicView;
    public final MicroView microView;
    public final TextView tvShowMiniMic;
    private View.OnClickListener mClick;
    private Object mRoomInfo;
    private boolean mFlag;

    public FragmentGameRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
        activityImg = root.findViewById(R.id.activity_img);
        flGameContainer = root.findViewById(R.id.fl_game_container);
        ivShowMic = root.findViewById(R.id.iv_show_mic);
        llMicView = root.findViewById(R.id.ll_mic_view);
        microView = root.findViewById(R.id.micro_view);
        tvShowMiniMic = root.findViewById(R.id.tv_show_mini_mic);
        setRootTag(root);
    }

    public static FragmentGameRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGameRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_room, parent, attachToParent);
    }

    public static FragmentGameRoomBinding bind(View view) {
        return (FragmentGameRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_game_room);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Room info is kept untyped, so any object is accepted and no cast is done.
     */
    public void setRoomInfo(Object roomInfo) {
        mRoomInfo = roomInfo;
    }

    public Object getRoomInfo() {
        return mRoomInfo;
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            // The cast throws ClassCastException if a non-listener value is passed under BR.click.
            // A null passes the cast and clears the stored listener.
            setClick((View.OnClickListener) variable);
        } else if (BR.roomInfo == variableId) {
            setRoomInfo(variable);
        } else {
            return false;
        }
        return true;
    }
}
