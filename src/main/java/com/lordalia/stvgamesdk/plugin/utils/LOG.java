/*
 * Wrappers over Log.i: one with a caller tag, one with the tag CC.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.util.Log;

public class LOG {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void CC(String msg) {
        Log.i("CC", msg);
    }
}
