/*
 * Runs the home screen, where drawer selections either put a fragment in the container or start
 * another activity, and a toolbar menu offers app-wide actions. Drawer taps reach
 * onNavigationDrawerItemSelected, which does nothing while offline; otherwise it records the item
 * and its position, acts on it and then loads an interstitial ad. Back handling, menu inflation
 * and onResume read selectedNavigationItem and selectedItemPosition to decide whether the user is
 * on the home item. Back presses first return to the home item and only leave the activity from
 * there.
 */
package com.zenlatia.sowar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.fragment.AboutFragment;
import com.zenlatia.sowar.fragment.CategoryFragment;
import com.zenlatia.sowar.fragment.FollowUsFragment;
import com.zenlatia.sowar.fragment.NavigationDrawerFragment;
import com.zenlatia.sowar.fragment.SettingsFragment;
import com.zenlatia.sowar.model.callback.NavigationDrawerListener;
import com.zenlatia.sowar.model.singleton.SharedAlbums;
import com.zenlatia.sowar.util.IntentUtils;
import com.zenlatia.sowar.util.NetworkUtils;
import com.zenlatia.sowar.util.PrefManager;
import com.zenlatia.sowar.util.RateHelper;
import com.zenlatia.sowar.util.ShowcaseViewUtil;
import com.zenlatia.sowar.util.ToastUtil;

import org.jetbrains.annotations.Contract;

