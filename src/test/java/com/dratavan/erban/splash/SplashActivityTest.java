/*
 * Drives the first-start privacy consent dialog of SplashActivity under Robolectric, with the stub
 * server started first by the class rule. Every computation-scheduler timer is redirected to one
 * TestScheduler, so the dialog's countdown only moves when tick advances that clock and drains the
 * main looper. Each test builds a fresh activity, reaches into the latest shown dialog by view id,
 * and checks the agree, refuse and link outcomes.
 */
package com.dratavan.erban.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dratavan.erban.R;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.erban.ui.webview.SimpleWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The privacy consent on first start: agree after the countdown, refuse, open the agreements. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * As a class rule it sets the server address property before Robolectric creates the app,
     * which reads it at startup.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // The handler ignores the real scheduler and returns the shared clock, so a
        // computation-scheduler timer the activity starts fires only inside tick.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Restores the default scheduler handlers so the swap does not leak into later test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void agreeIsEnabledAfterTheCountdownAndRemembered() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        // Advancing by zero still runs actions due at time zero and drains the main looper, so the
        // label shows its starting state.
        tick(0);
        assertFalse(confirm.isEnabled());
        assertEquals("同意(2s)", confirm.getText().toString());

        // Two more seconds run the countdown out (2s to 0s), which is what enables the button.
        tick(2);
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(SplashActivity.isPrivacyAgreed(activity));
        // Clears the remembered latest dialog; without it the null check below would still see the
        // first dialog.
        ShadowDialog.reset();
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // Null means the second launch saw the stored agreement and skipped the dialog.
        assertNull(ShadowDialog.getLatestDialog());
        again.destroy();
    }

    /** Lets the countdown run for the given seconds and its updates reach the main thread. */
    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Timer results are delivered by posting to the main thread, so they land only when the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(SplashActivity.isPrivacyAgreed(activity));
    }

    @Test
    public void linksOpenTheAgreementPages() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        Spanned text = (Spanned) desc.getText();
        // Spans come back in text order, so index 0 is the first link in the description.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

        links[0].onClick(desc);
        assertEquals(ServerRule.url() + "yinyou/modules/rule/privacy-wap.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // getNextStartedActivity pops intents in order, so this call returns the second link's
        // intent, not the first again.
        links[1].onClick(desc);
        assertEquals(SimpleWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
