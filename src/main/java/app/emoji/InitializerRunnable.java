/*
 * Loads the registry inside a trace section, skipping the load when no instance exists. The
 * section is ended once on both the normal and the exceptional path, and any throwable is
 * rethrown.
 */
package app.emoji;

import trace.TraceState;
import trace.Tracer;

/**
 * Loads the emoji data inside a trace section.
 */
public final class InitializerRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            int level = TraceState.level;
            Tracer.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiRegistry.instance != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                registry.load();
            }
        } catch (Throwable th) {
            int level = TraceState.level;
            Tracer.endSection();
            throw th;
        }
        Tracer.endSection();
    }
}
