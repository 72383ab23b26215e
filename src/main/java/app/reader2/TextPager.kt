/*
 * Splits laid-out text into pages of at most pageSize lines, each stored encrypted in the store
 * under its own page id, with `entries` mapping page position, first global line, line count and
 * version to that id. rebuild must run first: it clears all state, makes a fresh AES-256 session
 * key, lays the text out, pages it and returns the LineOffsetTracker that insertText and
 * appendText then extend. Decrypted pages are cached in loadedPages and filled by fetchPage and
 * prefetch. Line lists and char arrays are zeroed once the store and tracker have consumed them.
 */
package app.reader2

import android.text.TextPaint
import app.cache.MemoryCallback
import app.text.LineRange
import app.text.TextLayoutEngine
import javax.crypto.KeyGenerator

class TextPager {

    @JvmField var memoryCallback: MemoryCallback<*>? = null

    companion object {
        /**
         * Recomputed on every access: looks up String's private "value" field and makes it
         * accessible through reflection.
         */
        private val valueField get() = String::class.java.getDeclaredField("value").apply { isAccessible = true }

        /**
         * Overwrites the backing array of each string in place, whether it is a char or byte
         * array; any reflection failure is swallowed, so the strings may be left untouched.
         */
        fun wipeStrings(list: List<String>) {
            try {
                val f = valueField
                for (s in list) {
                    when (val v = f.get(s)) {
                        is CharArray -> v.fill('\u0000')
                        is ByteArray -> v.fill(0)
                    }
                }
            } catch (_: Exception) {}
        }

        /**
         * Empty input or a non-positive width gives an empty result without calling the layout
         * engine.
         */
        fun layoutChars(chars: CharArray, paint: TextPaint, contentWidthPx: Int): LineBreakResult {
            if (chars.isEmpty() || contentWidthPx <= 0) return LineBreakResult(emptyList(), intArrayOf(), intArrayOf())
            val text = String(chars)
            val result = TextLayoutEngine.layout(text, paint, contentWidthPx)
            val start = result.startOffsets; val end = result.endOffsets
            val lines = result.lines
            return LineBreakResult(lines, start, end)
        }
    }

    val pageSize = 20
    val store = EncryptedLineStore()
    @JvmField val entries = ArrayList<PageEntry>()
    var nextPageId = 0
    val loadedPages = LinkedHashMap<Int, List<String>>()

    @JvmField var cacheScale = 1.5f

    @Synchronized
    fun rebuild(text: String, paint: TextPaint, contentWidthPx: Int): LineOffsetTracker {
        // cacheScale goes back to 1.5 and page ids restart at 0, so ids from an earlier build no
        // longer refer to the same content.
        store.clear(); entries.clear(); loadedPages.clear(); cacheScale = 1.5f; nextPageId = 0
        val kg = KeyGenerator.getInstance("AES")
        kg.init(256)
        store.sessionKey = kg.generateKey()

        val chars = text.toCharArray()
        val layout = layoutChars(chars, paint, contentWidthPx)
        val lines = layout.lines

        // Pages and the tracker both take the lines before wipeStrings zeroes them; any wiping
        // earlier would store zeroed text.
        splitIntoPages(lines)
        val tracker = LineOffsetTracker()
        tracker.setLines(lines, paint, layout.startOffsets, layout.endOffsets)
        wipeStrings(lines)
        chars.fill('\u0000')
        return tracker
    }

