// Stand-in for the Google Mobile Ads SDK (not served, and an ad service): plain ads, no network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
