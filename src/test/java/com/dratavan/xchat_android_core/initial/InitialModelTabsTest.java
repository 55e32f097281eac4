package com.dratavan.xchat_android_core.initial;

import static org.junit.Assert.assertEquals;

import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.home.bean.MainTabInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The bottom tabs: the server's bottom bar replaces the tabs only when it has five entries;
 * otherwise the default five stay.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialModelTabsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() throws Exception {
        // Calls run synchronously, so a finished load can be checked right after it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A fresh model, as on a first start (the disk cache is new for every test).
        Field model = InitialModel.class.getDeclaredField("model");
        model.setAccessible(true);
        model.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ServerRule.call("POST", "stub/reset", null);
    }

    @Test
    public void serverBarOfFiveTabsIsTaken() throws Exception {
        serveBottomBar("首页", "广场", "赛事", "消息", "我");
        IInitialModel model = InitialModel.get();
        model.loadMainTabInfoList();
        assertEquals(Arrays.asList("首页", "广场", "赛事", "消息", "我"), tabNames(model));
    }

    @Test
    public void serverBarOfOtherSizeKeepsTheDefaultFive() throws Exception {
        serveBottomBar("首页", "广场", "消息", "我");
        IInitialModel model = InitialModel.get();
        model.loadMainTabInfoList();
        assertEquals(Arrays.asList("派对", "广场", "赛事", "消息", "我的"), tabNames(model));
    }

    private static void serveBottomBar(String... names) throws Exception {
        JsonObject seed = ServerRule.seed("start");
        JsonArray bar = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabName", names[i]);
            tab.addProperty("tabType", i + 1);
            bar.add(tab);
        }
        seed.add("bottomBar", bar);
        ServerRule.reseed("start", seed);
    }

    private static List<String> tabNames(IInitialModel model) {
        List<String> names = new ArrayList<>();
        for (MainTabInfo tab : model.getMainTabInfosLiveData().getValue()) {
            names.add(tab.getTabName());
        }
        return names;
    }
}
