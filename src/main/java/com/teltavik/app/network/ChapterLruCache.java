/*
 * A LinkedHashMap kept in access order. Its removeEldestEntry hook trims the map after each
 * insertion, so it never holds more than MAX_ENTRIES chapters.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.ChapterContent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The in-memory cache of fetched chapters, keyed "bookId_chapter" (e.g. "12_3"). Entries are kept
 * in access order and the least recently used one is dropped past MAX_ENTRIES. Not synchronized
 * itself: callers lock on the cache.
 */
public final class ChapterLruCache extends LinkedHashMap<String, ChapterContent> {
    public static final int MAX_ENTRIES = 20;

    public ChapterLruCache() {
        // The third argument, true, makes get() move an entry to the end, so a read counts as use
        // and protects that entry from eviction.
        super(16, 0.75f, true);
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, ChapterContent> eldest) {
        // Called after each put. When the map reaches 21 entries, the least recently used one is
        // removed, leaving 20.
        return size() > MAX_ENTRIES;
    }
}
