// Stand-in for the Google Mobile Ads SDK (not served, and an ad service): native ads that load at
// once as plain placeholder content ads, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;
import java.util.List;

public final class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private int adsToDeliver;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * In this stub the request is ignored and all maxNumberOfAds ads are delivered synchronously
     * inside this call, unlike the SDK, which loads over the network and calls back later. So
     * isLoading is false once this returns, and true only inside the listener while more ads are
     * due.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        adsToDeliver = maxNumberOfAds;
        while (adsToDeliver > 0) {
            adsToDeliver--;
            loadedListener.onUnifiedNativeAdLoaded(new PlaceholderAd());
        }
    }

    /** True while ads of the last request are still to be delivered. */
    public boolean isLoading() {
        return adsToDeliver > 0;
    }

    public static final class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            // The placeholder ads never fail, so the listener is never called.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(loadedListener);
        }
    }

    /** A content ad: headline, body, one plain image and a call to action; no store or price. */
    private static final class PlaceholderAd extends UnifiedNativeAd {

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "Placeholder ad";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.rgb(255, 204, 128));
                }
            });
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }
    }
}
