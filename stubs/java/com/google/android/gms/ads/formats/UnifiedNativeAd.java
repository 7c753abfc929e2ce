// Stand-in for the Google Mobile Ads SDK (not served, and an ad service).
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd extends NativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getIcon();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Double getStarRating();
}
