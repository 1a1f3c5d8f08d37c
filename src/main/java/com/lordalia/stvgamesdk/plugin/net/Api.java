/*
 * Static calls to the game server: each builds a form from string fields and POSTs it to HOST plus
 * the endpoint name on one shared OkHttpClient, the reply going to a StringCallback. User-center
 * calls add the saved xyAccount.
 */
package com.lordalia.stvgamesdk.plugin.net;

import android.content.Context;

import com.lordalia.stvgamesdk.plugin.net.okhttp.callback.StringCallback;
import com.lordalia.stvgamesdk.plugin.utils.PreferenceUitl;

import java.util.*;

import okhttp3.*;

public class Api {
    /**
     * Base URL ending in a slash; public and mutable so it can be repointed, as the tests do with
     * the server's chosen port.
     */
    public static String HOST = "http://127.0.0.1:8080/";
    private static final OkHttpClient client = new OkHttpClient();

    public static void xyAccountReg(Map<String, String> params, StringCallback callback) {
        post("xyAccountReg", params, callback);
    }

    public static void getVisitorBind(Map<String, String> params, StringCallback callback) {
        post("getVisitorBind", params, callback);
    }

    public static void addUserInvitationRecord(Map<String, String> params, StringCallback callback) {
        post("addUserInvitationRecord", params, callback);
    }

    public static void getInputInfo(String uuid, StringCallback callback) {
        post("getInputInfo", Collections.singletonMap("uuid", uuid), callback);
    }

    public static void ucGetIconList(Context context, StringCallback callback) {
        post("ucGetIconList", ucParams(context), callback);
    }

    public static void ucGetUserInfo(Context context, StringCallback callback) {
        post("ucGetUserInfo", ucParams(context), callback);
    }

    public static void ucUpdateUserInfo(Context context, String nickName, String headPortrait, StringCallback callback) {
        // ucParams returns a new HashMap on each call, so adding fields here touches no shared
        // map.
        Map<String, String> params = ucParams(context);
        params.put("nickName", nickName);
        params.put("headPortrait", headPortrait);
        post("ucUpdateUserInfo", params, callback);
    }

    private static Map<String, String> ucParams(Context context) {
        Map<String, String> params = new HashMap<>();
        // Read from preferences per call, so the most recently saved account is sent.
        params.put("xyAccount", PreferenceUitl.getInstance(context).getString("xyAccount", null));
        return params;
    }

    private static void post(String path, Map<String, String> params, StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        params.forEach(body::add);
        // enqueue returns at once; OkHttp calls back on its own thread and StringCallback moves
        // the result to the main thread.
        client.newCall(new Request.Builder().url(HOST + path).post(body.build()).build()).enqueue(callback);
    }
}
