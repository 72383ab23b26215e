package app.prefs;

// Exposes the guard that tracks whether this object was released
public interface ReleaseSource {
    /**
     * Gives the guard that records whether this object was released.
     */
    ReleaseGuard getReleasable();
}
