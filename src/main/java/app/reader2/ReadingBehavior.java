/*
 * Immutable record of one chapter's reading session: word count, time spent, scroll activity with
 * its pattern list, pause count and the interval between chapter requests. Equality, hashing and
 * toString cover all seven fields in declaration order.
 */
package app.reader2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReadingBehavior {

    public final int chapterId;
    public final int wordCount;
    public final long readDurationMs;
    public final int scrollEvents;
    /**
     * Raw List stored as passed; its element type is not fixed here, and it must be non-null or
     * hashCode throws.
     */
    public final List scrollPattern;
    public final int pauseCount;
    public final long chapterRequestIntervalMs;

    public ReadingBehavior(int chapterId, int wordCount, long readDurationMs, int scrollEvents, List scrollPattern, int pauseCount, long chapterRequestIntervalMs) {
        this.chapterId = chapterId;
        this.wordCount = wordCount;
        this.readDurationMs = readDurationMs;
        this.scrollEvents = scrollEvents;
        this.scrollPattern = scrollPattern;
        this.pauseCount = pauseCount;
        this.chapterRequestIntervalMs = chapterRequestIntervalMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadingBehavior)) {
            return false;
        }
        ReadingBehavior readingBehavior = (ReadingBehavior) obj;
        // Primitive fields compare with ==. Only scrollPattern goes through Intrinsics.areEqual,
        // which accepts null and otherwise uses the list's equals, so lists with the same elements
        // in the same order match.
        return this.chapterId == readingBehavior.chapterId
                && this.wordCount == readingBehavior.wordCount
                && this.readDurationMs == readingBehavior.readDurationMs
                && this.scrollEvents == readingBehavior.scrollEvents
                && Intrinsics.areEqual(this.scrollPattern, readingBehavior.scrollPattern)
                && this.pauseCount == readingBehavior.pauseCount
                && this.chapterRequestIntervalMs == readingBehavior.chapterRequestIntervalMs;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain starting from chapterId, so field order matters. With every
        // number zero and an empty list (hash 1), the list step gives 1, then pauseCount gives 31
        // and the interval gives 961.
        return Long.hashCode(this.chapterRequestIntervalMs)
                + (Integer.hashCode(this.pauseCount)
                        + (this.scrollPattern.hashCode()
                                + (Integer.hashCode(this.scrollEvents)
                                        + (Long.hashCode(this.readDurationMs)
                                                + (Integer.hashCode(this.wordCount)
                                                        + Integer.hashCode(this.chapterId) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order as name=value pairs.
        StringBuilder sb = new StringBuilder("ReadingBehavior(chapterId=");
        sb.append(this.chapterId);
        sb.append(", wordCount=");
        sb.append(this.wordCount);
        sb.append(", readDurationMs=");
        sb.append(this.readDurationMs);
        sb.append(", scrollEvents=");
        sb.append(this.scrollEvents);
        sb.append(", scrollPattern=");
        sb.append(this.scrollPattern);
        sb.append(", pauseCount=");
        sb.append(this.pauseCount);
        sb.append(", chapterRequestIntervalMs=");
        sb.append(this.chapterRequestIntervalMs);
        sb.append(")");
        return sb.toString();
    }
}
