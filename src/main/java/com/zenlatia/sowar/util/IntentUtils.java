/*
 * Builds intents that leave the app and starts them through one helper chain. startActivity turns
 * ActivityNotFoundException into false, and launch turns false into the no-app toast. openStore
 * tries the market Uri first and hands the web Uri to launch. So a store link shows the toast only
 * when neither a store app nor a browser can take it.
 */
package com.zenlatia.sowar.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;

/**
 * Intents that leave the app: the store pages, sharing and email. When no app handles one, a toast
 * says so instead of crashing.
 */
public class IntentUtils {

    /** Store search for the publisher's apps, opened by "our apps". */
    public static final String ZENLATIA_APPS_QUERY = "search?q=pub:Zenlatia";

    /**
     * Opens this app's store page through the market scheme, or on the web when no store app is
     * there.
     */
    public static void launchRateAppIntent(Context context) {
        String packageName = context.getPackageName();
        // The package name ends both the store Uri and the web one, and the web one starts from
        // APP_MARKET_URL.
        openStore(context, "market://details?id=" + packageName, AppConst.APP_MARKET_URL + packageName);
    }

    /**
     * Shares a text that recommends this app with its store link, the same text the awesome apps
     * list shares for its apps.
     */
    public static void launchShareAppIntent(Context context) {
        // The store link is built from APP_MARKET_URL and the package name, just like the web
        // fallback in launchRateAppIntent.
        String text = context.getString(R.string.share_app_text_custom_1)
                + " " + context.getString(R.string.sowar_app_name)
                + " " + context.getString(R.string.share_app_text_custom_2)
                + AppConst.APP_MARKET_URL + context.getPackageName();
        launch(context, new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain"));
    }

    /**
     * Opens the publisher's apps in the store app, or on the web when no store app is there.
     */
    public static void launchZenlatiaAppsIntent(Context context) {
        // The same query ends both Uris, so the store app and the web page show the same search.
        openStore(context, "market://" + ZENLATIA_APPS_QUERY, "https://play.google.com/store/" + ZENLATIA_APPS_QUERY);
    }

    /**
     * Starts an email with the subject (the app name when null) and the body followed by the device
     * info, which helps to answer feedback.
     */
    public static void launchEmailIntent(Context context, String subject, String body) {
        // ACTION_SENDTO with a bare mailto Uri offers only email apps. No recipient is set, so the
        // user fills it in.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT,
                        subject != null ? subject : context.getString(R.string.sowar_app_name))
                .putExtra(Intent.EXTRA_TEXT, body + Utils.getDeviceInfo(context));
        launch(context, email);
    }

    /** Opens the store app at the market Uri, or the web page when no store app is there. */
    private static void openStore(Context context, String marketUri, String webUri) {
        // A failed market launch is silent here; only the web fallback can reach the toast.
        if (!startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))) {
            launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }

    private static void launch(Context context, Intent intent) {
        if (!startActivity(context, intent)) {
            ToastUtil.showShortToast(context, R.string.no_app_found_toast);
        }
    }

    private static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