public class MainActivity extends BaseActivity
        implements NavigationDrawerListener {

    /**
     * Null until the first selection made while online; an offline tap leaves it unchanged.
     */
    public NavigationDrawerFragment.NavigationItem selectedNavigationItem;

    /**
     * Drawer position of the last selection made while online; isOnRootItem treats 0 as the home
     * item, and 0 is also the default before any selection.
     */
    public int selectedItemPosition;

    /**
     * Cached copy of the showcase-learned preference, read again on each awesome-apps menu tap.
     */
    public boolean awesomeAppsLearned;

    /**
     * Delays the start of the favorites screen in onNavigationDrawerItemSelected.
     */
    public final Handler handler = new Handler();

    public final boolean isDrawerOpen() {

        return navigationDrawerFragment.isDrawerOpen();
    }

    @Contract(pure = true)
    public final boolean isOnRootItem() {

        return this.selectedItemPosition == 0;
    }

    /**
     * Updates this activity's content first and then the drawer fragment's own selection, so both
     * agree on position 0. When offline, the first call shows the no-internet toast and returns
     * early, but the drawer is still told about position 0.
     */
    public final void selectHomeItem() {

        this.onNavigationDrawerItemSelected(0);
        navigationDrawerFragment.onNavigationDrawerItemSelected(0);
    }

    @Override
    public void onBackPressed() {

        // Four cases: drawer open on home closes the drawer; drawer open elsewhere goes home;
        // drawer closed on home clears the shared albums and leaves; drawer closed elsewhere goes
        // home and rebuilds the menu.
        if (isDrawerOpen()) {

            if (isOnRootItem()) {

                navigationDrawerFragment.closeDrawer();
            } else selectHomeItem();
        } else {

            if (isOnRootItem()) {

                // Empties the shared album singleton before the default back handling finishes the
                // activity.
                SharedAlbums.getInstance().clear();
                super.onBackPressed();
            } else {

                selectHomeItem();
                // Makes onCreateOptionsMenu run again so the menu matches the home item.
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUpToolBar();
        setToolbarTitle(R.string.navigation_item_sowar);
        setDrawer();
        RateHelper.start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // While the drawer is open over a content item, or before any item was selected (offline),
        // the main menu is not inflated. Follow us, About and Settings keep it.
        if (isDrawerOpen() && (selectedNavigationItem == null || !selectedNavigationItem.isFollowUs()
                && !selectedNavigationItem.isAbout() && !selectedNavigationItem.isSettings())) {

            // Returning the superclass result without inflating leaves the menu empty in this
            // state.
            return super.onCreateOptionsMenu(menu);
        }

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.item_awesome_apps:

                // Reads the stored flag, default false, on every tap instead of trusting the
                // field.
                awesomeAppsLearned = prefManager
                        .getPreferences(PrefManager.KEY_SHOWCASE_AWESOME_APPS_LEARNED, false);

                //Only execute when the user first taps on the awesome apps menu item
                if (!awesomeAppsLearned) {

                    // On the first tap the activity opens only after the showcase is dismissed;
                    // once the flag is stored, later taps open it at once.
                    ShowcaseViewUtil.setupShowCaseViewWithListener(this, findViewById(R.id.item_awesome_apps),
                            R.string.showcase_awesome_apps_content, 0L, PrefManager.KEY_SHOWCASE_AWESOME_APPS_LEARNED, new ShowcaseViewUtil.OnShowCaseDismissListener() {

                                @Override
                                public void onDismissed() {

                                    // Sets both the field and the stored preference so the
                                    // showcase is skipped on later taps.
                                    awesomeAppsLearned = true;
                                    prefManager.setPreferences(PrefManager.KEY_SHOWCASE_AWESOME_APPS_LEARNED, true);
                                    MainActivity.this.startActivity(new Intent(context, AwesomeAppsActivity.class));
                                }
                            });
                } else {

                    startActivity(new Intent(context, AwesomeAppsActivity.class));

                }
                return true;

            case R.id.item_rate:

                IntentUtils.launchRateAppIntent(MainActivity.this);
                return true;

            case R.id.item_share:

                IntentUtils.launchShareAppIntent(MainActivity.this);
                return true;

            case R.id.item_our_apps:

                IntentUtils.launchZenlatiaAppsIntent(MainActivity.this);
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

        // Returns before any state changes, so the selection, the counter and the ad stay as they
        // were.
        if (!NetworkUtils.isOnline(context)) {

            ToastUtil.showNoInternetToast(context);
            return;
        }

        // Shared static counter, raised once per selection made while online, before
        // loadInterstitialAd runs.
        Init.adCounter++;


        // Maps the position to an enum constant by ordinal, so the drawer order must match the
        // declaration order of NavigationItem; a position past the last constant throws
        // ArrayIndexOutOfBoundsException.
        selectedNavigationItem = NavigationDrawerFragment.NavigationItem.values()[position];
        selectedItemPosition = position;

        switch (selectedNavigationItem) {


            case SOWAR:
                // Both category entries use CategoryFragment and differ only in the boolean passed
                // to newInstance and in the fragment tag.
                replaceFragment(CategoryFragment.newInstance(true), AppConst.FRAGMENT_SOWAR);
                break;
            case TAHNE2AT:
                replaceFragment(CategoryFragment.newInstance(false), AppConst.FRAGMENT_TAHNE2AT);
                break;
            case AWESOME_APPS:
                // Awesome apps and favorites start separate activities instead of swapping a
                // fragment; onResume later brings the user back to home.
                AwesomeAppsActivity.start(this);
                break;

            case FAVORITES:

                Runnable favoritesRunnable = new Runnable() {

                    public void run() {

                        FavoritesActivity.start(MainActivity.this);
                    }
                };

                // Starts favorites 175 ms after the tap instead of at once.
                handler.postDelayed(favoritesRunnable, 175);
                break;

            case FOLLOW_US:

                replaceFragment(new FollowUsFragment(), AppConst.FRAGMENT_FOLLOW_US);
                break;

            case ABOUT_APP:

                replaceFragment(new AboutFragment(), AppConst.FRAGMENT_ABOUT);
                break;

            case SETTINGS:

                replaceFragment(new SettingsFragment(), AppConst.FRAGMENT_SETTINGS);
                break;
        }

        // Runs for every selection made while online, whichever branch was taken.
        loadInterstitialAd();
    }

    @Override
    public void onResume() {

        super.onResume();

        //whenever the MainActivity gets resumed and if the user's last selected item is
        //favorites or awesome apps, show the main page by default
        if (navigationDrawerFragment != null && selectedNavigationItem != null
                && (selectedNavigationItem.isFavorites() || selectedNavigationItem.isAwesomeApps())) {

            // Selects position 0 again, so returning from the favorites or awesome-apps activity
            // shows the home content.
            this.selectHomeItem();
        }
    }

    /**
     * This method is being used to start {@link MainActivity} via
     * {@link Intent}
     *
     * @param context The context of the calling activity
     */
    public static void startActivity(@NonNull Context context) {

        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Replaces whatever R.id.container holds and tags the new fragment; commit schedules the
     * change, and nothing is added to the back stack, so back presses always go through
     * onBackPressed above.
     */
    public final void replaceFragment(Fragment fragment, String tag) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        transaction.commit();
    }
}
