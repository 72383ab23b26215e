/*
 * Builds a LayoutSplit from a new ObjectPool of the given size, the caller's CollectionFactory and
 * one l_2 instance shared by every call.
 */
package app.prefs;

import app.tasks.LayoutSplit;

import com.bumptech.glide.load.data.l_2;

import pool.ObjectPool;

// Builds bounded pools whose objects come from a factory
public abstract class ResourceFactory {

    public static final l_2 pool = new l_2(29);

    public static LayoutSplit create(int bufferSize, CollectionFactory collectionFactory) {
        ObjectPool source = new ObjectPool(bufferSize);
        l_2 releaseGuard = ResourceFactory.pool;

        LayoutSplit stream = new LayoutSplit(source, collectionFactory, releaseGuard);
        return stream;
    }
}
