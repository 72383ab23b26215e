/*
 * Completion handler for one chapter load, bound at creation to the cache generation and book id
 * of that load. h stores the result only when the cache generation is unchanged and a book
 * arrived, and on every call it releases the in-flight key and decrements the pending count.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.Book;

import java.util.List;

public final class ChapterCacheEvictor extends kotlin.jvm.internal.Lambda implements g6.p_2 {
    public final int generation;
    public final int key;

    public ChapterCacheEvictor(int i, int i2) {
        super(2);
        this.generation = i;
        this.key = i2;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        Book book = (Book) obj;
        List list = (List) obj2;
        // Only cache results from the current cache generation
        if (ChapterCache.generation.get() == this.generation && book != null) {
            // A null chapter list is stored as an empty list, so cached entries never hold null
            // chapters.
            ChapterCache.INSTANCE.put(this.key, book, list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
        }
        // This runs whether or not the result was stored, so stale or failed loads do not leave
        // their key marked as in flight.
        ChapterCache.inFlightKeys.remove(this.key);
        ChapterCache.pendingCount.decrementAndGet();
        return u5.i_2.a;
    }
}
