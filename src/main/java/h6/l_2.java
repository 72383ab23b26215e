// Library name: kotlin.jvm.internal.FunctionReferenceImpl under its obfuscated name; extends it.
package h6;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** The other function-reference names extend it. */
public class l_2 extends FunctionReferenceImpl {
    public l_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public l_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
