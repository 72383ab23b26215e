// Library name: com.bumptech.glide.load.engine.bitmap_recycle.Poolable (invented name). The real one is package-private, so this is the type only.
package app.bitmap;

/**
 * A marker with no members; KeyPool's queue holds values of this type.
 */
public interface Poolable {
}
