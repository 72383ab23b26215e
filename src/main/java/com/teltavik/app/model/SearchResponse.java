/*
 * Gson fills success, books and message through the private constructor, so a reply without
 * success reads as false. getBooks never returns null. A missing books key yields
 * Collections.emptyList(), which can be iterated at once but rejects additions, so callers that
 * modify the result must copy it first.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of /api/search.php and /api/hot_books.php: {success, books, message}. Absent keys read as false, 0, null or the getter's empty value. */
public final class SearchResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("books")
    private java.util.List<Book> books;
    @SerializedName("message")
    private String message;

    public SearchResponse(boolean success, java.util.List<Book> books, String message) {
        this.success = success;
        this.books = books;
        this.message = message;
    }

    private SearchResponse() {
    }

    public final boolean getSuccess() {
        return success;
    }

    public final java.util.List<Book> getBooks() {
        return books == null ? java.util.Collections.emptyList() : books;
    }

    public final String getMessage() {
        return message == null ? "" : message;
    }
}
