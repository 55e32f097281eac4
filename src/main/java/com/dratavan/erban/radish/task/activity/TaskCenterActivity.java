/*
 * Opens the task center screen, built in code as a single centred text view showing the task
 * center title instead of a layout file. The place it was opened from travels in the intent.
 */
package com.dratavan.erban.radish.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;

/**
 * The task center, opened with the place it was opened from.
 */
public class TaskCenterActivity extends BaseActivity {

    private static final String EXTRA_FROM = "from";

    /**
     * The from string is stored as given under EXTRA_FROM and may be null.
     */
    public static void start(Context context, String from) {
        context.startActivity(new Intent(context, TaskCenterActivity.class).putExtra(EXTRA_FROM, from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.roomb_task_center);
        setContentView(title);
    }
}
