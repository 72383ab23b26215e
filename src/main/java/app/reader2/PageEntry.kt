package app.reader2

/**
 * One encrypted page of TextPager: its position in the entry list, its first line, its line count,
 * the id its lines are stored under in EncryptedLineStore, and a version that grows when the page's
 * lines change (appendPages topping up the last page).
 */
data class PageEntry(
    @JvmField val index: Int,
    @JvmField val startLine: Int,
    @JvmField val lineCount: Int,
    @JvmField val pageId: Int,
    @JvmField val version: Int = 0,
)
