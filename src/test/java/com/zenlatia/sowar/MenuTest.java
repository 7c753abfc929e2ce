/*
 * Exercises the main screen's options menu and the rate prompt under Robolectric. Each test starts
 * main with its drawer closed and the start queue emptied. It then clicks menu items and checks
 * the intents main started or the dialogs it showed. Started intents are read one at a time from
 * Robolectric's queue, so each click's start must be consumed before the next one is checked.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.zenlatia.sowar.activity.AwesomeAppsActivity;
import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.util.PrefManager;
import com.zenlatia.sowar.util.RateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Set afresh by setUp before every test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        main = Device.startMain();
        // Closes the drawer and lets its animation finish, so menu clicks reach the activity
        // rather than an open drawer.
        main.navigationDrawerFragment.closeDrawer();
        Device.animateDrawer(main);
        // Discards the start queued by main's own startup, so each test's first
        // getNextStartedActivity sees only its own clicks.
        shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void awesomeAppsShowsShowcaseFirstThenOpensDirectly() throws Exception {
        shadowOf(main).clickMenuItem(R.id.item_awesome_apps);
        // The first tap only shows a showcase and starts no activity yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShowcaseView showcase = findShowcase((ViewGroup) main.getWindow().getDecorView());
        // Hiding the showcase is what starts the apps screen and stores the learned flag. Because
        // of that flag, the second tap below opens the screen directly.
        showcase.hide();
        assertEquals(AwesomeAppsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefManager.getInstance(main).getPreferences("key_showcase_awesome_apps_learned", false));

        shadowOf(main).clickMenuItem(R.id.item_awesome_apps);
        assertEquals(AwesomeAppsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateShareAndOurAppsLeaveForTheStoreAndSharing() {
        shadowOf(main).clickMenuItem(R.id.item_rate);
        assertEquals("market://details?id=com.zenlatia.sowar", shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(main).clickMenuItem(R.id.item_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try Sowar on Google Play: https://play.google.com/store/apps/details?id=com.zenlatia.sowar",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.item_our_apps);
        assertEquals("market://search?q=pub:Zenlatia", shadowOf(main).getNextStartedActivity().getDataString());

        // Without a store app, the store's web page opens instead.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.zenlatia.sowar"));
        // A made-up browser entry, so that the web URI, and only it, resolves; its package and
        // class names only need to exist.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, the market intent no longer resolves, so rate has to fall back
        // to the web page.
        shadowOf(main).clickMenuItem(R.id.item_rate);
        // The recorded start is the web URI, which shows that the fallback was taken.
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateHelperPromptsFromTheFifthLaunchUntilRatedOrNever() throws Exception {
        // Starting main in setUp counts as launch 1, which is why the loops below number launches
        // from 2. Launches 2 to 4 show nothing.
        assertNull(ShadowDialog.getLatestDialog());
        for (int launch = 2; launch <= 4; launch++) {
            RateHelper.start(main);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The fifth launch shows the prompt.
        RateHelper.start(main);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // NEUTRAL dismisses the prompt and the count starts over. The next start counts as launch
        // 1, so the latest dialog is still the dismissed one.
        Device.click(prompt.getActionButton(DialogAction.NEUTRAL));
        RateHelper.start(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Launches 2 to 5 of the new round bring the prompt back on the fifth.
        for (int launch = 2; launch <= 5; launch++) RateHelper.start(main);
        prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        // POSITIVE opens the store page and stops further prompts. Five more starts leave the same
        // dialog as the latest, so no new one was created.
        Device.click(prompt.getActionButton(DialogAction.POSITIVE));
        assertEquals("market://details?id=com.zenlatia.sowar", shadowOf(main).getNextStartedActivity().getDataString());
        for (int launch = 1; launch <= 5; launch++) RateHelper.start(main);
        assertTrue(ShadowDialog.getLatestDialog() == prompt);
    }

    /**
     * Depth-first search for the first ShowcaseView. A subtree that holds one is searched twice,
     * once to test it and once to return the result. Null when there is none.
     */
    private static ShowcaseView findShowcase(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ShowcaseView) return (ShowcaseView) child;
            if (child instanceof ViewGroup && findShowcase((ViewGroup) child) != null) {
                return findShowcase((ViewGroup) child);
            }
        }
        return null;
    }
}
