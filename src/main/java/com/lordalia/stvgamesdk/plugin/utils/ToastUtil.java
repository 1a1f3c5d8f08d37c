/*
 * Shows a short toast from any thread by posting it to the main looper.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.Context;
import android.os.*;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
