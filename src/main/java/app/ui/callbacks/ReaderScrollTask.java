/*
 * Groups the reader screen's deferred tasks, one per mode, posted against the reader activity. The
 * main mode keeps a rolling window of loaded text segments around the viewport. It maps the scroll
 * position to the current segment and computes a pixel band around the viewport. It unloads
 * segments outside that band from either end. It then prefetches one neighbouring segment. The
 * other modes save or refresh reading progress, force a relayout of the chrome views, retry a
 * stuck chapter load, or tear the content down and close the screen. All of them read and write
 * the activity's fields directly.
 */
package app.ui.callbacks;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import app.reader2.Anchor;
import app.reader2.Band;
import app.reader2.ScrollDirection;
import app.reader2.TextPager;
import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;
import databinding.ReaderBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import common.AnchorResolver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ReaderScrollTask implements Runnable {

    public final int mode;
    public final ReaderActivity activity;

    public ReaderScrollTask(int mode, ReaderActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        Integer firstOffset = null;
        // Number of viewport heights kept ahead of the viewport while reading backwards.
        int defaultStep = 5;

        ReaderActivity activity = this.activity;
        switch (currentMode) {
            case 0: {
                int defaultValue = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clears the pending flag first, so a new save can be scheduled while or after
                // this one runs.
                activity.autoScrollPending = false;
                activity.saveReadingProgress();
                return;
            }

            case 1: {
                int defaultValue1 = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing the flag and stamping uptimeMillis lets the next UI update be scheduled
                // and timed from this run.
                activity.uiUpdateScheduled = false;
                activity.lastUiUpdateAt = SystemClock.uptimeMillis();

                // Does nothing unless the text is split into segments, a current segment is set,
                // loads are pending, and no segment is currently loading.
                if (!activity.segmentedMode || activity.currentSegment < 0 || !activity.hasPendingLoads() || activity.segmentLoading) {
                    return;
                }

                int minChapter = activity.firstLoadedSegment;
                LinkedHashMap chapterOffsets = activity.segmentOffsets;

                // The scroll position is mapped to a segment only while a valid range, with first
                // not after last, is loaded.
                if (minChapter >= 0 && activity.lastLoadedSegment >= minChapter) {
                    ReaderBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int scrollY = binding.scrollView.getScrollY();

                    // Converts the top pixel row of the viewport to a character offset in the
                    // combined text; null when no text sits there.
                    Integer anchorOffset = binding.tvContent.getOffsetForY(scrollY);
                    if (anchorOffset != null) {
                        Integer anchorValue = anchorOffset.intValue();
                        int chapter = activity.firstLoadedSegment;
                        // Resolves that offset to the segment that contains it, using the start
                        // offset recorded per segment.
                        Anchor anchor = AnchorResolver.resolve(anchorValue, chapter, activity.lastLoadedSegment, chapterOffsets, chapter);

                        int segment = activity.currentSegment;
                        int anchorShard = anchor.shardIndex;
                        if (anchorShard != segment) {
                            activity.currentSegment = anchorShard;
                            // Refreshes the prev/next buttons only when the visible segment
                            // actually changed.
                            activity.updateNavigationButtons();
                        }

                        activity.checkNextSegmentStart();
                    }
                }

                ReaderBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int height = binding.scrollView.getHeight();
                if (height < 1) {
                    // Clamped to at least 1 so the band below never collapses when the view has
                    // not been measured yet.
                    height = 1;
                }

                ReaderBinding scrollBinding = activity.binding;
                if (scrollBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int scrollY = scrollBinding.scrollView.getScrollY();
                int viewportBottom = scrollY + height;

                // ! 计算视口上下需要保留的内容范围
                Band band;
                // After hitting a segment edge, the band is symmetric: 3 viewport heights on each
                // side. For example, height 1000 and scrollY 5000 give top 5000, bottom 6000 and
                // band 2000 to 9000.
                if (activity.segmentEdgeHit) {
                    int step = height < 1 ? 1 : height;
                    int top;
                    if (scrollY < 0) {
                        top = 0;
                    } else {
                        top = scrollY;
                    }
                    int bottom = viewportBottom < top ? top : viewportBottom;

                    int margin;
                    int start;
                    margin = step * 3;
                    start = top - margin;
                    band = new Band((start < 0 ? 0 : start), bottom + margin);
                } else {
                    boolean atStart = activity.scrollForward;
                    int defaultHeight;
                    if (height < 1) {
                        defaultHeight = 1;
                    } else {
                        defaultHeight = height;
                    }

                    int top;
                    if (scrollY < 0) {
                        top = 0;
                    } else {
                        top = scrollY;
                    }
                    int bottom = viewportBottom < top ? top : viewportBottom;
                    // Otherwise the band leans toward the reading direction: forward keeps 5
                    // heights behind and 10 ahead, backward keeps 10 behind and 5 ahead. With
                    // height 1000 and scrollY 5000 going forward, the band is 0 (clamped from 0)
                    // to 16000.
                    int lookBehind = atStart ? 5 : 10;
                    int lookAhead = atStart ? 10 : defaultStep;
                    int start = top - lookBehind * defaultHeight;
                    band = new Band((start < 0 ? 0 : start), defaultHeight * lookAhead + bottom);
                }

                // Trims from the top: if the segment after the first loaded one starts at or above
                // band.top, the whole first segment lies above the band and is handed to
                // RollingTextCallback. The loop condition re-reads firstLoadedSegment, so it only
                // moves on when the callback changes that field, and a false flag stops it.
                while (activity.firstLoadedSegment < activity.currentSegment) {
                    int chapter = activity.firstLoadedSegment + 1;
                    Integer offsetValue = (Integer) chapterOffsets.get(chapter);
                    if (offsetValue == null) break;

                    int offsetInt = offsetValue;
                    ReaderBinding loopBinding = activity.binding;
                    if (loopBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Integer lineOffset = loopBinding.tvContent.getBaselineForOffset(offsetInt);
                    // A null baseline means the offset is not laid out yet, so nothing is trimmed.
                    if (lineOffset == null || lineOffset > band.top) break;

                    // Offsets in segmentOffsets are absolute; subtracting textOffsetBase gives the
                    // position inside the currently decoded text.
                    int localTop = offsetInt - activity.textOffsetBase;

                    Ref.BooleanRef upNew = new Ref.BooleanRef();
                    activity.textBuffer.withDecodedText(new RollingTextCallback(localTop, activity, chapter, offsetInt, upNew));
                    if (!upNew.element) break;
                }

                // Trims from the bottom in the same way: if the last loaded segment starts at or
                // below band.bottom, it is handed to the callback together with the index before
                // it. The current segment is never trimmed from either side.
                while (activity.lastLoadedSegment > activity.currentSegment) {
                    Integer offsetValue = (Integer) chapterOffsets.get(activity.lastLoadedSegment);
                    if (offsetValue == null) break;

                    int offsetInt = offsetValue;
                    ReaderBinding loopBinding = activity.binding;
                    if (loopBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Integer lineOffset = loopBinding.tvContent.getBaselineForOffset(offsetInt);
                    if (lineOffset == null || lineOffset < band.bottom) break;

                    int prevChapter = activity.lastLoadedSegment - 1;
                    int localTop = offsetInt - activity.textOffsetBase;

                    Ref.BooleanRef downNew = new Ref.BooleanRef();
                    activity.textBuffer.withDecodedText(new RollingTextCallback(localTop, activity, prevChapter, downNew));
                    if (!downNew.element) break;
                }

                // Runs again because the trimming above may have moved the text under the
                // viewport.
                activity.checkNextSegmentStart();

                // ! 已加载内容的底部位置
                int bottomOffset;
                // Bottom of the loaded content is the baseline of the first segment after the
                // loaded range. When that offset is unknown or not laid out, the document's bottom
                // scroll position is used instead.
                Number nextBoxed = (Integer) chapterOffsets.get(activity.lastLoadedSegment + 1);
                findOffset: {
                    if (nextBoxed != null) {
                        ReaderBinding contentBinding = activity.binding;
                        if (contentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SecureTextView view = contentBinding.tvContent;
                        Intrinsics.checkNotNullExpressionValue(view, "tvContent");
                        Integer baseline = view.getBaselineForOffset(nextBoxed.intValue());
                        if (baseline != null) {
                            bottomOffset = baseline;
                            break findOffset;
                        }
                    }
                    ReaderBinding contentBinding = activity.binding;
                    if (contentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    bottomOffset = contentBinding.tvContent.getDocumentBottomScrollY();
                }

                // ! 已加载内容的顶部位置
                Number firstBoxed = (Integer) chapterOffsets.get(activity.firstLoadedSegment);
                // firstOffset stays null when the first loaded segment has no recorded offset or
                // is not laid out.
                if (firstBoxed != null) {
                    ReaderBinding contentBinding = activity.binding;
                    if (contentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SecureTextView view = contentBinding.tvContent;
                    Intrinsics.checkNotNullExpressionValue(view, "tvContent");
                    firstOffset = view.getBaselineForOffset(firstBoxed.intValue());
                }

                // Loaded pixels above and below the viewport, clamped at 0. A null firstOffset
                // counts as 0 above, and so does a first segment starting below scrollY.
                int upDistance = scrollY - (firstOffset != null ? firstOffset.intValue() : scrollY);
                if (upDistance < 0) {
                    upDistance = 0;
                }

                int downDistance = bottomOffset - viewportBottom;
                if (downDistance < 0) {
                    downDistance = 0;
                }

                // A neighbour is needed only when one exists and the loaded text fails to cover
                // the band on that side.
                int hasNext = (activity.lastLoadedSegment < activity.segmentCount - 1 && bottomOffset < band.bottom) ? 1 : 0;

                int hasPrev = (activity.firstLoadedSegment > 0 && firstOffset != null && firstOffset.intValue() > band.top) ? 1 : 0;

                // The edge state ends once each side either reaches the book's first or last
                // segment or has 3 viewport heights loaded, for example at least 3000 px each way
                // at height 1000.
                if (activity.segmentEdgeHit) {
                    int margin = height * 3;
                    int upOk = (activity.firstLoadedSegment == 0 || upDistance >= margin) ? 1 : 0;
                    int downOk = (activity.lastLoadedSegment == activity.segmentCount - 1 || downDistance >= margin) ? 1 : 0;
                    if (upOk != 0 && downOk != 0) {
                        activity.segmentEdgeHit = false;
                    }
                }

                ScrollDirection direction;
                if (activity.segmentEdgeHit) {
                    boolean atStart = activity.scrollForward;
                    // At an edge, the one side that is needed wins. When both are needed, the side
                    // with less loaded text wins, for example 800 px up against 2500 px down picks
                    // UPPER. A tie goes to the reading direction.
                    direction = (hasPrev == 0 && hasNext == 0)
                            ? ScrollDirection.NONE :
                            (hasPrev != 0 && hasNext == 0)
                                    ? ScrollDirection.UPPER :
                                    (hasNext != 0 && hasPrev == 0)
                                            ? ScrollDirection.LOWER :
                                            (upDistance < downDistance)
                                                    ? ScrollDirection.UPPER :
                                                    (downDistance < upDistance)
                                                            ? ScrollDirection.LOWER :
                                                            atStart
                                                                    ? ScrollDirection.LOWER
                                                                    : ScrollDirection.UPPER;
                } else {
                    boolean atStart = activity.scrollForward;
                    // In normal reading the side being scrolled toward is preferred, then
                    // whichever side still needs text.
                    direction = (atStart && hasNext != 0)
                            ? ScrollDirection.LOWER :
                            (!atStart && hasPrev != 0)
                                    ? ScrollDirection.UPPER :
                                    (hasNext != 0)
                                            ? ScrollDirection.LOWER :
                                            (hasPrev != 0)
                                                    ? ScrollDirection.UPPER
                                                    : ScrollDirection.NONE;
                }

                int ordinal = direction.ordinal();
                // Ordinal 0 prefetches the segment before the first loaded one, ordinal 1 the
                // segment after the last loaded one, and any other ordinal loads nothing.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    ReaderActivity.prefetchChapterWithDefaults(activity, activity.lastLoadedSegment + 1, 0, false, true, false, 0, 118);
                    return;
                }
                ReaderActivity.prefetchChapterWithDefaults(activity, activity.firstLoadedSegment - 1, 0, false, false, true, 0, 110);
                return;
            }

            case 2: {
                int defaultValue2 = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stops auto-scroll and stamps the scroll time before refreshing progress.
                activity.autoScrollActive = false;
                activity.lastScrollAt = SystemClock.uptimeMillis();
                activity.updateReadingProgress();
                return;
            }

            case 3: {
                int defaultValue3 = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateReadingProgress();
                return;
            }

            case 4: {
                int defaultValue4 = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateReadingProgress();
                return;
            }

            case 5: {
                int defaultValue5 = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Requests layout and a redraw on each of these ten chrome views, so their sizes
                // and contents are measured again.
                View[] views = new View[10];
                ReaderBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                views[0] = binding.tvChapterTitle;
                views[1] = binding.bottomBtnPrev;
                views[2] = binding.bottomBtnNext;
                views[3] = binding.bottomBtnSettings;
                views[4] = binding.fontSizeControls;
                views[5] = binding.themeOptions;
                views[6] = binding.fontWeightControls;
                views[7] = binding.settingsHandle;
                views[8] = binding.bottomBar;
                views[9] = binding.tvWordCount;
                List viewsList = CollectionsKt.listOf(views);

                Iterator iterator = viewsList.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    view.requestLayout();
                    view.invalidate();
                }
                return;
            }

            case 6: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ReaderBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View progressBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");

                // Reloads only when the progress bar is not VISIBLE (0), so a load in progress is
                // left alone. Retries are also kept at least 10 s apart: a reload at 3 s blocks
                // another until 13 s.
                if (progressBar.getVisibility() != 0 && elapsedRealtime - activity.lastTouchAt >= 10000L) {
                    activity.lastTouchAt = elapsedRealtime;
                    // Tells the user the content data is abnormal and is being reloaded.
                    Toast.makeText(activity, "内容数据异常，正在重新加载", Toast.LENGTH_SHORT).show();
                    activity.loadChapter(activity.chapterNum);
                }
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A screen that is already closing is not torn down a second time.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.contentClearedOnPause = true;
                // Raises the load generation and cancels the watchdog before dropping loaded
                // shards and the chapter cache.
                activity.loadGeneration++;

                Job pendingJob = activity.watchdogJob;
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }

                TextPager shardManager = activity.shardManager;
                if (shardManager != null) {
                    shardManager.clearLoaded();
                }

                activity.clearChapterCache();
                ReaderBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Blanks the displayed text before finishing, so the chapter text no longer sits
                // in the view.
                binding2.tvContent.setSecureText("");
                activity.finish();
                return;
            }
        }
    }
}
