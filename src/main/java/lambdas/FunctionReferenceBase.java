// Library name: kotlin.jvm.internal.FunctionReferenceImpl (alias of h6.l_2).
package lambdas;

public class FunctionReferenceBase extends h6.l_2 {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
