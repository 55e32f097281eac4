package com.dratavan.erban;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Boots the app under Robolectric with the server stand-in running, prints the view tree and, with
 * -Drobolectric.graphicsMode=NATIVE (x86_64 only; main sets it there), writes a screenshot. Not matched by surefire's default includes, so `mvn test` skips it;
 * run it with
 *   mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.activity=...]
 *       [-Dlaunch.extras=key=value,...] [-Dlaunch.seed=area=file.json] [-Dlaunch.png=...]
 * or as a plain program (main below) on the test class path. Extras "true"/"false" are booleans,
 * whole numbers longs, anything else strings. launch.seed replaces one server area's data (e.g.
 * start=bar.json for another bottom bar) before the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /** NATIVE graphics (needed for the screenshot) run on x86_64 only with the pinned native runtime. */
    private static final String GRAPHICS = "robolectric.graphicsMode";
    @ClassRule
    public static final ServerRule SERVER = new ServerRule() {
        @Override
        protected void before() throws IOException {
            super.before();
            String seed = System.getProperty("launch.seed");
            if (seed != null) {
                String[] areaFile = seed.split("=", 2);
                reseed(areaFile[0], JsonParser.parseString(
                        new String(Files.readAllBytes(Paths.get(areaFile[1])), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
    };

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        String arch = System.getProperty("os.arch");
        if (System.getProperty(GRAPHICS) == null && ("amd64".equals(arch) || "x86_64".equals(arch))) {
            System.setProperty(GRAPHICS, "NATIVE");
        }
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", MainActivity.class.getName());
        Activity top = show((Class<? extends Activity>) Class.forName(name), extras());
        // What the activity opens at once (e.g. the splash with the privacy consent) comes on top.
        Intent next;
        for (int i = 0; i < 3 && (next = shadowOf(top).getNextStartedActivity()) != null; i++) {
            System.out.println("started on top: " + next.getComponent().getClassName());
            top = show((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getName() + ":");
            dump(dialog.getWindow().getDecorView(), 1);
        }
        if (!"NATIVE".equals(System.getProperty(GRAPHICS))) {
            System.out.println("launched " + name + "; no screenshot (NATIVE graphics: x86_64 only)");
            return;
        }
        View root = top.getWindow().getDecorView();
        String png = System.getProperty("launch.png", "target/launch.png");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        new File(png).getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launched " + name + " (app " + top.getApplication().getClass().getName()
                + "), screenshot of " + top.getClass().getName() + ": " + new File(png).getAbsolutePath());
    }

    /** Starts the activity with the intent and prints its view tree. */
    private static Activity show(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dump(activity.getWindow().getDecorView(), 0);
        return activity;
    }

    private static Intent extras() {
        Intent intent = new Intent();
        String extras = System.getProperty("launch.extras", "");
        for (String pair : extras.split(",")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            if (kv[1].equals("true") || kv[1].equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else if (kv[1].matches("-?\\d+")) {
                intent.putExtra(kv[0], Long.parseLong(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        return intent;
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
