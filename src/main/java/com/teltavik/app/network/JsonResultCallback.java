/*
 * HTTP callback that turns a JSON reply into a success flag and a message for a two-argument
 * function. A network failure reports false with one fixed text, and any exception while reading
 * or parsing reports false with another.
 */
package com.teltavik.app.network;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import calls.ActiveTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import http.Callback;
import http.Response;
import http.ResponseBody;

public final class JsonResultCallback implements Callback {
    final Function2 callback;

    public JsonResultCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        callback.invoke(false, "\u7f51\u7edc\u9519\u8bef");
    }

    @Override
    public final void onResponse(ActiveTask call, Response response) {
        String raw;
        try {
            ResponseBody body = response.body;
            raw = body != null ? body.string() : null;
            Type type = new MapTypeToken2().getType();
            // A null body is parsed as "", for which Gson returns null; the null check below then
            // throws, and the catch reports it as a parse error.
            Map map = (Map) BookRepository.gson.fromJson(raw != null ? raw : "", type);
            Intrinsics.checkNotNullExpressionValue(map, "fromJson(...)");
            Function2 statusCallback = callback;
            Object success = map.get("success");
            // A missing or non-Boolean success value becomes false. A missing or non-String
            // message is passed on as null, because this callback has no fallback text.
            Boolean boolean2 = success instanceof Boolean ? (Boolean) success : null;
            boolean flag = boolean2 != null ? boolean2 : false;
            Object message = map.get("message");
            statusCallback.invoke(flag, message instanceof String ? (String) message : null);
        } catch (Exception e) {
            callback.invoke(false, "\u89e3\u6790\u9519\u8bef");
        }
    }
}
