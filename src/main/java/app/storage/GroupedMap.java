// Library name: com.bumptech.glide.load.engine.bitmap_recycle.GroupedLinkedMap (invented name). The real one is package-private, so this is the type with the members ResourceReader calls.
package app.storage;

/**
 * Keys and values are typed Object, so callers cast what get and removeLast return.
 */
public interface GroupedMap {
    void put(Object key, Object value);

    Object get(Object key);

    Object removeLast();
}
