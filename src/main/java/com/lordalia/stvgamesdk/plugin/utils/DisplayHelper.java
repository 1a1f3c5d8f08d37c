/*
 * Scales pixel sizes laid out for a 1080-pixel shortest screen side to this device's shortest
 * side.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper {
    private final int minWidth;

    private DisplayHelper(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        minWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static DisplayHelper getInstance(Context context) {
        return new DisplayHelper(context);
    }

    public int getSizeByMinWidth(int px) {
        // Integer math truncates: 100 px on a 720-pixel side gives 100*720/1080 = 66.
        return px * minWidth / 1080;
    }
}
