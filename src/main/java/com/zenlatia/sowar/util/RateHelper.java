/*
 * Each start call adds one to a stored counter, unless the never flag is set, and shows the dialog
 * once the counter reaches LAUNCHES_UNTIL_PROMPT. The dialog's buttons either set the never flag
 * or reset the counter.
 */
package com.zenlatia.sowar.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlatia.sowar.R;

/**
 * Counts the launches of the main screen and, from the fifth on, asks the user to rate the app.
 * Rate opens the store page and, like never, stops the prompt for good; later starts the count
 * again.
 */
public class RateHelper {

    public static final int LAUNCHES_UNTIL_PROMPT = 5;
    public static final String KEY_LAUNCH_COUNT = "key_rate_launch_count";
    public static final String KEY_RATE_NEVER = "key_rate_never";

    public static void start(final Activity activity) {
        final PrefManager prefManager = PrefManager.getInstance(activity);
        if (prefManager.getPreferences(KEY_RATE_NEVER, false)) return;

        final SharedPreferences preferences = prefManager.preferences;
        // Example: a stored 4 becomes 5 and the dialog shows, while stored values 0 to 3 only
        // count up. If the dialog is left without an answer, the count keeps rising, so every
        // later start prompts again.
        int launches = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCH_COUNT, launches).apply();
        if (launches < LAUNCHES_UNTIL_PROMPT) return;

        new MaterialDialog.Builder(activity)
                .title(R.string.rate_dialog_title)
                .content(R.string.rate_dialog_content)
                .positiveText(R.string.rate_dialog_rate)
                .neutralText(R.string.rate_dialog_later)
                .negativeText(R.string.rate_dialog_never)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The flag is stored before the store opens, so the prompt stops even when
                        // nothing can open the store page.
                        prefManager.setPreferences(KEY_RATE_NEVER, true);
                        IntentUtils.launchRateAppIntent(activity);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // Set back to 0, so the next prompt comes on the fifth start from now.
                        preferences.edit().putInt(KEY_LAUNCH_COUNT, 0).apply();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        prefManager.setPreferences(KEY_RATE_NEVER, true);
                    }
                })
                .show();
    }
}
