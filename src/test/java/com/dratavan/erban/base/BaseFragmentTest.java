/*
 * Checks the base fragment's status handling with a subclass whose view is a frame holding one
 * child with the status_layout id, where the status content is expected. showNetworkErr must put
 * the network-error text there and send a tap on it to onReloadData; hideStatus must remove the
 * fragment tagged "STATUS_TAG" from the child fragment manager. The looper is idled after each
 * call so posted work runs before the checks.
 */
package com.dratavan.erban.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.erban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class ListFragment extends BaseFragment {
        /**
         * Counts onReloadData calls so the test can tell the tap reached it.
         */
        int reloads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            FrameLayout status = new FrameLayout(inflater.getContext());
            // The test looks up the status content under this id.
            status.setId(R.id.status_layout);
            root.addView(status);
            return root;
        }

        @Override
        public void onReloadData() {
            reloads++;
        }
    }

    @Test
    public void aTapOnTheNetworkErrorViewReloadsAndHideStatusRemovesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        // Added by tag with no container; commitNow runs the lifecycle at once, so mView exists
        // before showNetworkErr.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();

        fragment.showNetworkErr();
        ShadowLooper.idleMainLooper();
        ViewGroup status = fragment.mView.findViewById(R.id.status_layout);
        TextView text = status.findViewById(R.id.tv_no_data);
        assertEquals(activity.getString(R.string.status_network_error), text.getText().toString());
        // Taps the first child of the status layout.
        status.getChildAt(0).performClick();
        assertEquals(1, fragment.reloads);

        fragment.hideStatus();
        ShadowLooper.idleMainLooper();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("STATUS_TAG"));
    }
}
