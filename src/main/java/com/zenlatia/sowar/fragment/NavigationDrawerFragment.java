/*
 * Builds the side navigation drawer. It lists every NavigationItem in a vertical RecyclerView,
 * remembers the selected position across recreation, and passes each selection on to the host
 * activity, which must implement NavigationDrawerListener. Adapter clicks come back through
 * onNavigationDrawerItemSelected into selectItem, which closes the drawer, notifies the activity,
 * highlights the row and sets the title. The host must call setup to attach the DrawerLayout and
 * toolbar toggle; until it does, drawerLayout is null. On first launch the drawer opens by itself
 * until the user has opened it once, which is stored in the default shared preferences under
 * "navigation_drawer_learned".
 */
package com.zenlatia.sowar.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.adapter.NavigationDrawerAdapter;
import com.zenlatia.sowar.model.callback.NavigationDrawerListener;

import org.jetbrains.annotations.Contract;

public class NavigationDrawerFragment extends Fragment implements NavigationDrawerListener {

    /**
     * Array indexed by drawer position, filled from NavigationItem.values() in onCreateView.
     */
    private NavigationItem[] items;
    /**
     * True when the fragment was recreated from a saved bundle; this stops setup from opening the
     * drawer again.
     */
    private boolean restoredState;
    private boolean drawerLearned;
    private NavigationDrawerListener listener;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View drawerView;
    /**
     * Defaults to 0, which selects SOWAR on a fresh start.
     */
    private int selectedPosition = 0;

    @BindView(R.id.drawerList)
    RecyclerView recyclerDrawer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails at attach time with a clearer
            // message.
            listener = (NavigationDrawerListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement NavigationDrawerListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("navigation_drawer_learned", false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            // Marks the state as restored even when the drawer has never been learned.
            restoredState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, v);
        recyclerDrawer.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerDrawer.setHasFixedSize(true);
        items = NavigationItem.values();
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(getActivity());
        // The fragment receives the adapter's clicks itself and forwards them through selectItem.
        adapter.setNavigationDrawerListener(this);
        recyclerDrawer.setAdapter(adapter);
        // Selects the restored or default item right away, which also notifies the activity. If
        // setup has not run yet, closing the drawer is skipped.
        selectItem(selectedPosition);
        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is created in setup, so setup must have run before any configuration change
        // reaches this method.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The drawer view is the parent of the view with fragmentId, and that parent is what gets
        // opened and closed.
        drawerView = (View) getActivity().findViewById(fragmentId).getParent();
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setStatusBarBackgroundColor(getResources()
                .getColor(R.color.colorPrimaryDark));
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar,
                R.string.sowar_app_name, R.string.navigation_item_sowar) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Callbacks can arrive after the fragment is detached; getActivity would then be
                // null.
                if (!isAdded()) {
                    return;
                }
                // The preference is written only the first time the drawer is opened.
                if (!drawerLearned) {
                    drawerLearned = true;
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit().putBoolean("navigation_drawer_learned", true).apply();
                }
                getActivity().invalidateOptionsMenu();
            }
        };
        // Opens automatically only when the user has never opened the drawer and the fragment is
        // not being restored.
        if (!drawerLearned && !restoredState) {
            this.drawerLayout.openDrawer(this.drawerView);
        }
        // syncState is posted so that it runs after the current UI-thread work, once the drawer's
        // open or closed state has settled.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        selectItem(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    /**
     * Returns false before setup has run, instead of failing.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return drawerToggle;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Position must be within 0 to 7 or the items lookup throws. The listener is notified before
     * the adapter highlight and title update. For example, position 2 sets the title from
     * navigation_item_favorites, while position 3, SEPARATOR, leaves the title unchanged.
     */
    private void selectItem(int position) {
        selectedPosition = position;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (listener != null) {
            listener.onNavigationDrawerItemSelected(position);
        }
        ((NavigationDrawerAdapter) recyclerDrawer.getAdapter()).selectPosition(position);
        NavigationItem selectedItem = items[position];
        if (!items[position].equals(NavigationItem.SEPARATOR)) {
            getActivity().setTitle(selectedItem.getResName());
        }
    }

    /**
     * Declaration order sets the drawer positions, from SOWAR at 0 to SETTINGS at 7, with
     * SEPARATOR at 3.
     */
    public enum NavigationItem {
        SOWAR(R.string.navigation_item_sowar,
                R.drawable.sowar_selector),

        TAHNE2AT(R.string.navigation_item_tahne2at,
                R.drawable.sowar_selector),

        FAVORITES(R.string.navigation_item_favorites,
                R.drawable.favorite_selector),

        /**
         * Uses the empty constructor, so resName, resIcon and count keep their default value 0.
         */
        SEPARATOR(),

        AWESOME_APPS(R.string.navigation_item_awesome_apps,
                R.drawable.awesome_apps_selector),

        FOLLOW_US(R.string.navigation_item_follow_us,
                R.drawable.follow_us_selector),

        ABOUT_APP(R.string.navigation_item_about_app,
                R.drawable.about_selector),

        SETTINGS(R.string.navigation_item_settings,
                R.drawable.settings_selector);

        private int resName;
        private int resIcon;
        /**
         * Every constant shown here goes through the two-argument constructor or the empty one, so
         * count is 0 for all of them.
         */
        private int count;

        NavigationItem(int resName,
                       int resIcon,
                       int count) {
            this.resName = resName;
            this.resIcon = resIcon;
            this.count = count;
        }

        NavigationItem(int resName, int resIcon) {
            this(resName, resIcon, 0);
        }

        NavigationItem() {
        }

        @Contract(pure = true)
        public int getCount() {
            return count;
        }

        @Contract(pure = true)
        public int getResIcon() {
            return resIcon;
        }

        @Contract(pure = true)
        public int getResName() {
            return resName;
        }

        @Contract(pure = true)
        public boolean isFollowUs() {
            return equals(FOLLOW_US);
        }

        @Contract(pure = true)
        public boolean isFavorites() {
            return equals(FAVORITES);
        }

        @Contract(pure = true)
        public boolean isAwesomeApps() {
            return equals(AWESOME_APPS);
        }

        @Contract(pure = true)
        public boolean isAbout() {
            return equals(ABOUT_APP);
        }

        @Contract(pure = true)
        public boolean isSettings() {
            return equals(SETTINGS);
        }

        @Contract(pure = true)
        public boolean isSeparator() {
            return equals(SEPARATOR);
        }
    }
}
