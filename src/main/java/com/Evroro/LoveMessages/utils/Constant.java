/*
 * Static helpers: the images API base URL, read fresh on every call so a test can redirect it with
 * a system property, and a check for an active network.
 */
package com.Evroro.LoveMessages.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    /**
     * Base address of the images API: the system property api.url, else the real API.
     */
    public static String apiUrl() {
        return System.getProperty("api.url", "https://img.api.example/");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, and so does a network that is neither connected nor
        // connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
