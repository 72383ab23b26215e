/*
 * Turns the outcome of an asynchronous HTTP call into one value for the stored callback. That
 * value is the inBookshelf flag, boxed as a Boolean, when the JSON reply reports success. It is
 * null on network failure, on an unsuccessful reply or when parsing fails.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.BookshelfResponse;

import java.io.IOException;

public final class BookshelfCallback2 implements v6.Callback {
    final g6.l_2 callback;

    public BookshelfCallback2(g6.l_2 callback) {
        this.callback = callback;
    }

    @Override // v6.Callback
    public final void onFailure(z6.j_2 call, IOException e) {
        v5.Intrinsics.i(call, "call");
        this.callback.j(null);
    }

    @Override // v6.Callback
    public final void onResponse(z6.j_2 call, v6.Response response) {
        String str;
        try {
            v6.ResponseBody responseBody = response.g;
            // A missing body becomes "", which Gson parses to null; calling getSuccess on that
            // throws, and the catch then reports null.
            if (responseBody == null || (str = responseBody.b()) == null) {
                str = "";
            }
            BookshelfResponse bookshelfResponse = NovelSecurityClient.gson.fromJson(str, BookshelfResponse.class);
            this.callback.j(bookshelfResponse.getSuccess() ? Boolean.valueOf(bookshelfResponse.getInBookshelf()) : null);
        } catch (Exception e) {
            this.callback.j(null);
        }
    }
}
