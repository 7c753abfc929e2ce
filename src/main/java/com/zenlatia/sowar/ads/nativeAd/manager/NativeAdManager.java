/*
 * Keeps one shared queue of preloaded native ads and refills it in batches of five. initialize
 * must run before loadAds, since it sets the ad unit id the loader uses. getNativeAd hands out the
 * oldest queued ad, or null when the queue is empty, and then asks refillIfNeeded whether to start
 * another batch.
 */
package com.zenlatia.sowar.ads.nativeAd.manager;

import com.zenlatia.sowar.app.Init;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Contract;

public class NativeAdManager {

    private static final String TAG = "NativeAdManager";
    private static NativeAdManager instance = new NativeAdManager();
    private String adUnitId;
    /**
     * Ads still expected from the current batch; while it is above zero, refillIfNeeded starts no
     * new request.
     */
    private int pendingLoads = 0;
    private List<UnifiedNativeAd> ads = new ArrayList<>();
    private AdLoader adLoader;

    @Contract(pure = true)
    public static NativeAdManager getInstance() {
        return instance;
    }

    public UnifiedNativeAd getNativeAd() {
        UnifiedNativeAd nativeAd = null;
        if (!ads.isEmpty()) {
            nativeAd = ads.remove(0);
        }
        refillIfNeeded();
        return nativeAd;
    }

    public void initialize(String adUnitID) {
        MobileAds.initialize(Init.getContext());
        this.adUnitId = adUnitID;
    }

    public void loadAds() {
        adLoader = new AdLoader.Builder(Init.getContext(), adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        ads.add(unifiedNativeAd);
                        pendingLoads--;
                        // A batch may bring fewer ads than asked for; once the loader is done,
                        // none are pending.
                        if (!adLoader.isLoading()) pendingLoads = 0;
                    }
                }).withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Clearing the count on failure lets the next getNativeAd call request a
                        // fresh batch instead of waiting on ads that will not arrive.
                        pendingLoads = 0;
                    }
                })
                .build();

        // Set before the request because it is also the number of ads asked for; the load callback
        // counts it down.
        pendingLoads = 5;
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // This is an asynchronous request.
        // Executing it won't block UI thread.
        adLoader.loadAds(adRequest, pendingLoads);
    }


    private void refillIfNeeded() {
        // Example: with 5 ads queued and nothing pending, 5 > 5 is false, so a new batch of five
        // is requested.
        if (ads.size() > 5 || pendingLoads > 0) {
            return;
        }

        loadAds();
    }

}
