/*
 * An OkHttp callback for a book detail request. It parses the body into a BookDetailApiResponse
 * with the shared Gson and hands the book and chapter list to a two-argument function. Each
 * outcome invokes the function once, on the OkHttp callback thread, so receivers that touch views
 * must switch to the main thread themselves.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.BookDetailApiResponse;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reply to /api/book_detail.php?id=: {success, book, chapters[]}. Reports (book, chapters) once,
 * or (null, null) on a network error, an unreadable reply or success false.
 */
public final class BookDetailCallback implements Callback {
    final Function2 callback;
    final int bookId;

    public BookDetailCallback(Function2 callback, int bookId) {
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.invoke(null, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        BookDetailApiResponse detail;
        // try-with-resources closes the response on every path. body.string() reads the whole body
        // before that close happens.
        try (Response r = response) {
            ResponseBody body = r.body();
            String text = body != null ? body.string() : "";
            // Any read or parse failure ends as detail == null. Gson also returns null for an
            // empty body, so a missing body is handled the same way.
            detail = BookRepository.gson.fromJson(text, BookDetailApiResponse.class);
        } catch (Exception e) {
            detail = null;
        }
        // A reply that parses but has success false, or has no book, is reported exactly like a
        // network failure.
        if (detail == null || !detail.getSuccess() || detail.getBook() == null) {
            callback.invoke(null, null);
            return;
        }
        callback.invoke(detail.getBook(), detail.getChapters());
    }
}
