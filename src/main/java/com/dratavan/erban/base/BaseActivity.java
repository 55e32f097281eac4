/*
 * Gives every activity the same start and teardown. onCreate sets context to the activity and, if
 * needSteepStateBar says so, a transparent status bar; onDestroy disposes the subscriptions and
 * dismisses the dialog manager. Status views are NoDataFragment instances placed in the layout's
 * status_layout under one tag: showing a new one replaces the old, hideStatus removes whichever is
 * present, and each gets getLoadListener, which calls onReloadDate. checkPermission and
 * onRequestPermissionsResult share the pending permissionResult subject: the first creates it and
 * asks the system, the second emits the outcome once and clears it.
 */
package com.dratavan.erban.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratavan.erban.R;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's activities: Rx lifecycle binding (bindToLifecycle, bindUntilEvent), the
 * dialog manager, the title bar, toasts, runtime permissions, and the status views (loading, no
 * data, network error) that go into the layout's status_layout.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * One tag for every status fragment, so replace and findFragmentByTag work on the same single
     * slot.
     */
    private static final String STATUS_TAG = "STATUS_TAG";
    /**
     * Request code that ties the system's permission results back to checkPermission; results with
     * other codes are ignored.
     */
    private static final int PERMISSION_REQUEST = 0x70;

    protected Context context;
    protected TitleBar mTitleBar;
    /**
     * Disposed when the activity is destroyed.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ConfirmDialog dialogManager;
    /**
     * Subject of the pending permission request, null when none is waiting. A new checkPermission
     * call replaces it.
     */
    private PublishSubject<Boolean> permissionResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // needSteepStateBar is read once here, so overriding it takes effect only at creation.
        if (needSteepStateBar()) {
            setStatusBar();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends every subscription that subclasses added before the activity goes away. The dialog
        // manager exists only if getDialogManager was called.
        mCompositeDisposable.dispose();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        super.onDestroy();
    }

    public ConfirmDialog getDialogManager() {
        // Created lazily on first use and kept for the activity's lifetime.
        if (dialogManager == null) {
            dialogManager = new ConfirmDialog(this);
        }
        return dialogManager;
    }

    /**
     * Whether the screen draws under a transparent status bar (then setStatusBar runs in onCreate).
     */
    protected boolean needSteepStateBar() {
        return false;
    }

    protected void setStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Keeps the existing flags and adds the layout flags, so content lays out under the now
        // transparent status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Sets up the layout's title_bar (if it has one) with the title and a back button.
     */
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(needSteepStateBar());
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    /**
     * As initTitleBar, on a white bar with dark text.
     */
    public void initWhiteTitleBar(String title) {
        initTitleBar(title);
        if (mTitleBar != null) {
            mTitleBar.setCommonBackgroundColor(ContextCompat.getColor(this, R.color.bases_background));
            mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.bases_text_primary));
            mTitleBar.setLeftImageResource(R.drawable.ic_title_bar_back_dark);
        }
    }

    /**
     * The title bar's back button: closes the screen.
     */
    protected void onLeftClickListener() {
        finish();
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void start(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void hideIME() {
        // The keyboard is hidden through the focused view's window token; with nothing focused,
        // nothing is done.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Emits true once all the permissions are granted, asking the user for the missing ones, and
     * false if any is refused.
     */
    public Observable<Boolean> checkPermission(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // Every permission must be granted, and one denial makes granted false. An empty
            // argument list leaves it true, so true is emitted at once.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        // Created before the request so the result has somewhere to go. A PublishSubject gives
        // late subscribers nothing, so callers must subscribe before the result arrives.
        permissionResult = PublishSubject.create();
        Observable<Boolean> result = permissionResult;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or arriving when no subject is pending, go only to
        // super.
        if (requestCode != PERMISSION_REQUEST || permissionResult == null) {
            return;
        }
        // An empty grantResults array counts as refused. Otherwise every entry must be
        // PERMISSION_GRANTED, e.g. {granted, denied} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = permissionResult;
        // Cleared before emitting, so a subscriber that calls checkPermission again from onNext
        // gets a new subject of its own.
        permissionResult = null;
        subject.onNext(granted);
        // Completing after the single value ends each subscription.
        subject.onComplete();
    }

    public boolean checkActivityValid() {
        return !isFinishing() && !isDestroyed();
    }

    public void showLoading() {
        showStatus(NoDataFragmentHelper.newInstance(R.layout.fragment_loading, 0, null));
    }

    public void showNoData(CharSequence message) {
        showNoData(R.drawable.icon_common_failure, message);
    }

    public void showNoData(@DrawableRes int iconId, CharSequence message) {
        showStatus(NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_large_iv, iconId, message));
    }

    public void showNetworkErr() {
        showReload(R.drawable.icon_network_error);
    }

    /**
     * The network-error view; a tap on it reloads (onReloadDate). An icon of 0 or below keeps the
     * layout's own icon.
     */
    public void showReload(@DrawableRes int iconId) {
        showStatus(NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_large_iv, iconId,
                getString(R.string.status_network_error)));
    }

    public void hideStatus() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment status = fragmentManager.findFragmentByTag(STATUS_TAG);
        if (status != null) {
            // commitAllowingStateLoss lets the removal run even after the activity's state has
            // been saved.
            fragmentManager.beginTransaction().remove(status).commitAllowingStateLoss();
        }
    }

    public View.OnClickListener getLoadListener() {
        // Subclasses can override this to supply another reload action.
        return v -> onReloadDate();
    }

    /**
     * Called when the user taps a status view to reload.
     */
    public void onReloadDate() {
    }

    private void showStatus(NoDataFragment fragment) {
        // Nothing is shown once the activity is finishing or destroyed, so no fragment transaction
        // starts on a dead host.
        if (!checkActivityValid()) {
            return;
        }
        View statusLayout = findViewById(R.id.status_layout);
        // Layouts without status_layout get no status view.
        if (statusLayout == null) {
            return;
        }
        fragment.setLoadListener(getLoadListener());
        // replace leaves at most one status fragment in the container, tagged so hideStatus can
        // find it.
        getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }
}
