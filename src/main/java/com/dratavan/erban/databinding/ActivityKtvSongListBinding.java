package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout activity_ktv_song_list. */
public class ActivityKtvSongListBinding extends BaseDataBinding {
    private View.OnClickListener mClick;
    private Object mViewModel;

    public ActivityKtvSongListBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static ActivityKtvSongListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKtvSongListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ktv_song_list, parent, attachToParent);
    }

    public static ActivityKtvSongListBinding bind(View view) {
        return (ActivityKtvSongListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ktv_song_list);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setViewModel(Object viewModel) {
        mViewModel = viewModel;
    }

    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel(variable);
        } else {
            return false;
        }
        return true;
    }
}
