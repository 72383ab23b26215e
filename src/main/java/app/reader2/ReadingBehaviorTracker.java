package app.reader2;

import java.util.ArrayList;

/**
 * Mutable counters behind a ReadingBehavior. Time fields are in milliseconds, and the pause
 * threshold is 3000 ms.
 */
public final class ReadingBehaviorTracker {

    public final ArrayList scrollPattern = new ArrayList();
    public final int SCROLL_PATTERN_SIZE = 5;
    public int chapterId;
    public long chapterRequestIntervalMs;
    public long chapterRequestStartMs;
    public final long PAUSE_THRESHOLD_MS = 3000L;
    public final int SCROLL_EVENT_THRESHOLD = 50;
    public int wordCount;
    public long readDurationMs;
    public int scrollEvents;
    public int lastScrollEvent;
    public int pauseCount;
}
