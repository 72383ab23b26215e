package app.prefs;

// Resets the given object
public interface Clearable {
    /**
     * Resets the given object for reuse; its implementers decide what type they accept.
     */
    void clear2(Object obj);
}
