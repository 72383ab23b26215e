package app.prefs;

// Creates a new object on request
public interface CollectionFactory {
    /**
     * Each call returns a new object.
     */
    Object create();
}
