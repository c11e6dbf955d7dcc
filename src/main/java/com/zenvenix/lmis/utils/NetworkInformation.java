/*
 * Reports whether the device has a usable network link by asking the ConnectivityManager about
 * Wi-Fi first and mobile data second. The most recently queried NetworkInfo is kept in a static
 * field that all calls share.
 */
package com.zenvenix.lmis.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkInformation {

    private static NetworkInfo networkInfo;

    // Checks Wi-Fi first, then falls back to mobile data.
    public static boolean isConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkInfo != null) {
            // A network counts only when it is both available and connected.
            if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                isConnected = true;
            }
        }
        if (!isConnected) {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }

}
