// Library name: kotlin.jvm.internal.Lambda under its obfuscated name; extends it.
package h6;

/** The other Lambda names extend it. */
public abstract class i_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public i_2(int arity) {
        super(arity);
    }
}
