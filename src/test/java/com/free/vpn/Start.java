/*
 * Runs the app's own launch path under Robolectric instead of naming activities: the manifest's
 * launch intent picks the first activity, and the intent that activity starts picks the second.
 * Only the second one is made visible and kept; the first is torn down. The laid-out decor view of
 * the second is then walked by print() and drawn into a bitmap.
 */
package com.free.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a launcher would (README: the start command): the manifest's launcher
 * activity, then the screen it opens. Prints that screen's texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Logs written before this point, such as during application start-up, are printed once;
        // from here on ShadowLog streams new ones straight to standard output.
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, in which case the next line throws
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // The intent the splash activity started during setup(); null if it started none, which
        // makes the next line throw, and reading it removes it from the shadow's queue.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible();
        splash.pause().stop().destroy();
        Activity home = controller.get();
        // Runs main-looper tasks due within one second of simulated time, so delayed work queued
        // after resume has happened before the tree is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = home.getWindow().getDecorView();
        System.out.println("== " + home.getClass().getSimpleName());
        print(root);
        // With the w360dp-h640dp-xhdpi qualifiers (2 px per dp) the screen is 720 by 1280 pixels;
        // createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Throws FileNotFoundException when the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/home.png; now the app goes to the background");
        // Pauses and stops without destroying, so the home activity ends in the background as the
        // message above says.
        controller.pause().stop();
    }

    /**
     * Walks the tree depth first, parents before children; every TextView, buttons and edit fields
     * included, prints when its text is non-empty, and isShown() marks those hidden by themselves
     * or by an ancestor.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view.isShown() ? "  " : "  (hidden) ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
