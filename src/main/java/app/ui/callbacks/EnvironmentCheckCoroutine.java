/*
 * Coroutine body that applies an EnvironmentCheckResult to ReaderActivity and returns whether
 * reading may continue. A result that belongs to an outdated loadGeneration is ignored and yields
 * false. Otherwise SecurityMonitor is refreshed with the result. An overall BLOCKED level puts the
 * reader in the RESTRICTED state and lists the BLOCKED detections in a warning. Any other level
 * copies the checker's detected flag to NovelSecurityClient and yields true.
 */
package app.ui.callbacks;

import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.security.DetectionResult;
import com.teltavik.app.security.EnvironmentCheckResult;
import com.teltavik.app.security.ThreatLevel;
import com.teltavik.app.ui.ReaderActivity;
import app.reader2.DetectionState;
import app.reader2.SecurityMonitor;
import f2.f_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import o6.v_2;

import java.util.ArrayList;

public final class EnvironmentCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int generation;
    public final ReaderActivity activity;
    public final EnvironmentCheckResult result;

    public EnvironmentCheckCoroutine(int i, ReaderActivity readerActivity, EnvironmentCheckResult environmentCheckResult, Continuation continuation) {
        super(2, continuation);
        this.generation = i;
        this.activity = readerActivity;
        this.result = environmentCheckResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnvironmentCheckCoroutine(this.generation, this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnvironmentCheckCoroutine) create((v_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        boolean verified = false;
        int i = this.generation;
        ReaderActivity readerActivity = this.activity;
        if (i == readerActivity.loadGeneration) {
            // SecurityMonitor is refreshed before the threat level is examined, so it sees the
            // result in both outcomes.
            SecurityMonitor.INSTANCE.refresh(readerActivity, this.result);
            EnvironmentCheckResult result = this.result;
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getOverallThreatLevel() == ThreatLevel.BLOCKED) {
                // Blocked: contentClearedOnPause is set and isLoading is cleared before
                // setLoadState(RESTRICTED), and only after that is the warning shown.
                readerActivity.contentClearedOnPause = true;
                ReaderState state = ReaderState.RESTRICTED;
                readerActivity.isLoading = false;
                readerActivity.setLoadState(state);
                Iterable<DetectionResult> allResults = this.result.getResults();
                ArrayList criticals = new ArrayList();
                // Only detections whose own level is BLOCKED go to the warning, kept in their
                // original order. For example, of three results where the first and third are
                // BLOCKED, the warning receives those two.
                for (Object obj3 : allResults) {
                    DetectionResult it = (DetectionResult) obj3;
                    if (it.getThreatLevel() == ThreatLevel.BLOCKED) {
                        criticals.add(obj3);
                    }
                }
                ReaderActivity.showSecurityWarning(readerActivity, criticals);
            } else {
                NovelSecurityClient instance = NovelSecurityClient.instance;
                DetectionState detectionState = this.activity.environmentChecker;
                if (detectionState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("environmentChecker");
                    throw null;
                }
                // environmentChecker must be initialised by this point, otherwise
                // UninitializedPropertyAccessException is thrown. Its detected flag is stored in
                // the static loggedIn field.
                NovelSecurityClient.loggedIn = detectionState.detected;
                verified = true;
            }
        }
        // True only when the generation still matched and the overall level was not BLOCKED.
        return Boolean.valueOf(verified);
    }
}
