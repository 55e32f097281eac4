/*
 * Rewrites the server's start seed with a bottom bar of the given tab names, loads the main tabs
 * through InitialModel and reads the names from its LiveData. A bar of five entries replaces the
 * tabs with the served names. A bar of four leaves the app's default five in place.
 */
package com.dratavan.xchat_android_core.initial;

import static org.junit.Assert.assertEquals;

import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.home.bean.MainTabInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bottom tabs: the server's bottom bar replaces the tabs only when it has five entries;
 * otherwise the default five stay.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialModelTabsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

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
        // Starts from the current start seed, so only bottomBar changes and the rest of the start
        // data stays as seeded.
        JsonObject seed = ServerRule.seed("start");
        JsonArray bar = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabName", names[i]);
            // tabType runs 1, 2, 3 and on in the order given, so each tab gets a distinct type
            // matching its position plus one.
            tab.addProperty("tabType", i + 1);
            bar.add(tab);
        }
        seed.add("bottomBar", bar);
        // Must run before loadMainTabInfoList; each test calls this helper first.
        ServerRule.reseed("start", seed);
    }

    private static List<String> tabNames(IInitialModel model) {
        List<String> names = new ArrayList<>();
        // getValue reads the LiveData directly, so the load must have set it by the time
        // loadMainTabInfoList returns; a null value would throw here.
        for (MainTabInfo tab : model.getMainTabInfosLiveData().getValue()) {
            names.add(tab.getTabName());
        }
        return names;
    }
}
