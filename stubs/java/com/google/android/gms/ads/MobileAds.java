// Stand-in for the Google Mobile Ads SDK (not served, and an ad service): plain ads, no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Nothing to set up: the stand-in's ads load at once, without an ad server.
    }

    public static void initialize(Context context, String applicationId) {
        initialize(context);
    }
}
