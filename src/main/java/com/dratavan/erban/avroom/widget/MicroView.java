package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.avroom.adapter.BaseRoomAdapter;
import com.dratavan.erban.avroom.adapter.MicListener;

/**
 * The room's seat grid: a list showing the seat adapter the room screen binds (by room mode);
 * seat taps go to the room screen's {@link MicListener}.
 */
public class MicroView extends FrameLayout {

    private final RecyclerView recyclerView;
    private BaseRoomAdapter adapter;
    private MicListener micListener;

    public MicroView(Context context) {
        this(context, null);
    }

    public MicroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the seats through this adapter, in place of the one bound before. */
    public void bindAdapter(BaseRoomAdapter adapter) {
        this.adapter = adapter;
        adapter.attachListener(micListener);
        adapter.bindToRecyclerView(recyclerView);
    }

    /** The bound seat adapter, null before the first bind or after a release. */
    public BaseRoomAdapter getAdapter() {
        return adapter;
    }

    public void setOnMicroItemClickListener(MicListener listener) {
        this.micListener = listener;
        if (adapter != null) {
            adapter.attachListener(listener);
        }
    }

    /** Drops the seats (leaving or switching the room); the next bind shows them again. */
    public void release() {
        if (adapter != null) {
            adapter.attachListener(null);
        }
        adapter = null;
        recyclerView.setAdapter(null);
    }
}
