/*
 * Reports the result of an HTTP call to a two-argument function as a success flag and a message,
 * and never passes a null message. A network failure gives false with a fixed text. A reply is
 * read as a string-keyed map, and its success and message values are pulled out with type checks.
 * Any exception in that path gives false with a second fixed text.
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

public final class JsonStatusCallback implements Callback {

    final Function2 callback;

    public JsonStatusCallback(
        Function2 callback
    ) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(
         ActiveTask call,
         IOException iOException
    ) {

        Intrinsics.checkNotNullParameter(call, "call");

        callback.invoke(
                false,
                "\u7f51\u7edc\u9519\u8bef"
        );

    }

    @Override
    public final void onResponse(
         ActiveTask call,
         Response response
    ) {

        try {

            ResponseBody body =
                    response.body;

            // A null body becomes "", for which Gson yields null; the null check below then
            // throws, and the catch reports a parse error.
            String raw =
                    body != null
                    ? body.string()
                    : null;

            Type type =
                    new MapTypeToken3()
                            .getType();

            Map data =
                    BookRepository.gson
                            .fromJson(
                                    raw != null
                                            ? raw
                                            : "",
                                    type
                            );

            Intrinsics.checkNotNullExpressionValue(
                    data,
                    "fromJson(...)"
            );

            // Only a real JSON boolean passes the instanceof check, so a string "true" or the
            // number 1 counts as false.
            Boolean success =
                    data.get("success")
                    instanceof Boolean

                    ? (Boolean)
                    data.get("success")

                    : null;

            if (success == null)
                success = false;

            // Only a JSON string is kept; a number, an object or a missing key leaves message
            // null, and the fallback below replaces it.
            String message =
                    data.get("message")
                    instanceof String

                    ? (String)
                    data.get("message")

                    : null;

            // Fall back to a generic text when the server sends no message.
            if (message == null)
                message =
                        success
                        ? "\u64cd\u4f5c\u6210\u529f"
                        : "\u64cd\u4f5c\u5931\u8d25";

            callback.invoke(
                    success,
                    message
            );

        } catch (Exception e) {

            // Catches any exception raised in the try block, which covers reading the body,
            // parsing and the first callback call.
            callback.invoke(
                    false,
                    "\u89e3\u6790\u9519\u8bef"
            );

        }

    }
}
