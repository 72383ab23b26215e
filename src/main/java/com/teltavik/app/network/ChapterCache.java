/*
 * Process-wide in-memory cache that keeps a book and its chapter list per book id. The LruCache
 * holds at most 20 entries, and entries older than ten minutes are treated as absent. generation,
 * inFlightKeys and pendingCount are shared with ChapterCacheEvictor: clear bumps the generation,
 * so a load that started before a clear does not store its result when it finishes.
 */
package com.teltavik.app.network;

import android.util.LruCache;

import com.teltavik.app.model.Book;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChapterCache {
    public static final ChapterCache INSTANCE;

    public static final LruCache cache;

    public static final ConcurrentHashMap.KeySetView inFlightKeys;
    public static final AtomicInteger pendingCount;
    public static final AtomicInteger generation;

    static {
        ChapterCache chapterCache = new ChapterCache();
        INSTANCE = chapterCache;
        // With the default sizeOf each entry counts as 1, so a 21st put evicts the least recently
        // used book.
        cache = new LruCache(20);
        inFlightKeys = ConcurrentHashMap.newKeySet();
        pendingCount = new AtomicInteger(0);
        generation = new AtomicInteger(0);
    }

    public final synchronized void clear() {
        // The generation is bumped before evicting and dropping in-flight keys; pendingCount is
        // not changed by clear.
        generation.incrementAndGet();
        cache.evictAll();
        inFlightKeys.clear();
    }

    // Entries expire after ten minutes
    public final synchronized CacheEntry getCached(int bookId) {
        CacheEntry entry;
        entry = (CacheEntry) cache.get(bookId);
        if (entry != null) {
            // An entry aged 600000 ms (ten minutes) or more is removed on read and reported as
            // missing, so the caller loads it again.
            if (System.currentTimeMillis() - entry.timestamp >= 600000L) {
                cache.remove(bookId);
                entry = null;
            }
        }
        return entry;
    }

    public final synchronized void put(int bookId, Book book, List chapters) {
        v5.s_2.i(book, "book");
        v5.s_2.i(chapters, "chapters");
        // A second put for the same book id replaces the earlier entry.
        cache.put(bookId, new CacheEntry(book, chapters));
    }
}
