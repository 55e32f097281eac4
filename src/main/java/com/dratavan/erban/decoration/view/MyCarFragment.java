/*
 * Lists the user's cars in a refreshable list and lets them drive one or stop driving it. Cars
 * load from CarListViewModel at initiate, on pull-to-refresh, and the first time the page becomes
 * visible if the host allows it; after each load the placeholder car with id 0 is removed. Tapping
 * a row's use button sends the drive request under a loading dialog, then marks only the chosen
 * car as in use locally.
 */
package com.dratavan.erban.decoration.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.decoration.adapter.MyCarAdapter;
import com.dratavan.erban.decoration.viewmodel.CarListViewModel;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.dratavan.erban.ui.widget.LoadingDialog;
import com.dratavan.erban.databinding.FrgMyDecorationCommonBinding;
import com.dratavan.erban.ui.user.decorationsend.DecorationSendActivity;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

@LayoutId(R.layout.frg_my_decoration_common)
public class MyCarFragment extends BaseBindingFragment<FrgMyDecorationCommonBinding> {

    private MyCarAdapter adapter;
    private CarListViewModel viewModel;


    private boolean firstLoad = true;
    /**
     * Set only through newInstance; while it is null, visibility changes never trigger a load.
     */
    private DecorationHost host;

    /**
     * Taps on tv_used drive or park the car at that adapter position; taps on tv_send give it.
     */
    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_used:
                driveCar(adapter.getItem(position));
                break;
            case R.id.tv_send:
                // Picks who is given one like it.
                DecorationSendActivity.start(getActivity(), 1, adapter.getItem(position), null);
                break;
            default:
                break;
        }
    }

    private void refresh() {
        loadCars();
    }

    /**
     * Always dismisses the dialog first. On success it refreshes the cached login user and marks
     * as using only the car whose id equals carId, so a carId of 0 clears every entry that does
     * not itself have id 0. Every failure path, whether an unsuccessful result or an error, shows
     * the same toast.
     */
    private void onDriveResult(LoadingDialog loadingDialog, int carId, ServiceResult result,Throwable throwable) throws Exception {
        loadingDialog.dismiss();
        if (result!=null && result.isSuccess()) {
            UserModel.get().onlyUpdateLoginUserInfoCache();
            for (CarInfo carInfo : adapter.getData()) {
                if(carId == carInfo.getCarId()) {
                    carInfo.setUsing(1);
                } else {
                    carInfo.setUsing(0);
                }
            }
            adapter.notifyDataSetChanged();
        } else if(result!=null && !result.isSuccess()){
            ToastUtils.show("驾驶失败: 网络异常！");
        }else if(throwable!=null){
            ToastUtils.show("驾驶失败: 网络异常！");
        }else{
            ToastUtils.show("驾驶失败: 网络异常！");
        }
    }

    @SuppressLint("CheckResult")
    private void loadCars() {
        // Guards calls from setUserVisibleHint that arrive before initiate has created the view
        // model.
        if (viewModel == null) return;
        viewModel.loadData(false)
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    onCarsLoaded();
                })
                .subscribe(o -> {}, throwable -> {});
    }

    /**
     * Use this instead of the constructor so the fragment has a host for its visibility-driven
     * load.
     */
    public static MyCarFragment newInstance(DecorationHost host) {
        MyCarFragment carFragment = new MyCarFragment();
        carFragment.host = host;
        return carFragment;
    }

    @Override
    public void onFindViews() {

    }

    @Override
    public void onSetListener() {

    }

    /**
     * The no-data view is decided from the list after the id-0 entry is taken out. Only the first
     * entry with car id 0 is removed, and breaking right after the removal keeps the for-each
     * iterator from moving over the changed list.
     */
    private void onCarsLoaded() throws Exception {
        List<CarInfo> data=adapter.getData();
        for(CarInfo carInfo:data){
            if(carInfo.getCarId()==0){
                data.remove(carInfo);
                break;
            }
        }
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showNoData(R.drawable.icon_common_failure, "亲爱的用户，你还没有座驾哦!");
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void driveCar(CarInfo carInfo) {
        // Tapping the car already in use sends 0, which stops driving; any other car sends its own
        // id.
        int carId = carInfo.isUsing() ? 0 : carInfo.getCarId();
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        CarModel.get().driveThisCar(carId)
                .subscribe((result, error) -> {
                    onDriveResult(loadingDialog,carId,result,error);
                });
    }

    @Override
    public void initiate() {
        viewModel = new CarListViewModel();
        mBinding.setViewModel(viewModel);
        adapter = new MyCarAdapter(R.layout.item_car_garage_normal, 3);
        adapter.setOnItemChildClickListener(this::onChildClick);
        mBinding.refreshLayout.setOnRefreshListener(this::refresh);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadCars();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while the host still allows it. MyDecorationActivity answers true just once,
        // so only the first visible call loads here, on top of the load in initiate.
        if (isVisibleToUser && null != host && host.shouldLoadData()) {
            loadCars();
        }
    }

    @Override
    public void showNoData(View visibleView, int loadType, CharSequence msg) {
        // Places the middle-image no-data fragment into status_layout as a child fragment. Nothing
        // is shown without a valid activity, a root view and a status layout.
        if (!checkActivityValid()) return;
        if(visibleView==null){
            return;
        }
            View status_layout=visibleView.findViewById(R.id.status_layout);
            if(status_layout != null && status_layout.getId() != View.NO_ID) {
                NoDataFragment noDataFragment = NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_middle_iv, loadType, msg);
                noDataFragment.setLoadListener(getLoadListener());
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(status_layout.getId(), noDataFragment, "STATUS_TAG").commitAllowingStateLoss();
            }

    }
}
