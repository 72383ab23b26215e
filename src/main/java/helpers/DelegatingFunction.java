/*
 * Wraps a receiver as a Kotlin no-argument function whose call runs BuildPropsLoader.load on it.
 * Function0 callers reach b through g6.a_2's default invoke. b casts the receiver to
 * BuildPropsLoader, so any other receiver type fails with ClassCastException.
 */
package helpers;

import app.reader2.BuildPropsLoader;

/**
 * Function0 that hands the call on to a captured receiver (a function reference). Kind 2, the only
 * kind built (EmulatorDetector), is BuildPropsLoader::load.
 */
public final class DelegatingFunction extends kotlin.jvm.internal.Lambda implements g6.a_2 {
    public final int kind;
    public final Object receiver;

    public DelegatingFunction(int kind, Object receiver) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object b() {
        return ((BuildPropsLoader) this.receiver).load();
    }
}
