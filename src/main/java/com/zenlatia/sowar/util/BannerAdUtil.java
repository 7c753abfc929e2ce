/*
 * Manages the banner AdView of an activity and shows or hides it depending on whether an ad loads.
 * The order is: the constructor, then createView to look up R.id.adView, then publishAd. pauseAd,
 * resumeAd and destroyAd pass the call on to the view and do nothing while adView is null.
 */
package com.zenlatia.sowar.util;

import android.app.Activity;
import android.view.View;

import com.zenlatia.sowar.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdUtil extends AdListener {
    public Activity activity;
    public AdView adView;

    public BannerAdUtil(Activity activity) {
        this.activity = activity;
    }

    public void createView() {
        adView = (AdView) activity.findViewById(R.id.adView);
    }

    public void destroyAd() {
        try {
            if (adView == null) return;
            // Child views are removed before destroy; any exception is only printed.
            adView.removeAllViews();
            adView.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * GONE collapses the banner so it takes no layout space when no ad arrives. adView is set
     * here, because publishAd attaches this listener only when it is non-null.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Code to be executed when an ad finishes loading.
        adView.setVisibility(View.VISIBLE);
    }

    public void pauseAd() {
        if (adView != null)
            adView.pause();
    }

    public void publishAd() {
        if (adView == null) return;
        try {
            // Registering this object as listener is what drives the visibility switching in
            // onAdLoaded and onAdFailedToLoad.
            adView.setAdListener(this);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("9BDB404DC7996361D245642E4D20D1AC")
                    .build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }

    public void resumeAd() {
        if (adView != null)
            adView.resume();
    }
}
