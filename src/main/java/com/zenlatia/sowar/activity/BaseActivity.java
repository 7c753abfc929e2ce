/*
 * Common base for the app's screens. Its onCreate sets fade transitions and creates shared
 * helpers: a self-reference, Init, PrefManager, the support fragment manager and a banner ad
 * helper. The banner ad follows the activity lifecycle, being paused, resumed and destroyed with
 * it. The toolbar helpers need setUpToolBar to run after the subclass has set its content view.
 * The ad, drawer and event-bus helpers are optional calls for subclasses.
 */
package com.zenlatia.sowar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.bus.BusProvider;
import com.zenlatia.sowar.fragment.NavigationDrawerFragment;
import com.zenlatia.sowar.util.BannerAdUtil;
import com.zenlatia.sowar.util.InterstitialAdUtil;
import com.zenlatia.sowar.util.PrefManager;
import com.squareup.otto.Bus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Self-reference assigned in onCreate and null until then, so subclasses must call
     * super.onCreate before using it or any other field here.
     */
    public BaseActivity context;
    public Toolbar toolbar;
    public Init init;
    public NavigationDrawerFragment navigationDrawerFragment;
    public FragmentManager fragmentManager;
    public PrefManager prefManager;
    public BannerAdUtil bannerAdUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        context = this;

        init = Init.getContext();
        prefManager = PrefManager.getInstance(context);
        bannerAdUtil = new BannerAdUtil(context);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onPause() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        super.onPause();

        // The ad is paused after super.onPause and destroyed before super.onDestroy, while resume
        // runs after super.onResume.
        bannerAdUtil.pauseAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerAdUtil.resumeAd();
    }

    @Override
    public void onDestroy() {
        bannerAdUtil.destroyAd();
        super.onDestroy();
    }

    public void setToolbarTitle(int title) {
        setToolbarTitle(getString(title));
    }

    /**
     * The title change is posted on the toolbar's queue with a 100 ms delay, so it applies after
     * the current pass. The text style is applied again each time along with the title.
     */
    public void setToolbarTitle(final String title) {
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(title);
                toolbar.setTitleTextAppearance(context, R.style.ToolbarTextStyle);
            }
        }, 100);
    }

    public void setToolbarSubTitle(final String subtitle) {
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.setSubtitle(subtitle);
            }
        }, 100);
    }

    /**
     * Must follow setContentView, because the toolbar is looked up in the inflated layout and
     * every other toolbar helper dereferences this field.
     */
    public void setUpToolBar() {
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Expects the layout to contain both the drawer fragment id and the drawer layout id.
     * setUpToolBar must already have run, because the toolbar is passed to setup.
     */
    public void setDrawer() {
        navigationDrawerFragment =
                (NavigationDrawerFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_drawer);
        navigationDrawerFragment.setup(R.id.fragment_drawer,
                (DrawerLayout) findViewById(R.id.drawer),
                toolbar);
    }

    public void setToolBarBack() {
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void loadBannerAd() {
        bannerAdUtil.createView();
        bannerAdUtil.publishAd();
    }

    /**
     * Returns quietly if no bus instance exists. Callers must pair each register call with an
     * unregister call themselves.
     */
    public void handleBusProviderRegistration(boolean register) {
        Bus bus = BusProvider.getInstance();
        if (bus == null) {
            return;
        }

        if (register) {
            bus.register(this);
        } else {
            bus.unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so the screen closes even when the default
        // handling only pops a fragment back-stack entry.
        finish();
    }

    /**
     * Creates a new interstitial on every call, then requests publish and show right away.
     */
    public void loadInterstitialAd() {
        InterstitialAdUtil ad = new InterstitialAdUtil(context);
        ad.publishAd();
        ad.show();
    }
}
