/*
 * Parses a search JSON reply with the shared Gson instance and passes the parsed SearchResponse to
 * the callback, or null when the call or the parsing fails.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.SearchResponse;
import kotlin.jvm.functions.Function1;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;

import java.io.IOException;

public final class SearchResponseCallback implements Callback {
    final Function1 callback;

    public SearchResponseCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        callback.invoke(null);
    }

    @Override
    public final void onResponse(ActiveTask call, Response response) {
        try {
            String json;
            ResponseBody body = response.body;
            if (body == null || (json = body.string()) == null) {
                json = "";
            }
            // Neither the HTTP status nor any flag in the reply is checked. An empty body makes
            // Gson return null, which reaches the callback without an exception.
            SearchResponse searchResponse = BookRepository.gson.fromJson(json, SearchResponse.class);
            callback.invoke(searchResponse);
        } catch (Exception e) {
            callback.invoke(null);
        }
    }
}
