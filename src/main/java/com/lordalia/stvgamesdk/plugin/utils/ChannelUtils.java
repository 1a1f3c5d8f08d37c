/*
 * Global channel name; isKukai is an exact, null-safe comparison.
 */
package com.lordalia.stvgamesdk.plugin.utils;

public class ChannelUtils {
    public static String channel;

    public static boolean isKukai() {
        return "kukai".equals(channel);
    }
}
