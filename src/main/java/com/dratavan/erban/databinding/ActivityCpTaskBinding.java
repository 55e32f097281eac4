/*
 * Data-binding class for layout activity_cp_task that exposes nine views of that layout, ranging
 * from images, text and a progress bar to a paging indicator and view pager. The constructor fills
 * every field by id in one pass and then calls setRootTag. Inflate goes through DataBindingUtil,
 * while bind reuses a view already inflated.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dratavan.erban.R;

/** Binding of layout activity_cp_task. */
public class ActivityCpTaskBinding extends BaseDataBinding {
    public final MagicIndicator indicator;
    public final ImageView ivAvatar;
    public final ImageView ivCpAvatar;
    public final ImageView ivDropDown;
    public final LinearLayout llTaskIntroduce;
    public final ProgressBar progressBar;
    public final TextView tvLevel;
    public final TextView tvProgress;
    public final ViewPager viewPager;
    public ActivityCpTaskBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each findViewById searches root and its children and takes its type from the field being
        // assigned. A view of another class under the same id therefore throws ClassCastException
        // here, and a missing id leaves null.
        indicator = root.findViewById(R.id.indicator);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivCpAvatar = root.findViewById(R.id.iv_cp_avatar);
        ivDropDown = root.findViewById(R.id.iv_drop_down);
        llTaskIntroduce = root.findViewById(R.id.ll_task_introduce);
        progressBar = root.findViewById(R.id.progress_bar);
        tvLevel = root.findViewById(R.id.tv_level);
        tvProgress = root.findViewById(R.id.tv_progress);
        viewPager = root.findViewById(R.id.view_pager);
        // Comes after all nine lookups, so every field is assigned before the inherited call runs.
        setRootTag(root);
    }

    public static ActivityCpTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCpTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout id picks both the XML and the binding class that DataBindingUtil
        // instantiates.
        return DataBindingUtil.inflate(inflater, R.layout.activity_cp_task, parent, attachToParent);
    }

    public static ActivityCpTaskBinding bind(View view) {
        // The cast expects the inherited bind to return this class for activity_cp_task.
        return (ActivityCpTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cp_task);
    }
}
