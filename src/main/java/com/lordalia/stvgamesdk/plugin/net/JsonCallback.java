/*
 * StringCallback that parses the body into the subclass's type argument and passes errors on
 * without the call.
 */
package com.lordalia.stvgamesdk.plugin.net;

import com.lordalia.stvgamesdk.plugin.net.okhttp.callback.StringCallback;
import com.lordalia.stvgamesdk.plugin.utils.GsonUtil;

import java.lang.reflect.*;

import okhttp3.Call;

public abstract class JsonCallback<T> extends StringCallback {
    public abstract void onResponse(T t);

    public abstract void onError(Exception e);

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(e);
    }

    @Override
    public void onResponse(String response, int id) {
        // Needs a direct anonymous subclass with a concrete argument, such as new
        // JsonCallback<String>() {}; String bodies skip Gson and arrive unchanged.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        onResponse(type == String.class ? (T) response : GsonUtil.<T>parseJsonToBean(response, type));
    }
}
