/*
 * Builds one-time tutorial overlays with the ShowcaseView library in a shared semi-transparent
 * style. singleShot makes the library remember the given id and skip the overlay once it has been
 * shown. The listener variant also highlights a specific view, and when the overlay hides it
 * stores a boolean preference and then notifies the caller.
 */
package com.zenlatia.sowar.util;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenlatia.sowar.R;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseViewUtil {
    public interface OnShowCaseDismissListener {
        void onDismissed();
    }

    /**
     * Untargeted variant: title and content are string resource ids, and no dismissal callback is
     * offered.
     */
    public static void setupShowCaseView(AppCompatActivity activity, int title, int content, int onceTakenId) {
        new ShowcaseView.Builder(activity)
                .setStyle(R.style.Custom_semi_transparent_demo)
                .setContentTitle(title)
                .setContentText(content)
                .singleShot(onceTakenId)
                .build();
    }

    public static void setupShowCaseViewWithListener(final AppCompatActivity activity, View view, int content,
                                                     long onceTakenId, final String prefKey, final OnShowCaseDismissListener listener) {
        new ShowcaseView.Builder(activity)
                .setTarget(new ViewTarget(view))
                .setStyle(R.style.Custom_semi_transparent_demo)
                .setContentText(content)
                .singleShot(onceTakenId)
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                        // Setting prefKey to true lets other code check through
                        // PrefManager.getPreferences whether this tip was dismissed. listener must
                        // be non-null, or the next line throws.
                        PrefManager.getInstance(activity).setPreferences(prefKey, true);
                        listener.onDismissed();
                    }

                    // Only the hide event is used, so the after-hide and show callbacks are left
                    // empty.
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {
                    }
                })
                .build();
    }
}