    @Synchronized
    fun insertText(text: String, insertPos: Int, paint: TextPaint, contentWidthPx: Int, tracker: LineOffsetTracker): Int? {
        if (text.isEmpty() || contentWidthPx <= 0 || entries.isEmpty()) return null
        val layout = tracker.lineLayout ?: return null
        if (layout.lineCount <= 0 || layout.lineSpacing <= 0f) return null
        if (insertPos <= 0) return null

        val chars = text.toCharArray()
        val newLayout = layoutChars(chars, paint, contentWidthPx)
        val newLines = newLayout.lines
        if (newLines.isEmpty()) { chars.fill('\u0000'); return null }

        val keptEntries = ArrayList<PageEntry>()
        var pos = 0
        while (pos < newLines.size) {
            val end = minOf(pos + pageSize, newLines.size)
            val subList = newLines.subList(pos, end)
            val pid = nextPageId++
            store.encryptLines(pid, subList)
            // startLine counts from 0 within the inserted text, because these pages come first.
            keptEntries.add(PageEntry(keptEntries.size, pos, subList.size, pid))
            pos = end
        }
        // Existing pages move behind the inserted ones
        val shiftedEntries = ArrayList<PageEntry>(entries.size)
        for ((i, entry) in entries.withIndex()) shiftedEntries.add(entry.copy(index = keptEntries.size + i, startLine = entry.startLine + newLines.size))

        entries.clear(); entries.addAll(keptEntries); entries.addAll(shiftedEntries)

        // The tracker's result is what the caller gets back.
        val offset = tracker.appendLinesWithOffset(newLayout.startOffsets, newLayout.endOffsets, insertPos)
        wipeStrings(newLines)
        chars.fill('\u0000')
        return offset
    }

    /**
     * Adds pages after any existing entries; it does not clear them, so rebuild clears first.
     */
    fun splitIntoPages(lines: List<String>) {
        if (lines.isEmpty()) return
        var globalLine = 0; var pageIndex = 0; var offset = 0
        while (offset < lines.size) {
            val end = minOf(offset + pageSize, lines.size)
            val subList = lines.subList(offset, end)
            val pid = nextPageId++
            entries.add(PageEntry(pageIndex, globalLine, subList.size, pid))
            store.encryptLines(pid, subList)
            globalLine += subList.size; pageIndex++; offset = end
        }
    }

    @Synchronized
    fun appendText(text: String, insertPos: Int, paint: TextPaint, contentWidthPx: Int, tracker: LineOffsetTracker): Boolean {
        if (text.isEmpty() || contentWidthPx <= 0) return false
        if (entries.isEmpty()) return false

        val chars = text.toCharArray()
        val layout = layoutChars(chars, paint, contentWidthPx)
        val lines = layout.lines
        if (lines.isEmpty()) { chars.fill('\u0000'); return false }

        // Shifts the new text's offsets by insertPos, so the tracker sees positions in the whole
        // document.
        val newGlobalLines = IntArray(layout.startOffsets.size) { (insertPos + layout.startOffsets[it]) }
        val newEndOffsets = IntArray(layout.endOffsets.size) { (insertPos + layout.endOffsets[it]) }
        // Short-circuits: when appendPages fails, the tracker is left unchanged.
        val success = appendPages(lines) && tracker.appendLines(newGlobalLines, newEndOffsets)
        wipeStrings(lines)
        chars.fill('\u0000')
        return success
    }

    /**
     * Tops up a partial last page before adding new ones. With pageSize 20, a last page of 15
     * lines and 30 new lines: 5 go to the last page, then pages of 20 and 5 are added.
     */
    fun appendPages(lines: List<String>): Boolean {
        if (lines.isEmpty()) return true
        val globalLine = entries.sumOf { it.lineCount }
        var offset = 0

        val lastEntry = entries.lastOrNull()
        if (lastEntry != null && lastEntry.lineCount < pageSize) {
            val lastPageId = lastEntry.pageId
            // If the last page cannot be decrypted, nothing is added and false is returned.
            val existing = store.decryptLines(lastPageId) ?: return false
            val roomLeft = pageSize - lastEntry.lineCount
            val fitCount = minOf(roomLeft, lines.size)
            val combined = ArrayList<String>(lastEntry.lineCount + fitCount)
            combined.addAll(existing); combined.addAll(lines.subList(0, fitCount))
            store.encryptLines(lastPageId, combined)
            // Drops any cached copy of the old page content, since that copy no longer matches.
            loadedPages.remove(lastPageId)?.let { old -> wipeStrings(old) }
            // The version bump makes fetchPage calls that still pass the old version return null.
            entries[entries.lastIndex] = lastEntry.copy(lineCount = lastEntry.lineCount + fitCount, version = lastEntry.version + 1)
            wipeStrings(existing)
            offset = fitCount
        }

        var pageIndex = entries.size
        var gLine = globalLine + offset
        while (offset < lines.size) {
            val end = minOf(offset + pageSize, lines.size)
            val subList = lines.subList(offset, end)
            val pid = nextPageId++
            entries.add(PageEntry(pageIndex, gLine, subList.size, pid))
            store.encryptLines(pid, subList)
            gLine += subList.size; pageIndex++; offset = end
        }
        return true
    }

