/*
 * Wraps the inflated song-list layout and holds the RecyclerView and SwipeRefreshLayout resolved
 * at construction. The click and viewModel variables reach their setters through setVariable. Once
 * set, the view model is passed with both views to MsListBinding.bind, while the click listener is
 * only kept for getClick.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.bindadapter.MsListBinding;

/** Binding of layout activity_ktv_song_list. */
public class ActivityKtvSongListBinding extends BaseDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    private OnClickListener mClick;
    private BaseMsListViewModel<?, ?> mViewModel;

    public ActivityKtvSongListBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        setRootTag(root);
    }

    public static ActivityKtvSongListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKtvSongListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ktv_song_list, parent, attachToParent);
    }

    public static ActivityKtvSongListBinding bind(View view) {
        return (ActivityKtvSongListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ktv_song_list);
    }

    /**
     * No view receives this listener here; it is only stored and then returned by getClick.
     */
    public void setClick(OnClickListener click) {
        mClick = click;
    }

    public OnClickListener getClick() {
        return mClick;
    }

    /**
     * The refresh view here is refreshLayout, found by R.id.refresh_layout, and it is bound
     * together with the list to the given model.
     */
    public void setViewModel(BaseMsListViewModel<?, ?> viewModel) {
        mViewModel = viewModel;
        MsListBinding.bind(recyclerView, refreshLayout, viewModel);
    }

    public BaseMsListViewModel<?, ?> getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the two known variable ids after forwarding the cast value, and false
        // for any other id without side effects.
        if (BR.click == variableId) {
            setClick((OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BaseMsListViewModel<?, ?>) variable);
        } else {
            return false;
        }
        return true;
    }
}
