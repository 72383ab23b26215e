/*
 * Coroutine body that chooses the shard at which a segmented chapter starts loading in
 * ReaderActivity. It stops if loadGeneration has changed, and shows an error when segmentCount is
 * zero or less. When scroll restore is requested, it compares the shard revision saved for the
 * book with the activity's segmentKey. A mismatch turns restoring off and resets saved progress.
 * The saved shard index is used only when the revisions match; it is clamped into range and passed
 * to prefetchChapterWithDefaults.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;

import app.prefs.AppPreferences;
import databinding.ReaderBinding;
import com.teltavik.app.NovelApp;
import com.teltavik.app.ui.ReaderActivity;
import f2.f_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import n6.n_2;
import o6.v_2;

public final class ShardRevisionLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int generation;
    public final ReaderActivity activity;

    public ShardRevisionLoader(int i, ReaderActivity readerActivity, Continuation continuation) {
        super(2, continuation);
        this.generation = i;
        this.activity = readerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShardRevisionLoader(this.generation, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShardRevisionLoader) create((v_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        int generation = this.generation;
        ReaderActivity activity = this.activity;
        if (generation != activity.loadGeneration) {
            return Unit.INSTANCE;
        }
        int totalSegments = activity.segmentCount;
        // With no valid segments, segmented mode is switched off and a fixed error text is shown
        // with the ERROR state instead of prefetching.
        if (totalSegments <= 0) {
            activity.segmentedMode = false;
            ReaderBinding readerBinding = activity.binding;
            if (readerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            readerBinding.tvContent.setSecureText("正文分片清单无效，请更新APP后重试");
            ReaderActivity.resetLoadingAndShowState(this.activity, ReaderState.ERROR);
            return Unit.INSTANCE;
        }
        AppPreferences companion = NovelApp.authPrefs;
        int bookId = activity.bookId;
        String saved = AppPreferences.getReadingPrefs().getString(AppPreferences.readingKey(bookId, "shard_revision"), "");
        // A missing saved revision is treated as an empty string.
        String str = saved == null ? "" : saved;
        ReaderActivity activity2 = this.activity;
        boolean sameRevision = activity2.restoreScroll;
        // The revision is compared only when restoreScroll is set; otherwise sameRevision stays
        // false and loading starts at shard 0. The comparison passes when the strings are equal or
        // when n_2.U is true for either one.
        if (sameRevision) {
            String str2 = activity2.segmentKey;
            Intrinsics.checkNotNullParameter(str2, "currentRevision");
            boolean isBlank = n_2.U(str);
            boolean blank = n_2.U(str2);
            sameRevision = isBlank || blank || Intrinsics.areEqual(str, str2);
        }
        ReaderActivity activity3 = this.activity;
        if (activity3.restoreScroll && !sameRevision) {
            // On a mismatch, restoring is cancelled and the progress for this chapter is saved
            // with zero positions under the current segmentKey.
            activity3.restoreScroll = false;
            AppPreferences.saveReadingProgress(activity3.bookId, activity3.chapterNum, 0, 0, 0, activity3.segmentKey);
        }
        int currentShard = 0;
        if (sameRevision) {
            SharedPreferences prefs = AppPreferences.getReadingPrefs();
            int savedShard = prefs.getInt(AppPreferences.readingKey(bookId, "shard"), 0);
            // Negative saved shards become 0 and values past the end are capped. For example, a
            // saved 9 with segmentCount 5 gives shard 4.
            int currentShard2 = savedShard < 0 ? 0 : savedShard;
            currentShard = RangesKt.coerceIn(currentShard2, 0, this.activity.segmentCount - 1);
        }
        ReaderActivity.prefetchChapterWithDefaults(this.activity, currentShard, this.generation, sameRevision, false, false, 0, 120);
        return Unit.INSTANCE;
    }
}
