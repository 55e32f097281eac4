package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;

/** Binding of layout layout_skill_audio. */
public class LayoutSkillAudioBinding extends BaseDataBinding {
    private View.OnClickListener mClick;

    public LayoutSkillAudioBinding(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
    }

    public static LayoutSkillAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSkillAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_skill_audio, parent, attachToParent);
    }

    public static LayoutSkillAudioBinding bind(View view) {
        return (LayoutSkillAudioBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_skill_audio);
    }

    public void setClick(View.OnClickListener click) {
        mClick = click;
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
