// Library name: kotlin.jvm.internal.FunctionReferenceImpl (alias of h6.l_2; only used as a field type).
package h6;

public class n_2 extends l_2 {
    public n_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
