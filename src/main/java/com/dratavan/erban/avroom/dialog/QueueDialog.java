package com.dratavan.erban.avroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratavan.erban.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A room's waiting list panel: the users in order, the sign-up buttons while the user is not in
 * it, cancel while the user is (AvRoomDataManager.myIsInQueue follows), and share. The list is
 * loaded whenever the panel shows; requests handed to addDisposable end with it.
 */
abstract class QueueDialog extends Dialog {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<QueuingMicMemeberInfo> queue = new ArrayList<>();
    private final LinearLayout listView;
    private final LinearLayout applyButtons;
    private final Button cancelButton;

    QueueDialog(Context context, int titleRes) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.roomn_panel_bg));
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(context);
        title.setText(titleRes);
        root.addView(title);
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView);
        applyButtons = new LinearLayout(context);
        root.addView(applyButtons);
        cancelButton = button(root, R.string.roomn_queue_cancel);
        cancelButton.setOnClickListener(v -> onCancelClick());
        button(root, R.string.roomn_queue_share).setOnClickListener(v -> onShareClick());
        setContentView(root);
        setOnDismissListener(d -> disposables.clear());
    }

    /** Adds a sign-up button that asks for the position. */
    void addApplyButton(int textRes, int pos) {
        button(applyButtons, textRes).setOnClickListener(v -> onApplyClick(pos));
    }

    abstract void onApplyClick(int pos);

    abstract void onCancelClick();

    abstract void onShareClick();

    /** Loads the list again from the server. */
    public abstract void refreshQueue();

    @Override
    protected void onStart() {
        super.onStart();
        refreshQueue();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** The list could not be loaded: the user is told why. */
    void onQueueLoadFailed(Throwable e) {
        e.printStackTrace();
        Toast.makeText(getContext(), e.getMessage() != null ? e.getMessage() : e.toString(),
                Toast.LENGTH_SHORT).show();
    }

    /** Shows this list (null for empty). */
    void showQueue(List<QueuingMicMemeberInfo> members) {
        queue.clear();
        if (members != null) {
            queue.addAll(members);
        }
        listView.removeAllViews();
        boolean mine = false;
        long myUid = AuthModel.get().getCurrentUid();
        for (int i = 0; i < queue.size(); i++) {
            TextView row = new TextView(getContext());
            row.setText(getContext().getString(R.string.roomn_queue_row, i + 1, queue.get(i).getNick()));
            listView.addView(row);
            mine |= queue.get(i).getUid() == myUid;
        }
        if (queue.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText(R.string.roomn_queue_empty);
            listView.addView(empty);
        }
        AvRoomDataManager.get().myIsInQueue = mine;
        applyButtons.setVisibility(mine ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    /** The user of the account left the room or the list: the row goes. */
    public void onMemberLeft(String account) {
        List<QueuingMicMemeberInfo> left = new ArrayList<>();
        for (QueuingMicMemeberInfo member : queue) {
            if (!String.valueOf(member.getUid()).equals(account)) {
                left.add(member);
            }
        }
        showQueue(left);
    }

    private Button button(LinearLayout parent, int textRes) {
        Button button = new Button(getContext());
        button.setText(textRes);
        parent.addView(button);
        return button;
    }
}
