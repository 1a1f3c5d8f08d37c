/*
 * Returns the app's display label from its application info.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.Context;

public class Utils {
    public static String getAPPName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
