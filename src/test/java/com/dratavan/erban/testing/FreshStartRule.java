package com.dratavan.erban.testing;

import com.dratavan.xchat_android_core.initial.InitialModel;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A first start for each test: a new InitialModel (the disk cache is new for every test) and
 * server calls run synchronously, so a finished load can be checked right after it. Afterwards the
 * schedulers and the server's data are put back, and the activities the test left open are destroyed
 * (so their room screens stop listening to the IM, which outlives the test).
 */
public class FreshStartRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Field model = InitialModel.class.getDeclaredField("model");
        model.setAccessible(true);
        model.set(null, null);
    }

    @Override
    protected void after() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity activity : monitor.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(activity);
        }
        List<Activity> started = new ArrayList<>(monitor.getActivitiesInStage(Stage.STARTED));
        started.addAll(monitor.getActivitiesInStage(Stage.PAUSED));
        for (Activity activity : started) {
            instrumentation.callActivityOnStop(activity);
        }
        List<Activity> created = new ArrayList<>(monitor.getActivitiesInStage(Stage.CREATED));
        created.addAll(monitor.getActivitiesInStage(Stage.STOPPED));
        for (Activity activity : created) {
            try {
                instrumentation.callActivityOnDestroy(activity);
                activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
            } catch (RuntimeException ignored) {
                // Already on its way out.
            }
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            ServerRule.call("POST", "stub/reset", null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
