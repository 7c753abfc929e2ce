/*
 * Shared setup that every test's @Before calls. setUp clears the app's static singletons and
 * counters, makes Retrofit deliver callbacks on the main looper, builds a new remote-config
 * manager and starts StubServer rooted at the working directory; it must run before anything reads
 * those singletons. The other helpers drive Robolectric's main looper by hand: waitUntil advances
 * it alongside real time while replies arrive, click and findText idle it so posted work has run,
 * animateDrawer steps it frame by frame, and startMain goes from the splash screen to
 * MainActivity.
 */
package com.zenlatia.sowar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.activity.SplashActivity;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.firebase.remote.config.RemoteConfigManager;
import com.zenlatia.sowar.firebase.remote.config.model.ConfigDefaultValue;
import com.zenlatia.sowar.fragment.GridFragment;
import com.zenlatia.sowar.model.singleton.SharedAlbums;
import com.zenlatia.sowar.util.PrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app here as a device does: the album server stand-in answers on this machine, Retrofit
 * hands its replies to the main thread, and every test starts from a fresh install.
 */
public final class Device {

    /**
     * Shared across tests; null means no server is running, which startServer and stopServer both
     * keep true.
     */
    private static StubServer server;

    private Device() {
    }

    /** Called before each test: fresh app state, server up, online. */
    public static void setUp() throws Exception {
        // Retrofit picks its callback executor by the VM's name once: on a device (Dalvik) it is the
        // main thread, which the app's callbacks rely on.
        String vmName = System.getProperty("java.vm.name");
        // Restored in finally, so the rest of the run sees the real VM name even if loading the
        // class throws.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName also initializes the class, so its one-time choice is made while the
            // property reads Dalvik.
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        // The app keeps its singletons in static fields, which outlive one Robolectric test.
        PrefManager.instance = null;
        SharedAlbums.instance = null;
        RemoteConfigManager.instance = null;
        ConfigDefaultValue.instance = null;
        Init.adCounter = 1;
        Init.passedAlbum = null;
        // Called after the old instances are cleared, so the manager and its default values are
        // built fresh for this test.
        RemoteConfigManager.getInstance().init();
        startServer();
    }

    public static void startServer() throws IOException {
        // A server that is already running is kept; a test that needs it down calls stopServer.
        if (server == null) server = StubServer.start(new File(System.getProperty("user.dir")));
    }

    public static void stopServer() {
        if (server != null) server.stop();
        // Cleared even when nothing was running, so the next startServer always creates a new
        // server.
        server = null;
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network (null) reads as offline; online is a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Starts the app from its splash screen and returns the main screen it opens, with its first
     * album's photos loaded.
     */
    public static MainActivity startMain() throws Exception {
        return startMainController().get();
    }

    public static ActivityController<MainActivity> startMainController() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        // The intent the splash screen started is passed on, so MainActivity gets whatever extras
        // the splash screen set.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Waits both for the fragment and for its photos, so this fails with a timeout when the
        // server is down.
        waitUntil(() -> currentGrid(main) != null && !currentGrid(main).getPhotosList().isEmpty());
        return controller;
    }

    /** Runs the drawer's slide animation frame by frame, as drawing would. */
    public static void animateDrawer(MainActivity main) {
        // 60 frames of 16 ms move the looper about 960 ms, and computeScroll is called each frame
        // to advance the slide, since nothing draws.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.navigationDrawerFragment.getDrawerLayout().computeScroll();
        }
    }

    /** The photo grid the main screen shows, once its tabs are set up. */
    public static GridFragment currentGrid(MainActivity main) {
        return (GridFragment) main.init.getCurrentFragment();
    }

    /** The shown text view of the activity's window that reads the given text, or null. */
    public static TextView findText(Activity activity, String text) {
        // Idled first so dialogs and snackbars that were posted are on screen before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        // Searches depth-first in child order and returns the first match; isShown skips views
        // hidden by themselves or by an ancestor.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks like a user: ButterKnife's debouncing listeners take the next click only after the
     * main looper ran.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds, as
     * replies arrive from other threads.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of real time. Each round moves the looper 20 ms and then sleeps 20
        // ms, so other threads can post replies. The condition is checked before the deadline, so
        // one met on the last round still passes, and an exception it throws ends the wait.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
