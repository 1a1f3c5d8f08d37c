/*
 * Parses JSON into a given Type with a new Gson each call; null text gives null.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    public static <T> T parseJsonToBean(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
