/*
 * Coroutine body run after an environment check: it clears the reader's loaded content and text
 * and shows a warning listing only the detections at BLOCKED level. invoke builds a fresh instance
 * through create and runs invokeSuspend once, and invokeSuspend has no suspension points, so it
 * finishes in a single pass.
 */
package app.ui.callbacks;

import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.EnvironmentCheckResult;
import com.teltavik.app.security.ThreatLevel;
import com.teltavik.app.ui.ReaderActivity;

import databinding.ReaderBinding;
import app.reader2.TextPager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

/**
 * 环境检测完成后：清空阅读内容，并显示 BLOCKED 级别的检测结果
 */
public final class ReaderBlockedCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReaderActivity activity;
    public final EnvironmentCheckResult result;

    public ReaderBlockedCheck(ReaderActivity activity, EnvironmentCheckResult result,
                              Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReaderBlockedCheck(this.activity, this.result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReaderBlockedCheck task = (ReaderBlockedCheck) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Nothing happens if the activity is finishing or destroyed.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.contentClearedOnPause = true;
            // The flag and the incremented load generation are set before the pager and chapter
            // cache are emptied.
            this.activity.loadGeneration++;
            TextPager shardManager = this.activity.shardManager;
            // shardManager is a lateinit property; reading it before it is set throws
            // UninitializedPropertyAccessException.
            if (shardManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shardManager");
                throw null;
            }
            shardManager.clearLoaded();
            this.activity.clearChapterCache();
            ReaderBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The visible text is replaced with an empty string after the loaded content is gone.
            binding.tvContent.setSecureText("");
            ArrayList blockedResults = new ArrayList<>();
            // Only BLOCKED detections are kept; if there are none, an empty list is still passed
            // to the warning.
            for (DetectionResult detection : (Iterable<DetectionResult>) this.result.getResults()) {
                if (detection.getThreatLevel() == ThreatLevel.BLOCKED) {
                    blockedResults.add(detection);
                }
            }
            ReaderActivity.showSecurityWarning(this.activity, blockedResults);
        }
        return Unit.INSTANCE;
    }
}
