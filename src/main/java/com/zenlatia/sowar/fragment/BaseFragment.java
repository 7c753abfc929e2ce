/*
 * Common base for the app's fragments. onAttach stores the host as a BaseActivity, a PrefManager
 * and a fresh photo list, which subclasses then use through the public fields. It also offers
 * no-op hooks (loadData, onBackPressed) for subclasses to override, ad loading routed to the host,
 * and a switch for the Otto bus registration.
 */
package com.zenlatia.sowar.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zenlatia.sowar.activity.BaseActivity;
import com.zenlatia.sowar.bus.BusProvider;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.PrefManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    public BaseActivity activity;
    public PrefManager prefManager;
    public Context context;
    public List<Photo> photosList;
    /**
     * Records whether this fragment is registered on the bus, so that a request to register is not
     * sent twice.
     */
    public boolean busRegistered;

    public void loadData() {
    }

    public List<Photo> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<Photo> photosList) {
        this.photosList = photosList;
    }

    /**
     * Passing true registers the fragment if it is not yet registered; passing false unregisters
     * it and clears the flag. A null bus returns at once with nothing changed.
     */
    public void handleBusProviderRegistration(boolean toRegister) {
        Bus bus = BusProvider.getInstance();
        if (bus == null) return;
        if (toRegister && !busRegistered) {
            bus.register(this);
            busRegistered = true;
        } else {
            bus.unregister(this);
            busRegistered = false;
        }
    }

    public void onBackPressed() {
        // override this in a fragment in order to get a callback when user taps back button
    }

    public void loadAds() {
        // Needs onAttach to have run first, because the activity field is set there.
        activity.loadBannerAd();
        activity.loadInterstitialAd();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) activity;
        prefManager = PrefManager.getInstance((FragmentActivity) context);
        // Each attach starts a new empty list, dropping any photos set before.
        photosList = new ArrayList<>();
    }
}
