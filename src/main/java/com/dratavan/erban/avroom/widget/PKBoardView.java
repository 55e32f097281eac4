package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.dialog.PkInfoDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPkData;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;

/**
 * The vote PK bar of a room in PK mode: the PK's state and sign-ups per team from PkModel, a
 * start (or again) button for the room's managers, and the sign-up list and details buttons.
 */
public class PKBoardView extends LinearLayout {

    public interface OnActionListener {
        void startPk();

        void showPkQueueDialog();

        void showPkInfoDialog();
    }

    private final TextView statusText;
    private final Button startButton;
    private OnActionListener listener;

    public PKBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.roomn_pk_board_bg));
        statusText = new TextView(context);
        statusText.setId(R.id.tv_pk_status);
        statusText.setTextColor(getResources().getColor(android.R.color.white));
        addView(statusText);
        startButton = button(R.id.btn_pk_start, R.string.roomn_pk_start);
        startButton.setOnClickListener(v -> listener.startPk());
        button(R.id.btn_pk_queue, R.string.roomn_pk_queue).setOnClickListener(v -> listener.showPkQueueDialog());
        button(R.id.btn_pk_info, R.string.roomn_pk_detail).setOnClickListener(v -> listener.showPkInfoDialog());
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /** Shows the PK last loaded: its state and sign-ups; start shows for managers while not fighting. */
    public void refreshPkData() {
        RoomPkData pkData = PkModel.get().getCurPkInfo();
        int status = pkData == null ? 0 : pkData.getPkStatus();
        statusText.setText(PkInfoDialog.describe(getContext(), pkData));
        startButton.setText(status == 3 ? R.string.roomn_pk_again : R.string.roomn_pk_start);
        startButton.setVisibility(AvRoomDataManager.get().isManager() && status != 2 ? View.VISIBLE : View.GONE);
    }

    private Button button(int id, int textRes) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(textRes);
        addView(button);
        return button;
    }
}
