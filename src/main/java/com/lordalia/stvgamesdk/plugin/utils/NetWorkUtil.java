/*
 * True only when an active network exists and is connected; no active network counts as offline.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.Context;
import android.net.*;

public class NetWorkUtil {
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
