// Stand-in for the Google Mobile Ads SDK (not served, and an ad service): a banner, 50dp high like
// a standard one, that loads with a plain placeholder, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and needs no ad size or ad unit ID, whereas the SDK requires both to be
     * set before loadAd.
     */
    public void loadAd(AdRequest request) {
        // Delivered later, as a real load is, so that the placeholder is laid out with the banner.
        post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setTextColor(Color.DKGRAY);
                placeholder.setBackgroundColor(Color.rgb(255, 243, 224));
                // A lone MATCH_PARENT child of a wrap_content frame is not stretched to its height.
                placeholder.setMinHeight(getMinimumHeight());
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
        // The placeholder has nothing running to pause.
    }

    public void resume() {
        // The placeholder has nothing running to resume.
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
