/*
 * Mutable holder of reading counters and timestamps plus three fixed limits: five samples, a 3000
 * ms pause threshold and a sample interval of 50. It has no methods, so its fields are changed
 * directly.
 */
package app.reader2;

import java.util.ArrayList;

public final class ReadingBehaviorTracker {

    public final ArrayList samples = new ArrayList();
    public final int maxSamples = 5;
    public int chapterId;
    public long chapterRequestIntervalMs;
    public long loadStartTime;
    public final long pauseThresholdMs = 3000L;
    public final int sampleInterval = 50;
    public int wordCount;
    public long startTime;
    public int scrollEvents;
    public long lastActivityTime;
    public int sampleCounter;
    public int backtracks;
}
