package com.dratavan.erban.testing;

import com.dratavan.xchat_android_core.initial.InitialModel;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A first start for each test: a new InitialModel (the disk cache is new for every test) and
 * server calls run synchronously, so a finished load can be checked right after it. Afterwards the
 * schedulers and the server's data are put back.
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
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            ServerRule.call("POST", "stub/reset", null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
