// Library name: androidx.arch.core.internal.SafeIterableMap's iterator (package-private; invented name); sub-interface of Iterator.
package safemap;

import java.util.Iterator;
import java.util.Map;

/**
 * An iterator over raw map entries that adds no members and only gives entry iterators this type
 * name.
 */
public interface SafeIterator extends Iterator<Map.Entry> {
}
