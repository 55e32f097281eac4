package com.dratavan.erban.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratavan.erban.R;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments. Its view is getRootLayoutId() inflated into mView; once the view
 * exists, onFindViews, onSetListener and initiate run in that order. Arguments reach
 * onInitArguments in onCreate. It also has Rx lifecycle binding, the dialog manager, toasts and
 * the status views (loading, no data, network error) put into the view's status_layout.
 */
public class BaseFragment extends RxFragment {

    private static final String STATUS_TAG = "STATUS_TAG";

    protected View mView;
    protected Context mContext;
    /**
     * Disposed when the fragment is destroyed.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ConfirmDialog dialogManager;

    @Override
    public void onAttach(@NonNull Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            onInitArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        onFindViews();
        onSetListener();
        initiate();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        super.onDestroy();
    }

    /**
     * The fragment's layout; subclasses that make their view otherwise need not give one.
     */
    @LayoutRes
    public int getRootLayoutId() {
        return 0;
    }

    protected void onInitArguments(Bundle bundle) {
    }

    public void onFindViews() {
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    /**
     * Passed on by the host activity when it gets a new intent.
     */
    public void onNewIntent(Intent intent) {
    }

    public ConfirmDialog getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new ConfirmDialog(requireContext());
        }
        return dialogManager;
    }

    /**
     * The host activity, which must be a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * See BaseActivity.checkPermission; asked through the host activity.
     */
    public Observable<Boolean> checkPermission(String... permissions) {
        return getBaseActivity().checkPermission(permissions);
    }

    public void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkActivityValid() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded();
    }

    public void showLoading() {
        showStatus(mView, NoDataFragmentHelper.newInstance(R.layout.fragment_loading, 0, null));
    }

    public void showNoData() {
        showNoData(mView, R.drawable.icon_common_failure, getString(R.string.status_no_data));
    }

    public void showNoData(CharSequence message) {
        showNoData(mView, R.drawable.icon_common_failure, message);
    }

    public void showNoData(@DrawableRes int iconId, CharSequence message) {
        showNoData(mView, iconId, message);
    }

    /**
     * Every no-data view goes through here: it is shown in holder's status_layout.
     */
    public void showNoData(View holder, @DrawableRes int iconId, CharSequence message) {
        showStatus(holder, NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_large_iv, iconId, message));
    }

    /**
     * The network-error view; a tap on it reloads (onReloadData).
     */
    public void showNetworkErr() {
        showStatus(mView, NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_large_iv,
                R.drawable.icon_network_error, getString(R.string.status_network_error)));
    }

    public void hideStatus() {
        if (!isAdded()) {
            return;
        }
        Fragment status = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (status != null) {
            getChildFragmentManager().beginTransaction().remove(status).commitAllowingStateLoss();
        }
    }

    public View.OnClickListener getLoadListener() {
        return v -> onReloadData();
    }

    /**
     * Called when the user taps a status view to reload.
     */
    public void onReloadData() {
    }

    private void showStatus(View holder, NoDataFragment fragment) {
        if (!checkActivityValid() || holder == null) {
            return;
        }
        View statusLayout = holder.findViewById(R.id.status_layout);
        if (statusLayout == null) {
            return;
        }
        fragment.setLoadListener(getLoadListener());
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }
}
