// Stands in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.header.ClassicsHeader), not served for v1:
// the header a SmartRefreshLayout shows while it refreshes (a progress icon, a title and a
// last-update line).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Shows a progress icon beside a fixed refreshing title and an empty last-update line, unlike the
 * library's header, which changes its title as the pull goes on and fills in the update time.
 */
public class ClassicsHeader extends LinearLayout {

    private final ImageView progressView;
    private final TextView titleText;
    private final TextView lastUpdateText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        progressView = new ImageView(context);
        progressView.setImageDrawable(new ProgressDrawable());
        addView(progressView, new LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setText("正在刷新...");
        lastUpdateText = new TextView(context);
        texts.addView(titleText);
        texts.addView(lastUpdateText);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        addView(texts, textParams);
    }

    public ImageView getProgressView() {
        return progressView;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getLastUpdateText() {
        return lastUpdateText;
    }
}
