/*
 * Shows the diamond box's open time and two choices as a dialog fragment. A tap on the normal box
 * reports 0 and a tap on the honour box reports 1 to the single listener set, then the dialog
 * closes.
 */
package com.dratavan.erban.treasurebox.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratavan.erban.R;

/**
 * While the diamond box is open, lets the user pick the box: 0 the normal box, 1 the honour box.
 */
public class ChooseTreasureBoxDialog extends DialogFragment {

    /** Hears the chosen box. */
    public interface OnChooseListener {
        void onChoose(int box);
    }

    private String openTimeText;
    private OnChooseListener listener;

    /**
     * The fragment framework uses this constructor when it recreates the dialog; a dialog made
     * with it has no open time text.
     */
    public ChooseTreasureBoxDialog() {
    }

    public ChooseTreasureBoxDialog(String openTimeText) {
        this.openTimeText = openTimeText;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_treasure_box, container, false);
        ((TextView) view.findViewById(R.id.tv_open_time)).setText(getString(R.string.money_diamond_box_time, openTimeText));
        view.findViewById(R.id.tv_normal_box).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.tv_honour_box).setOnClickListener(v -> choose(1));
        return view;
    }

    private void choose(int box) {
        if (listener != null) {
            listener.onChoose(box);
        }
        // The listener runs before the dismiss. dismissAllowingStateLoss closes the dialog even
        // after the activity has saved its state, where dismiss would throw.
        dismissAllowingStateLoss();
    }
}
