/*
 * Holds six detection checks together with the latest outcome. detected and detection are
 * volatile, so a result written on one thread is seen by readers on others. clock is not a
 * constructor argument and is always set to ReaderConfigSupplier.harmonyCheck.
 */
package app.reader2;

import app.ui.callbacks.ReaderConfigSupplier;
import com.teltavik.app.security.DetectionResult;

public final class DetectionState {
    public final EmulatorDetector cache;
    public final kotlin.jvm.functions.Function0 clock;
    public volatile boolean detected;
    public volatile DetectionResult detection;
    public final DebuggerDetector renderer;
    public final SecurityCheck2 scheduler;
    public final RootDetector settings;
    public final SecurityCheck2 monitor;
    public final HookDetector shaper;

    public DetectionState(RootDetector settings, HookDetector shaper, DebuggerDetector renderer, EmulatorDetector cache, SecurityCheck2 scheduler, SecurityCheck2 monitor) {
        ReaderConfigSupplier readerConfigSupplier = ReaderConfigSupplier.harmonyCheck;
        this.settings = settings;
        this.shaper = shaper;
        this.renderer = renderer;
        this.cache = cache;
        this.scheduler = scheduler;
        this.monitor = monitor;
        this.clock = readerConfigSupplier;
    }
}
