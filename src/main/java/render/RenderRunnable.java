/*
 * Clears the render requests waiting on a SecureReaderSurfaceView, drawing one frame on each pass
 * of the loop on whatever thread runs it.
 */
package render;

import com.teltavik.app.security.SecureReaderSurfaceView;

/**
 * The GL thread's render pass (kind 16, the only kind built). requestRender posts it once and sets
 * renderRequested for every request; the pass draws a frame per request and clears renderScheduled
 * when none is left, so the next request posts it again.
 */
public final class RenderRunnable implements Runnable {
    public final int kind;
    /**
     * Its lock, renderRequested and renderScheduled are shared with the code that asks for
     * renders; both flags are touched here only while the lock is held.
     */
    public final SecureReaderSurfaceView view;

    public RenderRunnable(int kind, SecureReaderSurfaceView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        SecureReaderSurfaceView view = this.view;
        while (true) {
            synchronized (view.lock) {
                if (!view.renderRequested) {
                    // Cleared under the same lock the requester takes, so a request cannot arrive
                    // between the check and the reset and be lost.
                    view.renderScheduled = false;
                    return;
                }
                view.renderRequested = false;
            }
            // Drawn outside the lock so new requests can still be flagged meanwhile; several
            // requests made during one draw merge into a single further frame.
            view.drawFrame();
        }
    }
}
