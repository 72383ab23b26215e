/*
 * Parses a bookshelf JSON reply with the shared Gson instance. It hands the callback the book list
 * when the reply reports success, and null otherwise.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.BookshelfResponse;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;

import java.io.IOException;

public final class BookshelfCallback implements Callback {
    final Function1 callback;

    public BookshelfCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A transport failure gives null, the same value as a reply whose success flag is false.
        callback.invoke(null);
    }

    @Override
    public final void onResponse(ActiveTask call, Response response) {
        try {
            String caller;
            ResponseBody body = response.body;
            if (body == null || (caller = body.string()) == null) {
                caller = "";
            }
            // The HTTP status isn't checked; only the JSON success flag decides. An empty body
            // makes Gson return null, so getSuccess throws and the catch reports null.
            BookshelfResponse bookshelfResponse = BookRepository.gson.fromJson(caller, BookshelfResponse.class);
            if (!bookshelfResponse.getSuccess()) {
                String message = bookshelfResponse.getMessage();
                if (message != null) {
                    StringsKt.contains(message, "登录", false);
                }
            }
            callback.invoke(bookshelfResponse.getSuccess() ? bookshelfResponse.getBooks() : null);
        } catch (Exception e) {
            callback.invoke(null);
        }
    }
}
