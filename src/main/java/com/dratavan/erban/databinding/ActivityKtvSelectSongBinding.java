/*
 * Wraps the inflated song-selection screen and resolves five child views into public fields when
 * constructed. The static inflate overloads create an instance from activity_ktv_select_song, and
 * bind attaches to an existing tree. setVariable routes the click and viewModel variables to their
 * setters. One listener is attached to the search container and to stvKtvSong, and the view model
 * is handed to MsListBinding.bind with the list views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.bindadapter.MsListBinding;

/** Binding of layout activity_ktv_select_song. */
public class ActivityKtvSelectSongBinding extends BaseDataBinding {
    public final View containerSearch;
    public final View stvKtvSong;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvChosenCount;
    private OnClickListener mClick;
    private BaseMsListViewModel<?, ?> mViewModel;

    public ActivityKtvSelectSongBinding(DataBindingComponent component, View root) {
        super(component, root);
        containerSearch = root.findViewById(R.id.container_search);
        stvKtvSong = root.findViewById(R.id.stv_ktv_song);
        recyclerView = root.findViewById(R.id.recycler_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        tvChosenCount = root.findViewById(R.id.tv_chosen_count);
        setRootTag(root);
    }

    /**
     * Delegates with a null parent and attachToParent false, so the new root stays detached until
     * the caller adds it to a parent.
     */
    public static ActivityKtvSelectSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKtvSelectSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ktv_select_song, parent, attachToParent);
    }

    public static ActivityKtvSelectSongBinding bind(View view) {
        return (ActivityKtvSelectSongBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ktv_select_song);
    }

    /**
     * Both clickable views share this listener, so it has to branch on view id; null removes it
     * from both.
     */
    public void setClick(OnClickListener click) {
        mClick = click;
        containerSearch.setOnClickListener(click);
        stvKtvSong.setOnClickListener(click);
    }

    public OnClickListener getClick() {
        return mClick;
    }

    /**
     * The model is kept for getViewModel before recyclerView and swipeRefresh are bound to it
     * through MsListBinding.bind.
     */
    public void setViewModel(BaseMsListViewModel<?, ?> viewModel) {
        mViewModel = viewModel;
        MsListBinding.bind(recyclerView, swipeRefresh, viewModel);
    }

    public BaseMsListViewModel<?, ?> getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the click and viewModel ids and returns true after forwarding the value.
        // Other ids return false, and a value of the wrong type fails the cast.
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
