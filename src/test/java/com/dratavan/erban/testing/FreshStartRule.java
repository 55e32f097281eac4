package com.dratavan.erban.testing;

import com.dratavan.xchat_android_core.initial.InitialModel;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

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

    private final List<Activity> open = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>();
    private final List<Activity> resumed = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            open.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            open.remove(activity);
        }
    };

    @Override
    protected void before() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Field model = InitialModel.class.getDeclaredField("model");
        model.setAccessible(true);
        model.set(null, null);
    }

    @Override
    protected void after() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(open)) {
            try {
                if (resumed.contains(activity)) {
                    instrumentation.callActivityOnPause(activity);
                }
                if (started.contains(activity)) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
                activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
            } catch (RuntimeException ignored) {
                // Already on its way out.
            }
        }
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            ServerRule.call("POST", "stub/reset", null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
