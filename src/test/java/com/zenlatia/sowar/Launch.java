/*
 * Walks the app's screens in order under Robolectric. It starts the manifest's launcher activity
 * and lets it run for a fixed time, then prints the screen's title and shown texts and saves a PNG
 * of its window. It then moves on to whatever activity that screen started. The loop ends when no
 * start is left to take, so the number of screens depends only on what each screen starts by
 * itself.
 */
package com.zenlatia.sowar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README), not a test: launches the app from the manifest's launcher
 * activity with the album server stand-in, acting as the device. It starts each activity the app
 * starts, and for each screen prints its title and visible texts and writes a screenshot to
 * target/screens. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** How long each screen runs before it is shown: enough for the stand-in server's replies. */
    private static final long SCREEN_MILLIS = 3000;

    @Test
    public void launch() throws Exception {
        // Runs before anything reads the application or its package manager.
        Device.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, in which case the loop never runs
        // and nothing is printed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // Each pass handles one screen. After the first pass, intent is the next start taken from
        // the queue: screen 1 is the launcher, screen 2 the first activity it started, and so on.
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible,
            // so its views are laid out and have a size to draw.
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // The deadline is fixed once, before waiting, so each screen runs for SCREEN_MILLIS
            // from here whatever the wait's polling does.
            final long end = System.currentTimeMillis() + SCREEN_MILLIS;
            Device.waitUntil(() -> System.currentTimeMillis() > end);

            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + screen + ": " + activityClass.getSimpleName()
                    + ", title \"" + activity.getTitle() + "\"");
            printTexts(root);
            File png = new File(screens, screen + "-" + activityClass.getSimpleName() + ".png");
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + png);
            // Takes the oldest start not yet consumed from the application-wide queue, so starts
            // left over from earlier screens come out before this screen's. Null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Prints, depth first and in child order, every non-empty TextView text, button labels
     * included. isShown is false for a hidden view and all its descendants, so the early return
     * skips the whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
