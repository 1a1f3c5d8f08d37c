/*
 * Adapts OkHttp's Callback to string results delivered on the Android main thread; non-2xx replies
 * become an IOException naming the status code, and id is always 0.
 */
package com.lordalia.stvgamesdk.plugin.net.okhttp.callback;

import android.os.*;

import java.io.IOException;

import okhttp3.*;

public abstract class StringCallback implements Callback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(call, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here on OkHttp's thread, even for a failing status, where it is then
        // dropped.
        deliver(call, response.body().string(), response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
    }

    private void deliver(Call call, String response, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) {
                onResponse(response, 0);
            } else {
                onError(call, e, 0);
            }
        });
    }
}
