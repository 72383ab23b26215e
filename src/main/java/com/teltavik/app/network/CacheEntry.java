/*
 * Immutable holder pairing a Book with its chapter list, stamped with the creation time in
 * milliseconds.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.Book;

import java.util.List;

public final class CacheEntry {
    public final Book book;
    public final List chapters;
    public final long timestamp;

    public CacheEntry(Book book, List chapters) {
        long currentTimeMillis = System.currentTimeMillis();
        v5.s_2.i(book, "book");
        v5.s_2.i(chapters, "chapters");
        this.book = book;
        this.chapters = chapters;
        this.timestamp = currentTimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry bookInfo = (CacheEntry) obj;
        // timestamp is part of equality, so two entries with the same book and chapters created in
        // different milliseconds are not equal.
        return v5.s_2.b(this.book, bookInfo.book) && v5.s_2.b(this.chapters, bookInfo.chapters) && this.timestamp == bookInfo.timestamp;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31 in the same order as equals, which keeps
        // hashCode consistent with equals.
        return Long.hashCode(this.timestamp) + ((this.chapters.hashCode() + (this.book.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CacheEntry(book=" + this.book + ", chapters=" + this.chapters + ", timestamp=" + this.timestamp + ")";
    }
}
