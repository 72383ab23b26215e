// Library name: com.bumptech.glide.load.ResourceEncoder (invented names) as R8 reshaped it (EncodeStrategy unboxed to int); declares the members ResourceReader implements.
package app.encode;

import java.io.File;

/**
 * A resource encoder: the encode strategy is an int, not an enum, and writeToFile reports success
 * as a boolean.
 */
public interface ResourceWriter {
    /** getEncodeStrategy */
    int getEncodeStrategy(EncodeOptions options);

    /** encode */
    boolean writeToFile(Object resource, File file, EncodeOptions options);
}
