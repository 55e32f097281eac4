/*
 * Data binding for activity_skill_edit that finds its delete and save buttons, content area and
 * skill card once, and accepts a click listener through the BR.click variable. setVariable
 * forwards that listener to setOnClickListener, which installs it on the save and delete buttons.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.skill.widget.SkillCardView;

/** Binding of layout activity_skill_edit. */
public class ActivitySkillEditBinding extends BaseDataBinding {
    public final TextView btnDelete;
    public final TextView btnSave;
    public final View layoutContent;
    public final SkillCardView skillView;
    /**
     * Listener last passed to setOnClickListener, read back by getOnClickListener.
     */
    private View.OnClickListener mOnClickListener;

    public ActivitySkillEditBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnDelete = root.findViewById(R.id.btn_delete);
        btnSave = root.findViewById(R.id.btn_save);
        layoutContent = root.findViewById(R.id.layout_content);
        skillView = root.findViewById(R.id.skill_view);
        setRootTag(root);
    }

    public static ActivitySkillEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySkillEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_skill_edit, parent, attachToParent);
    }

    public static ActivitySkillEditBinding bind(View view) {
        return (ActivitySkillEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_skill_edit);
    }

    /** The screen's click handler, set on the save and delete buttons. */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        // Both buttons share one listener, so the handler must tell them apart by the clicked
        // view, for example by its id.
        btnSave.setOnClickListener(onClickListener);
        btnDelete.setOnClickListener(onClickListener);
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.click is consumed, returning true; every other id returns false and changes
        // nothing. A value for BR.click that is not a listener throws ClassCastException at the
        // cast.
        if (BR.click == variableId) {
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }
}
