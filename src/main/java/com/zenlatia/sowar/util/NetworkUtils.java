/*
 * Answers whether the device has a connected active network by asking the ConnectivityManager.
 */
package com.zenlatia.sowar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the active network is connected. No active network, or no connectivity service,
     * counts as offline.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that is present but still connecting counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
