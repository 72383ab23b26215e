// Library name: kotlin.collections.AbstractCollection under an invented name; a subclass of it.
package app.util;

public abstract class BaseCollection<E> extends kotlin.collections.AbstractCollection<E> {
    protected BaseCollection() {
    }
}
