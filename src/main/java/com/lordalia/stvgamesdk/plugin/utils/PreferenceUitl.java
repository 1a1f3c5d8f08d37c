/*
 * Wraps the private stvgamesdk SharedPreferences file; each getInstance call makes a new wrapper
 * over the same file.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.*;

public class PreferenceUitl {
    private final SharedPreferences preferences;

    private PreferenceUitl(Context context) {
        preferences = context.getSharedPreferences("stvgamesdk", Context.MODE_PRIVATE);
    }

    public static PreferenceUitl getInstance(Context context) {
        return new PreferenceUitl(context);
    }

    public void saveString(String key, String value) {
        // apply writes in the background, but a following getString already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
