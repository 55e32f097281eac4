/*
 * Drives layout_skill_audio from four variables that setVariable routes to their setters: the
 * click listener, the record state, the play state and the duration text. Each setter updates its
 * views at once and no field links them, so they can be set in any order. Only mClick and
 * mViewState are kept, for their getters.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.skill.widget.TimerRecorderView;

/**
 * Binding of layout layout_skill_audio. viewState (BR recordState) picks the panel: 0 ready to
 * record, 5 recording (with the cancel button), any other a recorded voice (play, re-record,
 * delete); playState (BR palyState) 10 marks the play button as playing; propVal (BR duration) is
 * the voice's length in seconds.
 */
public class LayoutSkillAudioBinding extends BaseDataBinding {
    public final TextView btnCancel;
    public final TimerRecorderView recorderView;
    public final TextView btnRestart;
    public final TextView btnDelete;
    public final TextView tvSound;
    public final ImageView ivPlay;
    /**
     * Private, because setViewState alone decides whether these two containers are visible.
     */
    private final View layoutRecord;
    private final View layoutSound;
    private View.OnClickListener mClick;
    private int mViewState;

    public LayoutSkillAudioBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnCancel = root.findViewById(R.id.btn_cancel);
        recorderView = root.findViewById(R.id.recorder_view);
        btnRestart = root.findViewById(R.id.btn_restart);
        btnDelete = root.findViewById(R.id.btn_delete);
        tvSound = root.findViewById(R.id.tv_sound);
        ivPlay = root.findViewById(R.id.iv_play);
        layoutRecord = root.findViewById(R.id.layout_record);
        layoutSound = root.findViewById(R.id.layout_sound);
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
        // One listener is shared by these five views, and recorderView gets none here.
        btnCancel.setOnClickListener(click);
        btnRestart.setOnClickListener(click);
        btnDelete.setOnClickListener(click);
        tvSound.setOnClickListener(click);
        ivPlay.setOnClickListener(click);
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setViewState(int viewState) {
        mViewState = viewState;
        // Worked cases: 0 shows the record panel with cancel hidden, and 5 shows it with cancel
        // visible. Any other value, such as 3 or -1, hides the record panel and shows the sound
        // panel. After any call exactly one of the two panels is visible.
        boolean recorded = viewState != 0 && viewState != 5;
        layoutRecord.setVisibility(recorded ? View.GONE : View.VISIBLE);
        btnCancel.setVisibility(viewState == 5 ? View.VISIBLE : View.GONE);
        layoutSound.setVisibility(recorded ? View.VISIBLE : View.GONE);
    }

    public int getViewState() {
        return mViewState;
    }

    public void setPlayState(int playState) {
        // Selected only for 10, so 0 or 11 clear it. The value itself is not stored.
        ivPlay.setSelected(playState == 10);
    }

    public void setPropVal(String propVal) {
        // "12" shows 12s, while null shows empty text instead of "nulls".
        tvSound.setText(propVal == null ? "" : propVal + "s");
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            // The casts are checked only at run time: a null recordState or palyState throws on
            // unboxing, and a wrong type throws ClassCastException. Null is accepted for click and
            // duration.
            setClick((View.OnClickListener) variable);
        } else if (BR.recordState == variableId) {
            setViewState((Integer) variable);
        } else if (BR.palyState == variableId) {
            setPlayState((Integer) variable);
        } else if (BR.duration == variableId) {
            setPropVal((String) variable);
        } else {
            // Any other id changes nothing and returns false.
            return false;
        }
        return true;
    }
}
