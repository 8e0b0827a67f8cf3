/*
 * Launches whatever activity the manifest marks as the launcher, as tapping the app icon would. It
 * writes two PNG snapshots of the whole window into target: one once start-up's queued work has
 * run, and one after 3 more seconds of main-looper time. It asserts nothing; its output is the
 * files and their printed paths.
 */
package com.brabedex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app in Robolectric, its host, from the manifest's launcher activity, and
 * saves what the window shows right after launch and 3 s later. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest has no launcher activity, this is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the posted work left over from start-up, so the first picture shows its result.
        ShadowLooper.idleMainLooper();
        save(activity, "start-launch.png");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        save(activity, "start-3s.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        View window = activity.getWindow().getDecorView();
        // Native graphics mode gives real pixels; a zero-size decor view would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must already exist, as a Maven build makes it; otherwise
        // FileOutputStream throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
