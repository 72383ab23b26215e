/*
 * Flag that makes checkReleased throw IllegalStateException once released is true; volatile, so
 * other threads see it.
 */
package app.prefs;

public final class ReleaseGuard {

    public volatile boolean released;

    public final void checkReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