    @Synchronized
    fun pagesInRange(lineRange: LineRange): List<PageEntry> {
        if (lineRange.isEmpty()) return emptyList()
        val start = lineRange.start
        val end = lineRange.end + 1
        return entries.filter { it.startLine < end && (it.startLine + it.lineCount) > start }
    }

    /**
     * pageIndex is matched against pageId, not the entry's position; a missing id or a stale
     * version gives null.
     */
    fun fetchPage(pageIndex: Int, expectedVersion: Int): List<String>? {
        synchronized(this) {
            entries.find { it.pageId == pageIndex && it.version == expectedVersion } ?: return null
            val cached = loadedPages[pageIndex]; if (cached != null) return cached
            var attempt = 0
            // Allows two plain decrypt attempts. When both return null, memoryCallback is asked to
            // trim memory.
            while (attempt <= 1) {
                try {
                    val decrypted = store.decryptLines(pageIndex)
                    if (decrypted != null) { loadedPages[pageIndex] = decrypted; return decrypted }
                } catch (_: OutOfMemoryError) {
                    // Back off: reduce scale by 0.5 at a time, give up once it was already at the floor
                    val atFloor = cacheScale <= 0.5f
                    // Frees every cached page, then lowers cacheScale by 0.5 to a floor of 0.5;
                    // one more decrypt is tried unless the scale was already at the floor.
                    clearLoaded()
                    synchronized(this) { cacheScale = maxOf(0.5f, cacheScale - 0.5f) }
                    if (atFloor) return null
                    return try {
                        store.decryptLines(pageIndex)?.also { loadedPages[pageIndex] = it }
                    } catch (_: OutOfMemoryError) { null }
                }
                attempt++
            }
            memoryCallback?.trimMemory()
            return null
        }
    }

    @Synchronized
    fun evictExcept(keep: Set<Int>) {
        val toEvict = loadedPages.keys.filter { it !in keep }
        for (pid in toEvict) loadedPages.remove(pid)?.let { wipeStrings(it) }
    }

    @Synchronized
    fun clearLoaded() {
        for ((_, list) in loadedPages) wipeStrings(list)
        loadedPages.clear()
    }

    @Synchronized
    fun reset() { clearLoaded(); store.clear(); entries.clear(); nextPageId = 0 }

    /**
     * Takes page positions, not ids. Fetches every missing page, evicts cached pages outside the
     * requested set, and returns position-to-lines pairs. Pages that could not be fetched are left
     * out of the result.
     */
    fun prefetch(urgentSet: Set<Int>, bufferSet: Set<Int>): Map<Int, List<String>> {
        synchronized(this) {
            val allPages = urgentSet.union(bufferSet)
            val neededIds = LinkedHashSet<Int>()
            for (idx in allPages) { val id = entries.getOrNull(idx)?.pageId; if (id != null) neededIds.add(id) }
            for (idx in allPages) { val pid = entries.getOrNull(idx)?.pageId; if (pid != null && pid !in loadedPages) { synchronized(this) { entries.getOrNull(idx)?.let { fetchPage(it.pageId, it.version) } } } }
            evictExcept(neededIds)
            return buildMap {
                for (idx in allPages) { val pid = this@TextPager.entries.getOrNull(idx)?.pageId; if (pid != null) loadedPages[pid]?.let { put(idx, it) } }
            }
        }
    }

}
