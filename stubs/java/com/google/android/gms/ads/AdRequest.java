// Stand-in for the Google Mobile Ads SDK (not served, and an ad service): plain ads, no network.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            // Every stand-in ad is a test ad already.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
