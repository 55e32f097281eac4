/*
 * Wraps the inflated song-search screen. The constructor resolves ten child views once into public
 * fields, and the static inflate and bind methods create an instance or attach one to existing
 * views. setVariable routes the layout's click and viewModel variables to their setters. A single
 * click listener goes to the search, clear-history and clear-text views, and the view model is
 * handed to MsListBinding.bind together with the list and refresh views.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dratavan.erban.BR;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseMsListViewModel;
import com.dratavan.erban.bindadapter.MsListBinding;
import com.google.android.flexbox.FlexboxLayout;

/** Binding of layout activity_ktv_search_song. */
public class ActivityKtvSearchSongBinding extends BaseDataBinding {
    /**
     * Each field is resolved once in the constructor through findViewById, so an id missing from
     * the layout leaves that field null for the life of the binding.
     */
    public final EditText editSearch;
    public final View ibClearEdt;
    public final View tvSearch;
    public final View ivClearHistory;
    public final FlexboxLayout flexboxHistory;
    public final View layoutDefault;
    public final View layoutHistoryTitle;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvChosenCount;
    private OnClickListener mClick;
    private BaseMsListViewModel<?, ?> mViewModel;

    public ActivityKtvSearchSongBinding(DataBindingComponent component, View root) {
        super(component, root);
        editSearch = root.findViewById(R.id.edit_search);
        ibClearEdt = root.findViewById(R.id.ib_clear_edt);
        tvSearch = root.findViewById(R.id.tv_search);
        ivClearHistory = root.findViewById(R.id.iv_clear_history);
        flexboxHistory = root.findViewById(R.id.flexbox_history);
        layoutDefault = root.findViewById(R.id.layout_default);
        layoutHistoryTitle = root.findViewById(R.id.layout_history_title);
        recyclerView = root.findViewById(R.id.recycler_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        tvChosenCount = root.findViewById(R.id.tv_chosen_count);
        setRootTag(root);
    }

    public static ActivityKtvSearchSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload passes a null parent and false, so the root is inflated detached
     * and gets no layout params from a parent.
     */
    public static ActivityKtvSearchSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_ktv_search_song, parent, attachToParent);
    }

    public static ActivityKtvSearchSongBinding bind(View view) {
        // This attaches to a view tree that is already inflated instead of inflating one, and the
        // cast holds only if the view came from activity_ktv_search_song.
        return (ActivityKtvSearchSongBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ktv_search_song);
    }

    /**
     * All three views share this one listener, so it has to tell them apart by view id; passing
     * null removes it from all three.
     */
    public void setClick(OnClickListener click) {
        mClick = click;
        tvSearch.setOnClickListener(click);
        ivClearHistory.setOnClickListener(click);
        ibClearEdt.setOnClickListener(click);
    }

    public OnClickListener getClick() {
        return mClick;
    }

    /**
     * The model is stored for getViewModel and then passed with recyclerView and swipeRefresh to
     * MsListBinding.bind; calling this again repeats that call with the new model.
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
        // Returns true only for the click and viewModel ids, after casting the value and
        // forwarding it; any other id returns false and changes nothing, and a value of the wrong
        // type fails the cast with ClassCastException.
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
