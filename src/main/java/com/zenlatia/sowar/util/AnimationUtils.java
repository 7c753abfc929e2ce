/*
 * Two one-shot view animations for click feedback: one loaded from an XML resource and one built
 * in code.
 */
package com.zenlatia.sowar.util;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.Init;

public class AnimationUtils {
    public static void applyClickAnimation(@NonNull View v) {
        android.view.animation.Animation anim = android.view.animation.AnimationUtils
                .loadAnimation(Init.getContext(), R.anim.anim_image_click);
        v.startAnimation(anim);
    }
    public static void applyScaleAnimation(@NonNull View v) {
        // Grows the view from 85% to full size on both axes around its centre (0.5 of its own
        // width and height), over 300 ms.
        ScaleAnimation anim = new ScaleAnimation(0.85f, 1.0f, 0.85f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        v.startAnimation(anim);
    }
}
