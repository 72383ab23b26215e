/*
 * HTTP callback that parses a send-chat-message reply into a SendChatMessageResponse and hands its
 * success flag and message to a two-argument function. A network failure, or any exception while
 * reading, parsing or calling back, reports false with a fixed text.
 */
package com.teltavik.app.network;

import com.google.gson.Gson;
import com.teltavik.app.model.SendChatMessageResponse;

import java.io.IOException;

import calls.ActiveTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import http.Callback;
import http.Response;
import http.ResponseBody;

public final class SendChatMessageCallback3
        implements Callback {
    final Function2 callback;
    public SendChatMessageCallback3(Function2 callback) {
        this.callback = callback;
    }
    @Override
    public final void onFailure(ActiveTask call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        callback.invoke(false, "\u7f51\u7edc\u9519\u8bef");
    }
    @Override
    public final void onResponse(ActiveTask call, Response response) {
        try {
            ResponseBody body = response.body;
            String basic_body = body != null ? body.string() : null;
            // A null body becomes "", which Gson parses to null, so the getSuccess call below
            // throws and the catch reports a parse error.
            if (basic_body == null) {
                basic_body = "";
            }
            Gson originalGson = BookRepository.gson;
            SendChatMessageResponse data = 
                    originalGson.fromJson(basic_body, SendChatMessageResponse.class);
            callback.invoke(data.getSuccess(), data.getMessage());
        } catch (Exception e) {
            callback.invoke(false, "\u89e3\u6790\u9519\u8bef");
        }
    }
}
