// Library name: com.bumptech.glide.load.engine.bitmap_recycle.BaseKeyPool (invented name). The real one is package-private, so this is the type with the members ResourceReader uses.
package app.bitmap;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps reusable keys in a FIFO queue; create is the subclass's factory for new keys.
 */
public abstract class KeyPool {
    /**
     * ArrayDeque is not synchronized and rejects null elements.
     */
    public final Queue<Poolable> queue = new ArrayDeque<>();

    public abstract Poolable create();
}
