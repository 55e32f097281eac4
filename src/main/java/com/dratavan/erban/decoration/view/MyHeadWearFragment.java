/*
 * Shows the user's head wear in a refreshable list through HeadWearViewModel and lets them wear or
 * take off one item. After each load the placeholder with id 0 is dropped, and an empty list shows
 * the no-data view. Using an item sends its id as a string; on success only that id is marked used
 * locally, and then the current user info is updated.
 */
package com.dratavan.erban.decoration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.decoration.adapter.MyHeadWearAdapter;
import com.dratavan.erban.decoration.viewmodel.HeadWearViewModel;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.dratavan.erban.databinding.FrgMyDecorationCommonBinding;
import com.dratavan.erban.ui.user.decorationsend.DecorationSendActivity;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

@LayoutId(R.layout.frg_my_decoration_common)
public class MyHeadWearFragment extends BaseBindingFragment<FrgMyDecorationCommonBinding> {

    private HeadWearViewModel viewModel;
    private MyHeadWearAdapter adapter;

    @SuppressLint("CheckResult")
    private void useHeadWear(int position) {
        // The position comes straight from the adapter click, so it indexes the current data list.
        HeadWearInfo headWear = adapter.getData().get(position);
        Log.i("MyHeadWearFragment","name:"+headWear.getHeadwearName());
        // Tapping the worn item sends "0" to take it off; any other item sends its own id, so id
        // 12 becomes "12".
        int headWearId = headWear.isUsed() ? 0 : headWear.getHeadwearId();
        viewModel.useHeadWear(String.valueOf(headWearId))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError(this::onError)
                .subscribe(s -> {
                    onUseSuccess(headWearId, s);
                }, throwable -> {});
    }

    /**
     * Emptiness is tested after the id-0 placeholder is removed. Removal stops at the first id-0
     * entry, and the break keeps the loop's iterator from touching the changed list.
     */
    private void checkEmpty() throws Exception {
        List<HeadWearInfo> data=adapter.getData();
        for(HeadWearInfo headWearInfo:data){
            if(headWearInfo.getHeadwearId()==0){
                data.remove(headWearInfo);
                break;
            }
        }
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showNoData(R.drawable.icon_common_failure, "亲爱的用户，你还没有头饰哦!");
        }
        adapter.notifyDataSetChanged();
    }

    private void onError(Throwable throwable) throws Exception {
        toast(throwable.getMessage());
    }

    /**
     * Marks as used only entries whose id equals headWearId, so a request with 0 leaves nothing
     * worn unless an id-0 entry is still in the list.
     */
    private void onUseSuccess(int headWearId, String s) throws Exception {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (headWearId == adapter.getData().get(i).getHeadwearId()) {
                adapter.getData().get(i).setUsed(true);
            } else {
                adapter.getData().get(i).setUsed(false);
            }
        }
        adapter.notifyDataSetChanged();
        UserModel.get().updateCurrentUserInfo().subscribe(userInfo -> {}, throwable -> {});
    }

    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_used:
                useHeadWear(position);
                break;
            case R.id.tv_send:
                // Picks who is given one like it.
                DecorationSendActivity.start(getActivity(), 2, null, adapter.getItem(position));
                break;
            default:
                break;
        }
    }

    private void refresh() {
        loadHeadWears();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    private void loadHeadWears() {
        viewModel.loadData(false)
                .compose(bindToLifecycle())
                .doFinally(this::checkEmpty)
                .subscribe(o -> {}, throwable -> {});
    }

    @Override
    public void initiate() {
        viewModel = new HeadWearViewModel();
        // Unlike the car and bubble tabs, this view model is told to show its loading state.
        viewModel.setShowLoading(true);
        mBinding.setViewModel(viewModel);
        adapter = new MyHeadWearAdapter(R.layout.item_my_head_wear, 11);
        adapter.setOnItemChildClickListener(this::onChildClick);
        mBinding.refreshLayout.setOnRefreshListener(this::refresh);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadHeadWears();
    }

    /**
     * Places the large-image no-data fragment into status_layout as a child fragment. It does
     * nothing without a valid activity, a root view and a status layout.
     */
    @Override
    public void showNoData(View visibleView, int loadType, CharSequence msg) {
        if (!checkActivityValid()) return;
        if(visibleView==null){
            return;
        }
            View status_layout=visibleView.findViewById(R.id.status_layout);
            if(status_layout != null && status_layout.getId() != View.NO_ID) {
                NoDataFragment noDataFragment = NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_large_iv, loadType, msg);
                noDataFragment.setLoadListener(getLoadListener());
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(status_layout.getId(), noDataFragment, "STATUS_TAG").commitAllowingStateLoss();
            }
    }
}
