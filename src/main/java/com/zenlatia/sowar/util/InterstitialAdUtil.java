/*
 * Keeps one interstitial ad cycling. The constructor creates the ad and attaches this object as
 * its listener, publishAd requests an ad, and each completed load calls show. A failed load or a
 * closed ad requests a new one at once, so after the first publishAd call the requests repeat by
 * themselves.
 */
package com.zenlatia.sowar.util;

import android.app.Activity;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.firebase.remote.config.model.ConfigDefaultValue;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdUtil extends AdListener {
    public Activity activity;

    public InterstitialAd interstitialAd;

    public InterstitialAdUtil(Activity activity) {
        this.activity = activity;
        createInterstitialAd();
    }

    public final boolean isAdLoaded(){
        return interstitialAd != null && interstitialAd.isLoaded();
    }
    public final void createInterstitialAd(){
        interstitialAd = new InterstitialAd(activity);
        // The ad unit id comes from a string resource through Utils.getString.
        interstitialAd.setAdUnitId(Utils.getString(R.string.II));
        interstitialAd.setAdListener(this);
    }

    @Override
    public void onAdClosed() {
        publishAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        publishAd();
    }

    @Override
    public void onAdLoaded() {
        // If the counter check in show does not pass, the loaded ad stays loaded until a later
        // show call passes it.
        show();
    }

    public void publishAd() {
        try {
            if (interstitialAd == null) return;
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("9BDB404DC7996361D245642E4D20D1AC")
                    .build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }

    public void show() {
        // The ad shows only when the shared Init.adCounter is a multiple of the remote SIATC
        // value. With SIATC 3, counters 3 and 6 show the ad and 4 does not. Showing resets the
        // counter to 1. A non-numeric SIATC throws NumberFormatException and 0 throws
        // ArithmeticException.
        if (isAdLoaded() && Init.adCounter % Integer.parseInt(ConfigDefaultValue.getInstance().getSIATC()) == 0) {
            Init.adCounter = 1;
            interstitialAd.show();
        }
    }
}
