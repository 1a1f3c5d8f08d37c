/*
 * Builds a new GradientDrawable with the given corner radius, fill colour and stroke, sizes in
 * pixels and colours as ARGB ints.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.graphics.drawable.GradientDrawable;

public class SelectorUtil {
    public static GradientDrawable getDrawable(int radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
