package com.zenlatia.sowar.animations;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page moving left slides normally. The page on the right stays in place while it fades and
 * shrinks toward MIN_SCALE.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * Scale reached at position 1.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { //[-Infinity, -1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { //[-1, 0]
            // Use the default slide transition when moving to the left page
            //right page is going from 0 to -1 and left page is going from +1 to 0
            view.setAlpha(1);
            // Reset because the same view may still carry scale and offset from the (0, 1] branch.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { //(0, 1]
            // Fade the page out.
            view.setAlpha(1 - position);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            //transformByScaling
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position)); //equivalent to 1 - (1 - MIN_SCALE) * position
            // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875 and alpha is 0.5.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
